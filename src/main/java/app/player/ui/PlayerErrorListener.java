/*
 * Shows a MediaPlayer error in the activity's message view, with the text chosen by startPosition:
 * "File cannot be played" for 3, and "Server Down Refresh app" plus a hidden download button for
 * any other value.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.example.musicdownloader.player.PlayerActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

public class PlayerErrorListener implements  MediaPlayer.OnErrorListener {
    public final PlayerActivity activity;

    public PlayerErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        int cardNo = activity.startPosition;
        TextView error = (TextView) activity.findViewById(R.id.message);
        if(cardNo == 3) {
            error.setText("File cannot be played");
        }
        else {
            error.setText("Server Down Refresh app");
            activity.downloadButton.setVisibility(View.INVISIBLE);
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls its
        // OnCompletionListener if one is set.
        return false;
    }
}
