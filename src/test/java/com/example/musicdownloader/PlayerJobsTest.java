/*
 * Tests for PlayerActivity, all launched through play(). play() clears the shared static
 * MusicApp.mediaPlayer and registers either a failure or playable media info for the served file
 * with ShadowMediaPlayer. It then starts the activity with pos, uri and song-name extras and idles
 * so preparation completes. The tests then read the player back from MusicApp.mediaPlayer, fire
 * its error listener, drag the seek bar, or press download and compare the saved file with the
 * bytes the server serves.
 */
package com.example.musicdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.storage.MusicFileUtils;

import com.example.musicdownloader.activity.MusicApp;
import com.example.musicdownloader.player.PlayerActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private static final String NAME = "Copper Lanterns at Dusk";
    /**
     * Built from the test server's base, so playback, download and the direct fetch in the
     * download test all hit the same file.
     */
    private final String uri = AppTestSupport.server().base() + "/files/s01.mp3";

    private PlayerActivity play(int pos, IOException failure) {
        // Cleared so a player left by an earlier launch cannot be the one the assertions read.
        MusicApp.mediaPlayer = null;
        if (failure != null) {
            // ShadowMediaPlayer then throws this IOException from setDataSource for that source,
            // which simulates an unreachable stream.
            ShadowMediaPlayer.addException(DataSource.toDataSource(this.uri), failure);
        } else {
            // MediaInfo(5000, 100) gives a 5000 ms duration and a 100 ms preparation delay, which
            // the idle(100) below covers.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.uri), new ShadowMediaPlayer.MediaInfo(5000, 100));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("pos", pos).putExtra("uri", this.uri).putExtra("sngname", NAME).putExtra("image", (String) null);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String message(PlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void playerStreamsUriShowsNowPlayingFollowsPlaybackAndSeeksOnDrag() {
        PlayerActivity activity = play(0, null);
        MediaPlayer player = MusicApp.mediaPlayer;
        assertEquals(DataSource.toDataSource(this.uri), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("Now Playing...", message(activity));
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        // The seek bar's maximum equals the 5000 ms duration registered in play().
        assertEquals(5000, activity.seekBar.getMax());
        idle(1500);
        // After 1.5 s of playback, progress must be at least 1000 ms; the lower bound tolerates
        // update-interval lag.
        assertTrue(activity.seekBar.getProgress() >= 1000);
        // fromUser is true, so this acts as a drag to 4000 ms, and idling runs whatever the
        // listener posts before the position is checked.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, player.getCurrentPosition());
    }

    @Test
    public void playbackFailuresShowServerDownAndHideDownloadExceptForStartPositionThree() {
        PlayerActivity activity = play(0, null);
        shadowOf(MusicApp.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("Server Down Refresh app", message(activity));
        assertEquals(View.INVISIBLE, activity.downloadButton.getVisibility());

        // Start position 3 hides download from the start, and an unknown error shows a different
        // message from the server-died error.
        activity = play(3, null);
        assertEquals("Now Playing...", message(activity));
        assertEquals(View.INVISIBLE, activity.downloadButton.getVisibility());
        shadowOf(MusicApp.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("File cannot be played", message(activity));

        // A failure from setDataSource gives the same message as a server-died error.
        assertEquals("Server Down Refresh app", message(play(0, new IOException("unreachable"))));
    }

    @Test
    public void downloadSavesTheServedBytesAsSavedMusicName() throws Exception {
        PlayerActivity activity = play(0, null);
        activity.downloadButton.performClick();
        // The expected file is named after the song name extra plus ".mp3", inside the saved-music
        // directory.
        File file = new File(MusicFileUtils.getSavedMusicDirectory(), NAME + ".mp3");
        AppTestSupport.waitFor(() -> ("Saved to " + file.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        // The file is fetched again straight from the server, so the saved file must match the
        // served bytes exactly.
        try (InputStream in = new URL(this.uri).openConnection().getInputStream()) {
            byte[] served = in.readAllBytes();
            assertTrue(served.length > 44);
            assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        }
    }
}
