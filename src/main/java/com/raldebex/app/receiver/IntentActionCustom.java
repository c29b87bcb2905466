package com.raldebex.app.receiver;

/** The app's own broadcast actions, handled by {@link ReceiverMain}. */
public enum IntentActionCustom {
    /** Cancels the download of the media whose id is in the "postId" extra. */
    ACTION_STOP_DOWNLOAD("com.raldebex.app.receiver.action.download.stop");

    private final String rawValue;

    IntentActionCustom(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
