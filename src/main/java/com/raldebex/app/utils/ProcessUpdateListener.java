package com.raldebex.app.utils;

/** Progress of a long media process (frames generation, muxing). */
public interface ProcessUpdateListener {

    /**
     * @param progress progress of the process, 0..100
     * @param value    a second counter of the process (e.g. the current frame number)
     */
    void OnProcessUpdated(int progress, int value);

    /** @param result path of the file the process has made */
    void OnProcessFinish(String result);
}
