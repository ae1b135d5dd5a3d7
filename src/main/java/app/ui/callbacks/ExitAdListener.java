package app.ui.callbacks;

import com.example.musicdownloader.activity.Exit_Activity;
import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for the exit screen. Its only override, onAdFailedToLoad(int), ignores its argument.
 */
public class ExitAdListener extends AdListener {
    public final Exit_Activity activity;

    public ExitAdListener(Exit_Activity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(int i) {
    }
}
