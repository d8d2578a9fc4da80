/*
 * Drives the app screen by screen as a user would and prints each screen's visible text. After
 * each click, next reads the intent the click started and builds that activity from it, so extras
 * pass along as on a device. show lays the window out at a fixed size, then print walks its view
 * tree depth first. Reading an intent consumes it, so each click is followed by exactly one next
 * on the activity that was clicked.
 */
package com.renbeVio.fullhdplayervideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SplashScreen_KK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric (README: mvn test -Dtest=AppStart) and prints what each screen
 * shows: the splash, the second screen, the HD player home and its two lists, over a few videos
 * put into the device's MediaStore, then the movies home, served by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        // The provider must be installed before any screen starts, because the screens query it
        // for videos.
        TestMediaProvider media = TestMediaProvider.install();
        // Durations are in milliseconds: 3725000 ms is 1 h 2 min 5 s, and 95000 ms is 1 min 35 s.
        media.addVideo("/sdcard/Movies/Holiday.mp4", 20480, 3725000);
        media.addVideo("/sdcard/Movies/Birthday.mp4", 10240, 95000);
        media.addVideo("/sdcard/DCIM/Camera/Clip.mp4", 512, 12000);

        Activity screen = Robolectric.buildActivity(Kundaline_SplashScreen_KK.class).setup().get();
        show(screen);
        // Moves the main looper's clock past the splash delay, so the splash's delayed start of
        // the second screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Kundaline_SplashScreen_KK.SPLASH_DELAY));
        screen = next(screen);
        show(screen);
        // Kept because its movies button is clicked at the end, after the HD player screens.
        Activity second = screen;
        screen.findViewById(R.id.btn_hd_player).performClick();
        Activity home = next(screen);
        show(home);
        // The folder screen's intent is read from home as well, since home is the activity that
        // started it.
        home.findViewById(R.id.second1).performClick();
        show(next(home));
        home.findViewById(R.id.second2).performClick();
        show(next(home));

        // Registers Picasso's provider under the authority it gets in the merged manifest, before
        // the movies screen loads images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.renbeVio.fullhdplayervideos.com.squareup.picasso");
        second.findViewById(R.id.btn_movies).performClick();
        final Activity movies = next(second);
        StandIn.waitFor(() -> movies.findViewById(R.id.rltLastUpdate).getVisibility() == View.VISIBLE
                && ((RecyclerView) movies.findViewById(R.id.rcv_fifth)).getAdapter() != null
                && ((RecyclerView) movies.findViewById(R.id.rcv_fifth)).getAdapter().getItemCount() > 0);
        show(movies);
    }

    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The same intent is passed so the new activity sees the extras; setup runs create, start
        // and resume.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks the new activity posted while starting, so they have run before the screen is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // A RecyclerView adds its item views only during layout, so without this measure and
        // layout its rows would not print.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; the indent stays the same at every
        // depth, so the output is a flat list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
