/*
 * Shows the exit screen, wires its two buttons and starts loading a native ad into it.
 * finishAffinity on yes closes this activity and the ones below it in the task, while finish on no
 * closes only this screen. The ad load starts last, and the loader reports to ExitNativeAdListener
 * and ExitAdListener, which are both built with this activity.
 */
package com.example.musicdownloader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.ExitAdListener;
import app.ui.callbacks.ExitNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

/** Asks whether to leave: yes ends every activity of the app, no returns to the home screen. */
public class Exit_Activity extends AppCompatActivity {
    public UnifiedNativeAd nativeAd;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exit_activity);
        // adContainer is looked up before the load starts, so it is already set when the loader's
        // listeners can first answer.
        this.adContainer = findViewById(R.id.ad_container);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new AdLoader.Builder(this, getString(R.string.admob_native))
                .forUnifiedNativeAd(new ExitNativeAdListener(this))
                .withAdListener(new ExitAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
