/*
 * Sets up the player layout, a seek bar tied to the shared static MusicApp.mediaPlayer and an
 * adaptive banner, and subclasses then start playback through startPlayer. The player is created
 * once and reset for each new uri, so every player screen drives the same instance.
 * progressRunnable runs on the main-thread handler and keeps itself going only while playback
 * runs, and onDestroy removes it. Subclasses call super.onCreate before startPlayer, because
 * startPlayer uses bannerAd.
 */
package com.example.musicdownloader.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.musicdownloader.activity.MusicApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.io.IOException;

/**
 * The player code both player screens share: the banner, playback on MusicApp.mediaPlayer and a
 * seek bar that follows playback and seeks when dragged.
 */
public abstract class BasePlayerActivity extends AppCompatActivity {
    public SeekBar seekBar;
    public AdView bannerAd;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the seek bar to the playing position, once a second while the song plays.
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mediaPlayer = MusicApp.mediaPlayer;
            // Removing any pending copy first keeps a single chain of ticks, even when the
            // runnable is posted more than once.
            handler.removeCallbacks(this);
            if (mediaPlayer == null) {
                return;
            }
            // The max is reset on every tick so it follows whichever song was last prepared; in
            // the saved-player test it becomes 60000.
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // When playback pauses or ends the chain stops, and it resumes only if something posts
            // the runnable again.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.player_activity);
        this.seekBar = findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is false for the runnable's own setProgress calls, so only drags reach
                // seekTo and the ticks never feed back into it.
                if (fromUser && MusicApp.mediaPlayer != null) {
                    MusicApp.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        this.bannerAd = new AdView(this);
        this.bannerAd.setAdUnitId(getString(R.string.banner_home_footer));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is passed in dp: 1080 px at density 2.625 gives 411.
        this.bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        ((FrameLayout) findViewById(R.id.banner_container)).addView(this.bannerAd);
    }

    /** Shows the banner with the given listener and starts playing uri on the shared player. */
    public void startPlayer(String uri, MediaPlayer.OnPreparedListener preparedListener,
                            MediaPlayer.OnErrorListener errorListener, AdListener bannerListener) {
        this.bannerAd.setAdListener(bannerListener);
        this.bannerAd.loadAd(new AdRequest.Builder().build());
        if (MusicApp.mediaPlayer == null) {
            MusicApp.mediaPlayer = new MediaPlayer();
        } else {
            // reset returns a used player to its idle state, which setDataSource needs before it
            // will accept a new source.
            MusicApp.mediaPlayer.reset();
        }
        MediaPlayer mediaPlayer = MusicApp.mediaPlayer;
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource is sent to the same listener as playback errors,
            // with MEDIA_ERROR_IO as the extra, so the screen has a single error path.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void onDestroy() {
        // Stops ticks that would otherwise keep updating this screen's seek bar after the screen
        // is gone.
        this.handler.removeCallbacks(this.progressRunnable);
        super.onDestroy();
    }
}
