package com.raldebex.app.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A single line TextView that scrolls its text horizontally (marquee) when it does not fit.
 */
public class TextViewHorizontalScrollableCustom extends AppCompatTextView {

    public TextViewHorizontalScrollableCustom(Context context) {
        super(context);
        init();
    }

    public TextViewHorizontalScrollableCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewHorizontalScrollableCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        setSelected(true);
    }

    // The marquee runs only while the view counts as focused:
    @Override
    public boolean isFocused() {
        return true;
    }
}
