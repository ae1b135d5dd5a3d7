/*
 * Deletes the file behind the song at selectedPosition. It then restarts the downloads screen with
 * its own intent so the list is rebuilt, and dismisses the options dialog.
 */
package app.ui.callbacks;

import android.view.View;

import com.example.musicdownloader.activity.MyDownloadActivity;

import java.io.File;

public class MyDownloadDeleteListener implements View.OnClickListener {
    public final MyDownloadActivity activity;

    public MyDownloadDeleteListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

            activity.selectedFile = new File( activity.songAdapter.getSong(activity.selectedPosition).path);

            // The restart below runs whatever delete() returns.
            activity.selectedFile.delete();

            activity.finish();

            activity.startActivity(activity.getIntent());

            activity.optionsDialog.dismiss();
    }
}
