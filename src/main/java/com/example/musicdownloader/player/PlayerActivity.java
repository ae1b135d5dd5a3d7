/*
 * Plays a remote song on the shared player and lets the user save it. onCreate starts playback of
 * extra "uri" through startPlayer with the Player listeners. The download button fetches the same
 * uri over HTTP and writes it to the saved music directory, using extra "sngname" as the file
 * name. Download results are reported only by toasts.
 */
package com.example.musicdownloader.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.player.ui.PlayerActivityCallback;
import app.player.ui.PlayerErrorListener;
import app.player.ui.PlayerPreparedListener;
import app.player.ui.PlayerVisibilityController;
import app.storage.MusicFileUtils;

import com.google.android.gms.ads.MobileAds;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;

/** Streams the song in extra "uri" and saves it to SavedMusic with the download button. */
public class PlayerActivity extends BasePlayerActivity {
    public int startPosition;
    public Button downloadButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The value is 0 when the intent has no "pos" extra.
        this.startPosition = getIntent().getIntExtra("pos", 0);
        this.downloadButton = findViewById(R.id.download);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are read when the button is tapped, not when the screen is created.
                download(getIntent().getStringExtra("uri"), getIntent().getStringExtra("sngname"));
            }
        });
        MobileAds.initialize(this, new PlayerActivityCallback(this));
        startPlayer(getIntent().getStringExtra("uri"), new PlayerPreparedListener(this),
                new PlayerErrorListener(this), new PlayerVisibilityController(this));
    }

    /** Fetches uri and writes its bytes to SavedMusic/name.mp3, where MyDownloadActivity lists it. */
    public void download(String uri, String name) {
        // For the name "Song A" the file is the saved directory plus "/Song A.mp3". A null name
        // turns into "null.mp3" through string concatenation.
        final File file = new File(MusicFileUtils.getSavedMusicDirectory() + "/" + name + ".mp3");
        new GetBuilder().url(uri).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The whole body is read into memory and written in one go, and
                    // try-with-resources closes the stream even if the write throws.
                    out.write(response.body().bytes());
                }
                return file;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(PlayerActivity.this, "Download failed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Object response, int id) {
                Toast.makeText(PlayerActivity.this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
