/*
 * Plays the selected download. It resolves the song at selectedPosition to a file and warns with a
 * toast if the file is missing. Otherwise it starts PlayerActivity2 with the file URI as the
 * "audioUri" extra, and shows the interstitial if one has loaded.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.musicdownloader.activity.MyDownloadActivity;
import com.example.musicdownloader.player.PlayerActivity2;

import java.io.File;

public class MyDownloadPlayListener implements View.OnClickListener {
    public final MyDownloadActivity activity;

    public MyDownloadPlayListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        activity.selectedFile = new File( activity.songAdapter.getSong(activity.selectedPosition).path);

        // Uri.fromFile does not need the file to exist, so the URI can be built before the check
        // below.
        Uri audioUri = Uri.fromFile(activity.selectedFile);

        if (!activity.selectedFile.exists()) {
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, "Mp3 files don't exist", 1).show();
            return;
        }

        Intent intent = new Intent(activity, PlayerActivity2.class);
        intent.putExtra("audioUri", audioUri.toString());
        activity.startActivity(intent);

        // The player starts first and the ad is shown only if it is already loaded, so playback
        // does not wait for an ad.
        if (activity.interstitialAd.isAdLoaded()) {

            activity.interstitialAd.show();
        }
    }
}
