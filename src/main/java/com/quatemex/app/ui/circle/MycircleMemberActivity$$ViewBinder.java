/*
 * Connects the title bar, member count label, member list, circle header views and swipe-refresh
 * layout of the member screen to the fields of MycircleMemberActivity, and releases them again.
 */
package com.quatemex.app.ui.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class MycircleMemberActivity$$ViewBinder<T extends MycircleMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: each lookup by id and each cast to the field's type throws an
   * exception naming the quoted field. A layout lacking any of these ids therefore cannot be
   * bound. Some id and field names differ: mycircle_pernum feeds mycircle_num, and
   * lv_circle_member feeds lv_member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mycircle_member, "field 'mycircle_member'");
    target.mycircle_member = finder.castView(view, R.id.mycircle_member, "field 'mycircle_member'");
    view = finder.findRequiredView(source, R.id.lv_circle_member, "field 'lv_member'");
    target.lv_member = finder.castView(view, R.id.lv_circle_member, "field 'lv_member'");
    view = finder.findRequiredView(source, R.id.mycircle_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.mycircle_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.mycircle_name, "field 'mycircle_name'");
    target.mycircle_name = finder.castView(view, R.id.mycircle_name, "field 'mycircle_name'");
    view = finder.findRequiredView(source, R.id.mycircle_pernum, "field 'mycircle_num'");
    target.mycircle_num = finder.castView(view, R.id.mycircle_pernum, "field 'mycircle_num'");
    view = finder.findRequiredView(source, R.id.mycircle_birth, "field 'mycircle_birth'");
    target.mycircle_birth = finder.castView(view, R.id.mycircle_birth, "field 'mycircle_birth'");
    view = finder.findRequiredView(source, R.id.mycircle_introduction, "field 'mycircle_introduction'");
    target.mycircle_introduction = finder.castView(view, R.id.mycircle_introduction, "field 'mycircle_introduction'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
  }

  /**
   * Clears all nine references that bind set, so the activity stops holding its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mycircle_member = null;
    target.lv_member = null;
    target.avatar = null;
    target.mycircle_name = null;
    target.mycircle_num = null;
    target.mycircle_birth = null;
    target.mycircle_introduction = null;
    target.mSRLayout = null;
  }
}
