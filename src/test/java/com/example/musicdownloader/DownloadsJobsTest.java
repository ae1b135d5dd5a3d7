/*
 * Drives the downloads screen and the saved-file player end to end under Robolectric. Each test
 * starts from two files written in setUp, reaches MyDownloadActivity through the home screen's
 * downloaded button, reads rows back through the adapter and acts on the options dialog that a tap
 * opens. Started activities are captured as intents and built by hand. idle advances the main
 * looper's clock, so prepare delays, progress ticks and scheduled player errors happen at known
 * times.
 */
package com.example.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.musicdownloader.activity.HomeActivity;
import com.example.musicdownloader.activity.MusicApp;
import com.example.musicdownloader.activity.MyDownloadActivity;
import com.example.musicdownloader.player.PlayerActivity2;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import app.storage.MusicFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {
    private File dir;

    @Before
    public void setUp() throws IOException {
        // AsyncTask background work runs inline on the calling thread, so listing finishes during
        // setup; one test replaces this with a queue.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The static player survives from one test to the next, and clearing it makes each test's
        // startPlayer create a fresh one.
        MusicApp.mediaPlayer = null;
        dir = new File(MusicFileUtils.getSavedMusicDirectory());
        // Two saved files with different contents, so every listing should show exactly two rows.
        Files.write(new File(dir, "one.mp3").toPath(), new byte[] {1});
        Files.write(new File(dir, "two.mp3").toPath(), new byte[] {2, 2});
    }

    private static MyDownloadActivity openDownloads() {
        HomeActivity home = AppTestSupport.startApp().get();
        home.findViewById(R.id.iv_downloaded).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Clearing the record keeps later lookups on home from finding this intent again.
        shadowOf(home).clearNextStartedActivities();
        assertEquals(MyDownloadActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static MyDownloadActivity open(Intent intent) {
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class, intent).setup().get();
        // idle(0) runs tasks already posted to the main looper, such as the listing result,
        // without moving the clock.
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Map<String, String> rows(MyDownloadActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // Rows are keyed by name, so the assertions do not depend on the order the adapter uses.
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.put(text(row, R.id.tv_name), text(row, R.id.tv_path));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // Taps row i; returns its file once the options dialog shows.
    private static File tap(MyDownloadActivity activity, int i) {
        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(i, null, list);
        // The row view comes fresh from the adapter and the position doubles as the id, so the
        // click reaches the list's item listener as a real tap would.
        list.performItemClick(row, i, i);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The path column names the file that the dialog's actions will use.
        return new File(text(row, R.id.tv_path));
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static Intent playIntent(MyDownloadActivity activity, int i) {
        tap(activity, i);
        click(R.id.play);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static PlayerActivity2 player(Intent play, ShadowMediaPlayer.MediaInfo info) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("audioUri")), info);
        return Robolectric.buildActivity(PlayerActivity2.class, play).setup().get();
    }

    /**
     * Each row has the file name and the full path, which is the directory's toString plus "/" and
     * the name.
     */
    @Test
    public void downloadsListEverySavedFileWithNameAndPath() {
        Map<String, String> expected = new HashMap<>();
        expected.put("one.mp3", dir + "/one.mp3");
        expected.put("two.mp3", dir + "/two.mp3");
        assertEquals(expected, rows(openDownloads()));
    }

    @Test
    public void tapOpensOptionsAndPlayOpensSavedPlayerWithTappedFile() {
        MyDownloadActivity downloads = openDownloads();
        File file = tap(downloads, 1);
        click(R.id.play);
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PlayerActivity2.class.getName(), play.getComponent().getClassName());
        // The extra is the file URI string of the tapped row's path.
        assertEquals(Uri.fromFile(file).toString(), play.getStringExtra("audioUri"));
    }

    @Test
    public void shareCancelAndDeleteActOnTappedRow() {
        MyDownloadActivity downloads = openDownloads();
        File file = tap(downloads, 1);
        click(R.id.share);
        // Share closes the dialog before it opens the chooser.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(downloads.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("/saved_music/" + file.getName(), uri.getPath());

        tap(downloads, 1);
        click(R.id.cancle);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cancel button only dismisses the dialog and leaves the file in place.
        assertTrue(file.exists());

        tap(downloads, 1);
        click(R.id.delete);
        assertFalse(file.exists());
        // Delete finishes the screen and starts it again with an equal intent; filterEquals
        // compares action, data, type, component and categories, but not extras.
        assertTrue(downloads.isFinishing());
        Intent again = shadowOf(downloads).getNextStartedActivity();
        assertTrue(again.filterEquals(downloads.getIntent()));
        Set<String> left = rows(open(again)).keySet();
        assertEquals(1, left.size());
        assertFalse(left.contains(file.getName()));
    }

    @Test
    public void fileGoneSinceListingShowsToastAndAbsentFolderListsNothing() {
        MyDownloadActivity downloads = openDownloads();
        // The file is deleted after listing, so its row and dialog still show it.
        assertTrue(tap(downloads, 1).delete());
        click(R.id.play);
        assertEquals("Mp3 files don't exist", ShadowToast.getTextOfLatestToast());
        // A null result confirms that no player was started for the missing file.
        assertNull(shadowOf(downloads).getNextStartedActivity());

        for (File file : dir.listFiles()) {
            file.delete();
        }
        // With the folder itself gone, a new screen opens and lists nothing instead of failing.
        assertTrue(dir.delete());
        assertTrue(rows(open(downloads.getIntent())).isEmpty());
    }

    @Test
    public void listingWorkerLeavesTheShownListToTheMainThreadAndUnlistableFolderListsNothing() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // queued::add stores the background job instead of running it, so the test decides on
        // which thread it runs.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        MyDownloadActivity downloads = openDownloads();
        runOffMainThread(queued);
        // The two rows appear only after the worker has run and idle has delivered its result on
        // the main thread.
        assertEquals(2, rows(downloads).size());

        for (File file : dir.listFiles()) {
            file.delete();
        }
        assertTrue(dir.delete());
        // An empty regular file now sits at the directory's path, and listFiles returns null for a
        // non-directory, which is the case this listing has to handle.
        Files.write(dir.toPath(), new byte[0]);
        MyDownloadActivity unlistable = open(downloads.getIntent());
        runOffMainThread(queued);
        assertTrue(rows(unlistable).isEmpty());
    }

    private static void runOffMainThread(List<Runnable> queued) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        // The array lets the lambda hand a failure back to the test thread, and remove(0) takes
        // the oldest queued job.
        Thread worker = new Thread(() -> {
            try {
                queued.remove(0).run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        // An exception on the worker thread would not fail the test by itself, so it is checked
        // here on the test thread.
        assertNull(thrown[0]);
        // Delivers what the worker posted back to the main looper.
        idle(0);
    }

    @Test
    public void savedPlayerPlaysFileAndSeekBarFollows() {
        // MediaInfo(60000, 200) describes a 60-second song that takes 200 ms to prepare.
        PlayerActivity2 player = player(playIntent(openDownloads(), 0), new ShadowMediaPlayer.MediaInfo(60000, 200));
        TextView message = player.findViewById(R.id.message);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        assertEquals("Loading...", message.getText().toString());
        // After the 200 ms preparation the player reports prepared and the message changes.
        idle(200);
        assertEquals("Now Playing...", message.getText().toString());
        assertEquals(60000, seekBar.getMax());
        // The seek bar moves only on the runnable's one-second ticks, so 3000 ms of playback shows
        // as exactly 3000.
        idle(3000);
        assertEquals(3000, seekBar.getProgress());
    }

    @Test
    public void savedPlayerShowsErrorOnUnreadableFileAndDuringPlayback() {
        MyDownloadActivity downloads = openDownloads();
        Intent play = playIntent(downloads, 0);
        // setDataSource throws this IOException, startPlayer's catch sends it to the error
        // listener, and the message is set during setup without any idle.
        ShadowMediaPlayer.addException(DataSource.toDataSource(play.getStringExtra("audioUri")), new IOException("unreadable"));
        PlayerActivity2 player = Robolectric.buildActivity(PlayerActivity2.class, play).setup().get();
        assertEquals("Server Down Refresh app", text(player.getWindow().getDecorView(), R.id.message));

        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // The error is scheduled 1000 ms into playback, and with a preparation delay of 0 a single
        // idle(0) is enough to reach playing.
        info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        player = player(playIntent(downloads, 1), info);
        idle(0);
        assertEquals("Now Playing...", text(player.getWindow().getDecorView(), R.id.message));
        // Advancing the clock to the scheduled offset fires the error while the song plays.
        idle(1000);
        assertEquals("Server Down Refresh app", text(player.getWindow().getDecorView(), R.id.message));
    }
}
