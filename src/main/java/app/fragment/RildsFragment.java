package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.adapter.PlaylistAdapter;
import app.model.Song;

import b.v.u;

import com.example.musicdownloader.player.PlayerActivity;

import d.b0;
import d.e_2;

import f.a.e.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Results come from an HTML page rather than JSON, and there is no cursor, so every search is a
 * single page.
 */
public class RildsFragment extends BaseSearchFragment {

    public PlaylistAdapter adapter;

    @Override
    public void R(String s) {
        this.query = s;
        refreshLayout.setRefreshing(true);
        // s goes into the URL path between the fixed prefix and a trailing slash.
        String url = "https://rilds.com/song/215534564-" + s + "/";
        c.f.a.a.f.a_2 request = new c.f.a.a.f.a_2(url, null, null, null, 0);
        new c.f.a.a.f.c_2(request)
                .a(new c.f.a.a.e.a_2() {
                    @Override
                    @SuppressWarnings("ALL")
                    public Object c(b0 response, int id) {

                        // Each li under ul.playlist becomes one Song; no match gives an empty
                        // list.
                        ArrayList<h> playlistItems = u.w0(response.h.p()).M("ul.playlist li");
                        List<Song> songs = new ArrayList<>();

                        for (int i = 0; i < playlistItems.size(); i++) {

                            h playlistItem = playlistItems.get(i);
                            Song song = new Song();
                            song.songName = playlistItem.M("div.playlist-name span.playlist-name-title a em").a();
                            song.singer = playlistItem.M("div.playlist-name span.playlist-name-artist a").a();
                            song.durationText = playlistItem.M("div.playlist-right span.playlist-duration").a();
                            // "3:25" gives 3*60+25 = 205 and "1:02:03" gives 3600+120+3 = 3723.
                            // Any other number of parts gives 0, and a non-numeric part makes
                            // parseInt throw.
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

                            // The loop stops at the first element for which n("data-url") holds.
                            // If none does, url stays empty and a tap on that row does nothing.
                            ArrayList<h> downloadItems = playlistItem.M("div.playlist-btn a.playlist-play");
                            String downloadLink = "";
                            for (h downloadItem : downloadItems) {
                                if (downloadItem.n("data-url")) {
                                    downloadLink = downloadItem.b("data-url");
                                    break;
                                }
                            }
                            song.url = downloadLink;

                            songs.add(song);
                        } // end of for-loop

                        return songs;
                    }

                    @Override
                    public void a(e_2 call, Exception ex, int i) {
                        ex.printStackTrace();
                        // Failure shows a toast and also empties the list, so no earlier results
                        // remain.
                        Toast.makeText(RildsFragment.this.f(), "There is no music", Toast.LENGTH_LONG).show();
                        refreshLayout.setRefreshing(false);
                        adapter.page = 1;
                        adapter.songs.clear();
                        adapter.notifyDataSetChanged();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void b(Object obj, int i) {
                        List<Song> songs = (List<Song>) obj;
                        refreshLayout.setRefreshing(false);
                        // page is reset to 1 and then incremented, so it is always 2 after a
                        // search.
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
    public void S(int i) {
        Song song = adapter.songs.get(i);

        if (!TextUtils.isEmpty(song.url)) {
            Intent intent = new Intent(f(), PlayerActivity.class);
            intent.putExtra("uri", song.url);
            intent.putExtra("sngname", song.songName);
            intent.putExtra("image", (String) null);
            P(intent);
        }
    }

    @Override
    public void T() {

        // No further page is ever requested here.
        listView.a();
    }

    @Override
    public View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.y(inflater, container, savedInstanceState);
        // The adapter exists before R(query) runs, since the handlers there write to it.
        this.adapter = new PlaylistAdapter(f());
        listView.setAdapter(adapter);
        R(query);
        return view;
    }

}
