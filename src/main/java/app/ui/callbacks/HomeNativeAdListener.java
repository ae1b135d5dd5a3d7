/*
 * Renders a com.facebook.ads native ad into HomeActivity's nativeAdContainer once it loads.
 * onAdLoaded ignores any ad that is not the one held in activity.nativeAd. For the held ad it
 * inflates custom_native_ad_layout into a new secondaryAdContainer and adds the AdChoices icon. It
 * then fills the text views from the ad's metadata and registers the layout for interaction, with
 * the title and call to action as click targets. The other callbacks have empty bodies.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.musicdownloader.activity.HomeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;

public class HomeNativeAdListener implements NativeAdListener {

    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {}


    @Override public void onAdLoaded(Ad ad) {

        // Only the instance currently stored on the activity is rendered, compared by reference.
        // Callbacks for a replaced or cleared ad return here without touching the views.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAd.unregisterView();
        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot false makes inflate return the new layout itself, which the next line
        // attaches. Passing the container still lets its layout params apply.
        activity.secondaryAdContainer = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(activity.secondaryAdContainer);
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.secondaryAdContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);
        // Index 0 puts the AdChoices icon before any views already in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.secondaryAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.secondaryAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.secondaryAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.secondaryAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.secondaryAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.secondaryAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondaryAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when there is no call to action. Its text is set
        // either way.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only these two views are passed as click targets. The body, social context and media are
        // not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the native ad view and its views.
        activity.nativeAd.registerViewForInteraction(
                activity.secondaryAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Show the ad container
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Errors are dropped, so a failed load leaves the container's visibility as this listener
     * found it.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

}
