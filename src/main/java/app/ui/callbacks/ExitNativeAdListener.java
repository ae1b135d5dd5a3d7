/*
 * Fills the exit screen's native ad slot each time an ad loads. The new ad replaces the one stored
 * on Exit_Activity, and the stored one is destroyed first. A fresh view is then inflated from
 * native_adexit and its asset views are registered. Each optional asset is shown or hidden by
 * whether the ad supplies it, then the view is bound to the ad and made the only child of
 * adContainer. The activity's nativeAd and adContainer fields are the state this listener writes.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.example.musicdownloader.activity.Exit_Activity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

public class ExitNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Exit_Activity activity;

    public ExitNativeAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The old ad is destroyed before the field is overwritten.
        UnifiedNativeAd previousAd = this.activity.nativeAd;

        // Release the previously shown ad before replacing it
        if (previousAd != null) {
            previousAd.destroy();
        }

        // Stored before the view is built so the activity field names the live ad. The next load
        // destroys this ad through that same field.
        activity.nativeAd = nativeAd;

        // With a null parent, the layout params of the XML root are not applied. The view is
        // attached only at the end, by addView.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_adexit, null);

        // The getters used below read back these registrations, so every asset view has to be set
        // here before it is filled or bound.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        // The headline is written with no null check. The other text assets below are checked for
        // null first.
        String headline = nativeAd.getHeadline();
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(headline);

        // A missing body, call to action, rating or advertiser becomes INVISIBLE and keeps its
        // space. A missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Links the filled view to the ad. The SDK works through the asset views registered above.
        unifiedNativeAdView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getVideoController();

        // ExitActivityCallback has an empty onVideoEnd, so the end of a video changes nothing on
        // this screen.
        VideoController.VideoLifecycleCallbacks lifecycleCallbacks = new ExitActivityCallback(activity);

        videoController.setVideoLifecycleCallbacks(lifecycleCallbacks);

        // Clearing first leaves only the newest ad view in the container, so repeated loads do not
        // stack views.
        activity.adContainer.removeAllViews();

        activity.adContainer.addView(unifiedNativeAdView);
    }

}
