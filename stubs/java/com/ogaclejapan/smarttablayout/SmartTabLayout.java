// Stand-in for SmartTabLayout: one dot per pager page, the current one selected; forwards page events.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ds;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class SmartTabLayout extends LinearLayout {
    private ds listener;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().a(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, 0x80FFFFFF}));
            View tab = new View(getContext());
            tab.setBackground(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(tab, lp);
        }
        mark(pager.getCurrentItem());
        pager.setOnPageChangeListener(new ds() {
            public void a(int position, float offset, int offsetPixels) {
                listener.a(position, offset, offsetPixels);
            }

            public void a(int position) {
                mark(position);
                listener.a(position);
            }

            public void b(int state) {
                listener.b(state);
            }
        });
    }

    public void setOnPageChangeListener(ds l) {
        listener = l;
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }
}
