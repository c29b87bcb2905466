/*
 * Shows a message with a single confirm button whose label the caller supplies. Tapping the button
 * calls the listener's onConfirmed with this dialog and then always dismisses it, so the listener
 * does not need to close it. The window fills the width and wraps its content in height.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldebex.app.R;

public class DialogAlertConfirmation extends Dialog {

    private DialogAlertConfirmationResultListener listener;
    private String confirmationMessage;
    private String message;
    private TextView txtMessage;

    private Button btnYes;


    public DialogAlertConfirmation(Context context, String message, String confirmationMessage, DialogAlertConfirmationResultListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
        this.confirmationMessage = confirmationMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_confirmation);
        initializeViews();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Text is set after initializeViews because txtMessage and btnYes are only found there.
        txtMessage.setText(message);
        btnYes.setText(confirmationMessage);

    }

    private void initializeViews() {

        btnYes = (Button) findViewById(R.id.btnYes);

        btnYes.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirmed(DialogAlertConfirmation.this);

            }
            // Dismisses even when no listener was given, so the button always closes the dialog.
            DialogAlertConfirmation.this.dismiss();
        });


        txtMessage = (TextView) findViewById(R.id.txtMessage);
    }

    public interface DialogAlertConfirmationResultListener {
        void onConfirmed(DialogInterface dialogInterface);
    }
}
