package com.raldebex.app;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.raldebex.app.service.ServiceMain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's MediaController hands a media button event to no session. Like the system's media session service,
 * this one hands it to the callback of the app's session (ServiceMain's, the only one the app has).
 */
@Implements(MediaController.class)
public class SessionMediaController extends ShadowMediaController {

    @Implementation
    protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        // ServiceMain.mediaSession must already exist; a null one throws here.
        MediaSession session = (MediaSession) ServiceMain.mediaSession.getMediaSession();
        // Two hops through fields named mCallback reach the session's callback; a renamed field
        // breaks this only at run time.
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
        // Wrapped in an ACTION_MEDIA_BUTTON intent with EXTRA_KEY_EVENT, the form the session
        // callback receives.
        return callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
    }
}
