package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbeVio.fullhdplayervideos.R;

import ads.lambaushthaya.PlayPauseClickListener;
import ads.lambaushthaya.VideoViewClickListener;
import ads.lambaushthaya.VolumeSeekBarListener;

/**
 * Plays one local video ("videofilename") with play/pause, a progress bar that follows playback
 * and a volume bar.
 */
public class Lambaushthaya_VideoViewActivity_LL extends AppCompatActivity {

    public static int playState;
    public static int seekBarReady;

    public VideoView videoView;
    public SeekBar seekBar;
    public long duration;
    public long currentPosition;
    public View startLayout;
    public View playButton;
    public View pauseButton;
    public View bottomControls;
    public View topControls;
    public Bundle extras;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AudioManager audioManager;
    public int maxVolume;
    public TextView volumeText;

    // Moves the progress bar along while the video plays
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            currentPosition = videoView.getCurrentPosition();
            seekBar.setProgress((int) currentPosition);
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lambaushthaya_activity_videoview);
        extras = getIntent().getExtras();

        videoView = findViewById(R.id.video_view);
        seekBar = findViewById(R.id.seek_bar);
        startLayout = findViewById(R.id.start_layout);
        playButton = findViewById(R.id.btn_play);
        pauseButton = findViewById(R.id.btn_pause);
        bottomControls = findViewById(R.id.bottom_controls);
        topControls = findViewById(R.id.top_controls);
        volumeText = findViewById(R.id.volume_text);
        ((TextView) findViewById(R.id.video_title)).setText(extras.getString("VideoDisplayName"));
        ((TextView) findViewById(R.id.video_duration)).setText(extras.getString("durations"));

        videoView.setVideoPath(extras.getString("videofilename"));
        videoView.setOnClickListener(new VideoViewClickListener(this));
        PlayPauseClickListener playPauseClickListener = new PlayPauseClickListener(this);
        startLayout.setOnClickListener(playPauseClickListener);
        playButton.setOnClickListener(playPauseClickListener);
        pauseButton.setOnClickListener(playPauseClickListener);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar volumeSeekBar = findViewById(R.id.volume_seek_bar);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
