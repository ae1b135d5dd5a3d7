/*
 * An OnInitializationCompleteListener bound to one MyDownloadActivity, for handing to ad SDK
 * initialization.
 */
package app.ui.callbacks;

import com.example.musicdownloader.activity.MyDownloadActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener that keeps the activity and ignores the result passed to onInitializationComplete().
 */
public class MyDownloadDialogListener implements OnInitializationCompleteListener {
    public final MyDownloadActivity activity;

    public MyDownloadDialogListener(MyDownloadActivity activity){
        this.activity = activity;
    }

    /**
     * The empty body means the end of initialization triggers no work here, and no ad load is
     * chained from this method.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
