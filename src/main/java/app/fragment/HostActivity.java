/*
 * Fills the search tab's list from the host service and starts playback of a tapped row. search
 * sends a GET to host_url plus "/search?q=" with the keyword, parseNetworkResponse turns the JSON
 * "songs" array into Song objects, and onResponse swaps them into adapter and scrolls to the top.
 * onCreateView has to run first, because it creates adapter, hands it to listView and runs the
 * first search with query. playSong sends the row's id to host_url plus "/song?id=" and passes the
 * song and the dialog it shows to PlayCallback.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.RecentSongAdapter;
import app.model.Song;
import app.storage.MusicFileUtils;

import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The first search tab: rows from the host service's JSON search; a tap asks the service for the
 * song's url. The service answers one page, so reaching the end loads nothing more.
 */
public class HostActivity extends BaseSearchFragment {
    public RecentSongAdapter adapter;

    @Override
    public void search(String keyword) {
        // The keyword is kept in the shared query field, which onCreateView searches again
        // whenever the view is created.
        this.query = keyword;
        refreshLayout.setRefreshing(true);
        // Uri.encode escapes the keyword so spaces and symbols cannot break the query string; for
        // example "rock & roll" becomes "rock%20%26%20roll".
        String url = getResources().getString(R.string.host_url) + "/search?q=" + Uri.encode(keyword);
        new RequestCall(new GetRequest(url, null, null, null, 0)).execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                JSONArray array = new JSONObject(response.body().string()).getJSONArray("songs");
                List<Song> songs = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Song song = new Song();
                    // The service's "id" is stored in hash, and playSong sends that value back as
                    // the id parameter.
                    song.hash = object.getString("id");
                    song.songName = object.getString("title");
                    song.singer = object.getString("artist");
                    // The service gives seconds and Song keeps milliseconds: 215 becomes 215000
                    // before it is formatted with the pattern "mm:ss".
                    song.duration = object.getInt("duration") * 1000;
                    song.durationText = MusicFileUtils.formatTimeTemplate("mm:ss", song.duration);
                    songs.add(song);
                }
                return songs;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
                // A failed search empties the list, so old results do not stay on screen under a
                // new keyword.
                adapter.songs.clear();
                adapter.notifyDataSetChanged();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response, int id) {
                refreshLayout.setRefreshing(false);
                // Clearing before addAll replaces the rows instead of appending a second result
                // set.
                adapter.songs.clear();
                adapter.songs.addAll((List<Song>) response);
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void playSong(int position) {
        Song song = adapter.songs.get(position);
        // The dialog goes to PlayCallback with the song, and nothing in this method dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("loading");
        progressDialog.show();
        String url = getResources().getString(R.string.host_url) + "/song?id=" + Uri.encode(song.hash);
        new RequestCall(new GetRequest(url, null, null, null, 0)).execute(new PlayCallback(this, song, progressDialog));
    }

    @Override
    public void loadMore() {
        // The list's latch is re-armed at once, so the next scroll to the end calls loadMore
        // again, which again adds nothing.
        listView.onLoadComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created and attached before the first search, so the request callbacks
        // always find a non-null adapter.
        this.adapter = new RecentSongAdapter(getActivity());
        listView.setAdapter(adapter);
        search(query);
        return view;
    }
}
