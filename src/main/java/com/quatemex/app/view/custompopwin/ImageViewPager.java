/*
 * Shows a list of ready-made views as swipeable pages by handing them to a HomePagerAdapter; the
 * pager builds no views of its own, so callers must create every page first.
 */
package com.quatemex.app.view.custompopwin;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.quatemex.app.adapter.HomePagerAdapter;

import java.util.List;

/**
 * Swipeable pages of the given views (the gift pictures of SportDetailActivity).
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerViews(List<View> views) {
        setAdapter(new HomePagerAdapter(views, false));
    }
}
