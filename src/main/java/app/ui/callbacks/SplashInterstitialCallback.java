package app.ui.callbacks;

import com.example.musicdownloader.activity.Splash_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for the splash screen.
 */
public class SplashInterstitialCallback extends AdListener {
    public final Splash_Activity activity;

    public SplashInterstitialCallback(Splash_Activity activity) {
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
