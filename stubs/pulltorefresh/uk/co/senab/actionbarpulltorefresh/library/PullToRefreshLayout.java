/*
 * Stand-in for ActionBar-PullToRefresh, which no package registry serves:
 * a small working replacement with only what this app calls.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Frame that starts a refresh when its content is at the top and the user
 * pulls down far enough. It stays refreshing until {@link #setRefreshComplete()}.
 */
public class PullToRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean canPull;
    private boolean dragging;
    private float startY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the current refresh so that a new pull can start another. */
    public void setRefreshComplete() {
        // Only clears the flag; the library also hides its refresh header here.
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (canPull && event.getRawY() - startY > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the gesture: follow it ourselves if a pull may start.
                begin(event);
                return canPull;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (canPull && event.getRawY() - startY >= threshold()) {
                    canPull = false;
                    startRefresh();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    canPull = false;
                    dragging = false;
                }
                return true;
            default:
                canPull = false;
                dragging = false;
                return true;
        }
    }

    private void begin(MotionEvent event) {
        startY = event.getRawY();
        dragging = false;
        canPull = !refreshing && listener != null && contentAtTop();
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefreshStarted(this);
    }

    private boolean contentAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    private float threshold() {
        int height = getHeight();
        return height > 0 ? height / 3f : 100 * getResources().getDisplayMetrics().density;
    }
}
