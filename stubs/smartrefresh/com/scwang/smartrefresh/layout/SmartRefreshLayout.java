// Small working replacement for the SmartRefreshLayout library: a layout around one content view.
// Pulling down at the top starts a refresh, pulling up at the bottom a load-more; autoRefresh()
// starts one from code. Listeners are called later on the main thread, never inside the call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    /** A refresh has started but no listener has been told yet. */
    private boolean refreshPending;
    private final int touchSlop;
    private float downY;
    private int dragDirection;

    private final Runnable deliverRefresh = new Runnable() {
        @Override
        public void run() {
            if (refreshing && refreshPending && refreshListener != null) {
                refreshPending = false;
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }
    };

    private final Runnable deliverLoadMore = new Runnable() {
        @Override
        public void run() {
            if (loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        }
    };

    /** With auto load-more on, scrolling the content to its end starts a load-more. */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            if (enableAutoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        if (refreshPending) {
            handler.post(deliverRefresh);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    /**
     * Puts the layout in the refreshing state and tells the refresh listener afterwards; a
     * listener set after this call is told once it is set. Does nothing while a refresh or a
     * load-more is running.
     */
    public boolean autoRefresh() {
        return startRefresh();
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * The success flag is ignored in this stub; in the library it decides whether the header shows
     * a success or a failure state when the refresh closes.
     */
    public void finishRefresh(boolean success) {
        refreshing = false;
        refreshPending = false;
        handler.removeCallbacks(deliverRefresh);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        loading = false;
        handler.removeCallbacks(deliverLoadMore);
        if (success) {
            noMoreData = false;
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private boolean startRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        refreshPending = true;
        handler.post(deliverRefresh);
        return true;
    }

    private boolean startLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) {
            return false;
        }
        loading = true;
        handler.post(deliverLoadMore);
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1))) {
                    dragDirection = -1;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This stub only tracks the pull's direction and distance and never moves the content; the
     * library also shifts the content and shows a header or footer that follows the finger while
     * pulling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = dy > touchSlop && enableRefresh ? 1 : dy < -touchSlop && enableLoadMore ? -1 : 0;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(ev.getY() - downY);
                // A pull longer than the slop counts; a shorter one is let go without effect.
                if (distance > touchSlop * 2) {
                    if (dragDirection == 1 && enableRefresh) {
                        startRefresh();
                    } else if (dragDirection == -1) {
                        startLoadMore();
                    }
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
