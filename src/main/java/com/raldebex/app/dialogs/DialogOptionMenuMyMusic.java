/*
 * Full-screen options menu for the my-music list that offers two actions: delete everything, or
 * switch to one-by-one deletion. Each choice is reported through MyMusicOptionListener. The menu
 * changes no data itself; the listener does the work, and a null listener turns every action into
 * a plain close.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.raldebex.app.R;

public class DialogOptionMenuMyMusic extends Dialog {

    private final Activity activity;
    private final MyMusicOptionListener listener;

    public DialogOptionMenuMyMusic(@NonNull Context context, Activity activity, MyMusicOptionListener listener) {
        super(context);
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_menu_my_music);

        initializeViews();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * A tap on the outer container that no option handles closes the menu.
     */
    private void initializeViews() {
        ((FrameLayout) findViewById(R.id.layoutContainer)).setOnClickListener(view -> dismiss());

        ((LinearLayout) findViewById(R.id.layoutDeleteContainer)).setOnClickListener(view -> {
            // Delete-all asks for confirmation first. The menu dismisses itself right after
            // showing the question, so the listener is called only after confirmation and after
            // the menu is gone.
            new DialogAlertYesNo(getContext(), "Do you really want to delete all?", (dialog1) -> {

                if (listener != null)
                    listener.onMyMusicOptionsDeleteAll();

                dialog1.dismiss();
            }).show();

            dismiss();
        });

        ((LinearLayout) findViewById(R.id.layoutDeleteOneByOneContainer)).setOnClickListener(view -> {
            // Passing true asks the listener to refresh in delete-one-by-one mode. No confirmation
            // is shown on this path.
            if (listener != null)
                listener.onMyMusicOptionsRefresh(true);

            dismiss();
        });
    }

    public interface MyMusicOptionListener {
        void onMyMusicOptionsDeleteAll();

        void onMyMusicOptionsRefresh(boolean isDeleteOneByOne);
    }
}
