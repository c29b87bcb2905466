/*
 * Sizes a dialog's window to fill the screen below the status bar each time content is set, once
 * the parent class has run initializeViews. It also sets the window animation style. That style is
 * the theme id passed to the themed constructor, or a default style when none was given.
 */
package com.raldebex.app.dialogs.parent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raldebex.app.R;
import com.raldebex.app.utils.Utility;

public abstract class DialogCustomFullScreenBase extends DialogCustomInitializableBase{

    /**
     * Set only by the themed constructor. Null otherwise, which selects
     * R.style.DialogAnimationTheme for the window animation.
     */
    private Integer theme = null;

    public DialogCustomFullScreenBase(Context context) {
        super(context);
    }

    public DialogCustomFullScreenBase(Context context, int themeResID) {
        super(context, themeResID);
        this.theme = themeResID;
    }

    protected DialogCustomFullScreenBase(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        goFullScreen();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        goFullScreen();
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        goFullScreen();
    }

    private void goFullScreen(){

        if (getWindow() != null){
            // Full width and height are set first, so the window still fills the screen when there
            // is no owner activity or when the height lookup below throws.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getWindow().getAttributes().windowAnimations = theme != null ? theme : R.style.DialogAnimationTheme;

            try{
                // The owner activity is needed for the display metrics and the status bar height.
                // Without it the match-parent height from above is kept.
                if (getOwnerActivity() != null){
                    int displayHeight = getOwnerActivity().getResources().getDisplayMetrics().heightPixels;
                    int statusBarHeight = Utility.getStatusBarHeight(getOwnerActivity());
                    // The height is the display height minus the status bar, for example 2400 - 80
                    // = 2320 pixels, so the window sits below the status bar.
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight - statusBarHeight);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
