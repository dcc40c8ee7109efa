/*
 * Finds each view of MycircleCirclelistActivity by id in the source and assigns it to the
 * activity's field, and nulls those fields again in unbind. When an id is missing,
 * findRequiredView fails and names the quoted field.
 */
package com.quatemex.app.ui.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class MycircleCirclelistActivity$$ViewBinder<T extends MycircleCirclelistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    target.mSRLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSRLayout'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'mySquare'");
    target.mySquare = finder.castView(view, R.id.ll_my, "field 'mySquare'");
    view = finder.findRequiredView(source, R.id.lv_square, "field 'square'");
    target.square = finder.castView(view, R.id.lv_square, "field 'square'");
    view = finder.findRequiredView(source, R.id.lv_my_launch, "field 'launch'");
    target.launch = finder.castView(view, R.id.lv_my_launch, "field 'launch'");
    view = finder.findRequiredView(source, R.id.lv_my_join, "field 'join'");
    target.join = finder.castView(view, R.id.lv_my_join, "field 'join'");
    // The two tab labels are wrapped in a list in this order: square tab first, then my-circle
    // tab. The activity gives index 0 and 1 these meanings, so changing the order would swap the
    // tabs' click handlers.
    target.buttonList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_square, "field 'buttonList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_my_circle, "field 'buttonList'"));
  }

  /**
   * Every field that bind assigned, including the tab list, is cleared here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mSRLayout = null;
    target.mySquare = null;
    target.square = null;
    target.launch = null;
    target.join = null;
    target.buttonList = null;
  }
}
