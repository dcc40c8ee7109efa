package com.quatemex.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of given views: page i is views.get(i).
 */
public class HomePagerAdapter extends PagerAdapter {

    private List<? extends View> views;

    // Index passes true; no use for the flag is known, so the pages are the same either way.
    public HomePagerAdapter(List<? extends View> views, boolean flag) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
