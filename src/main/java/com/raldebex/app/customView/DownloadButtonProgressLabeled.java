/*
 * Extends the download progress button so that a separate TextView shows a text for its current
 * state: idle, indeterminate, determinate or finished. The label view and the four texts come from
 * XML attributes or from the fluent setters. On each invalidate, the text is picked from
 * getCurrState and written to the label before the button redraws; a null text or an unknown state
 * hides the label. If the label cannot be found during construction, it is looked up again when
 * the button is attached to a window.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;

public class DownloadButtonProgressLabeled extends DownloadButtonProgress {

    /**
     * Created from code: keeps the default texts and has no label until setTxtLabel is called.
     */
    public DownloadButtonProgressLabeled(Context context) {
        super(context);
    }

    public DownloadButtonProgressLabeled(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DownloadButtonProgressLabeled);

        // Field initializers for the label texts run after super returns, so the defaults are
        // already in place here and attributes only overwrite them when set.
        String tmpText;

        // idle label text
        tmpText = a.getString(2);
        if (tmpText != null) {
            labelIdleText = tmpText;
        }

        // indeterminate label text
        tmpText = a.getString(3);
        if (tmpText != null) {
            labelIndeterminateText = tmpText;
        }

        // determinate label text
        tmpText = a.getString(0);
        if (tmpText != null) {
            labelDeterminateText = tmpText;
        }

        // finish label text
        tmpText = a.getString(1);
        if (tmpText != null) {
            labelFinishText = tmpText;
        }

        // id of the label TextView
        int idTxtLabel = a.getResourceId(4, 0);
        // The id is stored so onAttachedToWindow can retry the lookup; 0 means the attribute was
        // not set.
        txtLabelId = idTxtLabel;
        if (idTxtLabel > 0) {

            try {
                // During inflation the button is not yet in its parent, so getRootView may return
                // the button itself and the lookup can find nothing.
                txtLabel = (TextView) getRootView().findViewById(idTxtLabel);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The TypedArray must be recycled after reading.
        a.recycle();
    }

    private TextView txtLabel = null;

    private int txtLabelId;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Looks up again only when the constructor found nothing, and writes the current state's
        // text at once.
        if (txtLabel == null && txtLabelId > 0) {
            try {
                txtLabel = (TextView) getRootView().findViewById(txtLabelId);
                setTextAccordingly();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Defaults shown when no attribute or setter replaces them; setting one to null hides the
     * label for that state.
     */
    private String labelIdleText = "IDLE";
    private String labelIndeterminateText = "INDETERMINATE";
    private String labelDeterminateText = "DETERMINATE";
    private String labelFinishText = "FINISHED";

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public TextView getTxtLabel() {
        return txtLabel;
    }

    /**
     * Setters return this for chaining; the new label or text is applied on the next invalidate.
     */
    public DownloadButtonProgressLabeled setTxtLabel(TextView txtLabel) {
        this.txtLabel = txtLabel;

        return this;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public String getLabelIdleText() {
        return labelIdleText;
    }

    public DownloadButtonProgressLabeled setLabelIdleText(String labelIdleText) {
        this.labelIdleText = labelIdleText;

        return this;
    }

    public String getLabelIndeterminateText() {
        return labelIndeterminateText;
    }

    public DownloadButtonProgressLabeled setLabelIndeterminateText(String labelIndeterminateText) {
        this.labelIndeterminateText = labelIndeterminateText;

        return this;
    }

    public String getLabelDeterminateText() {
        return labelDeterminateText;
    }

    public DownloadButtonProgressLabeled setLabelDeterminateText(String labelDeterminateText) {
        this.labelDeterminateText = labelDeterminateText;

        return this;
    }

    public String getLabelFinishText() {
        return labelFinishText;
    }

    public DownloadButtonProgressLabeled setLabelFinishText(String labelFinishText) {
        this.labelFinishText = labelFinishText;

        return this;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void invalidate() {

        // The label is updated before the button redraws, so it follows each state change that
        // triggers invalidate.
        setTextAccordingly();

        super.invalidate();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////  HELPER FUNCTIONS  //////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void setTextAccordingly() {

        if (txtLabel == null)
            return;

        // Made visible first; each branch below hides it again when it has no text.
        setLabelVisibilityActive(true);

        try {
            // States 1 to 4 map to idle, indeterminate, determinate and finished; for example,
            // state 3 with the default labelDeterminateText writes DETERMINATE.
            switch (getCurrState()) {
                case 1: // idle
                    if (labelIdleText == null) {
                        setLabelVisibilityActive(false);
                        return;
                    }

                    txtLabel.setText(labelIdleText);
                    return;

                case 2: // indeterminate
                    if (labelIndeterminateText == null) {
                        setLabelVisibilityActive(false);
                        return;
                    }

                    txtLabel.setText(labelIndeterminateText);
                    return;

                case 3: // determinate
                    if (labelDeterminateText == null) {
                        setLabelVisibilityActive(false);
                        return;
                    }

                    txtLabel.setText(labelDeterminateText);
                    return;

                case 4: // finished
                    if (labelFinishText == null) {
                        setLabelVisibilityActive(false);
                        return;
                    }

                    txtLabel.setText(labelFinishText);
                    return;
            }

            // Any other state value reaches here and hides the label.
            setLabelVisibilityActive(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the label with VISIBLE or removes it from layout with GONE; does nothing when there is
     * no label.
     */
    public void setLabelVisibilityActive(boolean isActive) {
        if (txtLabel == null)
            return;

        txtLabel.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

}
