/*
 * Searches a remote JSON song API, shows the results in a HotSongAdapter and pages in more results
 * as the list reaches its end. search resets the adapter and fills it from page 1, loadMore
 * appends the page held in adapter.page, and playSong asks a second endpoint for a playable URL
 * using an MD5-derived key and hands the reply to SongUrlCallback. onCreateView must run first,
 * because it builds the adapter and starts the first search; it also loads an interstitial ad that
 * AdListener reloads after each close.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.adapter.HotSongAdapter;
import app.model.Song;
import app.storage.MusicFileUtils;
import app.util.StringHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends BaseSearchFragment {
    /**
     * The adapter's songs list and page counter are the only paging state, shared by search,
     * loadMore and playSong.
     */
    public HotSongAdapter adapter;
    public InterstitialAd interstitialAd;

    @Override
    public void search(String query) {
        this.query = query;
        refreshLayout.setRefreshing(true);
        GetBuilder builder = new GetBuilder();
        // Always requests page 1 with 100 items per page; the page increment after a successful
        // reply makes the next loadMore ask for page 2.
        builder.url("http://mobilecdn.kugou.com/api/v3/search/song?keyword=" + encodeQuery(query) + "&page=1&pagesize=100&format=json");
        builder.addHeader("referer", "http://m.kugou.com/v2/static/html/search.html");
        builder.addHeader("user-agent", WebSettings.getDefaultUserAgent(getActivity()));

        builder.build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
                // On failure the list is emptied and paging is reset, so results from an earlier
                // query are never left on screen after a failed search.
                adapter.page = 1;
                adapter.songs.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Object response, int id) {
                List<Song> songs = (List<Song>) response;
                refreshLayout.setRefreshing(false);
                adapter.page = 1;
                adapter.songs.clear();
                adapter.notifyDataSetChanged();
                adapter.songs.addAll(songs);
                // After a new search page is 2, for example, so the first loadMore URL carries
                // &page=2.
                adapter.page++;
                adapter.notifyDataSetChanged();
                // Returns to the first row so a new search is not shown scrolled to where the old
                // results were.
                listView.smoothScrollToPosition(0);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    List<Song> songs = new ArrayList<Song>();

                    // Only status 1 with a data.info array yields songs. Any other status or a
                    // missing key returns an empty list rather than an error, so onResponse shows
                    // an empty list.
                    if (jsonObject.getInt("status") == 1) {
                        if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("info")) {
                            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("info");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    Song song = new Song();
                                    song.songName = object.getString("songname");
                                    song.singer = object.getString("singername");
                                    // The duration field is multiplied by 1000, so a value of 215
                                    // is stored as 215000 and passed to the mm:ss formatter.
                                    song.durationText = MusicFileUtils.formatTimeTemplate("mm:ss", object.getInt("duration") * 1000);
                                    song.duration = object.getInt("duration") * 1000;
                                    song.hash = object.getString("hash");
                                    songs.add(song);
                                }
                            }
                        }
                    }
                    return songs;
                } catch (Throwable throwable) {
                    // Any failure, including a missing field in a single item, is rethrown
                    // unchanged, so one malformed item drops the whole page.
                    throw rethrow(throwable);
                }
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the call site, and the cast is erased, so
                // the original throwable propagates without being wrapped.
                throw (T) thrown;
            }
        });

    }

    @Override
    public void playSong(int i) {
        // i is the tapped list position and must be a current index into adapter.songs.
        final Song song = adapter.songs.get(i);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("loading");
        progressDialog.show();

        String key = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The key is the MD5 digest of the song hash with a fixed suffix appended, written out
            // below as lowercase hex.
            byte[] messageDigestMD5 = messageDigest.digest((song.hash + "YOUR_KEY_SALT").getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte bytes : messageDigestMD5) {
                // Masking with 0xFF makes negative bytes positive, so -1 becomes "ff" rather than
                // "ffffffff".
                String temp = Integer.toHexString(bytes & 0xFF);
                if (temp.length() == 1) {
                    // pad single hex digits with a leading 0
                    stringBuilder.append("0");
                }
                stringBuilder.append(temp);
            }
            // Sixteen digest bytes at two hex digits each give a 32-character key.
            key = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String url = "http://trackercdn.kugou.com/i/v2/?hash=" + song.hash + "&key=" + key + "&pid=3&behavior=play&cmd=25&version=8990";

        String ua = WebSettings.getDefaultUserAgent(getActivity());
        HashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("user-agent", ua);

        // The callback closes the progress dialog shown above and opens the player. The request is
        // started before any ad is shown, so the URL lookup runs while the ad is on screen.
        new RequestCall(new GetRequest(url, null, null, headers, 0)).execute(new SongUrlCallback(this, song, progressDialog));
        // The interstitial appears only when the row at index 2 is tapped and an ad has already
        // finished loading; no other position shows it.
        if (i == 2) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void loadMore() {
        GetBuilder builder = new GetBuilder();
        // The page number comes from adapter.page. It only advances on a non-empty reply, so a
        // failed or empty load asks for the same page again next time.
        builder.url(StringHelper.newBuilderWith("http://mobilecdn.kugou.com/api/v3/search/song?keyword=").append(encodeQuery(query)).append("&page=").append(adapter.page).append("&pagesize=").append(100).append("&format=json").toString());
        builder.addHeader("referer", "http://m.kugou.com/v2/static/html/search.html");
        builder.addHeader("user-agent", WebSettings.getDefaultUserAgent(getActivity()));

        builder.build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // onLoadComplete is called on every outcome so the list can start another load
                // later.
                listView.onLoadComplete();
            }

            @Override
            public void onResponse(Object response, int id) {
                List<Song> songs = (List<Song>) response;
                // An empty page leaves both the list and the page counter as they were.
                if (songs.size() > 0) {
                    adapter.songs.addAll(songs);
                    adapter.page++;
                    adapter.notifyDataSetChanged();
                }
                listView.onLoadComplete();
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    List<Song> songs = new ArrayList<Song>();

                    // This parsing is the same as in search, so a change in the response format
                    // has to be made in both places.
                    if (jsonObject.getInt("status") == 1) {
                        if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("info")) {
                            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("info");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    Song song = new Song();
                                    song.songName = object.getString("songname");
                                    song.singer = object.getString("singername");
                                    song.durationText = MusicFileUtils.formatTimeTemplate("mm:ss", object.getInt("duration") * 1000);
                                    song.duration = object.getInt("duration") * 1000;
                                    song.hash = object.getString("hash");
                                    songs.add(song);
                                }
                            }
                        }
                    }
                    return songs;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The base class sets listView and refreshLayout here, so they exist before the adapter is
        // attached and before search uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new HotSongAdapter(getActivity());
        listView.setAdapter(adapter);
        // Runs on every view creation with the query read in onCreate, so rebuilding the view
        // resets the results to page 1.
        search(query);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitiel_id));
        interstitialAd.setAdListener(new AdListener(this));
        // First ad load; requestAd loads the next ad each time AdListener sees one closed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return view;
    }

    public void requestAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private static String encodeQuery(String value) {
        try {
            // String.valueOf turns a null query into the text "null" rather than throwing. UTF-8
            // support is required on every Java platform, so the catch branch is not expected to
            // run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
