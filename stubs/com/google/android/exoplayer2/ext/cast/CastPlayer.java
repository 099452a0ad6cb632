// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), which no registry here serves: only the members this app calls.
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Reads the playback position of the media playing on the current Cast session. */
public final class CastPlayer {
    private final CastContext castContext;
    private long lastReportedPositionMs;

    public CastPlayer(@NonNull CastContext castContext) {
        this.castContext = castContext;
    }

    /** Position in milliseconds of the remote media; the last known one when no session is connected. */
    public long getCurrentPosition() {
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        if (client != null) lastReportedPositionMs = client.getApproximateStreamPosition();
        return lastReportedPositionMs;
    }
}
