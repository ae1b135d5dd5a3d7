/*
 * Handles the reply to a play-URL request for one song. parseNetworkResponse copies the first
 * entry of the "url" array into the Song it was built with. onResponse then closes the loading
 * dialog and opens PlayerActivity with that URL and the song name. On error it closes the dialog
 * and shows a toast instead.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.Song;

import com.example.musicdownloader.player.PlayerActivity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongUrlCallback extends Callback {
    public final SearchFragment fragment;
    public final Song song;
    public final ProgressDialog progressDialog;

    public SongUrlCallback(SearchFragment fragment, Song song, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.song = song;
        this.progressDialog = progressDialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "There is no music", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Object response, int id) {
        // The parsed object is the same Song passed to the constructor, now carrying its url.
        Song song = (Song) response;
        progressDialog.dismiss();

        // An empty or missing url only closes the dialog; no player opens and no message is shown.
        if (!TextUtils.isEmpty(song.url)) {
            String url = song.url;
            String name = song.songName;
            Intent i = new Intent(fragment.getActivity(), PlayerActivity.class);
            // "pos" gets the request id given to the callback, not the tapped list position.
            i.putExtra("pos", id);
            i.putExtra("uri", url);
            i.putExtra("sngname", name);
            i.putExtra("image", (String) null);
            fragment.startActivity(i);
        }
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // getJSONArray throws when "url" is missing or not an array, and that failure is
            // rethrown below.
            JSONArray jsonArray = jsonObject.getJSONArray("url");
            if (jsonArray != null && jsonArray.length() > 0) {
                // Only the first URL is used. If the array is empty, song.url keeps whatever value
                // it already had.
                song.url = jsonArray.get(0).toString();
            }
            return song;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
