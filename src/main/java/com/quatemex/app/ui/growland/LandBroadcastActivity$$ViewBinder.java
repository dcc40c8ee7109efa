/*
 * Connects LandBroadcastActivity's title bar, swipe refresh layout and list fields to views by id
 * on bind, and clears them on unbind.
 */
package com.quatemex.app.ui.growland;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class LandBroadcastActivity$$ViewBinder<T extends LandBroadcastActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws with the quoted description if the id is missing from source, so all
        // three views are required.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
        target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
        view = finder.findRequiredView(source, R.id.lv_real_view, "field 'lvBroadcast'");
        target.lvBroadcast = finder.castView(view, R.id.lv_real_view, "field 'lvBroadcast'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mSRLayout = null;
        target.lvBroadcast = null;
    }
}
