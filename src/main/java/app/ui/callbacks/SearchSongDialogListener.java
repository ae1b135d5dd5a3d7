/*
 * An OnInitializationCompleteListener bound to one SearchSongActivity, for handing to ad SDK
 * initialization.
 */
package app.ui.callbacks;

import com.example.musicdownloader.activity.SearchSongActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener that keeps the activity and ignores the result passed to onInitializationComplete().
 */
public class SearchSongDialogListener implements OnInitializationCompleteListener {
    public final SearchSongActivity activity;

    public SearchSongDialogListener(SearchSongActivity activity){
        this.activity = activity;
    }

    /**
     * The empty body means the end of initialization starts nothing, and no ad load is chained
     * from this method.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
