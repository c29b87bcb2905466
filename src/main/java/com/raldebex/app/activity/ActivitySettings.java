/*
 * Shows the app's settings screen and keeps every control in step with the values stored through
 * PreferencesController. Each button, switch or counter writes its new value there and then calls
 * refreshSettings, which reads all stored values back and redraws the controls, so stored
 * preferences, not widget state, decide what is shown. Actions that wipe data sit behind yes/no
 * dialogs and only run when confirmed. Settings export and import go out as activity requests and
 * finish in onActivityResult. Theme and language changes save the choice and then restart the task
 * at ActivityMain.
 */
package com.raldebex.app.activity;

import static com.raldebex.app.controller.AppController.openSettingsActivity;
import static com.raldebex.app.controller.AppController.showContactUsDialog;
import static com.raldebex.app.controller.ThemeController.ThemeName.APP_THEME;
import static com.raldebex.app.controller.ThemeController.ThemeName.THEME_CUSTOM_01;
import static com.raldebex.app.controller.ThemeController.onActivityCreateSetTheme;
import static com.raldebex.app.utils.Utility.openFacebookLink;
import static com.raldebex.app.utils.Utility.openInstagramLink;
import static com.raldebex.app.utils.Utility.openTelegramLink;
import static com.raldebex.app.utils.Utility.openTwitterLink;
import static com.raldebex.app.utils.Utility.openYoutubeLink;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raldebex.app.R;
import com.raldebex.app.ads.helpers.AdmobConsentHelper;
import com.raldebex.app.book.database.DBFinishedBooks;
import com.raldebex.app.book.database.DBFinishedEpisodes;
import com.raldebex.app.book.database.DBFollowedAuthors;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.database.DBOngoingBooks;
import com.raldebex.app.book.database.DBSubscribedBooks;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.FollowController;
import com.raldebex.app.controller.persist.HistoryController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.persist.SearchHistoryController;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogAlertOk;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogAlertYesNoPrime;
import com.raldebex.app.language.Language;
import com.raldebex.app.language.LanguageManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.settings.SettingsObject;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.Utility;
import com.shalan.mohamed.itemcounterview.CounterListener;
import com.shalan.mohamed.itemcounterview.IncDecView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import lib.folderpicker.FolderPicker;

/**
 * The view fields are bound in initializeViews, which onCreate runs before onResume first calls
 * refreshSettings, so the refresh never sees an unbound field.
 */
public class ActivitySettings extends AppCompatActivity {

    private static final String TAG = "ActivitySettings";
    
    private Button btnAudioQualityLQ, btnAudioQualityHQ;
    private Button btnVideoQuality480,btnVideoQuality720,btnVideoQuality1080;

    private Switch switchAudioAutoPlay,switchVideoAutoPlay;
    private Switch switchReceiveNotification,switchNotificationAlert;
    /**
     * Only one of each theme pair and language pair is meant to be checked; refreshSettings checks
     * the one matching the stored value, and their listeners react only when the choice differs
     * from it.
     */
    private RadioButton rdBtnThemeDefault,rdBtnTheme1;

    private IncDecView
            incDecViewMain;

    private RadioButton rdBtnLanguageEnglish, rdBtnLanguagePersian;

