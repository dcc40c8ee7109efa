/*
 * Connects LandIndexActivity's title bar, swipe refresh layout, land list and more-text fields to
 * views by id on bind, and nulls them all on unbind.
 */
package com.quatemex.app.ui.growland;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class LandIndexActivity$$ViewBinder<T extends LandIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id must be present in source; a missing one makes the lookup throw with the quoted
        // field description.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
        target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
        view = finder.findRequiredView(source, R.id.lv_land, "field 'lv_land'");
        target.lv_land = finder.castView(view, R.id.lv_land, "field 'lv_land'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the target holds none of the four views.
        target.mTitleBar = null;
        target.mSRLayout = null;
        target.lv_land = null;
        target.tvMore = null;
    }
}
