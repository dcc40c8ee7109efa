/*
 * Connects MycircleDetailActivity's view fields to its inflated layout. bind looks up each view id
 * from source through the Finder, casts it to the field's type and assigns it to the target, and
 * unbind clears those same fields. bind therefore has to run after the activity's layout is set,
 * because every lookup is required. The two tab views are gathered into buttonList in a fixed
 * order that the activity relies on.
 */
package com.quatemex.app.ui.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class MycircleDetailActivity$$ViewBinder<T extends com.quatemex.app.ui.circle.MycircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, so a missing or wrongly typed view is
   * reported by field name rather than by id alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mycircle_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.mycircle_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.mycircle_name, "field 'mycircle_name'");
    target.mycircle_name = finder.castView(view, R.id.mycircle_name, "field 'mycircle_name'");
    // Field name and id differ here (mycircle_num comes from mycircle_pernum), as they do for
    // discussion, ranking, tvLoad and several fields below.
    view = finder.findRequiredView(source, R.id.mycircle_pernum, "field 'mycircle_num'");
    target.mycircle_num = finder.castView(view, R.id.mycircle_pernum, "field 'mycircle_num'");
    view = finder.findRequiredView(source, R.id.mycircle_birth, "field 'mycircle_birth'");
    target.mycircle_birth = finder.castView(view, R.id.mycircle_birth, "field 'mycircle_birth'");
    view = finder.findRequiredView(source, R.id.mycircle_member, "field 'mycircle_member'");
    target.mycircle_member = finder.castView(view, R.id.mycircle_member, "field 'mycircle_member'");
    view = finder.findRequiredView(source, R.id.mycircle_editdata, "field 'mycircle_editdata'");
    target.mycircle_editdata = finder.castView(view, R.id.mycircle_editdata, "field 'mycircle_editdata'");
    view = finder.findRequiredView(source, R.id.mycircle_exit, "field 'mycircle_exit'");
    target.mycircle_exit = finder.castView(view, R.id.mycircle_exit, "field 'mycircle_exit'");
    view = finder.findRequiredView(source, R.id.mycircle_join, "field 'mycircle_join'");
    target.mycircle_join = finder.castView(view, R.id.mycircle_join, "field 'mycircle_join'");
    view = finder.findRequiredView(source, R.id.mycircle_introduction, "field 'mycircle_introduction'");
    target.mycircle_introduction = finder.castView(view, R.id.mycircle_introduction, "field 'mycircle_introduction'");
    view = finder.findRequiredView(source, R.id.lv_discussion, "field 'discussion'");
    target.discussion = finder.castView(view, R.id.lv_discussion, "field 'discussion'");
    view = finder.findRequiredView(source, R.id.lv_ranking, "field 'ranking'");
    target.ranking = finder.castView(view, R.id.lv_ranking, "field 'ranking'");
    view = finder.findRequiredView(source, R.id.tv_load_more, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tv_load_more, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.pb_invite, "field 'pbInvite'");
    target.pbInvite = finder.castView(view, R.id.pb_invite, "field 'pbInvite'");
    view = finder.findRequiredView(source, R.id.ll_ranking, "field 'llRanking'");
    target.llRanking = finder.castView(view, R.id.ll_ranking, "field 'llRanking'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    // The talk tab goes in at index 0 and the ranking tab at index 1; the activity's get(0) and
    // get(1) calls depend on this order.
    target.buttonList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.my_circle_talk, "field 'buttonList'"), 
        finder.<TextView>findRequiredView(source, R.id.my_circle_ranking, "field 'buttonList'")
        );
  }

  /**
   * Sets back to null every field that bind assigned, so the activity no longer holds its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.avatar = null;
    target.mycircle_name = null;
    target.mycircle_num = null;
    target.mycircle_birth = null;
    target.mycircle_member = null;
    target.mycircle_editdata = null;
    target.mycircle_exit = null;
    target.mycircle_join = null;
    target.mycircle_introduction = null;
    target.discussion = null;
    target.ranking = null;
    target.tvLoad = null;
    target.pbInvite = null;
    target.llRanking = null;
    target.mSRLayout = null;
    target.buttonList = null;
  }
}
