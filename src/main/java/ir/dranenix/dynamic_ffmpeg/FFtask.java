package ir.dranenix.dynamic_ffmpeg;

/**
 * A running ffmpeg task.
 */
public interface FFtask {
}
