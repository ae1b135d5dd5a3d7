/*
 * Starts playback of the prepared MediaPlayer, binds the seek bar from the layout, runs the
 * activity's progress runnable once and sets the message to "Now Playing..."; no download button
 * is touched here.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.musicdownloader.player.PlayerActivity2;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

public class SecondPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerActivity2 activity;

    public SecondPlayerPreparedListener(PlayerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        activity.seekBar = (SeekBar) activity.findViewById(R.id.seekBar);
        // Called directly rather than posted, so its first pass runs synchronously within
        // onPrepared.
        activity.progressRunnable.run();
        int cardNo = activity.position;

        TextView message = (TextView) activity.findViewById(R.id.message);
        message.setText("Now Playing...");
    }
}
