/*
 * Wraps a SimpleExoPlayer, built during construction, in a playback API where most public calls do
 * nothing or return a neutral value (0, false, null, 1f) when there is no player. Construction
 * runs initializePlayer. That asks protected hooks for renderers, an OkHttp-backed data source,
 * extractors and a buffer policy, then registers this object as a listener. Callers set media with
 * setDataSource, load it with prepareAsync or the prepareAsync flag, then play, seek, pause or
 * stop. State changes and errors come back through onPlaybackStateChanged and onPlayerError to the
 * optional delegate and duration listener.
 */
package com.raldebex.app.player.parent;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.player.interfaces.MediaDurationListener;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;

import okhttp3.OkHttpClient;

@SuppressWarnings("unused")
public class NVAudioPlayerBase implements Player.Listener, AnalyticsListener {

    private static final String TAG = "NVAudioPlayerBase";

    /**
     * Stays null when construction skipped initializePlayer and setPlayer was never called; the
     * null checks below then make playback calls return early.
     */
    protected SimpleExoPlayer player;
    /**
     * Buffer thresholds in milliseconds, read by getLoadControl while initializePlayer runs.
     * DefaultLoadControl rejects a minimum above the maximum, or a playback threshold above the
     * minimum; 2000/5000/2000/2000 satisfies both.
     */
    protected int DEFAULT_MIN_BUFFER_MS = 2000;
    protected int DEFAULT_MAX_BUFFER_MS = 5000;
    protected int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2000;
    protected int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000;

    protected MediaSource mediaSource = null;
    protected MediaItem mediaItem = null;

    protected NVAudioPlayerBaseDelegate delegate = null;
    protected MediaDurationListener mediaDurationListener = null;

    /**
     * Created on first use by postOnPlayerHandler, on the player's application looper, and reused
     * afterwards.
     */
    protected  Handler playerHandler = null;
    /**
     * HTTP client handed to the OkHttp data source factory in getDataSourceFactory.
     */
    protected final OkHttpClient okHttpClient = new NVOkHttpClient();

    // region Startup

    public NVAudioPlayerBase(Context context) {
        this(context, null);
    }

    public NVAudioPlayerBase(Context context, NVAudioPlayerBaseDelegate delegate) {
        this(context, delegate, true);
    }

    public NVAudioPlayerBase(Context context, NVAudioPlayerBaseDelegate delegate, boolean initializePlayer) {
        // When false, no player is built and the field stays null until setPlayer supplies one.
        if (initializePlayer) {
            this.initializePlayer(context);
        }
        this.setDelegate(delegate);
    }
    // endregion

    // region Playback

