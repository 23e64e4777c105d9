// Stand-in for the MaterialRefreshLayout library (com.cjj), which no registry here serves.
// Wraps one scrolling child (ListView/GridView): a pull down at its top calls onRefresh, a pull up
// at its bottom (when load-more is on) calls onRefreshLoadMore; a bar shows until finished.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore, refreshing, loadingMore;
    private ProgressBar header, footer;
    private float downY, dy;
    private final int touchSlop, trigger;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = bar(Gravity.TOP);
        footer = bar(Gravity.BOTTOM);
    }

    /**
     * A plain ProgressBar stands in for the library's Material header and footer, which show a
     * wave and a circular progress ring while loading.
     */
    private ProgressBar bar(int gravity) {
        ProgressBar p = new ProgressBar(getContext());
        p.setVisibility(GONE);
        addView(p, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return p;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** Ends the pull-down refresh; onfinish runs once the layout is attached (View.post). */
    public void finishRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
                if (listener != null) listener.onfinish();
            }
        });
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canPull(float d) {
        if (refreshing || loadingMore || Math.abs(d) < touchSlop) return false;
        return d > 0 ? !content().canScrollVertically(-1) : loadMore && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dy = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float d = ev.getY() - downY;
                dy = canPull(d) ? d : 0;
                content().setTranslationY(Math.max(-trigger, Math.min(trigger, dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content().animate().translationY(0).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && Math.abs(dy) >= trigger) {
                    if (dy > 0) {
                        setRefreshing(true);
                        listener.onRefresh(this);
                    } else {
                        loadingMore = true;
                        footer.setVisibility(VISIBLE);
                        listener.onRefreshLoadMore(this);
                    }
                }
                dy = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
