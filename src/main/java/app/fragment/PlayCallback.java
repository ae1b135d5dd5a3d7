/*
 * Resolves a playable address for one song: the response body's url field is copied onto the given
 * Song, then the progress dialog is closed and the player is opened. On failure the dialog is
 * closed and an error message is shown. The same Song passed to the constructor is changed and
 * returned.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.Song;

import com.example.musicdownloader.player.PlayerActivity;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PlayCallback extends Callback {
    public final HostActivity activity;
    public final Song song;
    public final ProgressDialog progressDialog;

    public PlayCallback(HostActivity activity, Song song, ProgressDialog progressDialog) {
        this.activity = activity;
        this.song = song;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        e.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(activity.getActivity(), "There is no music", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Object obj, int i) {

        // obj is the value returned by parseNetworkResponse, which is the same object as the song
        // field.
        Song song = (Song) obj;
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(song.url)) {
            Intent intent = new Intent(activity.getActivity(), PlayerActivity.class);
            // pos carries the request id i, not a list position computed here.
            intent.putExtra("pos", i);
            intent.putExtra("uri", song.url);
            intent.putExtra("sngname", song.songName);
            intent.putExtra("image", (String) null);
            activity.startActivity(intent);
        }
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        try {
            JSONObject resp = new JSONObject(response.body().string());

            String url = resp.getString("url");
            // An empty url leaves any existing song.url in place; a missing url key throws
            // instead.
            if (!TextUtils.isEmpty(url)) {
                song.url = url;
            }
            return song;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        } //end of try-catch
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
