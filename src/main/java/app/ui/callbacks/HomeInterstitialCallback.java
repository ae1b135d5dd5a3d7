package app.ui.callbacks;

import com.example.musicdownloader.activity.HomeActivity;

/**
 * Interstitial listener for the home screen.
 */
public class HomeInterstitialCallback extends c.d.b.a.a.c_2 {
    public final HomeActivity activity;

    public HomeInterstitialCallback(HomeActivity activity) {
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
