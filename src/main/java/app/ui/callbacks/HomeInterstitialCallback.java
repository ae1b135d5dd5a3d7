package app.ui.callbacks;

import com.example.musicdownloader.activity.HomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for the home screen.
 */
public class HomeInterstitialCallback extends AdListener {
    public final HomeActivity activity;

    public HomeInterstitialCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each call to onAdClosed() loads a fresh default request into the same interstitial.
     */
    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
