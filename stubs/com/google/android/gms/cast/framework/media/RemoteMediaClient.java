// Stand-in for Google Cast's RemoteMediaClient: there is no receiver, so it records what it was
// asked to load (media, position, active tracks). A load is answered with a status update on a
// later turn of the main looper; tests report progress with progress(ms).
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.TextTrackStyle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public MediaInfo mediaInfo;
    public long position;
    public long[] activeTrackIds;
    public final List<Listener> listeners = new ArrayList<>();
    public final List<ProgressListener> progressListeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing and drops autoplay and customData; Cast's load returns a PendingResult.
     */
    public void load(MediaInfo mediaInfo, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) {
        this.mediaInfo = mediaInfo;
        this.position = position;
        this.activeTrackIds = activeTrackIds;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSendingRemoteMediaRequest();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onMetadataUpdated();
                    listener.onStatusUpdated();
                }
            }
        });
    }

    public void load(MediaInfo mediaInfo, boolean autoplay, long position) {
        load(mediaInfo, autoplay, position, null, null);
    }

    /**
     * Sends nothing and keeps mediaInfo and position; Cast's stop ends playback on the receiver.
     */
    public void stop() {
    }

    /**
     * Dropped; Cast sends the style to the receiver.
     */
    public void setTextTrackStyle(TextTrackStyle textTrackStyle) {
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * periodMs is ignored: updates come only from progress(ms), not every period as in Cast.
     */
    public void addProgressListener(ProgressListener listener, long periodMs) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    // For tests: the receiver reports it has played up to progressMs.
    public void progress(long progressMs) {
        position = progressMs;
        long duration = mediaInfo == null ? 0L : mediaInfo.getStreamDuration();
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            listener.onProgressUpdated(progressMs, duration);
        }
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}
