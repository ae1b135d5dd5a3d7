/*
 * Starts an interstitial ad load and opens HomeActivity straight away, then finishes itself so
 * that back does not return to this screen.
 */
package com.example.musicdownloader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.SplashInterstitialCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

/** The launcher: starts loading the interstitial, then opens the home screen. */
public class Splash_Activity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The load is only started here, and nothing waits for it before HomeActivity opens; its
        // events go to SplashInterstitialCallback, which is built with this activity.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitiel_id));
        this.interstitialAd.setAdListener(new SplashInterstitialCallback(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
