package app.ui.callbacks;

import com.google.android.gms.ads.VideoController;

import com.example.musicdownloader.activity.Exit_Activity;

/**
 * Callback handed to the exit ad's video controller. Its onVideoEnd() does nothing.
 */
public class ExitActivityCallback extends VideoController.VideoLifecycleCallbacks {
    public final Exit_Activity activity;

    public ExitActivityCallback(Exit_Activity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {

    }
}
