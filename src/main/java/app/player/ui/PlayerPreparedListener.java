/*
 * Starts playback once the MediaPlayer is prepared, binds the seek bar, runs the activity's
 * progress runnable and shows "Now Playing..."; the download button is shown unless startPosition
 * is 3, the reverse of PlayerErrorListener, which hides it.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.musicdownloader.player.PlayerActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerActivity activity;
    public PlayerPreparedListener(PlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start() ;
        activity.seekBar = (SeekBar) activity.findViewById(R.id.seekBar);
        // run() is called directly, not posted, so its first pass runs synchronously inside this
        // callback.
        activity.progressRunnable.run();
        if(activity.startPosition != 3)
            activity.downloadButton.setVisibility(View.VISIBLE);
        TextView message = (TextView) activity.findViewById(R.id.message);
        message.setText("Now Playing...");
    }
}
