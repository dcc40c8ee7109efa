/*
 * Connects the four views of the synopsis editing screen to the fields of
 * MycircleCreateSynopsisActivity, and releases them again.
 */
package com.quatemex.app.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class MycircleCreateSynopsisActivity$$ViewBinder<T extends MycircleCreateSynopsisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its id in source and cast to the field's type. ButterKnife throws an
   * exception that names the quoted field if an id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.iv_clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.editText = null;
    target.clear = null;
    target.save = null;
  }
}
