/*
 * Stand-in for ExpandableTextView (com.hungnc:expandabletextview, not served by Maven): a vertical layout with
 * the text (cut to a few lines while collapsed) and a "more"/"less" label below it that toggles between the
 * collapsed and the expanded text. setText starts again from the default expand state.
 */
package com.hungnc.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_MAX_LINES = 3;

    private final TextView contents;
    private final TextView moreLess;
    private boolean defaultExpand = false;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contents = new TextView(context);
        contents.setEllipsize(TextUtils.TruncateAt.END);
        moreLess = new TextView(context);
        moreLess.setOnClickListener(v -> toggle(true));
        addView(contents, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(moreLess, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyExpanded();
    }

    public void setText(CharSequence text) {
        contents.setText(text);
        expanded = defaultExpand;
        applyExpanded();
    }

    public void setDefaultExpand(boolean defaultExpand) {
        this.defaultExpand = defaultExpand;
        expanded = defaultExpand;
        applyExpanded();
    }

    /** Switches between collapsed and expanded text, animating the change when {@code animate} is true. */
    public void toggle(boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition(this);
        }
        expanded = !expanded;
        applyExpanded();
    }

    private void applyExpanded() {
        contents.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
        moreLess.setText(expanded ? "less" : "more");
        moreLess.setVisibility(TextUtils.isEmpty(contents.getText()) ? GONE : VISIBLE);
    }
}
