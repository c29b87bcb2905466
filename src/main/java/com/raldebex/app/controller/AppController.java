/*
 * Turns UI requests into work for the playback service, screen launches and artist lookups. Song,
 * radio and book controls build an Intent for ServiceMain with an action string and extras, then
 * start it in foreground mode on Android 8.0 and later. Song-list playback first rewrites the
 * shared PlaylistManager queue and the shuffle preference, then sends the play intent and opens
 * ActivitySongPlayer. Pause requests first ask the matching controller's isPlaying, so no intent
 * goes out while that module is idle. Artist lookups go through a cached search request and report
 * back through a listener.
 */
package com.raldebex.app.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityBlog;
import com.raldebex.app.activity.ActivityDubsmashPrime;
import com.raldebex.app.activity.ActivityImageViewer;
import com.raldebex.app.activity.ActivityInAppBilling;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.ActivitySettings;
import com.raldebex.app.activity.ActivitySongPlayer;
import com.raldebex.app.activity.nvll.ActivityLiveLyrics;
import com.raldebex.app.activity.player.ActivityBookPlayerPrime;
import com.raldebex.app.activity.player.ActivityRadio;
import com.raldebex.app.activity.player.ActivityVideoPlayerNew;
import com.raldebex.app.activity.tv.ActivityTVNew;
import com.raldebex.app.activity.tv.ActivityTvAlarmManager;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiSearch;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.player.CorePlayerModuleController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.player.RadioPlayerController;
import com.raldebex.app.enums.PlayingModule;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.service.ServiceMain;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class AppController {

    public static final String TAG = "AppController";

    /**
     * A null action gives null, and callers that chain putExtra on the result would then throw
     * NullPointerException. Every caller in this class passes a literal action string.
     */
    private static Intent getIntentWithAction(Context context, String action) {
        if (action == null) {
            return null;
        }
        return new Intent(context, ServiceMain.class).setAction(action);
    }

    /**
     * A null context is ignored. From API 26 (O) the platform expects a service started with
     * startForegroundService to call startForeground soon afterwards, so older releases use plain
     * startService instead.
     */
    private static void startServiceByIntentWithAction(Context c, String action) {
        if (c == null) {
            return;
        }
        Log.d(TAG, "startServiceByIntentWithAction[FFF]: action:\n" + action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(getIntentWithAction(c, action));
        } else {
            c.startService(getIntentWithAction(c, action));
        }
    }

    /**
     * Player
     **/
    public static void playerPause(Context c) {
        // Skipping the intent when nothing plays means an idle player never starts the service
        // just to pause.
        if(!PlayerController.isPlaying()){
            return;
        }
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.pause");
    }

    /**
     * Next, previous and resume are sent without any state check, so the service decides what each
     * does when idle.
     */
    public static void playerNext(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.next");
    }

    public static void playerPrevious(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.previous");
    }

    public static void playerResume(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.resume");
    }

    /**
     * This overload builds its own intent so it can attach the position under KEY_EXTRA_POSITION.
     * Unlike the shared helper, it does not guard against a null context.
     */
    public static void playerSeek(Context c, int pos) {
        Intent i = getIntentWithAction(c, "com.raldebex.app.service.action.seek")
                .putExtra(KEY_EXTRA_POSITION, pos);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(i);
        } else {
            c.startService(i);
        }
    }

    /**
     * The cast narrows long to int, so values outside int range wrap; for example 2^31 arrives as
     * -2147483648.
     */
    public static void playerSeek(Context c, long pos) {
        playerSeek(c, (int) pos);
    }

    /**
     * This method sends the same next action as playerNext, so the service receives an identical
     * request.
     */
    public static void playerSeekForward(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.next");
    }

    /**
     * This method sends the same previous action as playerPrevious.
     */
    public static void playerSeekBackward(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.previous");
    }

    /**
     * The song is added straight to the shared PlaylistManager in this process, and no service
     * intent is sent.
     */
    public static void addToQueue(SongMedia song) {
        PlayerController.PlaylistManager.addToQueue(song);
    }

    /**
     * The branch depends on PlayerController state at the moment of the call. If it changes in
     * between, playerPause's own check simply drops the request.
     */
    public static void playerToggle(Context c) {
        if (PlayerController.isPlaying()) {
            playerPause(c);
        } else {
            playerResume(c);
        }
    }

    public static void playerPlay(Activity act, SongMedia song) {
        playerPlay(act, song, false);
    }

    /**
     * The song travels as Gson JSON under KEY_EXTRA_MEDIA. The playlist flag is stored on
     * PlaylistManager after the intent has been handed to the platform.
     */
    public static void playerPlay(Context c, SongMedia song, boolean isInPlaylist) {
        Intent i = getIntentWithAction(c, "com.raldebex.app.service.action.play")
                .putExtra(KEY_EXTRA_MEDIA, GsonManager.gsonDefault.toJson(song));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(i);
        } else {
            c.startService(i);
        }
        PlayerController.PlaylistManager.setIsInPlaylist(isInPlaylist);
    }

    /**
     * This method starts at index 0. Shuffle is cleared here and also inside the three-argument
     * overload.
     */
    public static void playerPlay(Activity act, List<SongMedia> songs) {
        playerPlay(act, songs, 0);
        PreferencesController.setShuffle(act, false);
    }

    /**
     * Guard clauses make act, songs and a valid index mandatory. For size 3 only indexes 0, 1 and
     * 2 pass, and for an empty list size - 1 is -1, so every index is rejected without any effect.
     */
    public static void playerPlay(Activity act, List<SongMedia> songs, int playNowIndex) {
        if (act == null) {
            return;
        }
        if (songs == null) {
            return;
        }
        if (playNowIndex > songs.size() - 1 || playNowIndex < 0) {
            return;
        }

        // The copy means the caller's list is not reordered by the shift below.
        List<SongMedia> songMedias = new ArrayList<>(songs);
        PlayerController.PlaylistManager.shiftSongMediaListTillPeekIndex(songMedias, playNowIndex);

        // Element 0 of the shifted copy is the song sent to the service, so the shift decides
        // which song plays first.
        SongMedia m = songMedias.get(0);
        // The shared playlist and its in-playlist flag are set before the play intent goes out.
        // After that the player activity is opened.
        PlayerController.PlaylistManager.replaceWholePlaylistWithSongMedias(songMedias);
        PlayerController.PlaylistManager.setIsInPlaylist(true);
        AppController.playerPlay(act, m, true);

        AppController.openSongMediaPlayer(act);
        PreferencesController.setShuffle(act, false);
    }

    /**
     * Both contains and indexOf rely on SongMedia.equals. If the list holds the same song twice,
     * the first occurrence sets the start index, e.g. [A, B, A] with A starts at 0.
     */
    public static void playerPlay(Activity act, List<SongMedia> songs, SongMedia playNowSongMedia) {
        if (act == null) {
            return;
        }
        if (songs == null) {
            return;
        }
        if (playNowSongMedia == null) {
            return;
        }
        if (!songs.contains(playNowSongMedia)) {
            return;
        }

        // The two debug logs print the chosen index and the whole list as JSON.
        int i = songs.indexOf(playNowSongMedia);
        Log.d(TAG, "playerPlay: flag-index: " + i);
        Log.d(TAG, "playerPlay: flag-playlist:\n" +
                GsonManager.gsonDefault.toJson(songs));
        playerPlay(act, songs, i);
        PreferencesController.setShuffle(act, false);
    }

    /**
     * Only the shuffled copy is used, to pick the starting song. The shared playlist is replaced
     * with the songs argument as given, and the shuffle preference is then set to true.
     */
    public static void playerPlayShuffled(Activity act, List<SongMedia> songs) {
        if (act == null) {
            return;
        }
        if (songs.size() == 0) {
            return;
        }

        List<SongMedia> songMedias = new ArrayList<>(songs);
        Collections.shuffle(songMedias);
        SongMedia m = songMedias.get(0);
        PlayerController.PlaylistManager.replaceWholePlaylistWithSongMedias(songs);
        AppController.playerPlay(act, m, true);
        AppController.openSongMediaPlayer(act);
        PreferencesController.setShuffle(act, true);
    }

    /**
     * Stop and completion carry no extras and no state check.
     */
    public static void playerStop(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.stop");
    }

    public static void playerCompletion(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.player.completion");
    }

    /**
     * Radio Player
     */
    public static void radioPlayerPlay(Context c) {
        // Radio controls mirror the song controls but use the radio.* action strings and
        // RadioPlayerController state.
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.radio.play");
    }

    public static void radioPlayerPause(Context c) {
        if(!RadioPlayerController.isPlaying()){
            return;
        }
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.radio.pause");
    }

    public static void radioPlayerToggle(Context c) {
        if (RadioPlayerController.isPlaying()) {
            radioPlayerPause(c);
        } else {
            radioPlayerPlay(c);
        }
    }

    public static void radioPlayerClose(Context c) {
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.radio.close");
    }

    /**
     * A refresh is sent only when the radio is the current playing module and
     * CorePlayerModuleController reports its notification as loaded. In every other case nothing
     * is sent.
     */
    public static void radioPlayerRefresh(Context c) {
        if (c == null) {
            return;
        }
        if (CorePlayerModuleController.getCurrentPlayingModule(c) != PlayingModule.RADIO_PLAYER || !CorePlayerModuleController.isNotificationLoaded()) {
            return;
        }
        startServiceByIntentWithAction(c, "com.raldebex.app.service.action.radio.refresh");
    }

    /**
     * Activity
     */

    public static void openActivityImageViewer(Context c, String url) {
        openActivityImageViewer(c, url, null);
    }

    /**
     * An empty or null URL, or a null context, opens nothing. The title extra is added only when a
     * title is given, so the viewer must handle its absence.
     */
    public static void openActivityImageViewer(Context c, String url, String title) {
        if (c == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent i = new Intent(c, ActivityImageViewer.class);
        i.putExtra("IMAGE_URL", url);
        if (title != null) {
            i.putExtra("KEY_IMAGE_TITLE", title);
        }
        c.startActivity(i);
    }

    /**
     * The bitmap is passed as a Base64 string under IMAGE_BASE64 rather than as a URL. This
     * overload has no null checks.
     */
    public static void openActivityImageViewer(Context c, Bitmap b) {
        c.startActivity(new Intent(c, ActivityImageViewer.class).putExtra(
                "IMAGE_BASE64", Utility.convertBitmapToBase64(b)
        ));
    }

    /**
     * Open Song Player
     **/
    public static void openSongMediaPlayer(Activity act, SongMedia song) {
        openSongMediaPlayer(act, song, false);
    }

    /**
     * The player activity is opened before the play intent is sent, and both use the same activity
     * as context.
     */
    public static void openSongMediaPlayer(Activity act, SongMedia song, boolean isInPlaylist) {
        openSongMediaPlayer(act);
        playerPlay(act, song, isInPlaylist);
    }

    /**
     * The first song starts playing through the single-song path. Only after that is the shared
     * playlist replaced with the whole list through replacePlaylistSongMediasAuto.
     */
    public static void openSongMediaPlayer(Activity act, List<SongMedia> songMedias) {
        if (act == null) {
            return;
        }
        if (songMedias == null) {
            return;
        }
        if (songMedias.size() == 0) {
            return;
        }

        openSongMediaPlayer(act, songMedias.get(0));
        PlayerController.PlaylistManager.replacePlaylistSongMediasAuto(songMedias);
    }

    /**
     * Request code 85 lets the caller's onActivityResult recognise the song player returning. The
     * transition pair slides the player in and fades the caller out.
     */
    public static void openSongMediaPlayer(Activity act) {
        act.startActivityForResult(new Intent(act, ActivitySongPlayer.class),
                ACTIVITY_SONG_PLAYER_REQUEST_CODE);
        act.overridePendingTransition(R.anim.fading_slide_up_prime, R.anim.fade_out_activity);
    }

    /**
     * The video travels as JSON under KEY_EXTRA_MEDIA, and request code 86 marks its result.
     * Playback here runs in the activity, not through a service intent.
     */
    public static void openVideoMediaPlayer(Activity act, VideoMedia videoMedia) {
        Log.d(TAG, "openVideoMediaPlayer: flag-00");
        Intent i = new Intent(act, ActivityVideoPlayerNew.class);
        i.putExtra(KEY_EXTRA_MEDIA, GsonManager.gsonDefault.toJson(videoMedia));
        act.startActivityForResult(i,
                ACTIVITY_VIDEO_PLAYER_REQUEST_CODE);
    }

    /**
     * Auto Open Media
     *
     * @param act
     * @param media
     */
    public static void openMediaPlayerAutoNoAds(Activity act, MediaBase media) {
        // A single song resets the shared queue state before opening the player: not in a
        // playlist, in related mode, list cleared and shuffle off. Media of any other type, and
        // null, fall through both branches and do nothing.
        if (media instanceof SongMedia) {
            PlayerController.PlaylistManager.setIsInPlaylist(false);
            PlayerController.PlaylistManager.setIsInRelateds(true);
            PlayerController.PlaylistManager.clearList();
            PreferencesController.setShuffle(act, false);
            AppController.openSongMediaPlayer(act, (SongMedia) media);
        } else if (media instanceof VideoMedia) {
            AppController.openVideoMediaPlayer(act, (VideoMedia) media);
        }
    }

    /**
     * This method runs the same steps as openMediaPlayerAutoNoAds, but from the callback handed to
     * showInterstitialIfAvailable, so nothing opens until the ads controller calls it.
     */
    public static void openMediaPlayerAuto(Activity act, MediaBase media) {
        Log.d(TAG, "openMediaPlayerAuto: flag-00");
        CoreAdsController.getInstance().showInterstitialIfAvailable(act, () -> {
            Log.d(TAG, "openMediaPlayerAuto: flag-01");
            if (media instanceof SongMedia) {
                Log.d(TAG, "openMediaPlayerAuto: flag-02");
                PlayerController.PlaylistManager.setIsInPlaylist(false);
                PlayerController.PlaylistManager.setIsInRelateds(true);
                PlayerController.PlaylistManager.clearList();
                PreferencesController.setShuffle(act, false);
                AppController.openSongMediaPlayer(act, (SongMedia) media);
            } else if (media instanceof VideoMedia) {
                Log.d(TAG, "openMediaPlayerAuto: flag-03");
                AppController.openVideoMediaPlayer(act, (VideoMedia) media);
            }
        });
    }

    /**
     * Settings and live lyrics are plain launches with no request code.
     */
    public static void openSettingsActivity(Context c) {
        c.startActivity(new Intent(c, ActivitySettings.class));
    }

    public static void openLiveLyricsActivity(Context c) {
        c.startActivity(ActivityLiveLyrics.getIntent(c));
    }

    /**
     * This method searches the cached API (limit "10", MOST_OFFLINE_MODE) for the name and picks
     * the first artist whose name matches ignoring case. It wraps that artist in a FragmentArtist.
     * Only a match is posted to the main looper; on error or no match, null is passed on the
     * thread the cache callback runs on. An empty name returns without calling the listener at
     * all.
     */
    public static void getArtistFragmentForNameIfExists(Context context, String artistName, Artist.ArtistPageLoadListener listener) {
        if (TextUtils.isEmpty(artistName)) {
            return;
        }
        new TextAPICache(context, new TextAPICacheListener() {
            @Override
            public void onCacheError(String tag, String url, Exception e) {
                if (listener != null) {
                    listener.onArtistPageLoaded(null);
                }

            }

            @Override
            public void onCacheLoaded(String tag, String url, String jsonData) {
                ApiSearch apiSearch = GsonManager.gsonDefault.fromJson(jsonData, ApiSearch.class);
                if (apiSearch == null || apiSearch.getArtists() == null) {
                    if (listener != null) {
                        listener.onArtistPageLoaded(null);
                    }

                } else {
                    for (int i = 0; i < apiSearch.getArtists().size(); i++) {
                        // The loop returns after the first match, so any later artists with the
                        // same name are ignored.
                        if (apiSearch.getArtists().get(i).getName().equalsIgnoreCase(artistName)) {
                            Artist artist = apiSearch.getArtists().get(i);
                            if (listener != null) {
                                ExecutorUtils.runOnMainLooper(() -> listener.onArtistPageLoaded(FragmentArtist.getInstance(artist)));
                            }
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onArtistPageLoaded(null);
                    }

                }
            }
        }, TextAPICacheMode.MOST_OFFLINE_MODE).get(ApiRaldebex.URLGenerator.getSearch(artistName, "10"));
    }

    /**
     * This works like the fragment variant but hands back the Artist itself. Here every outcome,
     * including null for an error or no match, is posted to the main looper.
     */
    public static void getArtistIfExists(Context context, String artistName, Artist.ArtistLoadListener listener) {
        if (TextUtils.isEmpty(artistName)) {
            return;
        }
        new TextAPICache(context, new TextAPICacheListener() {
            @Override
            public void onCacheError(String tag, String url, Exception e) {
                ExecutorUtils.runOnMainLooper(() -> {
                    listener.onArtistLoaded(null);
                });

            }

            @Override
            public void onCacheLoaded(String tag, String url, String jsonData) {
                ApiSearch apiSearch = GsonManager.gsonDefault.fromJson(jsonData, ApiSearch.class);
                if (apiSearch == null || apiSearch.getArtists() == null) {
                    ExecutorUtils.runOnMainLooper(() -> {
                        listener.onArtistLoaded(null);
                    });

                } else {
                    for (int i = 0; i < apiSearch.getArtists().size(); i++) {
                        if (apiSearch.getArtists().get(i).getName().equalsIgnoreCase(artistName)) {
                            Artist artist = apiSearch.getArtists().get(i);
                            if (listener != null) {

                                ExecutorUtils.runOnMainLooper(() ->
                                        listener.onArtistLoaded(artist));
                            }
                            return;
                        }
                    }
                    ExecutorUtils.runOnMainLooper(() -> {
                        listener.onArtistLoaded(null);
                    });

                }
            }
        }, TextAPICacheMode.MOST_OFFLINE_MODE).get(ApiRaldebex.URLGenerator.getSearch(artistName, "10"));
    }

    /**
     * The blog goes to ActivityBlog as its JSON string under KEY_BLOG.
     */
    public static void openBlogActivity(Context c, Blog b) {
        c.startActivity(new Intent(c, ActivityBlog.class).putExtra("KEY_BLOG", b.getJson()));
    }

    public static final int ACTIVITY_RADIO_PLAYER_REQUEST_CODE = 87;

    /**
     * A null activity is ignored. Request code 87 identifies the radio screen's result.
     */
    public static void openRadioActivity(Activity act) {
        if (act == null) {
            return;
        }
        act.startActivityForResult(new Intent(act, ActivityRadio.class), ACTIVITY_RADIO_PLAYER_REQUEST_CODE);
    }

    public static final int ACTIVITY_DUBSMASH_PERMISSION_REQUEST_CODE = 87;

    public static void openDubsmashActivity(Activity act) {
        // A value of -1 is PackageManager.PERMISSION_DENIED. The camera is checked first, then
        // write storage, and either denial requests all three permissions under the same code. The
        // screen is not opened after a grant here, so the caller must act on
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == -1) {
            ActivityCompat.requestPermissions(act, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            }, ACTIVITY_DUBSMASH_PERMISSION_REQUEST_CODE);
        } else if (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            ActivityCompat.requestPermissions(act, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            }, ACTIVITY_DUBSMASH_PERMISSION_REQUEST_CODE);
        } else {
            act.startActivity(new Intent(act, ActivityDubsmashPrime.class));
        }
    }

    public static final int ACTIVITY_BOOK_REQUEST_CODE = 88;

    /**
     * The book player opens only from the interstitial callback, with request code 88. A null
     * activity or book returns before the ads controller is called.
     */
    public static void openBookPlayerActivity(Activity act, BookBase book) {
        if (act == null || book == null) {
            return;
        }
        CoreAdsController.getInstance().showInterstitialIfAvailable(act, () -> {
            act.startActivityForResult(ActivityBookPlayerPrime.getInitialIntent(act, book), ACTIVITY_BOOK_REQUEST_CODE);
        });
    }

    /**
     * Book Player
     **/

    public static void bookPlayerPlay(Context context, BookBase book) {
        // A null book, or one with a null or empty episode list, is ignored. Otherwise playback
        // starts at the first episode.
        if (book == null || book.getEpisodeList() == null || book.getEpisodeList().size() <= 0) {
            return;
        }
        bookPlayerPlay(context, book, book.getEpisodeList().get(0));
    }

    /**
     * Book and episode travel as JSON. Each is paired with a boolean saying whether it is the
     * offline subtype, BookOffline or BookOfflineEpisode. The episode must be non-null, because
     * getJson is called on it.
     */
    public static void bookPlayerPlay(Context context, BookBase book, BookEpisodeBase episode) {
        Intent i = getIntentWithAction(context, "com.raldebex.app.service.action.book.play")
                .putExtra(KEY_EXTRA_BOOK_EPISODE, episode.getJson())
                .putExtra(KEY_EXTRA_BOOK_EPISODE_OFFLINE, episode instanceof BookOfflineEpisode)
                .putExtra(KEY_EXTRA_BOOK, book.getJson())
                .putExtra(KEY_EXTRA_BOOK_OFFLINE, book instanceof BookOffline);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    /**
     * As with the other pause methods, the request is dropped unless BookPlayerController reports
     * that it is playing.
     */
    public static void bookPlayerPause(Context context) {
        if (!BookPlayerController.isPlaying()) {
            return;
        }
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.pause");
    }

    public static void bookPlayerResume(Context context) {
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.resume");
    }

    /**
     * The book seek reuses KEY_EXTRA_POSITION with the book.seek action and builds its own intent,
     * so a null context is not guarded.
     */
    public static void bookPlayerSeekTo(Context context, int position) {
        Intent i = getIntentWithAction(context, "com.raldebex.app.service.action.book.seek")
                .putExtra(KEY_EXTRA_POSITION, position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }


    /**
     * The forward and backward steps are left to the service; no amount is passed.
     */
    public static void bookPlayerSeekForward(Context context) {
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.seek.forward");
    }

    public static void bookPlayerSeekBackward(Context context) {
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.seek.backward");
    }

    /**
     * The long position is cast to int with the same wrap-around as playerSeek.
     */
    public static void bookPlayerSeekTo(Context context, long position) {
        bookPlayerSeekTo(context, (int) position);
    }

    public static void bookPlayerClose(Context context) {
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.close");
    }

    /**
     * The result of the toggle depends on BookPlayerController state when the call is made.
     */
    public static void bookPlayerToggle(Context context) {
        if (BookPlayerController.isPlaying()) {
            bookPlayerPause(context);
        } else {
            bookPlayerResume(context);
        }
    }

    public static void bookPlayerCompletion(Context context) {
        startServiceByIntentWithAction(context, "com.raldebex.app.service.action.book.episode.completion");
    }


    /**
     * Nothing is closed unless NotificationController's song notification flag is set. After that,
     * only the currently playing module gets its close or stop action, and other modules get
     * nothing.
     */
    public static void closeAllModules(Context context) {
        if (!NotificationController.isSongMediaNotificationLoaded) {
            return;
        }
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerStop(context);
                break;
            case RADIO_PLAYER:
                AppController.radioPlayerClose(context);
                break;
            case BOOK_PLAYER:
                AppController.bookPlayerClose(context);
                break;
            default:
                break;
        }
    }

    /**
     * Request codes in use are 85 (song), 86 (video), 87 (radio and camera permissions), 88 (book)
     * and 89 (TV).
     */
    public static final int ACTIVITY_SONG_PLAYER_REQUEST_CODE = 85;

    public static void openInAppBillingActivity(Context context) {
        context.startActivity(new Intent(context, ActivityInAppBilling.class));
    }

    // Tokens
    public static final String KEY_EXTRA_TOKEN = "KEY_EXTRA_TOKEN";

    /**
     * Unlike the helper, this method calls startService on every API level. Any exception it
     * raises, such as the IllegalStateException Android 8+ throws for background service starts,
     * is only printed.
     */
    @Deprecated
    public static void firebaseToken(Context context, String token) {
        try {
            Intent i = getIntentWithAction(context, "com.raldebex.app.service.action.firebase.token")
                    .putExtra(KEY_EXTRA_TOKEN, token);
            context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int DELAY_AFTER_CLOSING_ADS_MS = 100;

    /**
     * Pause All Modules
     **/
    public static long PLAYER_CURRENT_POSITION;
    public static long PLAYER_DURATION;
    public static boolean PLAYER_IS_PLAYING;

    /**
     * Each module is checked separately, so several playing modules are all paused. Each pause
     * method repeats its own isPlaying check before sending.
     */
    public static void pauseAllPlayerModules(Context c) {
        if (PlayerController.isPlaying()) {
            AppController.playerPause(c);
        }
        if (RadioPlayerController.isPlaying()) {
            AppController.radioPlayerPause(c);
        }
        if (BookPlayerController.isPlaying()) {
            AppController.bookPlayerPause(c);
        }
    }

    /**
     * The stack is popped only when the fragment's host is ActivityMain. Any exception, including
     * a null fragment, is caught and printed.
     */
    public static void popUpTheFragmentStackIfPossible(Fragment fragment) {
        try {
            if (fragment.getActivity() instanceof ActivityMain) {
                ((ActivityMain) fragment.getActivity()).fragmentStackHelper.popFragmentStackAndShowIfExist();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is pushed onto ActivityMain's stack helper. Other activity types are ignored,
     * and any exception from the helper is caught and printed.
     */
    public static void pushFragmentAndShowIfPossible(Activity act, Fragment fragment) {
        if (act == null) {
            return;
        }
        try {
            if (act instanceof ActivityMain) {
                ((ActivityMain) act).fragmentStackHelper.pushFragmentStackAndShow(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int ACTIVITY_TV_REQUEST_CODE = 89;

    /**
     * The TV screen returns its result under request code 89. The alarm manager screen is a plain
     * launch.
     */
    public static void openActivityTV(Activity act) {
        act.startActivityForResult(new Intent(act, ActivityTVNew.class), ACTIVITY_TV_REQUEST_CODE);
    }

    public static void openTvManageAlarmsActivity(Activity act) {
        act.startActivity(new Intent(act, ActivityTvAlarmManager.class));
    }

    public static final int ACTIVITY_VIDEO_PLAYER_REQUEST_CODE = 86;

    /**
     * Both the song and book seek intents use this key for the target position.
     */
    public static final String KEY_EXTRA_POSITION = "POSITION";

    // Media
    public static final String KEY_EXTRA_MEDIA = "MEDIA";
    public static final String KEY_EXTRA_RADIO_MEDIA = "RADIO_MEDIA";
    /**
     * bookPlayerPlay fills these four keys: each JSON extra is paired with its boolean offline
     * flag.
     */
    public static final String KEY_EXTRA_BOOK = "KEY_EXTRA_BOOK";
    public static final String KEY_EXTRA_BOOK_OFFLINE = "KEY_EXTRA_BOOK_OFFLINE";
    public static final String KEY_EXTRA_BOOK_EPISODE = "KEY_EXTRA_BOOK_EPISODE";
    public static final String KEY_EXTRA_BOOK_EPISODE_OFFLINE = "KEY_EXTRA_BOOK_EPISODE_OFFLINE";

    /**
     * Lock
     */

    private static final boolean LOCK_OPEN_ACTIVITY = false;
    private static final int LOCK_DELAY = 3000; // 3s

    /**
     * Contact US
     **/
    @Deprecated
    public static void showContactUsDialog(Activity act) {
        // The dialog is themed for animation and told not to go fullscreen, so the status bar
        // stays visible while it shows.
        final Dialog dialog = new Dialog(act, R.style.DialogAnimationTheme);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.popup_contact_us_old_stuff);
        dialog.setCancelable(true);
        Button btn_cancel = (Button) dialog.findViewById(R.id.popup_contact_us_btn_cancel);
        Button btn_send = (Button) dialog.findViewById(R.id.popup_contact_us_btn_send);
        TextView txt_contact_us = (TextView) dialog.findViewById(R.id.popup_contact_us_txt_contact_us);
        EditText edt_name = (EditText) dialog.findViewById(R.id.edt_your_name);
        EditText edt_email = (EditText) dialog.findViewById(R.id.edt_your_email);
        EditText edt_subject = (EditText) dialog.findViewById(R.id.edt_subject);
        EditText edt_message = (EditText) dialog.findViewById(R.id.edt_message_body);
        // Cancel only dismisses the dialog; nothing is sent.
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_send.setOnClickListener(v -> {
            // The checks run in order: name, empty email, email format, empty message, then a URL
            // in the message. The first failure shows a toast and stops, so later checks are not
            // reached.
            if (edt_name.getText().toString().trim().length() == 0) {
                Toast.makeText(act, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(edt_email.getText().toString().trim())) {
                Toast.makeText(act, "Please Enter Your Email Address", Toast.LENGTH_SHORT).show();
                return;
            } else if (!Utility.isEmail(edt_email.getText().toString())) {
                Toast.makeText(act, "Please Enter Valid Email Address", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(edt_message.getText().toString().trim())) {
                Toast.makeText(act, "Please Enter Your Message", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (Utility.containsURL(edt_message.getText().toString())) {
                    Toast.makeText(act, "Message Cannot Contain URL!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            try {
                // Name, email and message are posted as a form-encoded body. The subject field is
                // read from the layout but not added to the form.
                FormBody formBody = new FormBody.Builder()
                        .add("cf_name", edt_name.getText().toString())
                        .add("cf_email", edt_email.getText().toString())
                        .add("cf_message", edt_message.getText().toString())
                        .build();
                final Request request = new Request.Builder()
                        .url("https://contact.example/scripts/contact.php")
                        .post(formBody)
                        .build();
                NVOkHttpClient client = new NVOkHttpClient();
                // enqueue runs the call asynchronously, and OkHttp invokes these callbacks on a
                // background thread, so toasts and dismiss are posted to the main looper.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        ExecutorUtils.runOnMainLooper(() -> Utility.toastLong(act, "Sending Failed! Please Try Again."));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        Log.d(TAG, "onResponse: flag-00_Response:\n" +
                                response);
                        ExecutorUtils.runOnMainLooper(() -> {
                            dialog.dismiss();
                            Utility.toastLong(act, "Email Has Been Sent!");
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A color value of 0 is fully transparent, so only the layout's own background shows. The
        // width is then stretched to the screen and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
