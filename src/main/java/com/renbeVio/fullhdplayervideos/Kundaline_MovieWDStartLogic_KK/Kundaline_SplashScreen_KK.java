package com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renbeVio.fullhdplayervideos.R;
import com.vungle.warren.Vungle;

import ads.kundaline.AdConfig2;
import ads.kundaline.SplashExitListener;
import ads.kundaline.SplashInitListener;
import ads.kundaline.SplashLinkClickListener;
import ads.kundaline.SplashTaskOne;
import ads.kundaline.SplashTaskTwo;

/**
 * The app's start. It initialises Vungle and wires the link, then after SPLASH_DELAY opens the
 * second screen. Back asks whether to leave the app.
 */
public class Kundaline_SplashScreen_KK extends AppCompatActivity {

    public static final long SPLASH_DELAY = 2000;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kundaline_activity_splash);
        handler.post(new StartTask(this));
        handler.postDelayed(new NextScreenTask(this), SPLASH_DELAY);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, new SplashExitListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Initialises the Vungle SDK and lets the link view open AdConfig2.linkUrl.
     */
    public static class StartTask implements Runnable {
        public final Kundaline_SplashScreen_KK activity;

        public StartTask(Kundaline_SplashScreen_KK activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Vungle.init(AdConfig2.vungleAppId, activity.getApplicationContext(), new SplashInitListener(this));
            activity.findViewById(R.id.splash_link).setOnClickListener(new SplashLinkClickListener(this));
        }
    }

    /**
     * Runs the start-up tasks, then leads on to the second screen.
     */
    public static class NextScreenTask implements Runnable {
        public final Kundaline_SplashScreen_KK activity;

        public NextScreenTask(Kundaline_SplashScreen_KK activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.handler.post(new SplashTaskOne(this));
            activity.handler.post(new SplashTaskTwo(this));
            activity.startActivity(new Intent(activity, Kundaline_SecondScreen_KK.class));
            activity.finish();
        }
    }
}
