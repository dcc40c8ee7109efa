/*
 * Binds the title bar of MycircleAddMemberActivity to its mTitleBar field by id, failing with the
 * field name if the id is missing, and clears that field in unbind.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class MycircleAddMemberActivity$$ViewBinder<T extends MycircleAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
