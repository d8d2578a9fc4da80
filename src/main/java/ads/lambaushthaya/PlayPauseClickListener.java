/*
 * Toggles playback on the player activity's video view. It reads and writes that activity's fields
 * and two static flags shared through its class.
 */
package ads.lambaushthaya;

import android.view.View;
import android.view.WindowManager;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoViewActivity_LL;

/**
 * Pauses the video if it is playing, otherwise starts it in full screen with the controls and
 * progress updates.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final Lambaushthaya_VideoViewActivity_LL activity;

    public PlayPauseClickListener(Lambaushthaya_VideoViewActivity_LL activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            // While paused the surface is drawn on top, and the start path below puts it back
            // underneath.
            activity.videoView.setZOrderOnTop(true);
            activity.pauseButton.setVisibility(View.INVISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            return;
        }
        // The duration is read on each start, so the seek bar's maximum follows whichever video is
        // loaded.
        activity.duration = activity.videoView.getDuration();
        activity.seekBar.setMax((int) activity.duration);
        activity.startLayout.setVisibility(View.GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // playState is a static field on the activity class, set to 1 here to mark that playback
        // has started.
        Lambaushthaya_VideoViewActivity_LL.playState = 1;
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.seekBar.setVisibility(View.VISIBLE);
        activity.videoView.setZOrderOnTop(false);
        activity.videoView.start();
        // START_FROM is applied once. The offset is read from activity.extras and the key is then
        // removed from the intent, so later starts resume where the video is instead of jumping
        // back.
        if (activity.getIntent().hasExtra("START_FROM")) {
            activity.videoView.seekTo(activity.extras.getInt("START_FROM"));
            activity.getIntent().removeExtra("START_FROM");
        }
        // The position is read after any seek, so the seek bar starts at the resumed point rather
        // than at zero.
        activity.currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgress((int) activity.currentPosition);
        // This starts the activity's periodic progress updates by posting progressRunnable on its
        // handler after 10 ms.
        activity.handler.postDelayed(activity.progressRunnable, 10);
        activity.bottomControls.setVisibility(View.VISIBLE);
        activity.topControls.setVisibility(View.VISIBLE);
        // This block runs only while the static seekBarReady is 0. After it sets the flag to 1,
        // the block is skipped until other code resets the flag.
        if (Lambaushthaya_VideoViewActivity_LL.seekBarReady == 0) {
            activity.seekBar.setMax((int) activity.duration);
            Lambaushthaya_VideoViewActivity_LL.seekBarReady = 1;
        }
    }
}
