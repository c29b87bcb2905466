/*
 * Button shown only to users who are not VIP; a tap opens the in-app billing screen.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.VIPController;

/**
 * Wrappers for button. Used to manage VIP mode ui properties.
 */
public class VIPButton extends AppCompatButton {


    public VIPButton(Context context)
    {
        super(context);

        initializeVIP();
    }

    public VIPButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initializeVIP();
    }

    public VIPButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initializeVIP();
    }

    /**
     * Every constructor calls this; the VIP status is read once here, so a later change in status
     * does not update the visibility unless something sets it again.
     */
    private void initializeVIP() {
        setOnClickListener((view) -> {

            AppController.openInAppBillingActivity(getContext());
        });

        setVisibility( VIPController.isVIP(getContext()) ? View.GONE : View.VISIBLE);
    }
}
