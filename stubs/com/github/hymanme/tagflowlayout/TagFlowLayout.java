// A small stand-in for the TagFlowLayout library view: a title, wrapped tags and an expand row.
package com.github.hymanme.tagflowlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.musicdownloader.view.FlowLayout;

import java.util.Collections;

import app.widget.tags.ItemListAdapter;
import app.widget.tags.TagFlowToggleListener;
import app.widget.tags.TagSelectionListener;
import app.widget.tags.model.TagItem;

public class TagFlowLayout extends LinearLayout {

    public boolean expanded;
    public View arrowView;
    public TextView expandHintView;
    public int minVisibleHeight = 200;
    public int maxVisibleHeight = 400;
    public String foldHint = "Fold";
    public String expandHint = "Expand";
    public TagScrollView scrollView;
    public FlowLayout tagsView;

    private final TextView titleView;
    private int animationDuration = 300;
    private TagSelectionListener tagListener;
    private ItemListAdapter<? extends TagItem> tagAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            TagFlowLayout.this.rebuildTags();
        }
    };

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(this.titleView = new TextView(context));
        this.scrollView = new TagScrollView(context);
        this.tagsView = new FlowLayout(context);
        this.scrollView.addView(this.tagsView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(this.scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, this.minVisibleHeight));
        LinearLayout expandRow = new LinearLayout(context);
        expandRow.setGravity(Gravity.CENTER);
        expandRow.setClickable(true);
        expandRow.setOnClickListener(new TagFlowToggleListener(this));
        expandRow.addView(this.expandHintView = new TextView(context));
        this.expandHintView.setText(this.expandHint);
        TextView arrow = new TextView(context);
        arrow.setText("\u25BC");
        expandRow.addView(this.arrowView = arrow);
        addView(expandRow);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setExpandHint(String expandHint) {
        this.expandHint = expandHint;
        if (!this.expanded) {
            this.expandHintView.setText(expandHint);
        }
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        this.titleView.setTextSize(size);
    }

    public void setMinVisibleHeight(int height) {
        this.minVisibleHeight = height;
        if (!this.expanded) {
            setScrollHeight(height);
        }
    }

    public void setMaxVisibleHeight(int height) {
        this.maxVisibleHeight = height;
        if (this.expanded) {
            setScrollHeight(height);
        }
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTagListener(TagSelectionListener listener) {
        this.tagListener = listener;
    }

    public void setTagAdapter(ItemListAdapter<? extends TagItem> adapter) {
        if (this.tagAdapter != null) {
            this.tagAdapter.unregisterDataSetObserver(this.adapterObserver);
        }
        this.tagAdapter = adapter;
        adapter.registerDataSetObserver(this.adapterObserver);
        rebuildTags();
    }

    public void animateHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(this.animationDuration);
        animator.addUpdateListener(animation -> setScrollHeight((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void setScrollHeight(int height) {
        ViewGroup.LayoutParams params = this.scrollView.getLayoutParams();
        params.height = height;
        this.scrollView.setLayoutParams(params);
    }

    private void rebuildTags() {
        this.tagsView.removeAllViews();
        for (int i = 0; i < this.tagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = this.tagAdapter.getView(i, null, this.tagsView);
            tagView.setOnClickListener(view -> {
                if (this.tagListener != null) {
                    this.tagListener.onTagSelected(view, position,
                            Collections.unmodifiableList(this.tagAdapter.items));
                }
            });
            this.tagsView.addView(tagView);
        }
    }

    public static class TagScrollView extends ScrollView {
        private boolean canScroll;
        public TagScrollView(Context context) {
            super(context);
        }

        public void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return this.canScroll && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return this.canScroll && super.onTouchEvent(event);
        }
    }
}
