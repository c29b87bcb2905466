/*
 * Yes/no dialog with an optional sub-message, custom button labels and an optional No callback,
 * all set through setters that return this for chaining. The views are only found in onCreate,
 * which runs on the first show, so setters that touch btnYes, btnNo or txtSubMessage must be
 * called after that (for example, showIt() followed by the setters); called earlier, they throw a
 * NullPointerException. Yes passes the dialog to the listener and leaves it open. No runs
 * noListener and then dismisses.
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

import java.util.function.Consumer;

public class DialogAlertYesNoPrime extends Dialog {

    private final DialogAlertYesNoResultListener listener;
    private final String message;
    private TextView txtMessage;
    private TextView txtSubMessage;

    private Button btnYes;
    private Button btnNo;

    /**
     * Optional; read when No is tapped, so it can be set at any time before that tap.
     */
    private Consumer<DialogAlertYesNoPrime> noListener;


    public DialogAlertYesNoPrime(Context context, String message, DialogAlertYesNoResultListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_yes_no_prime);
        initializeViews();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        txtMessage.setText(message);

    }

    private void initializeViews() {

        btnYes = (Button) findViewById(R.id.btnYes);

        // Yes leaves the dialog open and does nothing when the listener is null.
        btnYes.setOnClickListener(view -> {
            if (listener != null) {
                listener.onYesResult(DialogAlertYesNoPrime.this);

            }
        });

        btnNo = (Button) findViewById(R.id.btnNo);

        btnNo.setOnClickListener(view -> {
            if (noListener != null) {
                noListener.accept(DialogAlertYesNoPrime.this);

            }
            dismiss();
        });

        txtMessage = (TextView) findViewById(R.id.txtMessage);

        txtSubMessage = (TextView) findViewById(R.id.txtSubMessage);
    }


    //----------------------------------------------------------------------------------------------------------------
    //======================================================= G E T / S E T =================================
    //----------------------------------------------------------------------------------------------------------------

    public DialogAlertYesNoPrime setYesBtnText(String yesBtnText) {
        // btnYes is null until onCreate has run.
        btnYes.setText(yesBtnText);
        return this;
    }

    public DialogAlertYesNoPrime setNoBtnText(String noBtnText) {
        btnNo.setText(noBtnText);
        return this;
    }

    /**
     * Shows the dialog and returns it, so the view setters can be chained after the views exist.
     */
    public DialogAlertYesNoPrime showIt() {
        show();
        return this;
    }

    public DialogAlertYesNoPrime setSubMessage(String subMessage) {
        txtSubMessage.setText(subMessage);
        return this;
    }

    public DialogAlertYesNoPrime setSubMessage(int res) {

        // res is a string resource id that TextView looks up, not a number to display.
        txtSubMessage.setText(res);
        return this;
    }

    public Consumer<DialogAlertYesNoPrime> getNoListener() {
        return noListener;
    }

    public DialogAlertYesNoPrime setNoListener(Consumer<DialogAlertYesNoPrime> noListener) {
        this.noListener = noListener;
        return this;
    }

    public TextView getTxtMessage() {
        return txtMessage;
    }

    /**
     * Only replaces the stored reference; the message already set in onCreate stays on the old
     * view.
     */
    public DialogAlertYesNoPrime setTxtMessage(TextView txtMessage) {
        this.txtMessage = txtMessage;
        return this;
    }

    public TextView getTxtSubMessage() {
        return txtSubMessage;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public Button getBtnNo() {
        return btnNo;
    }

    public DialogAlertYesNoPrime setTxtSubMessage(TextView txtSubMessage) {
        this.txtSubMessage = txtSubMessage;
        return this;
    }

    public interface DialogAlertYesNoResultListener {
        void onYesResult(DialogInterface dialogInterface);
    }
}
