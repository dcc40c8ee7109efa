/*
 * Binds the three view fields of an Index to views looked up by id in the given source, and clears
 * them again on unbind. Each view is found with findRequiredView and then cast to the field's
 * type; the quoted string names the field in the error thrown if the view is missing.
 */
package com.quatemex.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class Index$$ViewBinder<T extends com.quatemex.app.ui.Index> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
          view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
          target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
          view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
          target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
          view = finder.findRequiredView(source, R.id.root, "field 'root'");
          target.root = finder.castView(view, R.id.root, "field 'root'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind set, so the activity keeps no references to
        // its views afterwards.
        target.viewPager = null;
        target.titleBar = null;
        target.root = null;
    }
}
