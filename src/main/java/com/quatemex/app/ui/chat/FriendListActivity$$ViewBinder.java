/*
 * Looks up each view FriendListActivity needs by its id in the given source and stores it in the
 * matching field of the target. ButterKnife's findRequiredView fails when an id is missing and
 * uses the quoted field name in its error.
 */
package com.quatemex.app.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_friend_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_friend_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'");
    target.lvFriend = finder.castView(view, R.id.lv_friend, "field 'lvFriend'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
  }

  /**
   * Nulls the same four fields that bind assigned, so the activity stops holding its views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvNum = null;
    target.lvFriend = null;
    target.mSRLayout = null;
  }
}
