// Stand-in for the support library's SwipeRefreshLayout: a pull down over its child calls the listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private bp listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(bp l) {
        listener = l;
    }

    public void setRefreshing(boolean r) {
        refreshing = r;
    }

    /** How far the gesture has pulled down, 0 while a pull cannot start. */
    private float pull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return isEnabled() && !refreshing && !getChildAt(0).canScrollVertically(-1) ? e.getY() - downY : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP
                && pull(e) > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            listener.a();
        }
        return true;
    }
}
