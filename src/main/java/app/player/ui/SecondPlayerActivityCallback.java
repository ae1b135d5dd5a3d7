package app.player.ui;

import com.example.musicdownloader.player.PlayerActivity2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Keeps the second player activity; its one callback, onInitializationComplete, ignores the status it is given.
 */
public class SecondPlayerActivityCallback implements OnInitializationCompleteListener {
    public final PlayerActivity2 activity;
    public SecondPlayerActivityCallback(PlayerActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
