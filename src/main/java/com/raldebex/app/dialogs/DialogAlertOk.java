/*
 * Shows a message with one button that calls an optional click listener and then dismisses the
 * dialog. setListener returns this, so the listener can be chained onto the constructor before
 * show.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldebex.app.R;

public class DialogAlertOk extends Dialog implements View.OnClickListener {

    private final String message;
    private TextView txtMessage;
    private Button btnOk;


    private View.OnClickListener listener;


    public DialogAlertOk(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_ok);
        initializeViews();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initializeViews() {

        btnOk = (Button) findViewById(R.id.btnDone);

        txtMessage = (TextView) findViewById(R.id.txtMessage);

        btnOk.setOnClickListener(this);

        txtMessage.setText(message);

    }

    @Override
    public void onClick(View view) {

        // The dialog registers itself only on btnOk, so this check filters out any other view.
        if (view == btnOk) {
            if (listener != null) {
                listener.onClick(view);
            }
            dismiss();
        }
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * The field is read when the button is tapped, so a listener set at any time before that tap
     * is still called.
     */
    public DialogAlertOk setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
