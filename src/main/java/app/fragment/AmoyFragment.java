/*
 * Searches a remote JSON service for songs, pages through the results with a cursor token, and
 * starts the player for a tapped row. search resets the cursor, fetches the first page and
 * replaces the adapter's list. loadMore sends the stored token back and appends the next page to
 * the list. Both requests parse the body the same way: each item becomes a Song named after its
 * title, with a url made from a fixed base plus the item's download path, and nextPageToken
 * updates the shared pageToken field. onCreateView must run first, because it creates the adapter
 * that the handlers write to.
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

import app.adapter.SongDetailAdapter;
import app.model.Song;
import app.util.StringHelper;

import com.example.musicdownloader.player.PlayerActivity;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmoyFragment extends BaseSearchFragment {

    /**
     * Holds the shown songs and a page counter; search empties and refills it, and loadMore
     * appends to it.
     */
    public SongDetailAdapter adapter;
    /**
     * Cursor for the next page: empty before the first response, the server's token after a
     * response that carries one, and null once the server reports no further page.
     */
    public String pageToken = "";

    @Override
    public void search(String s) {
        this.query = s;
        // Reset before the request so a new query starts at the first page; the URL below
        // therefore ends with an empty pageToken parameter.
        pageToken = "";
        refreshLayout.setRefreshing(true);
        // Uri.encode escapes the query, so a search for "a b" is sent as q=a%20b.
        String url = "https://backend.amoyshare.com:8081/web/free-mp3-finder/query?q=" + Uri.encode(s) + "&type=4shared&pageToken=" + pageToken;
        new RequestCall(new GetRequest(url, null, null, null, 0))
                .execute(new Callback() {
                    @Override
                    @SuppressWarnings("ALL")
                    public Object parseNetworkResponse(Response response, int id) {
                        try {
                            // If the data or items key is missing, the result is an empty list
                            // rather than an error, but a malformed body or an item without title
                            // or downloadurl throws a JSONException.
                            JSONObject jPlaylistResponse = new JSONObject(response.body().string());
                            List<Song> songs = new ArrayList<>();
                            if (jPlaylistResponse.has("data")) {
                                JSONObject jData = jPlaylistResponse.getJSONObject("data");
                                if (jData.has("items")) {
                                    JSONArray jItems = jData.getJSONArray("items");
                                    if (jItems != null && jItems.length() > 0) {
                                        for (int i = 0; i < jItems.length(); i++) {
                                            JSONObject jItem = jItems.getJSONObject(i);
                                            Song song = new Song();
                                            song.songName = jItem.getString("title");
                                            // The response gives no artist or length for an item,
                                            // so these fields get empty values.
                                            song.singer = "";
                                            song.durationText = "";
                                            song.duration = 0;
                                            // downloadurl is treated as a path under the base
                                            // address and is appended as is, with no separator
                                            // added between them.
                                            song.url = StringHelper.newBuilderWith("https://backend.amoyshare.com:8081/web")
                                                    .append(jItem.getString("downloadurl")) // download link
                                                    .toString();
                                            songs.add(song);
                                        }//end of jItems for-loop
                                    } // end of jItems validation & jData.has("items")
                                }
                                if (jData.has("pageIndex")) {
                                    JSONObject jPageIndex = jData.getJSONObject("pageIndex");
                                    // get returns JSONObject.NULL for a JSON null, and its
                                    // toString is "null", so the text comparison ends paging for
                                    // both a JSON null and the literal string "null". A numeric
                                    // token such as 7 is stored as "7". If the nextPageToken key
                                    // is missing, get throws.
                                    Object nextToken = jPageIndex.get("nextPageToken");
                                    if (!"null".equals(nextToken.toString())) {
                                        pageToken = "" + nextToken;
                                    } else {
                                        pageToken = null;
                                    }

                                }
                            } // end of jPlaylistResponse.has("data")
                            return songs;
                        } catch (Throwable throwable) {
                            // Any failure, including a JSONException, leaves this method unchanged
                            // through sneakyThrow, so the callback's caller sees the original
                            // exception type.
                            throw sneakyThrow(throwable);
                        } //end of try-catch
                    }

                    @Override
                    public void onError(Call call, Exception ex, int id) {
                        ex.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        // On failure the list is emptied and the counter goes back to 1, so
                        // results of an earlier query do not stay on screen under the new one.
                        adapter.page = 1;
                        adapter.songs.clear();
                        adapter.notifyDataSetChanged();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object obj, int id) {
                        List<Song> songs = (List<Song>) obj;
                        refreshLayout.setRefreshing(false);
                        // The list is cleared and notified before the new songs are added. page
                        // goes from 1 to 2, so it reads 2 after the first page, and each
                        // successful loadMore adds one.
                        adapter.page = 1;
                        adapter.songs.clear();
                        adapter.notifyDataSetChanged();

                        adapter.songs.addAll(songs);
                        adapter.page += 1;
                        adapter.notifyDataSetChanged();

                        // Scrolls back to the top so the new result list is shown from its first
                        // row.
                        listView.smoothScrollToPosition(0);
                    }
                });
    }

    @Override
    public void playSong(int i) {

        // i indexes adapter.songs directly, so it must be a position in the current list.
        Song song = adapter.songs.get(i);

        // Rows with an empty url are ignored; otherwise the player gets the url, the song name and
        // an explicit null image.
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

        // A null cursor means the last response reported no next page. No request is sent then,
        // but listView.onLoadComplete() is still called.
        if (pageToken != null) {
            // Same endpoint as search, using the stored token; query is the value saved by the
            // last search call.
            String url = StringHelper.newBuilderWith("https://backend.amoyshare.com:8081/web/free-mp3-finder/query?q=")
                    .append(Uri.encode(query)).append("&type=4shared&pageToken=")
                    .append(pageToken).toString();
            new RequestCall(new GetRequest(url, null, null, null, 0))
                    .execute(new Callback() {
                        // Parsing is the same as in search's handler; the difference is that
                        // onResponse appends the songs instead of replacing the list.
                        @Override
                        @SuppressWarnings("ALL")
                        public Object parseNetworkResponse(Response response, int id) {
                            try {
                                JSONObject jPlaylistResponse = new JSONObject(response.body().string());
                                List<Song> songs = new ArrayList<>();
                                if (jPlaylistResponse.has("data")) {
                                    JSONObject jData = jPlaylistResponse.getJSONObject("data");
                                    if (jData.has("items")) {
                                        JSONArray jItems = jData.getJSONArray("items");
                                        if (jItems != null && jItems.length() > 0) {
                                            for (int i = 0; i < jItems.length(); i++) {
                                                JSONObject jItem = jItems.getJSONObject(i);
                                                Song song = new Song();
                                                song.songName = jItem.getString("title");
                                                song.singer = "";
                                                song.durationText = "";
                                                song.duration = 0;
                                                song.url = StringHelper.newBuilderWith("https://backend.amoyshare.com:8081/web")
                                                        .append(jItem.getString("downloadurl")) // download link
                                                        .toString();
                                                songs.add(song);
                                            }//end of jItems for-loop
                                        } // end of jItems validation & jData.has("items")
                                    }
                                    if (jData.has("pageIndex")) {
                                        JSONObject jPageIndex = jData.getJSONObject("pageIndex");
                                        Object nextToken = jPageIndex.get("nextPageToken");
                                        if (!"null".equals(nextToken.toString())) {
                                            // Storing the new token here means the next loadMore
                                            // asks for the page after this one.
                                            pageToken = "" + nextToken;
                                        } else {
                                            pageToken = null;
                                        }

                                    }
                                } // end of jPlaylistResponse.has("data")
                                return songs;
                            } catch (Throwable throwable) {
                                throw sneakyThrow(throwable);
                            } //end of try-catch
                        }

                        @Override
                        public void onError(Call call, Exception ex, int i) {
                            ex.printStackTrace();
                            // listView.onLoadComplete() runs on failure, on success and when no page remains,
                            // so every call of loadMore ends with it.
                            listView.onLoadComplete();
                            // Unlike search's error handler, this one keeps the songs already
                            // loaded and only shows a message.
                            Toast.makeText(AmoyFragment.this.getActivity(), "There is no music", Toast.LENGTH_LONG).show();
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResponse(Object obj, int i) {
                            List<Song> moreSongs = (List<Song>) obj;
                            adapter.songs.addAll(moreSongs);
                            // The counter only counts appended pages; the request pages by token
                            // alone and never sends it.
                            adapter.page += 1;
                            adapter.notifyDataSetChanged();
                            listView.onLoadComplete();
                        }
                    });
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created and attached before search(query), because search's handlers write to
        // adapter.
        this.adapter = new SongDetailAdapter(getActivity());
        listView.setAdapter(adapter);
        search(query);
        return view;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
