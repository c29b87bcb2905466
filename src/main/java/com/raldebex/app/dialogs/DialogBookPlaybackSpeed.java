/*
 * Lets the user set the book player's playback speed on a ruler that counts tenths or through five
 * preset rows, and toggles silence skipping. Dragging the ruler only updates the speed label. A
 * settled ruler value or a preset tap writes the speed to the player, refreshes the label and
 * notifies the optional refresh listener. The silence switch writes straight to the player
 * controller.
 */
package com.raldebex.app.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.databinding.DialogBookPlaybackSpeedBinding;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.interfaces.RefreshListener;

import java.util.Locale;

/** Picks the playback speed of the book player (0.5x to 2.5x) and its silence skipping. */
public class DialogBookPlaybackSpeed extends DialogCustomBackgroundTransparentBase {

    // the ruler works in tenths of the speed:
    private static final int RULER_SCALE = 10;
    private static final int RULER_MIN = 5;
    private static final int RULER_MAX = 25;

    private final RefreshListener refreshListener;
    private DialogBookPlaybackSpeedBinding binding;

    public DialogBookPlaybackSpeed(Context context, RefreshListener refreshListener) {
        super(context);
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBookPlaybackSpeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initializeViews() {
        binding.layoutContainer.setOnClickListener(view -> dismiss());
        binding.btnCancel.setOnClickListener(view -> dismiss());

        float currentSpeed = BookPlayerController.Player.getPlaybackSpeedValue();
        refreshDurationIndicator(currentSpeed);

        binding.rulerPickerMain.setMinMaxValue(RULER_MIN, RULER_MAX);
        // The stored speed is scaled and rounded to the nearest ruler tick, so 1.5 becomes 15, and
        // 1.25 becomes 12.5, which rounds to 13.
        binding.rulerPickerMain.selectValue(Math.round(currentSpeed * RULER_SCALE));
        binding.rulerPickerMain.setValuePickerListener(new RulerValuePickerListener() {
            @Override
            public void onValueChange(int selectedValue) {
                // The cast to float comes before the division, so 12 gives 1.2 rather than the
                // integer 1.
                setPlaybackSpeed((float) selectedValue / RULER_SCALE);
            }

            @Override
            public void onIntermediateValueChange(int selectedValue) {
                // Values reported while dragging only redraw the label; the player keeps its old
                // speed until the ruler settles.
                refreshDurationIndicator((float) selectedValue / RULER_SCALE);
            }
        });

        binding.layoutPlaybackSpeed08.setOnClickListener(view -> selectPlaybackSpeed(0.8f));
        binding.layoutPlaybackSpeed10.setOnClickListener(view -> selectPlaybackSpeed(1.0f));
        binding.layoutPlaybackSpeed12.setOnClickListener(view -> selectPlaybackSpeed(1.2f));
        binding.layoutPlaybackSpeed15.setOnClickListener(view -> selectPlaybackSpeed(1.5f));
        binding.layoutPlaybackSpeed20.setOnClickListener(view -> selectPlaybackSpeed(2.0f));

        binding.switchSkipSilence.setChecked(BookPlayerController.isSkipSilenceEnabled());
        binding.switchSkipSilence.setOnCheckedChangeListener((buttonView, isChecked) ->
                BookPlayerController.setSkipSilenceEnabled(isChecked));
    }

    private void selectPlaybackSpeed(float speed) {
        // The ruler moves to match the preset so both controls show the same speed; for example,
        // 0.8f becomes tick 8.
        binding.rulerPickerMain.selectValue(Math.round(speed * RULER_SCALE));
        setPlaybackSpeed(speed);
    }

    private void setPlaybackSpeed(float speed) {
        BookPlayerController.Player.setPlaybackSpeedValue(speed);
        refreshDurationIndicator(speed);
        // refreshListener is optional; when it is set, it is told after every applied change so
        // the caller can redraw.
        if (refreshListener != null)
            refreshListener.onRefreshNeeded();
    }

    private void refreshDurationIndicator(float speed) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 1.2 shows
        // as "1.2x".
        binding.txtDurationIndicator.setText(String.format(Locale.US, "%.1fx", speed));
    }
}
