/*
 * Offers buying or keeping the song for offline use as paired rows and checkboxes, with exactly
 * one checked at a time. On save it closes itself and reports the checked choice to an optional
 * listener. Offline is preselected, and the buy row can be hidden at construction. The cancel row
 * closes the dialog without reporting.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.raldebex.app.controller.persist.DownloadController.BuyDownloadState;
import com.raldebex.app.databinding.DialogBuyDownloadSongBinding;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;

/** Asks whether to buy a song (where it can be bought) or to keep it for offline listening, and hands the answer
 * to its listener on save.
 */
public class DialogBuyDownloadSong extends DialogCustomBackgroundTransparentBase {

    private final BuyDownloadListener listener;
    private final boolean hideBuy;
    private DialogBuyDownloadSongBinding binding;

    public DialogBuyDownloadSong(Activity activity, BuyDownloadListener listener) {
        this(activity, listener, false);
    }

    public DialogBuyDownloadSong(Activity activity, BuyDownloadListener listener, boolean hideBuy) {
        super(activity);
        this.listener = listener;
        this.hideBuy = hideBuy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBuyDownloadSongBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initializeViews() {
        binding.layoutCancel.setOnClickListener(view -> dismiss());

        binding.layoutBuy.setVisibility(hideBuy ? View.GONE : View.VISIBLE);
        // Preselecting DOWNLOAD means save always finds one box checked, even if the user touches
        // nothing.
        select(BuyDownloadState.DOWNLOAD);

        binding.layoutBuy.setOnClickListener(view -> select(BuyDownloadState.BUY));
        // A checkbox click has already toggled the box when this listener runs. Routing it through
        // select re-checks a box that was tapped while checked, so one choice always stays on.
        binding.checkboxBuy.setOnClickListener(view -> select(BuyDownloadState.BUY));
        binding.layoutOfflineMode.setOnClickListener(view -> select(BuyDownloadState.DOWNLOAD));
        binding.checkboxOfflineMode.setOnClickListener(view -> select(BuyDownloadState.DOWNLOAD));

        binding.btnSave.setOnClickListener(view -> {
            dismiss();
            // Only checkboxBuy is read: the result is BUY when it is checked and DOWNLOAD
            // otherwise.
            if (listener != null)
                listener.onBuyDownload(binding.checkboxBuy.isChecked() ? BuyDownloadState.BUY : BuyDownloadState.DOWNLOAD);
        });
    }

    // the two choices exclude each other:
    private void select(BuyDownloadState state) {
        binding.checkboxBuy.setChecked(state == BuyDownloadState.BUY);
        binding.checkboxOfflineMode.setChecked(state == BuyDownloadState.DOWNLOAD);
    }

    public interface BuyDownloadListener {
        void onBuyDownload(BuyDownloadState buyDownloadState);
    }
}
