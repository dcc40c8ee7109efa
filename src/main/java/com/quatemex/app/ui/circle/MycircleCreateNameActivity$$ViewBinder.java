/*
 * Connects MycircleCreateNameActivity's title bar, name input and save button to its fields by
 * resource ID. bind looks up and casts each of the three views, failing with an exception if one
 * is absent, and unbind sets the three fields back to null.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class MycircleCreateNameActivity$$ViewBinder<T extends MycircleCreateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.cet_name, "field 'name'");
    target.name = finder.castView(view, R.id.cet_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.name = null;
    target.tvSave = null;
  }
}
