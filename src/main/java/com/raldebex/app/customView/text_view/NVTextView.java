/*
 * Text view that adds nothing to AppCompatTextView; its three constructors pass their arguments
 * straight through, so it behaves exactly like the base class.
 */
package com.raldebex.app.customView.text_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NVTextView extends AppCompatTextView {

    public NVTextView(Context context) {
        super(context);
    }

    public NVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
