/*
 * Binds LandDetailActivity's views by resource id into its package-private fields, and sends taps
 * on the real-view and broadcast texts to the activity's methods. unbind drops those field
 * references. bind must run before the activity uses the fields, and after unbind they are null.
 */
package com.quatemex.app.ui.growland;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class LandDetailActivity$$ViewBinder<T extends LandDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the layout, and each description string names
   * the field for that error. castView converts each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_land, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_land, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_real_view, "field 'tvRealView' and method 'getRealview'");
    target.tvRealView = finder.castView(view, R.id.tv_real_view, "field 'tvRealView'");
    // The debouncing listener collapses rapid repeat taps before calling getRealview on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRealview();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_broadcast, "field 'tvBroadcast' and method 'getBroadcast'");
    target.tvBroadcast = finder.castView(view, R.id.tv_broadcast, "field 'tvBroadcast'");
    // Same debounced routing for the broadcast text, which calls getBroadcast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBroadcast();
      }
    });
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootView, "field 'rootview'");
  }

  /**
   * Nulls every bound field, but the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvName = null;
    target.tvRealView = null;
    target.tvBroadcast = null;
    target.gridView = null;
    target.rootview = null;
  }
}
