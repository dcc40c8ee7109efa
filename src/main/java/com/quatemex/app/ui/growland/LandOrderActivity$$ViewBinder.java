/*
 * Binds the order screen's views to the activity's fields and wires its two click handlers, then
 * clears those fields on unbind. bind looks up each view by resource id in the source, casts it to
 * the field's type and assigns it. The ll_address view both fills llAddress and calls
 * modifyAddress when tapped. The tv_pay view only gets a click handler, which calls subimt, so it
 * has no field and nothing to clear.
 */
package com.quatemex.app.ui.growland;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class LandOrderActivity$$ViewBinder<T extends LandOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id makes the finder fail the whole bind with the
   * given description rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_plant_self, "field 'tvPlant'");
    target.tvPlant = finder.castView(view, R.id.tv_plant_self, "field 'tvPlant'");
    view = finder.findRequiredView(source, R.id.ll_plan, "field 'llPlan'");
    target.llPlan = finder.castView(view, R.id.ll_plan, "field 'llPlan'");
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.iv_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.tv_kind, "field 'tvKind'");
    target.tvKind = finder.castView(view, R.id.tv_kind, "field 'tvKind'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    // One lookup serves both the field and the click, which is why the description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'modifyAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not open the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_picking, "field 'llPicking'");
    target.llPicking = finder.castView(view, R.id.ll_picking, "field 'llPicking'");
    view = finder.findRequiredView(source, R.id.tv_land_address, "field 'tvLand'");
    target.tvLand = finder.castView(view, R.id.tv_land_address, "field 'tvLand'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // tv_pay has no matching field on the activity; it is looked up only to attach the pay click.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'subimt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subimt();
      }
    });
  }

  /**
   * Nulls the thirteen view fields so the activity stops holding the views; the click listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvPlant = null;
    target.llPlan = null;
    target.ivThumb = null;
    target.tvKind = null;
    target.tvCost = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llPicking = null;
    target.tvLand = null;
    target.tvTotal = null;
  }
}
