/*
 * Shows or hides the downloads screen's banner according to whether its ad loaded. The other ad
 * events have empty bodies.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;

import com.example.musicdownloader.activity.MyDownloadActivity;
import com.google.android.gms.ads.AdListener;

public class MyDownloadAdCallback extends AdListener {
    public final MyDownloadActivity activity;

    public MyDownloadAdCallback(MyDownloadActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAdFailedToLoad(int i) {
        // 8 is View.GONE, so a banner that failed to load takes no space in the layout. A later
        // successful load makes it visible again.
        activity.bannerAd.setVisibility(8);
    }

    /**
     * The raw 0 is View.VISIBLE, so the banner shows again when onAdLoaded() runs.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onAdLoaded() {
        activity.bannerAd.setVisibility(0);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
