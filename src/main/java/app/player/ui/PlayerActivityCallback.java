package app.player.ui;

import com.example.musicdownloader.player.PlayerActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Keeps the player activity; its one callback, onInitializationComplete, ignores the status it is given.
 */
public class PlayerActivityCallback implements OnInitializationCompleteListener {
    public final PlayerActivity activity;

    public PlayerActivityCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }

}
