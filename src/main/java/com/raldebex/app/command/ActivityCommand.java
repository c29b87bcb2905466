/*
 * Passes a follow-up action from a finishing activity to the screen that gets its result. Each
 * static finish helper puts the command's raw string under COMMAND_KEY in a result Intent with
 * RESULT_OK, stores the full command with its fragment or media object in the static lastCommand,
 * then finishes the activity. The Intent carries only the type string, so the fragment or media
 * object can be reached only through lastCommand, which stays set until release clears it or a
 * later helper replaces it.
 */
package com.raldebex.app.command;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldebex.app.objects.parents.MediaBase;

public class ActivityCommand{

    /**
     * Extra key under which the command type's raw string is placed in the result Intent.
     */
    public static final String COMMAND_KEY = "COMMAND_KEY";

    /**
     * Shared static slot; every finish helper overwrites it, so only the most recent command is
     * kept.
     */
    public static ActivityCommand lastCommand = null;

    @NonNull
    private final CommandType type;

    private Fragment fragment = null;
    private MediaBase mediaBase = null;



    /**
     * The fragment and media object start as null and are filled through the chained setters.
     */
    public ActivityCommand(@NonNull CommandType type) {
        this.type = type;
    }

    public static void release(){
        lastCommand = null;
    }

    /**
     * setResult runs before finish so the result goes out with the finishing activity, and
     * lastCommand is set before finish so it is already in place.
     */
    public static void finishActivityWithOkResultOpeningMediaBase(@NonNull final Activity activity, @Nullable final MediaBase mediaBase){
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(COMMAND_KEY, CommandType.PLAY_MEDIA_BASE.getRawValue()));
        lastCommand = new ActivityCommand(CommandType.PLAY_MEDIA_BASE).setMediaBase(mediaBase);
        activity.finish();
    }

    /**
     * The fragment is kept only in lastCommand, as an object in memory; the Intent holds just the
     * type string.
     */
    public static void finishActivityWithOkResultPushingFragment(@NonNull final Activity activity, @Nullable final Fragment fragment){
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(COMMAND_KEY, CommandType.PUSH_FRAGMENT.getRawValue()));
        lastCommand = new ActivityCommand(CommandType.PUSH_FRAGMENT).setFragment(fragment);
        activity.finish();
    }

    /**
     * Stores the media object with the downloads command too; it may be null.
     */
    public static void finishActivityWithOkResultOpeningDownloads(@NonNull final Activity activity, @Nullable final MediaBase mediaBase){
        activity.setResult(Activity.RESULT_OK,new Intent().putExtra(COMMAND_KEY,CommandType.OPEN_DOWNLOADS.getRawValue()));
        lastCommand = new ActivityCommand(CommandType.OPEN_DOWNLOADS).setMediaBase(mediaBase);
        activity.finish();
    }

    /**
     * Same steps as the other helpers, with the favorites type and an optional media object.
     */
    public static void finishActivityWithOkResultOpeningFavorites(@NonNull final Activity activity, @Nullable final MediaBase mediaBase) {
        activity.setResult(Activity.RESULT_OK,new Intent().putExtra(COMMAND_KEY,CommandType.OPEN_FAVORITES.getRawValue()));
        lastCommand = new ActivityCommand(CommandType.OPEN_FAVORITES).setMediaBase(mediaBase);
        activity.finish();
    }

    @NonNull
    public CommandType getType() {
        return type;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ActivityCommand setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MediaBase getMediaBase() {
        return mediaBase;
    }

    public ActivityCommand setMediaBase(@Nullable MediaBase mediaBase) {
        this.mediaBase = mediaBase;
        return this;
    }

    /**
     * Each raw value matches its constant's name, and that string is what goes into the result
     * Intent.
     */
    public enum CommandType {

        PLAY_MEDIA_BASE ("PLAY_MEDIA_BASE"),
        PUSH_FRAGMENT   ("PUSH_FRAGMENT"),
        OPEN_FAVORITES("OPEN_FAVORITES"),
        OPEN_DOWNLOADS("OPEN_DOWNLOADS");

        private final String rawValue;

        CommandType(@NonNull final String rawValue){
            this.rawValue = rawValue;
        }

        @NonNull
        public String getRawValue() {
            return rawValue;
        }
    }

}
