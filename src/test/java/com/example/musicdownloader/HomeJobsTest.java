/*
 * Robolectric tests for the home screen, each starting the app through AppTestSupport.startApp and
 * then driving its views, menu items and permission callback. They check the started intents,
 * toasts and finishing state that result. The helpers share the home field, which start() sets, so
 * every test must call start() before opened(), field(), idle() or finishesOn(). The chart tests
 * wait on a load that arrives asynchronously from AppTestSupport's server. The last two tests call
 * HomeChartCallback directly to pin down its list slicing and HTML parsing.
 */
package com.example.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.musicdownloader.activity.Exit_Activity;
import com.example.musicdownloader.activity.HomeActivity;
import com.example.musicdownloader.activity.MyDownloadActivity;
import com.example.musicdownloader.activity.SearchSongActivity;
import com.github.hymanme.tagflowlayout.TagFlowLayout;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.callbacks.HomeChartCallback;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * One storage permission, used both to check what home requests and as the permissions array
     * fed back into onRequestPermissionsResult.
     */
    private static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private HomeActivity home;

    /**
     * The started-activity queue is cleared after launch, so any activity started during startup
     * cannot be mistaken for one the test itself triggered.
     */
    private HomeActivity start() {
        this.home = AppTestSupport.startApp().get();
        shadowOf(this.home).clearNextStartedActivities();
        return this.home;
    }

    /**
     * getNextStartedActivity removes the oldest queued intent, so two calls in a row check two
     * separate launches; if nothing was started, the intent is null and getComponent throws.
     */
    private Intent opened(Class<?> activity) {
        Intent intent = shadowOf(this.home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private EditText field(int id) {
        return this.home.findViewById(id);
    }

    /**
     * Advances the main looper's clock by ms, running posted and delayed tasks and animator frames
     * that fall due in that window.
     */
    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The finishing flag is reset first, so the result reflects only this call. grants may be
     * empty, as in finishesOn(100), which passes a zero-length array.
     */
    private boolean finishesOn(int code, int... grants) {
        shadowOf(this.home).resetIsFinishing();
        this.home.onRequestPermissionsResult(code, PERMS, grants);
        return this.home.isFinishing();
    }

    @Test
    public void searchButtonOpensSearchWithKeywordAndBlankShowsToast() {
        start();
        field(R.id.et_search2).setText("  ");
        this.home.findViewById(R.id.ll_search).performClick();
        // The expected toast text has two spaces, exactly as the app shows it; a keyword of only
        // spaces must open nothing.
        assertEquals("Please Type  song name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(this.home).getNextStartedActivity());
        field(R.id.et_search2).setText("Salt");
        this.home.findViewById(R.id.ll_search).performClick();
        assertEquals("Salt", opened(SearchSongActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void keyboardSearchActionSendsTextAsItIs() {
        start();
        field(R.id.et_search2).setText(" Paper Kite ");
        // Unlike the button, the keyboard search action passes the text untouched, leading and
        // trailing spaces included.
        field(R.id.et_search2).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(" Paper Kite ", opened(SearchSongActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void chartEntries11To29BecomeLabelsAndTapSearchesTitle() {
        start();
        // Entries 11 through 29 of the served chart become labels, 29 - 11 + 1 = 19 of them, so
        // label i shows songs.get(11 + i).
        List<stubserver.StubServer.Song> songs = AppTestSupport.server().songs;
        // The chart arrives asynchronously; waiting for the first label keeps the count below from
        // racing the load.
        AppTestSupport.waitFor(() -> this.home.flowLayout.getChildCount() > 0);
        assertEquals(19, this.home.flowLayout.getChildCount());
        for (int i = 0; i < 19; i++) {
            assertEquals(songs.get(11 + i).title, ((TextView) this.home.flowLayout.getChildAt(i)).getText().toString());
        }
        // Tapping a label both copies its title into the search field and opens the search screen
        // with that title as the keyword.
        this.home.flowLayout.getChildAt(0).performClick();
        assertEquals(songs.get(11).title, field(R.id.et_search2).getText().toString());
        assertEquals(songs.get(11).title, opened(SearchSongActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void popularTagsShowAndExpandRowTogglesHeight() {
        start();
        TagFlowLayout tags = this.home.findViewById(R.id.tag_flow_layout);
        // Child 0 of the TagFlowLayout is its title view, because the constructor adds the title
        // first.
        assertEquals("Popular music", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(30, tags.tagsView.getChildCount());
        // The expand hint sits inside the clickable row that carries the toggle listener, so its
        // parent is the view to click.
        View row = (View) tags.expandHintView.getParent();
        row.performClick();
        // 700 ms is longer than the stub's default 300 ms height animation, so the final height is
        // reached before the assertions.
        idle(700);
        assertTrue(tags.expanded);
        // 400 and 200 equal the stub's default max and min visible heights.
        assertEquals(400, tags.scrollView.getLayoutParams().height);
        assertEquals("Fold", tags.expandHintView.getText().toString());
        row.performClick();
        idle(700);
        assertFalse(tags.expanded);
        assertEquals(200, tags.scrollView.getLayoutParams().height);
        // The folded hint is not the stub's default "Expand", so something outside the stub sets
        // it.
        assertEquals("To view more", tags.expandHintView.getText().toString());
    }

    @Test
    public void clearEmptiesSearchField() {
        start();
        // This is et_search, a different field from the et_search2 used by the search tests.
        field(R.id.et_search).setText("Velvet");
        this.home.findViewById(R.id.iv_clear).performClick();
        assertEquals("", field(R.id.et_search).getText().toString());
    }

    @Test
    public void downloadedButtonAndMenuOpenMyDownloads() {
        start();
        this.home.findViewById(R.id.iv_downloaded).performClick();
        opened(MyDownloadActivity.class);
        // clickMenuItem returns true only when the menu handled the item; both entry points must
        // open the same downloads screen.
        assertTrue(shadowOf(this.home).clickMenuItem(R.id.action_downloaded));
        opened(MyDownloadActivity.class);
    }

    @Test
    public void shareMenuSendsAppNameAndStoreLink() {
        start();
        assertTrue(shadowOf(this.home).clickMenuItem(R.id.action_score));
        Intent share = shadowOf(this.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch prints the actual share text.
        assertTrue(text, text.startsWith("MP3 Downloader:\nhttps://"));
        assertTrue(text, text.endsWith("?id=" + this.home.getPackageName()));
    }

    @Test
    public void backOpensExitWhoseYesEndsAppAndNoClosesOnlyIt() {
        start().onBackPressed();
        Intent ask = opened(Exit_Activity.class);
        // The exit screen is built twice from the same intent, because the first instance is
        // already finishing after "no".
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, ask).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        // "No" closes only the exit screen and leaves home running.
        assertFalse(this.home.isFinishing());
        exit = Robolectric.buildActivity(Exit_Activity.class, ask).setup().get();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void deniedStoragePermissionOrIndiaClosesHome() {
        start();
        // Home requests the storage permission under request code 100 as soon as it starts.
        assertEquals(100, shadowOf(this.home).getLastRequestedPermission().requestCode);
        assertEquals(PERMS[0], shadowOf(this.home).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(this.home.isFinishing());
        // -1 is PackageManager.PERMISSION_DENIED; a single denial closes home.
        this.home.onRequestPermissionsResult(100, PERMS, new int[] {-1});
        assertTrue(this.home.isFinishing());
        // With the en-rIN locale qualifier set, a freshly started home is expected to be finishing
        // immediately.
        RuntimeEnvironment.setQualifiers("en-rIN");
        assertTrue(start().isFinishing());
    }

    @Test
    public void facebookNativeAdFailsWithoutHarm() {
        start();
        idle(500);
        // After half a second, the ad container is still empty and home is still open.
        assertEquals(0, this.home.nativeAdContainer.getChildCount());
        assertFalse(this.home.isFinishing());
    }

    @Test
    public void permissionResultFinishesOnOtherCodeOrAnyDenialOnly() {
        start();
        // Any request code other than 100 finishes even with a grant. For code 100, no grants or
        // all grants (0) keep home open, and one -1 among them closes it.
        assertTrue(finishesOn(7, 0));
        assertFalse(finishesOn(100));
        assertFalse(finishesOn(100, 0));
        assertTrue(finishesOn(100, 0, -1));
    }

    @Test
    public void chartCallbackLabelsOnlyEntries11To29() {
        start();
        AppTestSupport.waitFor(() -> this.home.flowLayout.getChildCount() > 0);
        // Existing labels are removed, so the count afterwards comes only from the direct callback
        // call below.
        this.home.flowLayout.removeAllViews();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            titles.add("t" + i);
        }
        HomeChartCallback callback = new HomeChartCallback(this.home);
        // 40 titles t0..t39 are passed; only t11..t29 become labels, 19 in all, and t29 is the
        // last at index 18.
        callback.onResponse(titles, 0);
        assertEquals(19, this.home.flowLayout.getChildCount());
        assertEquals("t11", ((TextView) this.home.flowLayout.getChildAt(0)).getText().toString());
        assertEquals("t29", ((TextView) this.home.flowLayout.getChildAt(18)).getText().toString());
        // Null and empty lists must leave the 19 existing labels in place: no crash and no
        // clearing.
        callback.onResponse(null, 0);
        callback.onResponse(Collections.emptyList(), 0);
        assertEquals(19, this.home.flowLayout.getChildCount());
    }

    @Test
    public void chartPageRowWithoutTitleIsSkipped() throws Exception {
        // A chart row with a song span; the page also has an ad item with no such span, which the
        // parser must skip.
        String row = "<li><button class=\"chart-element__wrapper display--flex flex--grow sort--default\"><span class=\"chart-element__information\">"
                + "<span class=\"chart-element__information__song text--truncate color--primary\"> Quarry Lights </span></span></button></li>";
        String page = "<ol class=\"chart-list__elements\"><li><div class=\"ad\">Ad</div></li>" + row + "</ol>";
        // A hand-built OkHttp Response wraps the HTML, so parseNetworkResponse runs with no
        // network and no activity.
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.get("text/html"), page)).build();
        // The callback is given a null home, which shows that parsing never touches it; the title
        // comes back trimmed of its surrounding spaces.
        assertEquals(List.of("Quarry Lights"), new HomeChartCallback(null).parseNetworkResponse(response, 0));
    }
}
