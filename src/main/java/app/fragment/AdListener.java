/*
 * Reloads the search fragment's interstitial ad each time one is closed.
 */
package app.fragment;

public class AdListener extends com.google.android.gms.ads.AdListener {

    public final SearchFragment fragment;

    public AdListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.requestAd();
    }
}
