/*
 * Shows a MediaPlayer error in the second player activity's message view: "File cannot be played"
 * when position is 3, "Server Down Refresh app" for any other value; no other view is changed.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.example.musicdownloader.player.PlayerActivity2;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

public class SecondPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerActivity2 activity;
    public SecondPlayerErrorListener(PlayerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        int cardNo = activity.position;
        TextView error = (TextView) activity.findViewById(R.id.message);
        if(cardNo == 3) {
            error.setText("File cannot be played");
        }
        else
            error.setText("Server Down Refresh app");
        // Returning false leaves the error unhandled, so MediaPlayer then calls its
        // OnCompletionListener if one is set.
        return false;
    }
}
