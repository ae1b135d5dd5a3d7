/*
 * Shows search results for the keyword from the "keyword" extra as four tabbed pages, each a
 * fragment given the same keyword under the "q" argument. onCreate sets the toolbar with the
 * keyword as its title and a Google adaptive banner, then builds the pager. The fragments go into
 * SearchPagerAdapter's static fragments list before the tabs are linked. The static instance field
 * exposes the activity as a Context to other code while it is alive.
 */
package com.example.musicdownloader.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.SearchPagerAdapter;
import app.fragment.AmoyFragment;
import app.fragment.HostActivity;
import app.fragment.RildsFragment;
import app.fragment.SearchFragment;
import app.ui.callbacks.SearchSongAdCallback;
import app.ui.callbacks.SearchSongDialogListener;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.material.tabs.TabLayout;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSongActivity extends AppCompatActivity {
    public static Context instance;
    public FrameLayout bannerContainer;
    public AdView bannerAd;
    public TabLayout tabLayout;
    public HostActivity firstFragment;
    /**
     * The empty default is overwritten in onCreate by getStringExtra, which returns null when the
     * extra is absent.
     */
    public String keyword = "";
    public RildsFragment secondFragment;
    public SearchFragment thirdFragment;
    public AmoyFragment fourthFragment;
    /**
     * Pages follow this order: HostActivity, RildsFragment, SearchFragment, AmoyFragment, which is
     * not the order they are created in below.
     */
    public List<Fragment> fragments = new ArrayList();
    public ViewPager viewPager;
    public SearchPagerAdapter pagerAdapter;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_song_activity);
        this.keyword = getIntent().getStringExtra("keyword");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchSongActivity.this.finish();
                }
            });
        }
        // instance holds the most recently created SearchSongActivity as a Context.
        // onDestroy clears it, so a destroyed activity is not kept.
        instance = this;
        this.bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        MobileAds.initialize(this, new SearchSongDialogListener(this));
        this.bannerAd = new AdView(this);
        this.bannerAd.setAdUnitId(getString(R.string.banner_home_footer));
        this.bannerContainer.addView(this.bannerAd);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Same width calculation as the downloads screen: pixel width over density, so 1440 px at
        // 3.5 gives 411 dp after the int cast truncates 411.43.
        this.bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.bannerAd.loadAd(new AdRequest.Builder().build());
        this.bannerAd.setAdListener(new SearchSongAdCallback(this));
        setTitle(this.keyword);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 covers all four pages, so each fragment stays created while the user
        // switches tabs.
        this.viewPager.setOffscreenPageLimit(4);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        String str = this.keyword;
        this.firstFragment = new HostActivity();
        Bundle bundle2 = new Bundle();
        bundle2.putString("q", str);
        this.firstFragment.setArguments(bundle2);
        String str2 = this.keyword;
        this.thirdFragment = new SearchFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("q", str2);
        this.thirdFragment.setArguments(bundle3);
        String str3 = this.keyword;
        this.secondFragment = new RildsFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("q", str3);
        this.secondFragment.setArguments(bundle4);
        String str4 = this.keyword;
        this.fourthFragment = new AmoyFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("q", str4);
        this.fourthFragment.setArguments(bundle5);
        this.fragments.add(this.firstFragment);
        this.fragments.add(this.secondFragment);
        this.fragments.add(this.thirdFragment);
        this.fragments.add(this.fourthFragment);
        this.pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        List<Fragment> list = this.fragments;
        // SearchPagerAdapter.fragments is a static list shared by every adapter instance, so it is
        // cleared before this activity's four fragments are added.
        SearchPagerAdapter.fragments.clear();
        SearchPagerAdapter.fragments.addAll(list);
        // Notify the pager that its pages changed
        this.pagerAdapter.notifyDataSetChanged();
        // This is linked after the adapter holds its pages, so the TabLayout builds one tab per
        // page from the adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
