/*
 * Binds each view field of the user-detail screen to its view in the layout and releases the
 * fields again. bind looks up every id as a required view and casts it to the field's declared
 * type. unbind sets the same fourteen fields back to null.
 */
package com.quatemex.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

/**
 * The binder sits in the activity's own package, so it can assign the activity's package-private
 * view fields directly.
 */
public class UserDetailActivity$$ViewBinder<T extends com.quatemex.app.ui.person.UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. The quoted text names the field in the library's
   * error when an id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup; each lookup and cast pair must use the same id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.lv_userland, "field 'userLand'");
    target.userLand = finder.castView(view, R.id.lv_userland, "field 'userLand'");
    view = finder.findRequiredView(source, R.id.lv_my_usercircle, "field 'myUserCircle'");
    target.myUserCircle = finder.castView(view, R.id.lv_my_usercircle, "field 'myUserCircle'");
    view = finder.findRequiredView(source, R.id.lv_join_usercircle, "field 'joinUserCircle'");
    target.joinUserCircle = finder.castView(view, R.id.lv_join_usercircle, "field 'joinUserCircle'");
    view = finder.findRequiredView(source, R.id.grow_land_record, "field 'growLandRecord'");
    target.growLandRecord = finder.castView(view, R.id.grow_land_record, "field 'growLandRecord'");
    view = finder.findRequiredView(source, R.id.user_circle_record, "field 'userCircleRecord'");
    target.userCircleRecord = finder.castView(view, R.id.user_circle_record, "field 'userCircleRecord'");
    view = finder.findRequiredView(source, R.id.user_circle_line, "field 'userCircleLine'");
    target.userCircleLine = finder.castView(view, R.id.user_circle_line, "field 'userCircleLine'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The three tv_buy ids map in order to tvElec, tvSport and tvCoin, so the field names do not
    // follow the id names.
    view = finder.findRequiredView(source, R.id.tv_buy_1, "field 'tvElec'");
    target.tvElec = finder.castView(view, R.id.tv_buy_1, "field 'tvElec'");
    view = finder.findRequiredView(source, R.id.tv_buy_2, "field 'tvSport'");
    target.tvSport = finder.castView(view, R.id.tv_buy_2, "field 'tvSport'");
    view = finder.findRequiredView(source, R.id.tv_buy_3, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_buy_3, "field 'tvCoin'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity keeps no references to the views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.avatar = null;
    target.userName = null;
    target.userLand = null;
    target.myUserCircle = null;
    target.joinUserCircle = null;
    target.growLandRecord = null;
    target.userCircleRecord = null;
    target.userCircleLine = null;
    target.tvChat = null;
    target.tvAdd = null;
    target.tvElec = null;
    target.tvSport = null;
    target.tvCoin = null;
  }
}
