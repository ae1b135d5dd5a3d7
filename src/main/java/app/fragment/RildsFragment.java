/*
 * Scrapes an HTML results page for songs, shows them through a PlaylistAdapter and starts the
 * player for a tapped row. search builds the page address from the encoded query. It parses each
 * playlist item with CSS selectors into a Song with title, artist, duration and play address, and
 * then replaces the adapter's list with the result. There is only one page, so loadMore just
 * signals completion. onCreateView creates the adapter and then runs the first search.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.adapter.PlaylistAdapter;
import app.model.Song;

import org.jsoup.Jsoup;

import com.example.musicdownloader.player.PlayerActivity;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RildsFragment extends BaseSearchFragment {

    public PlaylistAdapter adapter;

    @Override
    public void search(String s) {
        this.query = s;
        refreshLayout.setRefreshing(true);
        // The encoded query becomes a path segment, so characters such as "/" or spaces are
        // escaped before they go between the fixed prefix and the trailing slash.
        s = Uri.encode(s);
        String url = "https://rilds.com/song/215534564-" + s + "/";
        new RequestCall(new GetRequest(url, null, null, null, 0))
                .execute(new Callback() {
                    @Override
                    @SuppressWarnings("ALL")
                    public Object parseNetworkResponse(Response response, int id) throws IOException {

                        // Only li elements inside ul.playlist are read; a page with none gives an
                        // empty list, which clears the display.
                        ArrayList<Element> playlistItems = Jsoup.parse(response.body().string()).select("ul.playlist li");
                        List<Song> songs = new ArrayList<>();

                        for (int i = 0; i < playlistItems.size(); i++) {

                            Element playlistItem = playlistItems.get(i);
                            Song song = new Song();
                            // Each select(...).text() joins the text of all matches and gives an
                            // empty string when nothing matches, so a missing part becomes an
                            // empty field.
                            song.songName = playlistItem.select("div.playlist-name span.playlist-name-title a em").text();
                            song.singer = playlistItem.select("div.playlist-name span.playlist-name-artist a").text();
                            song.durationText = playlistItem.select("div.playlist-right span.playlist-duration").text();
                            // Duration text is split on colons: "3:25" gives 3*60+25 = 205 seconds
                            // and "1:02:03" gives 3600+120+3 = 3723. Any other shape, including
                            // empty text, gives 0, and a part that is not a number makes parseInt
                            // throw.
                            String[] splits = song.durationText.split(":");
                            int duration;
                            if (splits != null && splits.length == 2) {
                                duration = Integer.parseInt(splits[0]) * 60
                                        + Integer.parseInt(splits[1]);
                            } else if (splits != null && splits.length == 3) {
                                duration = Integer.parseInt(splits[0]) * 60 * 60
                                        + Integer.parseInt(splits[1]) * 60
                                        + Integer.parseInt(splits[2]);
                            } else {
                                duration = 0;
                            }
                            song.duration = duration;

                            // The loop stops at the first element for which hasAttr("data-url") holds.
                            // If none does, url stays empty and a tap on that row does nothing.
                            ArrayList<Element> downloadItems = playlistItem.select("div.playlist-btn a.playlist-play");
                            String downloadLink = "";
                            for (Element downloadItem : downloadItems) {
                                if (downloadItem.hasAttr("data-url")) {
                                    downloadLink = downloadItem.attr("data-url");
                                    break;
                                }
                            }
                            song.url = downloadLink;

                            songs.add(song);
                        } // end of for-loop

                        return songs;
                    }

                    @Override
                    public void onError(Call call, Exception ex, int i) {
                        ex.printStackTrace();
                        // The message is shown first, and then the list is cleared and the counter
                        // reset to 1.
                        Toast.makeText(RildsFragment.this.getActivity(), "There is no music", Toast.LENGTH_LONG).show();
                        refreshLayout.setRefreshing(false);
                        adapter.page = 1;
                        adapter.songs.clear();
                        adapter.notifyDataSetChanged();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object obj, int i) {
                        List<Song> songs = (List<Song>) obj;
                        refreshLayout.setRefreshing(false);
                        // Replaces the whole list; page ends at 2 after each successful search.
                        adapter.page = 1;
                        adapter.songs.clear();
                        adapter.notifyDataSetChanged();

                        adapter.songs.addAll(songs);
                        adapter.page += 1;
                        adapter.notifyDataSetChanged();

                        listView.smoothScrollToPosition(0);
                    }
                });
    }

    @Override
    public void playSong(int i) {
        // i indexes adapter.songs directly, so it must be a position in the current list.
        Song song = adapter.songs.get(i);

        if (!TextUtils.isEmpty(song.url)) {
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("uri", song.url);
            intent.putExtra("sngname", song.songName);
            intent.putExtra("image", (String) null);
            startActivity(intent);
        }
    }

    @Override
    public void loadMore() {

        // No further pages are requested, so the load indicator is closed at once.
        listView.onLoadComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter exists before search(query) runs, since the handlers there write to it.
        this.adapter = new PlaylistAdapter(getActivity());
        listView.setAdapter(adapter);
        search(query);
        return view;
    }

}
