/*
 * generateSettingsObject copies the current preferences and language into the fields, getJson
 * turns them into JSON with Gson, and Tools.saveAsFileEncrypted stores that JSON as Base64 of a
 * random IV followed by AES-CBC ciphertext. affectSettings goes the other way: readFileDecrypted
 * restores the JSON, Gson rebuilds the object, and apply writes the settings back before a toast
 * reports the outcome.
 */
package com.raldebex.app.objects.settings;

import android.content.Context;
import android.util.Base64;

import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.language.Language;
import com.raldebex.app.language.LanguageManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ir.dranenix.logger.Log;

/**
 * The user's settings (those of the settings screen), as exported to and imported from an encrypted settings file.
 */
public class SettingsObject {

    private static final String TAG = "SettingsObject";

    /**
     * These instance fields are what Gson writes and reads; Gson skips the static TAG.
     */
    private SongMedia.SongQuality songQuality;
    private VideoMedia.VideoQuality videoQuality;
    private boolean songAutoPlay;
    private boolean videoAutoPlay;
    private boolean notificationReceive;
    private boolean notificationAlert;
    private int suggestedPlaylistDailyLimit;
    private ThemeController.ThemeName theme;
    private Language language;

    /** The current settings of the app. */
    public static SettingsObject generateSettingsObject(Context context) {
        SettingsObject settingsObject = new SettingsObject();
        settingsObject.songQuality = PreferencesController.getSongQuality(context);
        settingsObject.videoQuality = PreferencesController.getVideoQuality(context);
        settingsObject.songAutoPlay = PreferencesController.getSongAutoPlay(context);
        settingsObject.videoAutoPlay = PreferencesController.getVideoAutoPlay(context);
        settingsObject.notificationReceive = PreferencesController.getNotificationReceive(context);
        settingsObject.notificationAlert = PreferencesController.getNotificationAlert(context);
        settingsObject.suggestedPlaylistDailyLimit = PreferencesController.getSPDailyLimit(context);
        settingsObject.theme = PreferencesController.getTheme(context);
        settingsObject.language = LanguageManager.shared.getCurrentLanguage(context);
        return settingsObject;
    }

    public String getJson() {
        return GsonManager.gsonDefault.toJson(this);
    }

    /** Makes these settings the app's settings. */
    private void apply(Context context) {
        // Object fields missing from the file stay null and are skipped, keeping the current
        // value; missing primitives stay false or 0 and are written, so a file without
        // suggestedPlaylistDailyLimit sets the limit to 0.
        if (songQuality != null)
            PreferencesController.setSongQuality(context, songQuality);
        if (videoQuality != null)
            PreferencesController.setVideoQuality(context, videoQuality);
        PreferencesController.setSongAutoPlay(context, songAutoPlay);
        PreferencesController.setVideoAutoPlay(context, videoAutoPlay);
        PreferencesController.setNotificationReceive(context, notificationReceive);
        PreferencesController.setNotificationAlert(context, notificationAlert);
        PreferencesController.setSPDailyLimit(context, suggestedPlaylistDailyLimit);
        if (theme != null)
            PreferencesController.setTheme(context, theme);
        // Language goes last; userSelectedLanguage saves it and puts its locale on the context's
        // resources.
        if (language != null)
            LanguageManager.shared.userSelectedLanguage(context, language);
    }

    /** Reads the (encrypted) settings file at the path and applies its settings; tells the user how it went. */
    public static void affectSettings(String path, Context context) {
        try {
            // Base64 and decryption errors, bad JSON and I/O failures all end in the catch below.
            String json = Tools.readFileDecrypted(path);
            SettingsObject settingsObject = GsonManager.gsonDefault.fromJson(json, SettingsObject.class);
            // Gson gives null for empty JSON, which becomes an error here so nothing is applied.
            if (settingsObject == null)
                throw new IOException("empty settings file");

            settingsObject.apply(context);
            Utility.toastLong(context, "Settings imported successfully!");
        } catch (Exception e) {
            Log.e(TAG, "affectSettings: " + e);
            Utility.toastLong(context, "Failed to import settings!");
        }
    }

    public static class Tools {

        private static final String FILE_NAME_PREFIX = "Raldebex_Settings_";
        private static final String FILE_EXTENSION = ".rdxs";

        /**
         * CBC needs its own IV for each file, and that IV is kept in the file.
         */
        private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
        private static final String KEY_SEED = "com.raldebex.app.settings";
        private static final int IV_LENGTH = 16;

        /**
         * The key is the SHA-256 digest of the fixed seed, 32 bytes for AES-256, so saving and
         * reading derive the same key each time.
         */
        private static SecretKeySpec generateKey() throws GeneralSecurityException {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(key, "AES");
        }

        /** Encrypts the json and writes it, Base64 encoded, to a new settings file in the folder. */
        public static void saveAsFileEncrypted(String json, Context context, String folderPath)
                throws IOException, GeneralSecurityException {
            // A new random IV on each save, so equal settings give different files.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, generateKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));

            // Layout: 16 IV bytes, then the ciphertext; readFileDecrypted splits it at IV_LENGTH.
            byte[] content = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, content, 0, iv.length);
            System.arraycopy(encrypted, 0, content, iv.length, encrypted.length);

            // Names differ only by the second, so two saves into one folder within the same second
            // give one file, the later overwriting the earlier.
            String date = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss", Utility.LOCALE_DEFAULT).format(new Date());
            File file = new File(folderPath, FILE_NAME_PREFIX + date + FILE_EXTENSION);

            try (OutputStream out = new FileOutputStream(file)) {
                // NO_WRAP writes the Base64 as one line with no line breaks.
                out.write(Base64.encode(content, Base64.NO_WRAP));
            }

            Log.d(TAG, "saveAsFileEncrypted: " + file.getAbsolutePath());
        }

        /** Reads a file made by {@link #saveAsFileEncrypted(String, Context, String)} back to its json. */
        static String readFileDecrypted(String path) throws IOException, GeneralSecurityException {
            File file = new File(path);
            // The buffer has the file's size; the loop stops when it is full or the stream ends,
            // since one read may return fewer bytes.
            byte[] base64 = new byte[(int) file.length()];
            try (InputStream in = new FileInputStream(file)) {
                int offset = 0;
                int read;
                while (offset < base64.length && (read = in.read(base64, offset, base64.length - offset)) > 0)
                    offset += read;
            }

            // Example: 18 bytes of JSON pad to 32 bytes of ciphertext, so content is 16 + 32 = 48
            // bytes and the file holds 64 Base64 characters.
            byte[] content = Base64.decode(base64, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, generateKey(), new IvParameterSpec(Arrays.copyOfRange(content, 0, IV_LENGTH)));
            // Ciphertext that is not a whole number of blocks, or whose padding does not check
            // out, makes doFinal throw.
            byte[] decrypted = cipher.doFinal(content, IV_LENGTH, content.length - IV_LENGTH);

            return new String(decrypted, StandardCharsets.UTF_8);
        }
    }
}