    public int getDuration() {
        Log.d(TAG, "getDuration: flag-00");

        // Returns 0 both without a player and while ExoPlayer reports C.TIME_UNSET. The long
        // millisecond value is then narrowed to int.
        if (this.player == null) {
            return 0;
        }
        try {
            long duration = this.player.getDuration();

            Log.d(TAG, "getDuration: flag-01 duration= " + duration);

            if (duration == C.TIME_UNSET) {
                duration = 0;
            }
            return (int) duration;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getCurrentPosition() {
        if (this.player == null) {
            return 0;
        }
        try {
            long position = this.player.getCurrentPosition();
            // Same unset-to-zero rule as getDuration, narrowed to int; getCurrentPositionLong
            // keeps the full long.
            if (position == C.TIME_UNSET) {
                position = 0;
            }
            return (int) position;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long getCurrentPositionLong() {
        if (this.player == null) {
            return 0;
        }
        try {
            long position = this.player.getCurrentPosition();
            if (position == C.TIME_UNSET) {
                position = 0;
            }
            return position;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setDataSource(String url) {
        this.setDataSource(url, false);
    }

    public void setDataSource(String url, boolean prepareAsync) {
        Log.d(TAG, "setDataSource: url=" + url + " prepareAsync=" + prepareAsync);
        // A null or empty URL clears only the stored item; an item already given to the player
        // stays there.
        if (TextUtils.isEmpty(url)) {
            this.mediaItem = null;
            return;
        }
        this.setDataSource(Uri.parse(url), prepareAsync);
    }

    public void setDataSource(Uri uri) {
        this.setDataSource(uri, false);
    }

    public void setDataSource(Uri uri, boolean prepareAsync) {
        Log.d(TAG, "setDataSource: uri=" + uri + " prepareAsync=" + prepareAsync);
        if (uri == null) {
            this.mediaItem = null;
            return;
        }
        // The item is stored even without a player but is only handed to ExoPlayer here. With
        // prepareAsync false, the caller must call prepareAsync before anything loads.
        this.mediaItem = new MediaItem.Builder().setUri(uri).build();
        if (this.player != null) {
            this.player.setMediaItem(this.mediaItem);
        }
        if (prepareAsync) {
            this.prepareAsync();
        }
    }

    public void prepareAsync() {
        if (this.player == null) {
            return;
        }
        // onPrepared is called as soon as prepare() returns, not when STATE_READY is reached;
        // readiness is reported later through onPlaybackStateChanged.
        this.player.addAnalyticsListener(this);
        this.player.prepare();
        if (this.delegate != null) {
            this.delegate.onPrepared(this);
        }
    }

    public Looper getPlayerLooper() {
        if (this.player == null) {
            return null;
        }
        // The application looper is the thread ExoPlayer expects to be called from.
        return this.player.getApplicationLooper();
    }

    public void postOnPlayerHandler(Runnable action) {
        this.postOnPlayerHandler(0, action);
    }

    public void postOnPlayerHandler(long delay_ms, Runnable action) {
        // Without a player looper, the action is dropped without notice. The handler is bound
        // once, so it keeps the first player's looper even if setPlayer later swaps the instance.
        if (this.playerHandler == null) {
            Looper looper = this.getPlayerLooper();
            if (looper == null) {
                return;
            }
            this.playerHandler = new Handler(looper);
        }
        this.playerHandler.postDelayed(action, delay_ms);
    }

    public void seekTo(int value) {
        this.seekTo(value, false);
    }

    public void seekTo(int value, boolean force) {
        Log.d(TAG, "seekTo: progress="+value +" force="+ force);
        if (this.player == null) {
            return;
        }

        try {
            Log.d(TAG, "seekTo: flag-progress:  "+value);
            // force hands value to ExoPlayer without clamping.
            if (force) {
                this.player.seekTo(value);
            } else {
                long seekPosition;
                // An unknown duration forces position 0. Otherwise value is clamped to [0,
                // duration]: value 90000 with duration 60000 seeks to 60000, and value -500 seeks
                // to 0.
                if (this.player.getDuration() == C.TIME_UNSET) {
                    seekPosition = 0;
                } else {
                    seekPosition = Math.min(Math.max(0,value), this.getDuration());
                }
                Log.d(TAG, "seekTo: flag-seekPosition:  "+seekPosition);
                this.player.seekTo(seekPosition);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        this.play(0);
    }

    public void play(int from_second) {
        Log.d(TAG, "play: position="+from_second);
        if (this.player == null) {
            return;
        }
        // Playback begins once the player is ready, or at once if it already is.
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
        // from_second is handed unchanged to Player.seekTo, which takes milliseconds; zero or a
        // negative value skips the seek.
        if (from_second > 0) {
            this.player.seekTo(from_second);
        }
    }

    public void pause() {
        if (this.player == null) {
            return;
        }
        this.player.pause();
    }

    public void stop() {
        this.stop(false);
    }

    public void stop(boolean reset) {
        if (this.player == null) {
            return;
        }
        // After a stop, prepareAsync is needed before playing again. With reset true, ExoPlayer
        // also clears its media items, so setDataSource must run first.
        this.player.stop(reset);
    }

    public void reset() {
        // Only rewinds through the clamped seek; the play/pause state and the media stay as they
        // are.
        this.seekTo(0);
    }

    public void release() {
        if (this.player == null) {
            return;
        }
        // After release this ExoPlayer instance cannot play again.
        this.player.release();
        this.player.removeAnalyticsListener(this);
    }

    public boolean isPlaying(){
        if (this.player == null) {
            return false;
        }
        return this.player.isPlaying();
    }

    public boolean isPlayingAd(){
        if (this.player == null) {
            return false;
        }
        return this.player.isPlayingAd();
    }

    public boolean isPlayingAudioOrAd(){
        return  (this.isPlaying() || this.isPlayingAd());
    }

    public PlaybackParameters getPlaybackParameters(){
        if (this.player == null) {
            return null;
        }
        return this.player.getPlaybackParameters();
    }

    public void setPlaybackParameters(final PlaybackParameters playbackParameters){
        if (this.player == null) {
            return;
        }
        this.player.setPlaybackParameters(playbackParameters);
    }

    public float getPlaybackSpeed() {
        if (this.player == null) {
            // Reports normal speed when there is no player.
            return 1f;
        }
        return this.player.getPlaybackParameters().speed;
    }

    public void setPlaybackSpeed(final float speed){
        if (this.player == null) {
            return;
        }
        this.player.setPlaybackSpeed(speed);
    }
    // endregion

    // region protected methods (Player Configurations)

    @CallSuper
    protected void initializePlayer(Context context) {
        // Order matters: the listener and audio attribute steps both return early unless a player
        // already exists.
        this.player = this.getPlayer(context);
        this.setPlayerListeners();
        this.handleAudioAttributes();
    }
    protected MediaSourceFactory getMediaSourceFactory(Context context){
        // Loads the item's URI through the data source factory below and parses it with the
        // extractors factory.
        return new DefaultMediaSourceFactory(this.getDataSourceFactory(context), this.getExtractorsFactory());
    }
    protected LoadControl getLoadControl(){
        // Passing LENGTH_UNSET lets the load control derive the byte target from the renderers.
        // With prioritizeTimeOverSize false, buffering stops at that byte target even below the
        // minimum time.
        return new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(this.DEFAULT_MIN_BUFFER_MS,
                        this.DEFAULT_MAX_BUFFER_MS,
                        this.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                        this.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();
    }
    protected RenderersFactory getRenderersFactory(Context context){
        return new DefaultRenderersFactory(context);
    }
    protected SimpleExoPlayer getPlayer(Context context){
        // These hooks run inside the base constructor, before a subclass constructor body or its
        // field initializers, so overrides must not depend on state those set.
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context, this.getRenderersFactory(context));
        playerBuilder.setMediaSourceFactory(this.getMediaSourceFactory(context));
        playerBuilder.setLoadControl(this.getLoadControl());
        return playerBuilder.build();
    }
    protected ExtractorsFactory getExtractorsFactory(){
        return new DefaultExtractorsFactory();
    }
    protected TransferListener getTransferListener(Context context){
        return new DefaultBandwidthMeter.Builder(context).build();
    }
    protected DataSource.Factory getDataSourceFactory(Context context){
        OkHttpDataSource.Factory okhttpFactory = new OkHttpDataSource.Factory(this.okHttpClient);

        // DefaultDataSourceFactory sends http and https through OkHttp and handles file, content
        // and asset URIs itself. The null argument attaches no transfer listener.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, null, okhttpFactory);

        return defaultDataSourceFactory;
    }
    protected void setPlayerListeners(){
        if (this.player == null) {
            return;
        }
        // Player state events reach onPlaybackStateChanged and onPlayerError.
        this.player.addAudioListener(this);
        this.player.addListener(this);
    }
    protected void handleAudioAttributes(){
        AudioAttributes audioAttributes = this.getAudioAttributes();

        // The base getAudioAttributes returns null, so nothing is applied unless a subclass
        // supplies attributes.
        if (audioAttributes != null && this.player != null) {
            this.player.setAudioAttributes(audioAttributes, this.getHandleAudioFocus());
        }
    }
    protected AudioAttributes getAudioAttributes(){
        return null;
    }
    /**
     * Passed as ExoPlayer's handleAudioFocus flag together with the attributes.
     */
    protected boolean getHandleAudioFocus(){
        return false;
    }

    protected String getUserAgent(){
        return null;
    }
    // endregion

    // region Getter & Setters

    public Integer getAudioSessionId() {
        // Boxed so that a missing player can be reported as null.
        if (this.player == null) {
            return null;
        }
        return this.player.getAudioSessionId();
    }

    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    public NVAudioPlayerBase setPlayer(SimpleExoPlayer player) {
        // Replaces only the reference: the listeners and audio attributes from initializePlayer
        // are not set up on the new instance.
        this.player = player;
        return this;
    }

    public NVAudioPlayerBaseDelegate getDelegate() {
        return this.delegate;
    }

    public NVAudioPlayerBase setDelegate(NVAudioPlayerBaseDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public MediaDurationListener getMediaDurationListener() {
        return this.mediaDurationListener;
    }

    public NVAudioPlayerBase setMediaDurationListener(MediaDurationListener mediaDurationListener) {
        this.mediaDurationListener = mediaDurationListener;
        return this;
    }

    //endregion Getter & Setters

    // region Delegates

    //region Player.Listener
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, "onPlaybackStateChanged: flag-00");

        // READY can be reached more than once, for example after a seek or rebuffering, so the
        // duration listener may receive the same value repeatedly.
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.d(TAG, "onPlaybackStateChanged: flag-01: Player.STATE_IDLE");
                break;
            case Player.STATE_BUFFERING:
                Log.d(TAG, "onPlaybackStateChanged: flag-01: Player.STATE_BUFFERING");
                break;
            case Player.STATE_READY:
                Log.d(TAG, "onPlaybackStateChanged: flag-01: Player.STATE_READY");
                if (this.mediaDurationListener != null) {
                    // getDuration turns an unset duration into 0.
                    this.mediaDurationListener.onDurationUpdated(this.getDuration());
                }
                break;
            case Player.STATE_ENDED:
                Log.d(TAG, "onPlaybackStateChanged: flag-01: Player.STATE_ENDED");
                if (this.delegate != null) {
                    this.delegate.onCompletion(this);
                }
                break;
            default:
                // Do nothing.
        }
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException error) {
        // With no delegate, the error is ignored here.
        if (this.delegate != null) {
            this.delegate.onError(this, error);
        }
    }
    //endregion Player.Listener
    // endregion Delegates
}
