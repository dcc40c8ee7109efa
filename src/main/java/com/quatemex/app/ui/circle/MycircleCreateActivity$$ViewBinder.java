package com.quatemex.app.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class MycircleCreateActivity$$ViewBinder<T extends MycircleCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id. castView fails
    // the same way if the view has the wrong type, so the layout and the field declarations must
    // stay in step.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.ll_synopsis, "field 'llSynopsis'");
    target.llSynopsis = (LinearLayout) finder.castView(view, R.id.ll_synopsis, "field 'llSynopsis'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.circle_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.circle_synopsis, "field 'synopsis'");
    target.synopsis = (TextView) finder.castView(view, R.id.circle_synopsis, "field 'synopsis'");
    view = finder.findRequiredView(source, R.id.mycircle_avatar, "field 'avatar'");
    target.avatar = (CircleImageView) finder.castView(view, R.id.mycircle_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = (RelativeLayout) finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = (TextView) finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'exit'");
    target.exit = (TextView) finder.castView(view, R.id.tv_exit, "field 'exit'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree'");
    target.llAgree = (LinearLayout) finder.castView(view, R.id.ll_agree, "field 'llAgree'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree'");
    target.ivAgree = (ImageView) finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgree'");
    target.tvAgree = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgree'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference so the activity no longer holds its views after unbinding. Any
    // field used afterwards is null.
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