    private TextView
            txtClearAllSynced,
            txtClearAllSettings,
            txtClearAllMyMusic,
            txtClearAllSearchHistory,
            txtClearAllRecentlyPlayed,
            txtClearAllUserPlaylists,
            txtResetToDefault,
            txtExportSettings,
            txtImportSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme call comes before setContentView so that any theme it applies is already in
        // effect when the layout is inflated.
        onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_settings);
        initializeViews();
        initializeVIP();

        Utility.removeTranslucent( this);

        Window window = getWindow();
        // Clearing the translucent status flag and adding the draws-system-bar-backgrounds flag is
        // what lets the following setStatusBarColor call take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorBlackPure));

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void initializeVIP() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume redraws the controls from storage, so values changed
        // elsewhere, or by an import, show up when the screen returns.
        refreshSettings();
    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    private void initializeViews() {
        btnAudioQualityLQ = findViewById(R.id.btnAudioQualityLQ);
        btnAudioQualityHQ = findViewById(R.id.btnAudioQualityHQ);

        btnVideoQuality480 = findViewById(R.id.btnVideoQuality480);
        btnVideoQuality720 = findViewById(R.id.btnVideoQuality720);
        btnVideoQuality1080 = findViewById(R.id.btnVideoQuality1080);

        switchAudioAutoPlay = findViewById(R.id.switchAudioAutoPlay);
        switchVideoAutoPlay = findViewById(R.id.switchVideoAutoPlay);
        switchReceiveNotification = findViewById(R.id.switchReceiveNotification);
        switchNotificationAlert = findViewById(R.id.switchNotificationAlert);
        txtClearAllSynced = findViewById(R.id.txtClearAllSynced);
        txtClearAllSettings = findViewById(R.id.txtClearAllSettings);
        txtClearAllMyMusic = findViewById(R.id.txtClearAllMyMusic);
        txtClearAllSearchHistory = findViewById(R.id.txtClearSearchHistory);
        txtClearAllRecentlyPlayed = findViewById(R.id.txtClearRecentlyPlayed);
        txtClearAllUserPlaylists = findViewById(R.id.txtClearAllUserPlaylists);
        txtResetToDefault = findViewById(R.id.txtResetToDefault);
        txtExportSettings = findViewById(R.id.txtExportSettings);
        txtImportSettings = findViewById(R.id.txtImportSettings);

        rdBtnThemeDefault = findViewById(R.id.radioThemeDefault);
        rdBtnTheme1 = findViewById(R.id.radioTheme1);

        rdBtnLanguageEnglish = findViewById(R.id.radioLanguageEnglish);
        rdBtnLanguagePersian = findViewById(R.id.radioLanguagePersian);


        incDecViewMain = findViewById(R.id.incDecViewMain);


        // Each social icon opens one fixed public page through its matching Utility helper; these
        // handlers touch no stored settings.
        findViewById(R.id.imgInstagram).setOnClickListener(v -> openInstagramLink(this, "https://www.instagram.com/exampleapp/"));
        findViewById(R.id.imgFaceBook).setOnClickListener(v -> openFacebookLink(this, "https://www.facebook.com/exampleapp/"));
        findViewById(R.id.imgTelegram).setOnClickListener(v -> openTelegramLink(this, "https://telegram.me/exampleapp"));
        findViewById(R.id.imgYoutube).setOnClickListener(v -> openYoutubeLink(this, "https://www.youtube.com/c/exampleapp"));
        findViewById(R.id.imgTwitter).setOnClickListener(v -> openTwitterLink(this, "https://twitter.com/exampleapp"));

        // Every quality button stores its choice and then redraws from storage, so the highlight
        // moves only after the value is saved. For example, tapping HQ saves HQ, and
        // changeAudioQualityButtons then colours HQ and clears LQ.
        btnAudioQualityLQ.setOnClickListener(v -> {
            PreferencesController.setSongQuality(this, SongMedia.SongQuality.LQ);
            refreshSettings();
        });

        btnAudioQualityHQ.setOnClickListener(v -> {
            PreferencesController.setSongQuality(this, SongMedia.SongQuality.HQ);
            refreshSettings();
        });

        btnVideoQuality480.setOnClickListener(v -> {
            PreferencesController.setVideoQuality(this, VideoMedia.VideoQuality.P480);
            refreshSettings();
        });

        btnVideoQuality720.setOnClickListener(v -> {
            PreferencesController.setVideoQuality(this, VideoMedia.VideoQuality.P720);
            refreshSettings();
        });


        btnVideoQuality1080.setOnClickListener(v -> {
            PreferencesController.setVideoQuality(this, VideoMedia.VideoQuality.P1080);
            refreshSettings();
        });


        // The deletion runs only inside the confirm callback, which also dismisses the dialog;
        // cancelling leaves the downloads untouched.
        txtClearAllSynced.setOnClickListener(v -> new DialogAlertYesNoPrime(this
                , "This will delete all your Downloads from Downloads section."
                , dialog -> {
            new DownloadDbManager(this).deleteEveryThing();
            dialog.dismiss();
        }).showIt().setSubMessage("\nAre You Sure You Want To Do This?"));


        // Confirming resets only the preference values, through resetSettingsToDefault; stored
        // media, history and playlists are kept.
        txtClearAllSettings.setOnClickListener(v -> new DialogAlertYesNoPrime(this
                , "This will reset all settings.", dialog -> {
            resetSettingsToDefault();
            dialog.dismiss();
        }).showIt().setSubMessage("\nAre You Sure?"));

        txtClearAllMyMusic.setOnClickListener(v -> new DialogAlertYesNo(this
                , "Are you sure you want to " +
                "Delete everything you have saved in Favorites section?"

                , dialog -> {
            new MyMusicDbManager(this).deleteEverything();
            dialog.dismiss();
        }).show());

        txtClearAllRecentlyPlayed.setOnClickListener(v -> new DialogAlertYesNoPrime(this
                , "This will clear all songs from Recently Played section.",
                dialog -> {
                    HistoryController.clearAllHistories(this);
                    dialog.dismiss();
                }).showIt().setSubMessage("\nAre You Sure You Want To Do This?"));

        txtClearAllUserPlaylists.setOnClickListener(v -> new DialogAlertYesNo(this
                , "Are you sure you want to Delete all playlists you have made?",
                dialog -> {
                    UserPlaylistController.clearAllUserPlaylists(this);
                    dialog.dismiss();
                }).show());

        txtClearAllSearchHistory.setOnClickListener(v -> new DialogAlertYesNo(this
                , "Are you sure you want to clear your search history?",
                dialog -> {
                    SearchHistoryController.clearAllHistories(this);
                    dialog.dismiss();
                }).show());

        // A full reset clears the downloads, favourites, play and search history, playlists,
        // follows, cache and every book table. It then restores default preferences, opens the
        // settings screen again and finishes this instance.
        txtResetToDefault.setOnClickListener(v -> {
            new DialogAlertYesNoPrime(this, "CAUTION!\n\n" +
                    "This will Delete and Clear everything and resets" +
                    " the app to default."
                    , dialog -> {
                        new DownloadDbManager(this).deleteEveryThing();
                        new MyMusicDbManager(this).deleteEverything();
                        HistoryController.clearAllHistories(this);
                        UserPlaylistController.clearAllUserPlaylists(this);
                        SearchHistoryController.clearAllHistories(this);
                        FollowController.clearAll(this);
                        Utility.deleteCache(this);

                        DBFinishedBooks.clearAll(this);
                        DBFinishedEpisodes.clearAll(this);
                        DBFollowedAuthors.clearAll(this);
                        DBMyBooks.clearAll(this);
                        DBOfflineBooks.clearAllBookOfflines(this);
                        DBOngoingBooks.clearAll(this);
                        DBSubscribedBooks.clearAll(this);

                        // Preferences are reset after the data stores are cleared, and the new
                        // settings screen is opened before finish(), so the user lands back on
                        // settings with defaults shown.
                        resetSettingsToDefault();
                        openSettingsActivity(this);
                        dialog.dismiss();
                        finish();
                    }).showIt().setSubMessage("\nAre You Sure?");
        });

        // Export needs both storage permissions. If either is missing, the handler only asks for
        // them and starts nothing, so the user has to tap again once they are granted.
        txtExportSettings.setOnClickListener(v -> {
            PermissionManager permissionManager = new PermissionManager(this);
            if (permissionManager.checkPermissionForWriteExternalStorage()
                    && permissionManager.checkPermissionForReadExternalStorage()) {
                // The folder picker returns its chosen path as the "data" extra, which
                // onActivityResult reads under CODE_REQUEST_DIRECTORY.
                startActivityForResult(new Intent(this, FolderPicker.class), CODE_REQUEST_DIRECTORY);
            } else {
                permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
            }
        });

        txtImportSettings.setOnClickListener(v -> {
            PermissionManager permissionManager = new PermissionManager(this);
            if (permissionManager.checkPermissionForWriteExternalStorage()
                    && permissionManager.checkPermissionForReadExternalStorage()) {
                // Any MIME type is accepted here; whether the picked content is a valid settings
                // file is only found out when SettingsObject.affectSettings handles it in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, CODE_SELECT_FILE);
            } else {
                permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
            }
        });

        // Switches save on click rather than on checked change, so the setChecked calls inside
        // refreshSettings redraw them without writing the preference again.
        switchAudioAutoPlay.setOnClickListener(v -> {
            PreferencesController.setSongAutoPlay(this,switchAudioAutoPlay.isChecked());
            refreshSettings();
        });

        switchVideoAutoPlay.setOnClickListener(v -> {
            PreferencesController.setVideoAutoPlay(this,switchVideoAutoPlay.isChecked());
            refreshSettings();
        });

        switchReceiveNotification.setOnClickListener(v -> {
            PreferencesController.setNotificationReceive(this,switchReceiveNotification.isChecked());
            refreshSettings();
        });

        switchNotificationAlert.setOnClickListener(v -> {
            PreferencesController.setNotificationAlert(this,switchNotificationAlert.isChecked());
            refreshSettings();
        });

        // refreshSettings also checks these radios, so the listener compares against the stored
        // theme first. If they match, as after a refresh or reset, nothing happens; only a real
        // change saves it and offers a restart.
        rdBtnThemeDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!PreferencesController.getTheme(this).equals(APP_THEME)) {
                    changeTheme(
                            APP_THEME);
                    // The new theme is saved at once, but it is only applied when the user
                    // acknowledges this dialog and the task restarts at ActivityMain.
                    new DialogAlertOk(this, "You must restart to apply these change.")
                            .setListener(view -> {
                                finishAffinity();
                                startActivity(new Intent(this, ActivityMain.class));
                            }).show();
                }
            }
        });

        rdBtnTheme1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!PreferencesController.getTheme(this).equals(THEME_CUSTOM_01)) {
                    changeTheme(
                            THEME_CUSTOM_01);
                    new DialogAlertOk(this, "You must restart to apply these change.")
                            .setListener(view -> {
                                finishAffinity();
                                startActivity(new Intent(this, ActivityMain.class));
                            }).show();
                }
            }
        });

        // Checking the other language radio unchecks this one, which also fires this listener with
        // false; that case and re-selecting the current language both return early, so only a real
        // change saves the language and restarts.
        rdBtnLanguageEnglish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            if (LanguageManager.shared.getCurrentLanguage(this) == Language.ENGLISH) {
                return;
            }
            LanguageManager.shared.userSelectedLanguage(this, Language.ENGLISH);
            // finishAffinity closes every activity in this task before ActivityMain is started
            // again, so the whole UI is rebuilt in the new language.
            finishAffinity();
            startActivity(new Intent(this, ActivityMain.class));
        });

        rdBtnLanguagePersian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;

            if (LanguageManager.shared.getCurrentLanguage(this) == Language.PERSIAN) {
                return;
            }
            LanguageManager.shared.userSelectedLanguage(this, Language.PERSIAN);
            finishAffinity();
            startActivity(new Intent(this, ActivityMain.class));
        });


        findViewById(R.id.imgBack).setOnClickListener(v -> {
            onBackPressed();
        });
        findViewById(R.id.txtPrivacyPolicy).setOnClickListener(v -> {
            Utility.openURL(this, "https://www.exampleapp.example/privacy/");
        });

        findViewById(R.id.txtTermsOfUse).setOnClickListener(view -> {
            Utility.openURL(this, "https://www.exampleapp.example/terms/");
        });

        findViewById(R.id.txtContactUs).setOnClickListener(view -> showContactUsDialog(this));

        // The counter hands over its new value as text after each step, so both directions parse
        // it to an int and store it as the daily limit before refreshing.
        incDecViewMain.setCounterListener(new CounterListener() {
            @Override
            public void onIncClick(String counterValue) {
                PreferencesController.setSPDailyLimit(ActivitySettings.this, Integer.valueOf(counterValue));
                refreshSettings();
            }

            @Override
            public void onDecClick(String counterValue) {
                PreferencesController.setSPDailyLimit(ActivitySettings.this, Integer.valueOf(counterValue));
                refreshSettings();
            }
        });


        findViewById(R.id.txtResetPersonalizedAdsConsent).setOnClickListener(
                view -> new AdmobConsentHelper(this).updateConsentInfo(true)
        );

    }

    /**
     * These two request codes only need to differ from each other, so onActivityResult can tell an
     * export folder pick from an import file pick.
     */
    private static final int CODE_REQUEST_DIRECTORY = 2019;
    private static final int CODE_SELECT_FILE = 2020;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so nothing is exported or imported unless the
        // picker returns RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_DIRECTORY) {
                try {
                    // A missing intent or missing extras throws from requireNonNull inside the
                    // try, which ends in the export-failed toast and writes no file.
                    String folderPath = Objects.requireNonNull(Objects.requireNonNull(data).getExtras()).getString("data");
                    SettingsObject.Tools.saveAsFileEncrypted(
                            SettingsObject.generateSettingsObject(this).getJson()
                            , this
                            , folderPath);

                    Utility.toastLong(this, getResources().getString(R.string.toast_settings_exported_successfully_info));
                } catch (Exception e) {
                    e.printStackTrace();

                    Utility.toastLong(this, getResources().getString(R.string.toast_settings_export_failed_error));
                }
            } else if (requestCode == CODE_SELECT_FILE) {
                try {
                    // Any exception from reading the URI, copying it or applying the settings ends
                    // in the same import-failed toast.
                    Uri uri = Objects.requireNonNull(data).getData();
                    Log.d(TAG, "onActivityResult: flag-uri-string:\n" + uri.toString());
                    Log.d(TAG, "onActivityResult: flag-uri-pathEnc:\n" + uri.getEncodedPath());
                    Log.d(TAG, "onActivityResult: flag-uri-fragEnc:\n" + uri.getEncodedFragment());
                    // The picked content is copied to a local file whose path is read as the settings file
                    SettingsObject.affectSettings(copyToCacheFile(Objects.requireNonNull(uri)), this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.toastLong(this, "Failed to import settings!");
                }
            }
        }
    }

    /**
     * Copies the picked content into one fixed file in the app cache and returns that file's
     * absolute path. Each import overwrites the previous copy, because FileOutputStream truncates
     * the file.
     */
    private String copyToCacheFile(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "imported_settings");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Content is copied in 8192-byte chunks until read returns -1. Try-with-resources
            // closes both streams, even when a read or write throws.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = Objects.requireNonNull(in).read(buffer)) != -1) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    /**
     * Gives the selected quality the highlight colour and makes every other button transparent.
     * Despite its name, red1 holds the transparent colour and red2 the highlight. A quality with
     * no case here leaves both buttons as they were.
     */
    private void changeAudioQualityButtons(SongMedia.SongQuality songQuality) {
        int red1 = getResources().getColor(R.color.fullTransparent);
        int red2 = (getTheme().getResources().getColor(R.color.colorRedCustomB));
        switch (songQuality) {
            case LQ:
                btnAudioQualityLQ.setBackgroundColor(red2);
                btnAudioQualityHQ.setBackgroundColor(red1);
                break;

            case HQ:
                btnAudioQualityLQ.setBackgroundColor(red1);
                btnAudioQualityHQ.setBackgroundColor(red2);
                break;
        }
    }

    /**
     * Works the same way for the three video buttons: exactly one gets the highlight and the other
     * two are cleared. For P720, 480 and 1080 become transparent and 720 is highlighted.
     */
    private void changeVideoQualityButtons(VideoMedia.VideoQuality videoQuality) {

        int red1 = getResources().getColor(R.color.fullTransparent);
        int red2 = (getTheme().getResources().getColor(R.color.colorRedCustomB));
        switch (videoQuality) {
            case P480:
                btnVideoQuality480.setBackgroundColor(red2);
                btnVideoQuality720.setBackgroundColor(red1);
                btnVideoQuality1080.setBackgroundColor(red1);
                break;

            case P720:
                btnVideoQuality480.setBackgroundColor(red1);
                btnVideoQuality720.setBackgroundColor(red2);
                btnVideoQuality1080.setBackgroundColor(red1);
                break;
            case P1080:
                btnVideoQuality480.setBackgroundColor(red1);
                btnVideoQuality720.setBackgroundColor(red1);
                btnVideoQuality1080.setBackgroundColor(red2);
                break;
        }
    }


    /**
     * Only stores the theme choice; the theme is applied by onActivityCreateSetTheme when
     * activities are created again after the restart.
     */
    private void changeTheme(ThemeController.ThemeName theme) {
        PreferencesController.setTheme(this, theme);
    }


    /**
     * Re-reads every stored preference and pushes it into the controls. It is safe to call after
     * each change, because the radio listeners ignore values equal to storage and the switches do
     * not listen for checked changes.
     */
    @SuppressLint("SetTextI18n")
    private void refreshSettings() {
        changeAudioQualityButtons(PreferencesController.getSongQuality(this));
        changeVideoQualityButtons(PreferencesController.getVideoQuality(this));


        switchAudioAutoPlay.setChecked(PreferencesController.getSongAutoPlay(this));
        switchVideoAutoPlay.setChecked(PreferencesController.getVideoAutoPlay(this));

        switchNotificationAlert.setChecked(PreferencesController.getNotificationAlert(this));
        switchReceiveNotification.setChecked(PreferencesController.getNotificationReceive(this));

        // The counter takes its start value as a string, so the stored int limit is turned into
        // text; for example, 3 becomes "3".
        incDecViewMain.setStartCounterValue(PreferencesController.getSPDailyLimit(this) + "");

        // A theme without a case here leaves both theme radios as they were.
        switch (PreferencesController.getTheme(this)) {
            case APP_THEME:
                rdBtnThemeDefault.setChecked(true);
                break;
            case THEME_CUSTOM_01:
                rdBtnTheme1.setChecked(true);
                break;
        }


        // Language is read from LanguageManager rather than PreferencesController, and a language
        // without a case leaves both radios as they were.
        switch (LanguageManager.shared.getCurrentLanguage(this)) {
            case ENGLISH:
                rdBtnLanguageEnglish.setChecked(true);
                break;
            case PERSIAN:
                rdBtnLanguagePersian.setChecked(true);
                break;
        }

    }


    /**
     * Writes the default value for every setting this screen shows and then redraws. Song autoplay
     * is on, video autoplay and notification alerts are off, receiving notifications is on, and
     * the daily limit is 3.
     */
    private void resetSettingsToDefault() {
        PreferencesController.setSongQuality(this, PreferencesController.DEFAULT_SONG_QUALITY);
        PreferencesController.setVideoQuality(this, PreferencesController.DEFAULT_VIDEO_QUALITY);
        PreferencesController.setSongAutoPlay(this, true);
        PreferencesController.setVideoAutoPlay(this, false);
        PreferencesController.setNotificationAlert(this, false);
        PreferencesController.setNotificationReceive(this, true);
        // The theme preference is written before refreshSettings checks a radio, so the theme
        // listener sees the stored theme equal to its own and shows no restart dialog.
        PreferencesController.setTheme(this, PreferencesController.DEFAULT_THEME);
        PreferencesController.setSPDailyLimit(this, 3);
        refreshSettings();
    }


}
