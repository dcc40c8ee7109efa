/*
 * Connects each view in MycircleCreateActivity's layout to its matching field by resource ID, and
 * clears those fields again. bind looks up twelve views in the given source and casts each one to
 * the type of the field it fills. unbind sets the same twelve fields back to null, so the activity
 * keeps no view references after unbinding.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

/**
 * Used with the activity type it is declared for or a subclass, since it writes that activity's
 * package-visible fields directly.
 */
public class MycircleCreateActivity$$ViewBinder<T extends MycircleCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for every lookup. Each findRequiredView result is only held
    // until the cast on the next line stores it.
    View view;
    // findRequiredView fails with an exception that names the field string if the ID is missing
    // from the inflated layout. So bind must run after setContentView, and a missing view shows up
    // at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView converts the found view to the field's declared type, here the title bar widget. A
    // layout whose view has a different type fails here, reporting the same field name.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.ll_synopsis, "field 'llSynopsis'");
    target.llSynopsis = finder.castView(view, R.id.ll_synopsis, "field 'llSynopsis'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.circle_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.circle_synopsis, "field 'synopsis'");
    target.synopsis = finder.castView(view, R.id.circle_synopsis, "field 'synopsis'");
    view = finder.findRequiredView(source, R.id.mycircle_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.mycircle_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'exit'");
    target.exit = finder.castView(view, R.id.tv_exit, "field 'exit'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree'");
    target.llAgree = finder.castView(view, R.id.ll_agree, "field 'llAgree'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agreement, "field 'tvAgree'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means any use of a bound view after unbind throws a
    // NullPointerException instead of touching a stale view.
    target.mTitleBar = null;
    target.rlName = null;
    target.llSynopsis = null;
    target.nameTv = null;
    target.synopsis = null;
    target.avatar = null;
    target.rlAvatar = null;
    target.save = null;
    target.exit = null;
    target.llAgree = null;
    target.ivAgree = null;
    target.tvAgree = null;
  }
}
