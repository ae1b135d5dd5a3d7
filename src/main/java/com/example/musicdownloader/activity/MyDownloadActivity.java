/*
 * Lists the entries of the saved-music directory and offers play, share and delete for each
 * through an options dialog built on every tap. onCreate sets up a Google adaptive banner, a
 * Facebook interstitial and the toolbar, then fills DownloadedAdapter from a background scan. A
 * tap records selectedPosition and builds a fresh dialog whose button listeners each receive this
 * activity, so they reach the selection, the dialog and its views through its public fields.
 */
package com.example.musicdownloader.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.adapter.DownloadedAdapter;
import app.storage.MusicFileInfo;
import app.storage.MusicFileUtils;
import app.ui.callbacks.MyDownloadAdCallback;
import app.ui.callbacks.MyDownloadDeleteListener;
import app.ui.callbacks.MyDownloadDialogListener;
import app.ui.callbacks.MyDownloadDismissListener;
import app.ui.callbacks.MyDownloadPlayListener;
import app.ui.callbacks.MyDownloadShareListener;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends AppCompatActivity {
    public FrameLayout bannerContainer;
    public Button deleteButton;
    /**
     * Replaced on every list tap along with the button and banner container fields, so these
     * always refer to the newest dialog.
     */
    public AlertDialog optionsDialog;
    public ListView listView;
    public AdView bannerAd;
    public Button playButton;
    public Button shareButton;
    public ImageView cancelButton;
    public FrameLayout dialogBannerContainer;
    public File selectedFile;
    /**
     * Index of the most recently tapped row in adapter order, which is the reverse of the
     * directory listing order.
     */
    public int selectedPosition;
    public InterstitialAd interstitialAd;
    public LinearLayout playerContainer;
    public DownloadedAdapter songAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_download);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.playerContainer = (LinearLayout) findViewById(R.id.imgplayer);
        this.bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        MobileAds.initialize(this, new MyDownloadDialogListener(this));
        this.bannerAd = new AdView(this);
        this.bannerAd.setAdUnitId(getString(R.string.banner_home_footer));
        this.bannerContainer.addView(this.bannerAd);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The banner width in dp is the pixel width divided by density: 1080 px at density 3.0
        // gives 360. The adaptive size uses that width for the current orientation.
        this.bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.bannerAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called.
        this.bannerAd.setAdListener(new MyDownloadAdCallback(this));
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbinterstitial));
        // Only clicks and impressions are logged; the load, error, display and dismiss callbacks
        // do nothing.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        });
        this.interstitialAd.loadAd();
        setTitle("Saved Music");
        // If the layout has no toolbar, no action bar or navigation handling is set, though the
        // title was already set above.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // The navigation icon finishes this activity directly instead of going through up
            // navigation.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyDownloadActivity.this.finish();
                }
            });
        }
        this.listView = findViewById(R.id.listview);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                MyDownloadActivity.this.selectedPosition = i;
                MyDownloadActivity myDownloadActivity = MyDownloadActivity.this;
                // The dialog layout is inflated again on every tap, so the button fields are
                // rebound to the new views before their listeners are attached.
                View inflate = LayoutInflater.from(myDownloadActivity).inflate(R.layout.songoption, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(myDownloadActivity);
                builder.setView(inflate);
                myDownloadActivity.optionsDialog = builder.create();
                myDownloadActivity.playButton = (Button) inflate.findViewById(R.id.play);
                myDownloadActivity.shareButton = (Button) inflate.findViewById(R.id.share);
                myDownloadActivity.deleteButton = (Button) inflate.findViewById(R.id.delete);
                myDownloadActivity.cancelButton = (ImageView) inflate.findViewById(R.id.cancle);
                myDownloadActivity.dialogBannerContainer = (FrameLayout) inflate.findViewById(R.id.banner_container1);
                myDownloadActivity.cancelButton.setOnClickListener(new MyDownloadDismissListener(myDownloadActivity));
                myDownloadActivity.playButton.setOnClickListener(new MyDownloadPlayListener(myDownloadActivity));
                myDownloadActivity.shareButton.setOnClickListener(new MyDownloadShareListener(myDownloadActivity));
                myDownloadActivity.deleteButton.setOnClickListener(new MyDownloadDeleteListener(myDownloadActivity));
                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; this must follow
                // builder.create() because the window comes from the built dialog.
                myDownloadActivity.optionsDialog.getWindow().setLayout(-1, -2);
                myDownloadActivity.optionsDialog.show();
            }
        });
        // The adapter starts empty; rows appear only when the background scan posts its result.
        this.songAdapter = new DownloadedAdapter(this);
        this.listView.setAdapter(this.songAdapter);
        new AsyncTask<Void, Void, List<MusicFileInfo>>() {
            @Override
            public void onPreExecute() {
                // Runs on the main thread before the scan, so the list is cleared and redrawn
                // before onPostExecute appends the results.
                MyDownloadActivity.this.songAdapter.files.clear();
                MyDownloadActivity.this.songAdapter.notifyDataSetChanged();
            }

            @Override
            public List<MusicFileInfo> doInBackground(Void... voidArr) {
                // A missing directory gives an empty list, and a null from listFiles (not a
                // directory or an I/O error) counts as no files. Every entry is kept, including
                // subdirectories, and the loop walks backward, so entries [a, b, c] become [c, b,
                // a].
                File file = new File(MusicFileUtils.getSavedMusicDirectory());
                ArrayList arrayList = new ArrayList();
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    arrayList.clear();
                    for (int length = listFiles.length - 1; length >= 0; length--) {
                        String name = listFiles[length].getName();
                        MusicFileInfo musicFileInfo = new MusicFileInfo();
                        musicFileInfo.name = name;
                        musicFileInfo.path = listFiles[length].getPath();
                        arrayList.add(musicFileInfo);
                    }
                }
                return arrayList;
            }

            @Override
            public void onPostExecute(List<MusicFileInfo> list) {
                super.onPostExecute(list);
                DownloadedAdapter downloadedAdapter = MyDownloadActivity.this.songAdapter;
                downloadedAdapter.files.addAll(list);
                downloadedAdapter.notifyDataSetChanged();
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is destroyed before super.onDestroy runs.
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
