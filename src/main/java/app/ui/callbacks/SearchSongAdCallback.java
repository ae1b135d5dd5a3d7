package app.ui.callbacks;

import android.annotation.SuppressLint;

import com.example.musicdownloader.activity.SearchSongActivity;

public class SearchSongAdCallback extends c.d.b.a.a.c_2 {

    public final SearchSongActivity activity;

    public SearchSongAdCallback(SearchSongActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * The raw 8 is View.GONE, so a failed banner leaves no gap. SuppressLint covers the raw
     * constant.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void c(int i) {
        activity.bannerAd.setVisibility(8);
    }

    /**
     * The raw 0 is View.VISIBLE, so the banner shows again when g() runs.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void g() {
        activity.bannerAd.setVisibility(0);
    }

    @Override
    public void b() {
    }

    @Override
    public void f() {
    }

    @Override
    public void h() {
    }

    @Override
    public void l() {
    }
}
