/*
 * Keeps the music stream volume in step with a seek bar. It shows the level as a percentage of the
 * activity's maxVolume in volumeText.
 */
package ads.lambaushthaya;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoViewActivity_LL;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Lambaushthaya_VideoViewActivity_LL activity;

    public VolumeSeekBarListener(Lambaushthaya_VideoViewActivity_LL activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is used directly as the stream volume index. Flag 0 sets the volume
        // without showing the system volume panel.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // Shown as a percentage of the maximum volume.
        if (progress > 0) progress = (progress * 100) / activity.maxVolume;
        activity.volumeText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
