/*
 * End-to-end tests of the four-tab search screen. search() goes through the home screen's search
 * button and then installs an OkHttp interceptor on the shared OkHttpUtils client that records
 * every request URL. It then builds SearchSongActivity from the intent home started. Each test
 * waits for a tab's list to reach an exact row count, reads rows as song|artist|time strings, and
 * taps rows. The taps must end either in a PlayerActivity intent or in the "There is no music"
 * toast. The recorded URLs let tests check paging parameters and tracker keys.
 */
package com.example.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragment.AmoyFragment;
import app.fragment.BaseSearchFragment;
import app.fragment.HostActivity;
import app.fragment.RildsFragment;
import app.fragment.SearchFragment;
import app.storage.MusicFileUtils;

import com.example.musicdownloader.activity.HomeActivity;
import com.example.musicdownloader.activity.SearchSongActivity;
import com.example.musicdownloader.player.PlayerActivity;
import com.example.musicdownloader.view.AutoLoadListView;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Copy-on-write because the interceptor adds from OkHttp's threads while the test thread
     * streams over the list.
     */
    private final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    private ActivityController<SearchSongActivity> controller;
    private SearchSongActivity activity;

    private void search(String keyword) {
        HomeActivity home = AppTestSupport.startApp().get();
        // Drains every queued intent, so the next one taken is the search launch from the click
        // below.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        ((EditText) home.findViewById(R.id.et_search2)).setText(keyword);
        home.findViewById(R.id.ll_search).performClick();
        // The recording client is installed before SearchSongActivity is built, so every request
        // its fragments send is captured. It records each URL and then proceeds with the request
        // unchanged.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            this.requests.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
        this.controller = Robolectric.buildActivity(SearchSongActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        this.activity = this.controller.get();
    }

    private AutoLoadListView rows(BaseSearchFragment fragment, int count) {
        // Loads are asynchronous; this waits for the fragment's list to exist and its adapter to
        // hold exactly count rows, not merely at least count.
        AppTestSupport.waitFor(() -> fragment.listView != null && fragment.listView.getAdapter().getCount() == count);
        return fragment.listView;
    }

    private static String row(ListView list, int i) {
        // A null convertView makes the adapter inflate a fresh row, so recycled views cannot leak
        // stale text into the result.
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.tv_songname)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_artist)).getText()
                + "|" + ((TextView) v.findViewById(R.id.tv_time)).getText();
    }

    private void click(ListView list, int i) {
        // The position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private void assertPlayer(ListView list, int i, String uri, String name) {
        click(list, i);
        // Opening the player may follow an asynchronous URL fetch, so the test polls with peek,
        // which leaves the intent queued, and then takes it.
        AppTestSupport.waitFor(() -> shadowOf(this.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(uri, intent.getStringExtra("uri"));
        assertEquals(name, intent.getStringExtra("sngname"));
    }

    private void assertNoMusic(ListView list, int i) {
        click(list, i);
        // After the toast appears, no activity may have been started by the tap.
        AppTestSupport.waitFor(() -> "There is no music".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(this.activity).getNextStartedActivity());
    }

    private void scrollToEnd(ListView list) {
        // Selecting the last row and idling lets the list's scroll handling decide whether to load
        // another page.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> sent(String path, String param) {
        // For each recorded request whose path starts with the prefix, yields that query parameter
        // (null when absent), in send order.
        return this.requests.stream().filter(u -> u.encodedPath().startsWith(path)).map(u -> u.queryParameter(param)).collect(Collectors.toList());
    }

    private static String file(String id) {
        return AppTestSupport.server().base() + "/files/" + id + ".mp3";
    }

    @Test
    public void searchShowsFourTabsForTheKeywordUnderItsTitleAndUpCloses() {
        search("Harbor");
        assertEquals("Harbor", this.activity.toolbar.getTitle().toString());
        // Tab order is fixed: tab i must hold this class and be labelled "Search i+1".
        Class<?>[] tabs = {HostActivity.class, RildsFragment.class, SearchFragment.class, AmoyFragment.class};
        assertEquals(4, this.activity.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Search " + (i + 1), this.activity.tabLayout.getTabAt(i).getText().toString());
            Fragment fragment = this.activity.pagerAdapter.getItem(i);
            assertSame(tabs[i], fragment.getClass());
            assertTrue(fragment.isAdded());
            // Every fragment receives the keyword under the "q" argument.
            assertEquals("Harbor", fragment.getArguments().getString("q"));
        }
        // The Up control is the toolbar's ImageButton child; clicking it must finish the screen.
        for (int i = 0; i < this.activity.toolbar.getChildCount(); i++) {
            if (this.activity.toolbar.getChildAt(i) instanceof ImageButton) {
                this.activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(this.activity.isFinishing());
        this.controller.destroy();
        // Destroying the activity must clear the static instance.
        assertNull(SearchSongActivity.instance);
    }

    @Test
    public void hostTabListsSongsTapPlaysFetchedUrlAndFailureSaysNoMusic() {
        search("Harbor");
        ListView list = rows(this.activity.firstFragment, 4);
        assertEquals("Paper Kite Harbor|The Quiet Ferns|03:07", row(list, 0));
        assertEquals("Seven Lamps for Oskar|Harbor Static|05:21", row(list, 1));
        assertPlayer(list, 1, file("s07"), "Seven Lamps for Oskar");
        // Giving row 0 a hash the server does not know makes its URL lookup fail, which must end
        // in the no-music toast.
        this.activity.firstFragment.adapter.songs.get(0).hash = "s99";
        assertNoMusic(list, 0);
    }

    @Test
    public void rildsTabParsesPageDurationsPlaysDataUrlAndLoadsNoMore() {
        search("Ostra");
        RildsFragment fragment = this.activity.secondFragment;
        AutoLoadListView list = rows(fragment, 3);
        assertEquals("Velvet Tramline|Ostra Bloom|3:19", row(list, 0));
        assertEquals("Winter Kelp Choir|Ostra Bloom|1:02:05", row(list, 2));
        // Page durations are parsed to seconds: 3:19 gives 3*60+19 = 199, and 1:02:05 gives
        // 3600+2*60+5 = 3725.
        assertEquals(199, fragment.adapter.songs.get(0).duration);
        assertEquals(3725, fragment.adapter.songs.get(2).duration);
        scrollToEnd(list);
        // This tab has no further page, so reaching the end must not set loading.
        assertFalse(list.loading);
        assertPlayer(list, 0, file("s04"), "Velvet Tramline");
        // With an empty URL, the tap must start nothing and must change neither the row count nor
        // the number of recorded /song/ requests, which stays at one.
        fragment.adapter.songs.get(1).url = "";
        click(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(this.activity).getNextStartedActivity());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(1, this.requests.stream().filter(u -> u.encodedPath().startsWith("/song/")).count());
    }

    @Test
    public void searchTabLoadsNextPageAtTheEndAndTapSendsMd5KeyedTrackerRequest() throws Exception {
        search("a");
        SearchFragment fragment = this.activity.thirdFragment;
        AutoLoadListView list = rows(fragment, 29);
        assertEquals("Copper Lanterns at Dusk|Mira Velden|03:34", row(list, 0));
        // Row 21 lasts 3725 s, and the mm:ss template shows it as 62:05 instead of rolling over
        // into hours.
        assertEquals("Winter Kelp Choir|Ostra Bloom|62:05", row(list, 21));
        scrollToEnd(list);
        // Reaching the end requests page 2; the count stays 29 afterwards, so that page adds no
        // rows.
        AppTestSupport.waitFor(() -> sent("/api/v3/search/song", "page").contains("2"));
        AppTestSupport.waitFor(() -> !list.loading);
        assertEquals(29, list.getAdapter().getCount());
        assertPlayer(list, 0, file("s01"), "Copper Lanterns at Dusk");
        // The expected key is the MD5 of the song hash "s01" followed by the literal salt string,
        // written as 32 lowercase hex digits with leading zeros kept by %032x.
        String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("s01YOUR_KEY_SALT".getBytes())));
        assertEquals(List.of(key), sent("/i/v2/", "key"));
        assertEquals(List.of("s01"), sent("/i/v2/", "hash"));
        // Points the stubs.server property at port 1 on the loopback address, where nothing is
        // expected to listen, and the tap on row 1 must then end in the no-music toast.
        System.setProperty("stubs.server", "http://127.0.0.1:1");
        try {
            assertNoMusic(list, 1);
        } finally {
            AppTestSupport.server();
        }
    }

    @Test
    public void amoyTabFollowsPageTokenUntilNullAndTapOpensPlayer() {
        search("a");
        AmoyFragment fragment = this.activity.fourthFragment;
        // Pages arrive as 10, 20 and then 29 rows; after the third page the token is null and a
        // further scroll must not start loading.
        AutoLoadListView list = rows(fragment, 10);
        scrollToEnd(list);
        rows(fragment, 20);
        scrollToEnd(list);
        rows(fragment, 29);
        assertNull(fragment.pageToken);
        scrollToEnd(list);
        assertFalse(list.loading);
        assertEquals(29, list.getAdapter().getCount());
        // The first request carries an empty token, and each later one carries the token from the
        // page before it.
        assertEquals(List.of("", "2", "3"), sent("/web/free-mp3-finder/query", "pageToken"));
        // The expected URI is an absolute backend address, not one built from the test server's
        // base as on the other tabs.
        assertPlayer(list, 0, "https://backend.amoyshare.com:8081/web/files/s01.mp3", "Copper Lanterns at Dusk");
    }

    @Test
    public void amoyTabKeepsReservedCharactersInsideTheQueryOfEveryPage() {
        // The keyword starts with "&", so the query must be percent-encoded for the server to see
        // it whole rather than as a parameter separator.
        search("& Cedar");
        AmoyFragment fragment = this.activity.fourthFragment;
        assertEquals("Salt & Cedar||", row(rows(fragment, 1), 0));
        // Sets a token by hand and calls loadMore directly to force a second page without
        // scrolling.
        fragment.pageToken = "1";
        fragment.loadMore();
        rows(fragment, 2);
        // queryParameter decodes, so both pages must decode back to the full keyword.
        assertEquals(List.of("& Cedar", "& Cedar"), sent("/web/free-mp3-finder/query", "q"));
    }

    @Test
    public void timeTemplatePadsDigitsAndKeepsMinutesPastAnHour() {
        // The milliseconds are truncated to whole seconds: 3725000 ms is 62 min 5 s, shown as
        // 62:05 with no hour field, and 69999 ms becomes 69 s, shown as 01:09.
        assertEquals("62:05", MusicFileUtils.formatTimeTemplate("mm:ss", 3725000));
        assertEquals("00:00", MusicFileUtils.formatTimeTemplate("mm:ss", 0));
        assertEquals("01:09", MusicFileUtils.formatTimeTemplate("mm:ss", 69999));
        assertEquals("10:00", MusicFileUtils.formatTimeTemplate("mm:ss", 600000));
    }
}
