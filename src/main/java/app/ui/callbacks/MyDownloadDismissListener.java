/*
 * Closes the downloads screen's options dialog when the bound view is clicked. The selection and
 * files are left as they are.
 */
package app.ui.callbacks;

import android.view.View;

import com.example.musicdownloader.activity.MyDownloadActivity;

public class MyDownloadDismissListener implements View.OnClickListener {
    public final MyDownloadActivity activity;

    public MyDownloadDismissListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
