package app.player.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.example.musicdownloader.player.PlayerActivity;
import com.google.android.gms.ads.AdListener;

/** Hides the banner when it fails and shows it again when it arrives. */
public class PlayerVisibilityController extends AdListener {
    public final PlayerActivity activity;

    public PlayerVisibilityController(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAdFailedToLoad(int code) {
        // GONE rather than INVISIBLE, so the banner also gives up its layout space, whatever code
        // is passed.
        activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAdLoaded() {

        // Undoes the GONE set in onAdFailedToLoad, so the banner takes layout space again.
        activity.bannerAd.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

}
