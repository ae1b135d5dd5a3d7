/*
 * Builds the app's home screen: a search box that starts SearchSongActivity with the typed text
 * under the "keyword" extra, a collapsible tag panel filled from a fixed list of song titles, and
 * entry points to MyDownloadActivity. onCreate wires all of this, starts the ad loads, requests
 * storage permission and fetches a chart page whose reply goes to HomeChartCallback. The
 * interstitial is shown after a search button tap or the downloads menu item when it has loaded.
 * onRequestPermissionsResult closes the screen unless the storage request comes back granted. Back
 * presses open Exit_Activity instead of leaving.
 */
package com.example.musicdownloader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.callbacks.HomeChartCallback;
import app.ui.callbacks.HomeInterstitialCallback;
import app.ui.callbacks.HomeNativeAdListener;
import app.widget.tags.ItemListAdapter;
import app.widget.tags.TagListener;
import app.widget.tags.model.TagItem;
import app.widget.tags.label.TagLabel;
import app.widget.tags.label.TagLabelView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.http.okhttp.request.GetRequest;

import com.example.musicdownloader.view.FlowLayout;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.github.hymanme.tagflowlayout.TagFlowLayout;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity {
    /**
     * Thirty fixed titles that onCreate copies into TagItems to fill the tag panel; editing this
     * array changes both what the panel shows and how many tags it has.
     */
    public String[] defaultSongs = {
            "The Box",
            "Don't Start Now",
            "Life is Good",
            "Circles",
            "Dance Monkey",
            "I Love Me",
            "Memories",
            "Adore You",
            "Say So",
            "That Way",
            "Lo Mein",
            "Roxanne",
            "Blinding Lights",
            "Pop",
            "Ballin",
            "My Oh My",
            "Prices",
            "The Bones",
            "Woah",
            "Godzilla",
            "Homesick",
            "Bust Me",
            "Sum 2 Prove",
            "La Dificil",
            "Dior",
            "Slide",
            "Vete",
            "Yummy",
            "Juicy",
            "Sugar"
    };
    public EditText searchInput;
    public ImageView clearButton;
    public ImageView downloadedButton;
    public InterstitialAd interstitialAd;
    public LinearLayout tipLayout;
    public NativeAd nativeAd;
    public EditText keywordInput;
    public ProgressBar progressBar;
    public LayoutInflater layoutInflater;
    public TagFlowLayout tagFlowLayout;
    public TagAdapter tagAdapter;
    public List<TagItem> songs;
    public ImageView searchButton;
    public LinearLayout nativeAdContainer;
    public LinearLayout secondaryAdContainer;
    public FlowLayout flowLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_activity);
        // This container is set to GONE when the keyword box is touched or a search is submitted
        // from the keyboard.
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.nativead);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(" MP3 Downloader");
        this.tipLayout = findViewById(R.id.ll_tip);
        this.downloadedButton = findViewById(R.id.iv_downloaded);
        this.downloadedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                homeActivity.startActivity(new Intent(homeActivity, MyDownloadActivity.class));
            }
        });
        // Audience Network is initialized before the NativeAd below is created and loaded. Native
        // ad events go to HomeNativeAdListener and interstitial events go to
        // HomeInterstitialCallback, and each listener is given this activity.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitiel_id));
        this.interstitialAd.setAdListener(new HomeInterstitialCallback(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        this.nativeAd.setAdListener(new HomeNativeAdListener(this));
        this.nativeAd.loadAd();
        this.layoutInflater = LayoutInflater.from(this);
        this.searchInput = findViewById(R.id.et_search);
        this.clearButton = findViewById(R.id.iv_clear);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.searchInput.setText("");
            }
        });
        // Runtime permission checks exist only from API 23 on; below that nothing is requested.
        // The array holds only permissions not yet granted (0 means granted), and request code 100
        // is the value onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList arrayList = new ArrayList();
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (arrayList.size() != 0) {
                String[] strArr = new String[arrayList.size()];
                arrayList.toArray(strArr);
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(strArr, 100);
                }
            }
        }
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();
        // The app closes itself for devices set to India
        if ("IN".equalsIgnoreCase(country)) {
            // finish() does not end onCreate, so all the setup below still runs before the
            // activity is torn down.
            finish();
        }
        this.keywordInput = (EditText) findViewById(R.id.et_search2);
        this.keywordInput.setText("");
        this.keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the IME search action; any other editor action returns false so the default
                // handling still applies. Unlike the search button, this path does not reject
                // blank text.
                if (i != 3) {
                    return false;
                }
                Intent intent = new Intent(HomeActivity.this, SearchSongActivity.class);
                intent.putExtra("keyword", HomeActivity.this.keywordInput.getText().toString());
                HomeActivity.this.startActivity(intent);
                HomeActivity homeActivity = HomeActivity.this;
                homeActivity.hideKeyboard(homeActivity.searchInput);
                // 8 is View.GONE, which removes the native ad container from the layout rather
                // than only hiding it.
                HomeActivity.this.nativeAdContainer.setVisibility(8);
                return true;
            }
        });
        this.tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow_layout);
        this.tagFlowLayout.setTitle("Popular music");
        this.tagFlowLayout.setExpandHint("To view more");
        this.tagFlowLayout.setTitleTextColor(getResources().getColor(R.color.colorPrimaryDark));
        this.tagFlowLayout.setTitleTextSize(16.0f);
        this.tagFlowLayout.setMinVisibleHeight(200);
        this.tagFlowLayout.setMaxVisibleHeight(400);
        this.tagFlowLayout.setAnimationDuration(600);
        this.tagFlowLayout.setBackGroundColor(getResources().getColor(R.color.white));
        // No methods are overridden, so a tag tap runs only whatever the TagListener interface
        // itself defines.
        this.tagFlowLayout.setTagListener(new TagListener() {});
        this.tagAdapter = new TagAdapter();
        this.tagFlowLayout.setTagAdapter(this.tagAdapter);
        this.songs = new ArrayList();
        // Each title becomes a TagItem with only its text set. The 30 items are appended to the
        // adapter, and notifyDataSetChanged makes the panel draw them.
        for (int i = 0; i < defaultSongs.length; i++) {
            TagItem tagItem = new TagItem();
            tagItem.text = defaultSongs[i];
            this.songs.add(tagItem);
        }
        this.tagAdapter.items.addAll(this.songs);
        this.tagAdapter.notifyDataSetChanged();
        // The chart page is fetched with a plain GET that has no params or headers; the response
        // goes to HomeChartCallback, which is given this activity.
        new RequestCall(new GetRequest("https://www.billboard.com/charts/hot-100", null, null, null, 0)).execute(new HomeChartCallback(this));
        this.searchButton = findViewById(R.id.ll_search);
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of trim(), whitespace-only input counts as empty: a short toast
                // (duration 0) appears and no search starts. The untrimmed text is what gets
                // passed as the keyword.
                if (HomeActivity.this.keywordInput.getText().toString().trim().equals("")) {
                    Toast.makeText(HomeActivity.this, "Please Type  song name", 0).show();
                    return;
                }
                Intent intent = new Intent(HomeActivity.this, SearchSongActivity.class);
                intent.putExtra("keyword", HomeActivity.this.keywordInput.getText().toString());
                HomeActivity.this.startActivity(intent);
                // The interstitial is shown only when isLoaded() reports true; otherwise the search opens
                // with no ad.
                if (HomeActivity.this.interstitialAd.isLoaded()) {
                    HomeActivity.this.interstitialAd.show();
                }
            }
        });
        this.flowLayout = (FlowLayout) findViewById(R.id.flow);
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor; this listener only hides the native ad container.
        this.keywordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HomeActivity.this.nativeAdContainer.setVisibility(8);
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // After this block MusicApp.mediaPlayer is null in every case. A missing player is created
        // and then released along with the rest, so any playback shared through that static field
        // stops when the home screen is destroyed.
        if (MusicApp.mediaPlayer == null) {
            MusicApp.mediaPlayer = new MediaPlayer();
        }
        MediaPlayer mediaPlayer = MusicApp.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            MusicApp.mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent pairs each pause with the latest resume.
        try {
            MobclickAgent.onPause(this);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Results for any other request code fall through to finish(). For code 100 the loop looks
        // for -1 (denied): {0} returns and keeps the screen, while {0, -1} breaks with allGranted
        // still false and finishes. An empty result array counts as granted.
        if (i == 100) {
            int length = iArr.length;
            boolean allGranted = false;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    allGranted = true;
                    break;
                }
                if (iArr[i2] == -1) {
                    break;
                }
                i2++;
            }
            if (allGranted) {
                return;
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
        } catch (Exception unused) {
        }
    }

    @SuppressLint("WrongConstant")
    public void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; it starts Exit_Activity on top and leaves this
        // activity in the back stack.
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The downloads item opens MyDownloadActivity and then shows the interstitial if it has
        // loaded. The share item sends plain text holding the app name and a store link built from
        // the package name. Any other item goes to the default handling.
        if (itemId == R.id.action_downloaded) {
            startActivity(new Intent(this, MyDownloadActivity.class));
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
            return true;
        } else if (itemId != R.id.action_score) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.addFlags(524288);
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + ":\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(intent);
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds one view per TagItem in items and reuses recycled views through a ViewHolder kept in
     * each view's tag, so the label is not looked up again.
     */
    public class TagAdapter extends ItemListAdapter<TagItem> {
        public TagAdapter() {
        }

        public class ViewHolder {
            public TagLabel label;

            public ViewHolder() {
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means there is no recycled view: a LinearLayout wrapping a new
            // TagLabelView is built and its holder is saved in the tag. Otherwise the holder is
            // read back. The text is set in both cases, so a reused view shows the item at
            // position i.
            if (view == null) {
                LinearLayout layout = new LinearLayout(HomeActivity.this);
                view = layout;
                viewHolder = new ViewHolder();
                layout.addView(viewHolder.label = new TagLabelView(HomeActivity.this));
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.label.setText(((TagItem) this.items.get(i)).text);
            return view;
        }
    }
}
