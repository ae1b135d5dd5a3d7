package app.ui.callbacks;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.v.u;

import c.d.b.a.a.q;
import c.d.b.a.e.a.o4;

import com.example.musicdownloader.activity.Exit_Activity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

/**
 * Fills the exit screen's native ad layout when an ad arrives and makes it the only view in the
 * container.
 */
public class ExitNativeAdListener implements c.d.b.a.a.t.j.a_2 {

    public final Exit_Activity activity;

    public ExitNativeAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.t.j nativeAd) {
        // The old ad is destroyed before the field is overwritten. A RemoteException is logged and
        // the swap still goes ahead.
        c.d.b.a.a.t.j previousAd = this.activity.nativeAd;

        // Release the previously shown ad before replacing it
        if (previousAd != null) {
            try {
                ((o4) previousAd).a.destroy();
            } catch (RemoteException e) {
                u.b3("", e);
            }
        }

        activity.nativeAd = nativeAd;

        // Inflated with a null parent, so it gets its layout params only when added to the
        // container at the end.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_adexit, null);

        // Every asset view is registered before setNativeAd so the ad binds to all of them.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        o4 adImpl = (o4) nativeAd;
        // If the remote call fails, headline stays null and the headline shows empty text.
        String headline = null;
        try {
            headline = adImpl.a.c();
        } catch (RemoteException e) {
            u.b3("", e);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(headline);

        // A missing body, call to action, rating or advertiser uses INVISIBLE and keeps its space.
        // A missing icon uses GONE and collapses.
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }

        if (adImpl.c_4 == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(adImpl.c_4.b_4);

            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.d().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        unifiedNativeAdView.setNativeAd(nativeAd);

        q videoController = nativeAd.e();

        q.a_2 lifecycleCallbacks = new ExitActivityCallback(activity);

        videoController.a(lifecycleCallbacks);

        // Clearing first keeps exactly one ad view in the container after each load.
        activity.adContainer.removeAllViews();

        activity.adContainer.addView(unifiedNativeAdView);
    }

}
