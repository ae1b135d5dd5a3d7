/*
 * Registers itself as its own scroll listener and uses the loading flag as a latch between onLoad
 * and onLoadComplete.
 */
package com.example.musicdownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Calls onLoad() once when its last row scrolls into view, and again only after onLoadComplete().
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {
    public OnLoadListener onLoadListener;
    public boolean loading;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call would replace this list as the listener, and loads
        // would stop.
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void onLoadComplete() {
        this.loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, first row 15 and 5 visible, 15 + 5 = 20 reaches 20 and a load
        // starts. The totalItemCount check keeps an empty list from loading.
        if (!this.loading && this.onLoadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            this.loading = true;
            this.onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
