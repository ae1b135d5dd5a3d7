package app.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.Song;

import com.example.musicdownloader.player.PlayerActivity;

import d.b0;
import d.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongUrlCallback extends c.f.a.a.e.a_2 {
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
    public void a(e_2 call, Exception e, int id) {
        e.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(fragment.f(), "There is no music", Toast.LENGTH_LONG).show();
    }

    @Override
    public void b(Object response, int id) {
        Song song = (Song) response;
        progressDialog.dismiss();

        if (!TextUtils.isEmpty(song.url)) {
            String url = song.url;
            String name = song.songName;
            Intent i = new Intent(fragment.f(), PlayerActivity.class);
            i.putExtra("pos", id);
            i.putExtra("uri", url);
            i.putExtra("sngname", name);
            i.putExtra("image", (String) null);
            fragment.P(i);
        }
    }

    @Override
    public Object c(b0 response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response.h.p());
            JSONArray jsonArray = jsonObject.getJSONArray("url");
            if (jsonArray != null && jsonArray.length() > 0) {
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
