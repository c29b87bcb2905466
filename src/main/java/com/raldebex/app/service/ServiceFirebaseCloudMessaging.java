/*
 * Turns Firebase Cloud Messaging pushes into app notifications or alarm updates. onMessageReceived
 * checks whether a message has a notification payload. If it does, the title and body go straight
 * to NotificationController. If it does not, the data map's "message" text and
 * "notifyCompleteInfo" JSON go to sendData. sendData reads the JSON's "my_test_category_2" field
 * to pick a notification type, fills an Album, Playlist, VideoMedia or SongMedia from the JSON,
 * and posts it only while PreferencesController reports that notifications are enabled. onNewToken
 * keeps each new registration token in preferences, and testPushNotification feeds a fixed song
 * payload through the static variant sendDataStatic.
 */
package com.raldebex.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldebex.app.alarm.NVAlarmHelper;
import com.raldebex.app.controller.NotificationController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.NotificationObject;
import com.raldebex.app.objects.NotificationObject.NotificationObjectType;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

import ir.dranenix.logger.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The platform creates and calls this service for incoming messages and token changes, so instance
 * methods use the service itself as their Context.
 */
public class ServiceFirebaseCloudMessaging extends FirebaseMessagingService {

    private static final String TAG = ServiceFirebaseCloudMessaging.class.getSimpleName();

