/*
 * Robolectric tests of the settings screen. Two tests set preferences, export them through the
 * folder picker's result, overwrite the values, and import them back through the file chooser's
 * result, using a file uri in one test and a content uri in the other. The import must restore the
 * earlier values and show the success toast. A third test checks that no common colour of the
 * second custom theme is fully transparent.
 */
package com.raldebex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.raldebex.app.R;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.objects.SongMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    /**
     * Each test gets a new empty directory, so after an export the folder holds only the exported
     * file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportedSettingsFileImportsBackTheValues() throws Exception {
        // Both storage permissions are granted before the activity is built, so the export and
        // import clicks find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivitySettings activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        PreferencesController.setSongQuality(activity, SongMedia.SongQuality.HQ);
        PreferencesController.setSongAutoPlay(activity, true);
        PreferencesController.setSPDailyLimit(activity, 7);

        // export: the folder picker answers with the chosen folder
        activity.findViewById(R.id.txtExportSettings).performClick();
        // The click started an activity for a result. Handing that intent back to receiveResult
        // sends RESULT_OK and the folder path in the "data" extra to the activity, as the picker
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", folder.getRoot().getAbsolutePath()));
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        // The exported text must not contain the word songQuality, even though the quality is
        // still expected back after import.
        assertFalse(new String(Files.readAllBytes(files[0].toPath())).contains("songQuality"));

        // Each value is changed (HQ to LQ, true to false, 7 to 2), so the checks after import pass
        // only if the import restored them.
        PreferencesController.setSongQuality(activity, SongMedia.SongQuality.LQ);
        PreferencesController.setSongAutoPlay(activity, false);
        PreferencesController.setSPDailyLimit(activity, 2);

        // import: the file chooser answers with the exported file
        activity.findViewById(R.id.txtImportSettings).performClick();
        // Here the chooser's answer is a plain file uri of the exported file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(files[0])));
        // The import's outcome, including the toast, is only seen after the main looper runs the
        // work posted to it.
        ShadowLooper.idleMainLooper();

        assertEquals("Settings imported successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(SongMedia.SongQuality.HQ, PreferencesController.getSongQuality(activity));
        assertTrue(PreferencesController.getSongAutoPlay(activity));
        assertEquals(7, PreferencesController.getSPDailyLimit(activity));
    }

    @Test
    public void settingsFilePickedThroughTheContentPickerImportsTheValues() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivitySettings activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        PreferencesController.setSPDailyLimit(activity, 7);
        activity.findViewById(R.id.txtExportSettings).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", folder.getRoot().getAbsolutePath()));
        // The limit goes from the exported 7 to 2, so 7 after import can only come from the picked
        // file.
        PreferencesController.setSPDailyLimit(activity, 2);

        // the system picker answers with a content uri of the exported file
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        // No file exists behind this uri. The shadow resolver serves the exported file's bytes for
        // it, so the import succeeds only by opening the uri through the content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                Files.newInputStream(folder.getRoot().listFiles()[0].toPath()));
        activity.findViewById(R.id.txtImportSettings).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        ShadowLooper.idleMainLooper();

        assertEquals("Settings imported successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(7, PreferencesController.getSPDailyLimit(activity));
    }

    @Test
    public void everyCommonColourOfTheSecondCustomThemeIsOpaque() {
        Context app = RuntimeEnvironment.getApplication();
        // The theme is stored on the application context, and each colour lookup below reads it
        // back from there.
        PreferencesController.setTheme(app, ThemeController.ThemeName.THEME_CUSTOM_02);
        for (UIController.ColorHelper.CommonColorName name : UIController.ColorHelper.CommonColorName.values()) {
            // An alpha of 0 means fully transparent, and the enum name in the message shows which
            // colour failed.
            assertNotEquals(name.toString(), 0, Color.alpha(UIController.ColorHelper.getColorWithCommonName(app, name)));
        }
    }
}
