package app.ui.callbacks;

import com.example.musicdownloader.activity.MyDownloadActivity;

/**
 * Listener that keeps the activity and ignores the result passed to a().
 */
public class MyDownloadDialogListener implements c.d.b.a.a.w.c_2 {
    public final MyDownloadActivity activity;

    public MyDownloadDialogListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.w.b_2 result) {
    }
}
