/*
 * Gives dialogs one hook, initializeViews, that runs right after each form of setContentView, so
 * subclasses look up their views only once the layout is attached. Subclasses further down the
 * chain make their window changes after this hook returns.
 */
package com.raldebex.app.dialogs.parent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DialogCustomInitializableBase extends Dialog{

    public DialogCustomInitializableBase(Context context) {
        super(context);
    }

    public DialogCustomInitializableBase(Context context, int themeResID) {
        super(context, themeResID);
    }

    protected DialogCustomInitializableBase(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        initializeViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        initializeViews();
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        initializeViews();
    }

    /**
     * Runs once per setContentView call, so setting content again runs it again on the new views.
     */
    protected abstract void initializeViews();
}
