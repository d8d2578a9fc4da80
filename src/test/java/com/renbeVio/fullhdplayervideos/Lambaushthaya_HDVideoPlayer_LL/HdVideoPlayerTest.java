/*
 * Tests the HD player screens over a fake MediaStore: the home screen, the all-videos list, the
 * folders, one folder's videos and the player. setUp installs a fresh media provider and resets
 * the shared interstitial counter. Each test then adds the videos it needs and builds one
 * activity. The lists are checked by building rows straight from the adapter, and navigation by
 * reading the intent the last click started.
 */
package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.TestMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import ads.kundaline.AdConfig2;

@RunWith(RobolectricTestRunner.class)
public class HdVideoPlayerTest {
    /**
     * Installed anew for each test, so each test sees only the videos it adds.
     */
    private TestMediaProvider media;

    @Before
    public void setUp() {
        // The counter is static, so without this reset a value left by one test could carry into
        // the next and change whether an interstitial runs.
        AdConfig2.interstitialCounter = 0;
        media = TestMediaProvider.install();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the row's texts come only
        // from that position's item.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeAsksForStorageAndOpensAllVideosAndFolders() {
        Lambaushthaya_MainActivity_LL home = Robolectric.buildActivity(Lambaushthaya_MainActivity_LL.class).setup().get();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The permission request uses request code 10 for both storage permissions.
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Android grants these to an app that targets SDK 32 at most.
        assertTrue(home.getApplicationInfo().targetSdkVersion <= 32);
        // The native ad and its fallbacks failed: the Facebook banner and the AdMob rectangle stay.
        assertEquals(2, home.bannerLayout.getChildCount());

        home.findViewById(R.id.second1).performClick();
        assertEquals(Lambaushthaya_AllVideoActivity_LL.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.second2).performClick();
        Intent folders = shadowOf(home).getNextStartedActivity();
        assertEquals(Lambaushthaya_VideoFolderActivity_LL.class.getName(), folders.getComponent().getClassName());
        assertEquals("video", folders.getStringExtra("MEDIA_TYPE"));
    }

    @Test
    public void interstitialWaitsForTheSharedCounterAndTheOverlayIsHiddenAfterTheChain() {
        // Each of the two screens adds one to the counter, hence threshold + 2 at the end. Only
        // the second screen, created after the first had raised the counter, shows the overlay.
        AdConfig2.interstitialCounter = AdConfig2.interstitialThreshold;
        Lambaushthaya_MainActivity_LL first = Robolectric.buildActivity(Lambaushthaya_MainActivity_LL.class).setup().get();
        assertEquals(View.INVISIBLE, first.progressOverlay.getVisibility());

        // The ads answer on later turns of the looper, so the overlay shows until then.
        Lambaushthaya_AllVideoActivity_LL second = Robolectric.buildActivity(Lambaushthaya_AllVideoActivity_LL.class).create().get();
        assertEquals(View.VISIBLE, second.progressOverlay.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, second.progressOverlay.getVisibility());
        assertEquals(AdConfig2.interstitialThreshold + 2, AdConfig2.interstitialCounter);
    }

    @Test
    public void allVideosListsEveryVideoAndOpensThePlayer() {
        // 3725000 ms is 3725 s, which shows as 01:02:05. The 65000 ms video is under an hour and
        // shows as 01:05, with no hours field.
        media.addVideo("/sdcard/Movies/long.mp4", 2048, 3725000);
        media.addVideo("/sdcard/DCIM/short.mp4", 512, 65000);
        Lambaushthaya_AllVideoActivity_LL screen = Robolectric.buildActivity(Lambaushthaya_AllVideoActivity_LL.class).setup().get();
        ListView list = screen.findViewById(R.id.video_list);
        assertEquals(2, list.getAdapter().getCount());

        View first = row(list, 0);
        assertEquals("long.mp4", text(first, R.id.txtTitle));
        // The size is shown exactly as stored, with a leading space and no conversion.
        assertEquals(" Size(KB):2048", text(first, R.id.txtSize));
        assertEquals("01:02:05", text(first, R.id.txtduration));
        assertEquals("01:05", text(row(list, 1), R.id.txtduration));

        shadowOf(list).performItemClick(0);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(Lambaushthaya_VideoViewActivity_LL.class.getName(), player.getComponent().getClassName());
        // The player gets the path, the display name and the formatted duration as extras.
        assertEquals("/sdcard/Movies/long.mp4", player.getStringExtra("videofilename"));
        assertEquals("long.mp4", player.getStringExtra("VideoDisplayName"));
        assertEquals("01:02:05", player.getStringExtra("durations"));
    }

