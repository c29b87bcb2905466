/*
 * Makes a dialog's window background transparent each time content is set, on top of the work done
 * by its parent classes. Every setContentView overload calls up the chain first. By the time the
 * background is cleared, the content is attached, initializeViews has run and the window has been
 * resized to full screen.
 */
package com.raldebex.app.dialogs.parent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

public abstract class DialogCustomBackgroundTransparentBase extends DialogCustomFullScreenBase{

    public DialogCustomBackgroundTransparentBase(Context context) {
        super(context);
    }

    public DialogCustomBackgroundTransparentBase(Context context, int themeResID) {
        super(context, themeResID);
    }

    protected DialogCustomBackgroundTransparentBase(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The three overrides are the same so that the transparent background is applied whichever
     * overload a subclass uses.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        goBackgroundTransparent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        goBackgroundTransparent();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        goBackgroundTransparent();
    }

    /**
     * Skipped when there is no window. An exception from setting the drawable is printed and
     * ignored, so the dialog still shows with its earlier background.
     */
    private void goBackgroundTransparent() {

        if (getWindow() != null) {
            try {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
