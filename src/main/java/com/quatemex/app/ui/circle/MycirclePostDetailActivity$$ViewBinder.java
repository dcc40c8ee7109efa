/*
 * Binds each view field of MycirclePostDetailActivity to the layout view with the matching
 * resource id, and clears those fields again. bind looks up every id in the given source through
 * the Finder and casts the result to the field's declared type. unbind nulls the same nineteen
 * fields.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import com.quatemex.app.R;

public class MycirclePostDetailActivity$$ViewBinder<T extends com.quatemex.app.ui.circle.MycirclePostDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Runs the lookups in field order. findRequiredView throws when an id is absent from source and
   * names the field through the quoted description, so a layout that lacks any of these ids fails
   * here instead of leaving a field null.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView converts the found View to the type of the target field and reports the same field
    // description if the view's class does not match.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.circle_post_detail_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.circle_post_detail_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.textView, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.textView, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'del'");
    target.del = finder.castView(view, R.id.tv_del, "field 'del'");
    view = finder.findRequiredView(source, R.id.tv_zan_grey, "field 'zan_no'");
    target.zan_no = finder.castView(view, R.id.tv_zan_grey, "field 'zan_no'");
    view = finder.findRequiredView(source, R.id.tv_zan_blue, "field 'zan_yes'");
    target.zan_yes = finder.castView(view, R.id.tv_zan_blue, "field 'zan_yes'");
    view = finder.findRequiredView(source, R.id.circle_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.circle_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
    target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
    view = finder.findRequiredView(source, R.id.lv_partner, "field 'gvZan'");
    target.gvZan = finder.castView(view, R.id.lv_partner, "field 'gvZan'");
    // The ll_comment id is bound to the field mScrollView, so the view declared under ll_comment
    // in the layout must be a ScrollView for this cast to succeed.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.ll_comment, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.cet_comment, "field 'cetComment'");
    target.cetComment = finder.castView(view, R.id.cet_comment, "field 'cetComment'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_reply, "field 'tvSend'");
    // praiseDivider and commentDivider are declared as plain View, so the found view is assigned
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.view_line_1, "field 'praiseDivider'");
    target.praiseDivider = view;
    view = finder.findRequiredView(source, R.id.view_line_2, "field 'commentDivider'");
    target.commentDivider = view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer references its
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.avatar = null;
    target.username = null;
    target.time = null;
    target.tvPost = null;
    target.del = null;
    target.zan_no = null;
    target.zan_yes = null;
    target.tvComment = null;
    target.llZan = null;
    target.gvZan = null;
    target.mScrollView = null;
    target.lvComment = null;
    target.cetComment = null;
    target.tvSend = null;
    target.praiseDivider = null;
    target.commentDivider = null;
    target.view = null;
    target.ivZan = null;
  }
}