    /**
     * Builds a sample push without going through the messaging service. The token is appended to a
     * fixed message text, and a fixed JSON whose "my_test_category_2" is "MP3" sends
     * sendDataStatic down its mp3 branch, so any resulting notification carries a SongMedia. The
     * caller's Context is used both for the preference check and for posting.
     */
    public static void testPushNotification(Context con, String fcmToken) {
        String messageTest =
                "با صدای «امین بانی»، ترانه جدید «هوای شهر» را از اپ نواهنگ بشنوید. \uD83C\uDFA7"
                + fcmToken;
        // The JSON carries every key the mp3 branch reads with getString (post_id, term_id,
        // artist_name, song_name), so those reads do not throw for this payload.
        sendDataStatic(messageTest, "{\"image_Mp3\":\"https:\\/\\/media.musicapp.example\\/2019\\/12\\/Amin-Bani-Havaye-Shahr.jpg\",\"image\":\"https:\\/\\/media.musicapp.example\\/2019\\/12\\/Amin-Bani-Havaye-Shahr-mm.jpg\",\"date_added\":\"2019-12-21 18:30:14\",\"download\":\"http:\\/\\/files.musicapp.example\\/media\\/2019\\/mp3\\/12\\/lq\\/Amin%20Bani%20-%20Havaye%20Shahr.mp3\",\"plays\":\"177461\",\"post_id\":\"222489\",\"artist_name\":\"Amin Bani\",\"song_name\":\"Havaye Shahr\",\"term_id\":\"123\",\"category\":\"MP3\",\"my_test_category_2\":\"MP3\",\"likes\":null}", con);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        {

            // getNotification is non-null only when the push carried a notification payload. In
            // that case the data map is never read, even if the message also has one.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                String body = notification.getBody();
                String title = notification.getTitle();

                // The receive preference is read on every message, so switching it off stops
                // notifications from then on without unregistering from messaging.
                if (PreferencesController.getNotificationReceive(this)) {
                    NotificationController.createCloudMessage(this, title, body);
                }

            } else {
                // Data-only message: the payload is handled by sendData
                Log.d(TAG, "onMessageReceived: flag-02");
                // A message without a notification payload is handled entirely from its key-value
                // data.
                Map<String, String> data = remoteMessage.getData();
                // An empty data map leaves nothing to act on, so such a message is only logged and
                // dropped.
                if (data.size() > 0) {

                    Log.d(TAG, "onMessageReceived: flag-03");

                    Log.d(TAG, "Message data payload: " + data);

                    {
                        // Map.get returns null for an absent key. sendData does nothing when
                        // notifyCompleteInfo is null or empty, while a null message is passed on
                        // to NotificationController as is.
                        String dataE = data.get("message");
                        String dataE2 = data.get("notifyCompleteInfo");
                        sendData(dataE, dataE2);
                    }


                }
            }
        }
    }

    /**
     * Only delegates to the superclass, so messages the server reports as deleted are not fetched
     * again or replaced here.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Static form of sendData that takes an explicit Context. It handles the same subjects except
     * tv_schedule_update, and its catch only prints the stack trace without reporting to
     * ErrorController.
     */
    @Deprecated
    public static void sendDataStatic(String message, String notifyDataComplete, Context context) {

        try {
            Log.d(TAG, "sendData: flag-00");
            NotificationObject notificationObject = null;
            SongMedia songMedia;
            String dateAdded;
            SimpleDateFormat formatterDateBeforeFormat = null;
            SimpleDateFormat formatterDateAfterFormat = null;
            Date dateAddedDateFormat = null;
            JSONObject rootObjNew;
            // A null or empty JSON string skips all work: no notification and no exception.
            if (!TextUtils.isEmpty(notifyDataComplete)) {
                rootObjNew = new JSONObject(notifyDataComplete);
                // optString yields "" when the key is missing, so such a payload fails the next
                // check and is ignored. The comparisons below ignore case, so "MP3" and "mp3" both
                // select the song branch, and an unrecognised subject falls through without any
                // effect.
                String subject = rootObjNew.optString("my_test_category_2", "");
                if (!TextUtils.isEmpty(subject)) {
                    if (subject.equalsIgnoreCase("update")) {
                        notificationObject = new NotificationObject(NotificationObjectType.UPDATE);
						if (PreferencesController.getNotificationReceive(context)) {
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("link")) {
                        notificationObject = new NotificationObject(NotificationObjectType.LINK);
                        // A missing link becomes "" instead of failing, so the LINK notification
                        // is still posted.
                        String link = rootObjNew.optString("link", "");
                        notificationObject.setLink(link);
						if (PreferencesController.getNotificationReceive(context)) {
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("album")) {
                        // album
                        notificationObject = new NotificationObject(NotificationObjectType.ALBUM);
                        Album album = new Album();
						
                        // getString throws JSONException when a key is missing. The outer catch
                        // absorbs it, so a payload lacking image, song_name, artist_name or
                        // post_id yields no notification. Both the album's name and its title come
                        // from song_name.
                        album.setImageLink(rootObjNew.getString("image"))
                                .setName(rootObjNew.getString("song_name"))
                                .setTitle(rootObjNew.getString("song_name"))
                                .setArtistName(rootObjNew.getString("artist_name"))
                                .setPostId(rootObjNew.getString("post_id"));

                        notificationObject.setAlbum(album);
                        if (PreferencesController.getNotificationReceive(context)) {
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("playlist")) {
                        // playlist
                        notificationObject = new NotificationObject(NotificationObjectType.PLAYLIST);
                        Playlist playlist = new Playlist();
						
						// A playlist payload uses "name" for the title and needs "banner" as well;
						// any of these four keys missing aborts the whole branch through the
						// catch.
						playlist.setImageLink(rootObjNew.getString("image"))
                                .setImageBannerLink(rootObjNew.getString("banner"))
                                .setTitle(rootObjNew.getString("name"))
                                .setPostId(rootObjNew.getString("post_id"));

                        notificationObject.setPlaylist(playlist);
                        if (PreferencesController.getNotificationReceive(context)) {
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("video")) {
                        notificationObject = new NotificationObject(NotificationObjectType.VIDEO_MEDIA);
                        VideoMedia videoMedia = new VideoMedia();
                        // post_id, song_name, term_id and artist_name are required. The image,
                        // cover, download and plays fields default to "" when absent, so only the
                        // first four can abort the branch.
                        videoMedia.setPostId(rootObjNew.getString("post_id"))
                                .setMediaName(rootObjNew.getString("song_name"))
                                .setTermId(rootObjNew.getString("term_id"))
                                .setArtistName(rootObjNew.getString("artist_name"))
                                .setImageLink(rootObjNew.optString("image", ""))
                                .setImageCoverLink(rootObjNew.optString("image_Mp3", ""))
                                .setDownloadLink(rootObjNew.optString("download", ""))
                                .setPlaysCount(rootObjNew.optString("plays", ""));

                        {
                            // The server timestamp is re-rendered for display as month
                            // abbreviation, day and year, and the time of day is dropped. Both
                            // formatters use the default locale, so the month name follows the
                            // device language. An empty or unparsable date_added makes parse throw
                            // ParseException, and the whole notification is dropped even if every
                            // other field was read.
                            formatterDateBeforeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            String strDate = rootObjNew.optString("date_added", "");
                            formatterDateAfterFormat = new SimpleDateFormat("MMM dd, yyyy");
                            dateAdded = formatterDateAfterFormat.format(Objects.requireNonNull(formatterDateBeforeFormat.parse(strDate)));
                            videoMedia.setDateAdded(dateAdded);
                        }
                        notificationObject.setVideoMedia(videoMedia);
                        // The preference is checked only after the object is built, so a malformed
                        // payload fails the same way whether or not notifications are enabled.
                        if (PreferencesController.getNotificationReceive(context)) {
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("mp3")) {
                        Log.d(TAG, "sendData: flag-01");
                        notificationObject = new NotificationObject(NotificationObjectType.SONG_MEDIA);
                        songMedia = new SongMedia();
                        // The category keeps the subject exactly as received, so the test payload
                        // stores "MP3" in upper case even though the match ignored case.
                        String category = subject;
                        songMedia.setCategory(category);
                        songMedia.setPostId(rootObjNew.getString("post_id"));

                        songMedia.setTermId(rootObjNew.getString("term_id"));

                        songMedia.setArtistName(rootObjNew.getString("artist_name"));

                        songMedia.setMediaName(rootObjNew.getString("song_name"));

                        songMedia.setImageLink(rootObjNew.optString("image", ""));

                        songMedia.setImageCoverLink(rootObjNew.optString("image_Mp3", ""));

                        songMedia.setDownloadLink(rootObjNew.optString("download", ""));

                        songMedia.setPlaysCount(rootObjNew.optString("plays", ""));

                        {
                            formatterDateBeforeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            String strDate = rootObjNew.optString("date_added", "");
                            formatterDateAfterFormat = new SimpleDateFormat("MMM dd, yyyy");
                            // parse returns the Date or throws. requireNonNull on the next line
                            // guards format against a null value.
                            dateAddedDateFormat = formatterDateBeforeFormat.parse(strDate);
                            dateAdded = formatterDateAfterFormat.format(Objects.requireNonNull(dateAddedDateFormat));
                            songMedia.setDateAdded(dateAdded);
                        }

                        notificationObject.setSongMedia(songMedia);
                        Log.d(TAG, "sendData: flag-02");
                        if (PreferencesController.getNotificationReceive(context)) {
                            Log.d(TAG, "sendData: flag-03");
                            // The same message text given by the sender becomes the visible
                            // notification text for every typed branch.
                            NotificationController.createCloudMessage(context, notificationObject, message);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Every failure in this method, whether JSON, date or a null from requireNonNull, ends
            // here, so the caller never sees an exception and no notification is shown.
            e.printStackTrace();
        }


    }


    @Override
    public void onNewToken(String token) {
        // The token is logged in full and then saved, so later reads through PreferencesController
        // return the latest token the platform issued.
        super.onNewToken(token);

        Log.d(TAG, "onNewToken: flag-00\n" + token);
        // Each call overwrites the stored token, and testPushNotification expects its caller to
        // pass such a token.
        PreferencesController.setFirebaseToken(this, token);
    }

    /**
     * Instance counterpart of sendDataStatic, called by onMessageReceived with the data map's
     * "message" and "notifyCompleteInfo" values. It adds the tv_schedule_update subject and
     * reports caught exceptions to ErrorController.
     */
    public void sendData(String message, String notifyDataComplete) {

        try {
            Log.d(TAG, "sendData: flag-00");
            NotificationObject notificationObject;
            SongMedia songMedia;
            String dateAdded;
            SimpleDateFormat formatterDateBeforeFormat = null;
            SimpleDateFormat formatterDateAfterFormat = null;
            Date dateAddedDateFormat = null;
            JSONObject rootObjNew;
            if (!TextUtils.isEmpty(notifyDataComplete)) {
                rootObjNew = new JSONObject(notifyDataComplete);
                String subject = rootObjNew.optString("my_test_category_2", "");
                if (!TextUtils.isEmpty(subject)) {
                    
                    // This subject posts no notification and ignores the receive preference. It
                    // only rebuilds the alarms through NVAlarmHelper, created with the service as
                    // its Context.
                    if (subject.equalsIgnoreCase("tv_schedule_update")) {
                        android.util.Log.d(TAG, "sendData: updating TV Schedule...");
                        NVAlarmHelper alarmHelper = new NVAlarmHelper(this);
                        alarmHelper.updateAllAlarmsJvm();
                    }
                    else if (subject.equalsIgnoreCase("update")) {
                        notificationObject = new NotificationObject(NotificationObjectType.UPDATE);
                        // The UPDATE type needs no fields from the JSON. Only the message text is
                        // shown.
                        if (PreferencesController.getNotificationReceive(this)) {
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("link")) {
                        notificationObject = new NotificationObject(NotificationObjectType.LINK);
                        // A missing link is stored as "" rather than aborting the notification.
                        String link = rootObjNew.optString("link", "");
                        notificationObject.setLink(link);
                        if (PreferencesController.getNotificationReceive(this)) {
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("album")) {
                        // album
                        notificationObject = new NotificationObject(NotificationObjectType.ALBUM);
                        Album album = new Album();
						// Each getString here is mandatory. A payload without image, song_name,
						// artist_name or post_id reaches the catch and is reported instead of
						// shown.
						album.setImageLink(rootObjNew.getString("image"))
                                .setName(rootObjNew.getString("song_name"))
                                .setTitle(rootObjNew.getString("song_name"))
                                .setArtistName(rootObjNew.getString("artist_name"))
                                .setPostId(rootObjNew.getString("post_id"));
                        notificationObject.setAlbum(album);
                        if (PreferencesController.getNotificationReceive(this)) {
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("playlist")) {
                        // playlist
                        notificationObject = new NotificationObject(NotificationObjectType.PLAYLIST);
                        Playlist playlist = new Playlist();
						// Needs image, banner, name and post_id. The title comes from "name", not
						// from "song_name" as in the media branches.
						playlist.setImageLink(rootObjNew.getString("image"))
                                .setImageBannerLink(rootObjNew.getString("banner"))
                                .setTitle(rootObjNew.getString("name"))
                                .setPostId(rootObjNew.getString("post_id"));
                        notificationObject.setPlaylist(playlist);

                        if (PreferencesController.getNotificationReceive(this)) {
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("video")) {
                        notificationObject = new NotificationObject(NotificationObjectType.VIDEO_MEDIA);
                        VideoMedia videoMedia = new VideoMedia();
                        // Only the first four setters read required keys. The remaining four fall
                        // back to "" through optString.
                        videoMedia
                                .setPostId(rootObjNew.getString("post_id"))
                                .setMediaName(rootObjNew.getString("song_name"))
                                .setTermId(rootObjNew.getString("term_id"))
                                .setArtistName(rootObjNew.getString("artist_name"))
                                .setImageLink(rootObjNew.optString("image", ""))
                                .setImageCoverLink(rootObjNew.optString("image_Mp3", ""))
                                .setDownloadLink(rootObjNew.optString("download", ""))
                                .setPlaysCount(rootObjNew.optString("plays", ""));

                        {

                            // Same reformatting as the song branch: the date and time are parsed
                            // with the first pattern and shown with the second. A missing
                            // date_added makes parse fail on "", so the video notification is
                            // dropped and the error is reported.
                            formatterDateBeforeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            String strDate = rootObjNew.optString("date_added", "");
                            formatterDateAfterFormat = new SimpleDateFormat("MMM dd, yyyy");
                            dateAdded = formatterDateAfterFormat.format(Objects.requireNonNull(formatterDateBeforeFormat.parse(strDate)));

                            videoMedia.setDateAdded(dateAdded);
                        }

                        notificationObject.setVideoMedia(videoMedia);
                        if (PreferencesController.getNotificationReceive(this)) {
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } else if (subject.equalsIgnoreCase("mp3")) {
                        Log.d(TAG, "sendData: flag-01");
                        // Built even when notifications are off, so parsing errors are reported
                        // whatever the preference says.
                        notificationObject = new NotificationObject(NotificationObjectType.SONG_MEDIA);
                        songMedia = new SongMedia();
                        String category = subject;
                        // Stores the subject text as sent, keeping its original letter case.
                        songMedia.setCategory(category);

                        songMedia.setPostId(rootObjNew.getString("post_id"));

                        songMedia.setTermId(rootObjNew.getString("term_id"));

                        songMedia.setArtistName(rootObjNew.getString("artist_name"));

                        songMedia.setMediaName(rootObjNew.getString("song_name"));

                        songMedia.setImageLink(rootObjNew.optString("image", ""));

                        songMedia.setImageCoverLink(rootObjNew.optString("image_Mp3", ""));

                        songMedia.setDownloadLink(rootObjNew.optString("download", ""));

                        songMedia.setPlaysCount(rootObjNew.optString("plays", ""));

                        {

                            // With optString defaulting to "", an absent date_added always makes
                            // parse throw, so the mp3 notification depends on the server sending a
                            // date in this pattern.
                            formatterDateBeforeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            String strDate = rootObjNew.optString("date_added", "");
                            formatterDateAfterFormat = new SimpleDateFormat("MMM dd, yyyy");
                            dateAddedDateFormat = formatterDateBeforeFormat.parse(strDate);
                            dateAdded = formatterDateAfterFormat.format(Objects.requireNonNull(dateAddedDateFormat));
                            songMedia.setDateAdded(dateAdded);
                        }

                        notificationObject.setSongMedia(songMedia);
                        Log.d(TAG, "sendData: flag-02");
                        // The log lines before and after this check show whether the song was
                        // built and whether the preference let it through.
                        if (PreferencesController.getNotificationReceive(this)) {
                            Log.d(TAG, "sendData: flag-03");
                            NotificationController.createCloudMessage(this, notificationObject, message);
                        }
                    } 
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the exception to Firebase through ErrorController with the service as
            // Context, after printing it locally. The static variant lacks this step.
            ErrorController.reportError2Firebase(e, this);
        }


    }

}
