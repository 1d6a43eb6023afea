// Stand-in for the support library's ViewPager: pages side by side, one shown; a horizontal swipe moves by one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private bs adapter;
    private Object[] pages;
    private int current;
    private ds listener;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(bs a) {
        adapter = a;
        pages = new Object[a.a()];
        for (int i = 0; i < pages.length; i++) pages[i] = a.a(this, i);
    }

    public bs getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(ds l) {
        listener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            for (int p = 0; p < pages.length; p++) {
                if (adapter.a(getChildAt(i), pages[p])) {
                    getChildAt(i).layout(p * w, 0, (p + 1) * w, b - t);
                }
            }
        }
        scrollTo(current * w, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int w = getWidth();
        listener.a(l / w, (l % w) / (float) w, l % w);
    }

    /** Follows a horizontal drag; true while dragging. */
    private boolean track(MotionEvent e) {
        int w = getWidth();
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    listener.b(1);
                }
                if (dragging) {
                    scrollTo((int) Math.max(0, Math.min(current * w - dx, (pages.length - 1) * w)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half a page, or flung faster than 400 dp/s.
                    float v = dx * 1000 / Math.max(1, e.getEventTime() - e.getDownTime());
                    int to = current;
                    if (Math.abs(dx) > w / 2 || Math.abs(v) > 400 * getResources().getDisplayMetrics().density) {
                        to = Math.max(0, Math.min(to - (int) Math.signum(dx), pages.length - 1));
                    }
                    listener.b(2);
                    if (to != current) listener.a(to);
                    current = to;
                    scrollTo(to * w, 0);
                    listener.b(0);
                }
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }
}