    @Test
    public void foldersGroupVideosWithTheirCountsAndOpenTheFolderList() {
        // Three videos in two folders. Folders are named by their last path segment: Movies holds
        // two and DCIM one.
        media.addVideo("/sdcard/Movies/a.mp4", 1, 1000);
        media.addVideo("/sdcard/Movies/b.mp4", 1, 1000);
        media.addVideo("/sdcard/DCIM/c.mp4", 1, 1000);
        Intent intent = new Intent().putExtra("MEDIA_TYPE", "video");
        Lambaushthaya_VideoFolderActivity_LL screen = Robolectric.buildActivity(Lambaushthaya_VideoFolderActivity_LL.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.folderListView);
        assertEquals(2, list.getAdapter().getCount());
        View movies = row(list, 0);
        assertEquals("Movies", text(movies, R.id.folder_name));
        assertEquals("2", text(movies, R.id.folder_count));
        assertEquals("1", text(row(list, 1), R.id.folder_count));
        // The empty message stays gone while any folder exists.
        assertEquals(View.GONE, screen.findViewById(R.id.empty_message).getVisibility());

        // A folder row opens that folder's list for a result, with request code 1002 and the
        // folder's full path as an extra.
        movies.performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1002, open.requestCode);
        assertEquals(Lambaushthaya_VideoListActivity_LL.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("/sdcard/Movies", open.intent.getStringExtra("folderPath"));

        // Coming back reloads the folders: a video added meanwhile is counted.
        media.addVideo("/sdcard/DCIM/d.mp4", 1, 1000);
        // Delivering the result makes the screen query the provider again, so DCIM now counts
        // c.mp4 and d.mp4.
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals("2", text(row((ListView) screen.findViewById(R.id.folderListView), 1), R.id.folder_count));
    }

    @Test
    public void foldersShowTheEmptyMessageWithoutVideos() {
        // No videos are added, so the folder query finds none.
        Intent intent = new Intent().putExtra("MEDIA_TYPE", "video");
        Lambaushthaya_VideoFolderActivity_LL screen = Robolectric.buildActivity(Lambaushthaya_VideoFolderActivity_LL.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.folderListView).getVisibility());
    }

    @Test
    public void folderListShowsOnlyThatFoldersVideosAndOpensThePlayer() {
        // Only a.mp4 sits directly in /sdcard/My_Clips. b.mp4 is in a subfolder and c.mp4 is in
        // "My Clips" with a space, so both must stay out of the list.
        media.addVideo("/sdcard/My_Clips/a.mp4", 1, 65000);
        media.addVideo("/sdcard/My_Clips/Old/b.mp4", 1, 1000);
        media.addVideo("/sdcard/My Clips/c.mp4", 1, 1000);
        Intent intent = new Intent().putExtra("folderPath", "/sdcard/My_Clips").putExtra("folderName", "My_Clips").putExtra("position", 0);
        Lambaushthaya_VideoListActivity_LL screen = Robolectric.buildActivity(Lambaushthaya_VideoListActivity_LL.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.video_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a.mp4", text(row(list, 0), R.id.txtTitle));

        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult player = shadowOf(screen).getNextStartedActivityForResult();
        // The player is opened for a result with request code 100, and the list screen sets
        // RESULT_OK on itself.
        assertEquals(100, player.requestCode);
        assertEquals("/sdcard/My_Clips/a.mp4", player.intent.getStringExtra("videofilename"));
        assertEquals("a.mp4", player.intent.getStringExtra("VideoDisplayName"));
        assertEquals("01:05", player.intent.getStringExtra("durations"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void playerPlaysPausesFollowsPlaybackAndSetsTheVolume() {
        Intent intent = new Intent().putExtra("videofilename", "/sdcard/Movies/a.mp4")
                .putExtra("VideoDisplayName", "a.mp4").putExtra("durations", "01:05").putExtra("START_FROM", 4000);
        ActivityController<Lambaushthaya_VideoViewActivity_LL> controller =
                Robolectric.buildActivity(Lambaushthaya_VideoViewActivity_LL.class, intent).setup();
        Lambaushthaya_VideoViewActivity_LL player = controller.get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("/sdcard/Movies/a.mp4", video.getVideoPath());
        // The shadow VideoView has no real media, so the duration is set by hand before playback
        // starts.
        video.setDuration(65000);

        player.startLayout.performClick();
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.GONE, player.startLayout.getVisibility());
        assertEquals(View.VISIBLE, player.pauseButton.getVisibility());
        // The seek bar's maximum is the duration, and its progress starts at the START_FROM
        // position.
        assertEquals(65000, player.seekBar.getMax());
        assertEquals(4000, player.seekBar.getProgress());

        player.videoView.seekTo(9000);
        // After a seek, one second of looper time is enough for the player's position update to
        // move the seek bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(9000, player.seekBar.getProgress());

        player.pauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        player.playButton.performClick();
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.pauseButton.getVisibility());

        AudioManager audio = player.audioManager;
        SeekBar volume = player.findViewById(R.id.volume_seek_bar);
        // Setting the progress in code fires the change listener, which sets the music stream
        // volume.
        volume.setProgress(player.maxVolume / 3);
        assertEquals(player.maxVolume / 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The percentage is computed in integer math. If maxVolume were 15, the progress would be
        // 5 and the text 5 * 100 / 15 = 33.
        assertEquals(String.valueOf(player.maxVolume / 3 * 100 / player.maxVolume), player.volumeText.getText().toString());
    }
}
