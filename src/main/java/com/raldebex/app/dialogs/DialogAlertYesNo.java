/*
 * Asks a yes/no question and reports only the Yes answer, through DialogAlertYesNoResultListener.
 * No dismisses at once. Yes passes this dialog to the listener and leaves it open, so the listener
 * has to call dismiss on it itself.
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

public class DialogAlertYesNo extends Dialog {

    private DialogAlertYesNoResultListener listener;
    private String message;
    private TextView txtMessage;

    private Button btnYes;
    private Button btnNo;


    public DialogAlertYesNo(Context context, String message, DialogAlertYesNoResultListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_yes_no);
        initializeViews();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        txtMessage.setText(message);

    }

    private void initializeViews() {

        btnYes = (Button) findViewById(R.id.btnYes);

        // Yes does not dismiss; with a null listener the button does nothing at all.
        btnYes.setOnClickListener(view -> {
            if (listener != null)
                listener.onYesResult(DialogAlertYesNo.this);
        });

        btnNo = (Button) findViewById(R.id.btnNo);

        // No closes the dialog without calling anything back.
        btnNo.setOnClickListener(view -> {

            dismiss();
        });

        txtMessage = (TextView) findViewById(R.id.txtMessage);
    }

    public interface DialogAlertYesNoResultListener {
        void onYesResult(DialogInterface dialogInterface);
    }
}
