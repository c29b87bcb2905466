package com.raldebex.app.objects.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.objects.SongMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsObjectTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportedSettingsFileImportsBackTheValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesController.setSongQuality(context, SongMedia.SongQuality.HQ);
        PreferencesController.setSongAutoPlay(context, true);
        PreferencesController.setSPDailyLimit(context, 7);

        // ActivitySettings' export: the current settings, encrypted, into the chosen folder
        SettingsObject.Tools.saveAsFileEncrypted(SettingsObject.generateSettingsObject(context).getJson(), context,
                folder.getRoot().getAbsolutePath());
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        assertFalse(new String(java.nio.file.Files.readAllBytes(files[0].toPath())).contains("HQ"));

        PreferencesController.setSongQuality(context, SongMedia.SongQuality.LQ);
        PreferencesController.setSongAutoPlay(context, false);
        PreferencesController.setSPDailyLimit(context, 2);

        // ActivitySettings' import of the chosen file
        SettingsObject.affectSettings(files[0].getAbsolutePath(), context);

        assertEquals(SongMedia.SongQuality.HQ, PreferencesController.getSongQuality(context));
        assertTrue(PreferencesController.getSongAutoPlay(context));
        assertEquals(7, PreferencesController.getSPDailyLimit(context));
    }
}
