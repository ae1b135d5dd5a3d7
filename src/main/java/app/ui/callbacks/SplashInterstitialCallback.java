package app.ui.callbacks;

import com.example.musicdownloader.activity.Splash_Activity;

/**
 * Interstitial listener for the splash screen.
 */
public class SplashInterstitialCallback extends c.d.b.a.a.c_2 {
    public final Splash_Activity activity;

    public SplashInterstitialCallback(Splash_Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each call to b() loads a fresh default request into the same interstitial.
     */
    @Override
    public void b() {
        c.d.b.a.a.e_2 request = new c.d.b.a.a.e_2.a_2().a();
        activity.interstitialAd.b(request);
    }
}
