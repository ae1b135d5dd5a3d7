package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.example.musicdownloader.activity.MyDownloadActivity;

import java.io.File;

public class MyDownloadShareListener implements View.OnClickListener {
    public final MyDownloadActivity activity;

    public MyDownloadShareListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The path comes from the song at selectedPosition at click time.
        activity.selectedFile = new File( activity.songAdapter.getSong(activity.selectedPosition).path);

        // The URI authority is the package name plus ".provider", and it must match the provider
        // declared for the app.
        File photoFile = new File(String.valueOf(activity.selectedFile));

        // Build the content URI for the shared file

            Uri photoUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".provider", photoFile);

        // Build the intent to send to the chooser for sharing
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is fixed whatever the file's extension.
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        // Set some flags so the receiving app can access the URI
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Display the chooser
        activity.startActivity(Intent.createChooser(shareIntent, "send"));

        // The dialog is dismissed only after the chooser has been started.
        activity.optionsDialog.dismiss();
    }
}
