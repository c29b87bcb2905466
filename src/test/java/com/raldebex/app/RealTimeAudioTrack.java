package com.raldebex.app;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

/**
 * Robolectric's AudioTrack takes every write whole and counts it as played at once, so a player would race to the
 * end of its song. Like a device's output, this one holds at most its buffer's worth of unplayed frames and plays
 * them at the track's sample rate while it is playing.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /**
     * A double, so fractions of a frame carry over between calls instead of being lost each time.
     */
    private double playedFrames;
    private long lastNanos = System.nanoTime();

    @Implementation
    @Override
    protected synchronized int getPlaybackHeadPosition() {
        long now = System.nanoTime();
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            // Frames played since the last call: 10 ms at 44100 Hz adds 441.
            playedFrames += (now - lastNanos) * track.getSampleRate() / 1e9;
        }
        // Updated even while not playing, so paused time is never counted once play resumes.
        lastNanos = now;
        // The shadow's own head position counts every frame written; played can never pass it.
        playedFrames = Math.min(playedFrames, super.getPlaybackHeadPosition());
        return (int) playedFrames;
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int sizeInBytes, int format, boolean blocking) {
        return super.native_write_native_bytes(data, position, room(sizeInBytes), format, blocking);
    }

    @Implementation
    @Override
    protected int native_write_byte(byte[] data, int offset, int sizeInBytes, int format, boolean blocking) {
        return super.native_write_byte(data, offset, room(sizeInBytes), format, blocking);
    }

    private int room(int sizeInBytes) {
        int encoding = track.getAudioFormat();
        // Bytes per frame: 4 per channel for float, 1 for 8-bit, 2 otherwise; 16-bit stereo gives
        // 4.
        int frameBytes = track.getChannelCount() * (encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4
                : encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
        // Written but not yet played.
        long queuedFrames = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
        long freeFrames = native_get_buffer_size_frames() - queuedFrames;
        // Clamped to 0 when the buffer is full or overfull, so a write then takes nothing.
        return (int) Math.max(0, Math.min(sizeInBytes, freeFrames * frameBytes));
    }
}
