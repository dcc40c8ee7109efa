/*
 * Binds the land plant plan screen's views to the fields of a LandPlantPlanActivity and sends
 * their clicks to its handler methods. bind finds each required view in source by resource id and
 * casts it to the field's type. For clickable views it attaches a ButterKnife
 * DebouncingOnClickListener that calls back into the captured target. The two check icons are
 * looked up twice: once for a click handler and once to fill buttonList. unbind clears every field
 * that bind set.
 */
package com.quatemex.app.ui.growland;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quatemex.app.R;

public class LandPlantPlanActivity$$ViewBinder<T extends LandPlantPlanActivity> implements ViewBinder<T> {
  /**
   * Must run after the activity's layout is set, because every lookup is required: a missing id
   * stops binding with an error that quotes the description string.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for each lookup. Each click listener calls target rather than reading view, so
    // reassigning view later leaves earlier listeners unchanged.
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootView, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_plan, "field 'lvPlan'");
    target.lvPlan = finder.castView(view, R.id.lv_plan, "field 'lvPlan'");
    // The description names both the field and the handler, so an error message points to either
    // binding that needs this view.
    view = finder.findRequiredView(source, R.id.rl_plant_self, "field 'rlPlant' and method 'selectedSelf'");
    target.rlPlant = finder.castView(view, R.id.rl_plant_self, "field 'rlPlant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedSelf();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_my, "field 'ivPlantSelf'");
    target.ivPlantSelf = finder.castView(view, R.id.iv_select_my, "field 'ivPlantSelf'");
    // Tapping this row and tapping the iv_select_mode icon further down both end in
    // selectedAddress.
    view = finder.findRequiredView(source, R.id.rl_delivery_mode, "field 'rlMode' and method 'selectedAddress'");
    target.rlMode = finder.castView(view, R.id.rl_delivery_mode, "field 'rlMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedAddress();
      }
    });
    // Shares its handler with the iv_select_field icon bound further down.
    view = finder.findRequiredView(source, R.id.rl_field_picking, "field 'rlPicking' and method 'selectedPicking'");
    target.rlPicking = finder.castView(view, R.id.rl_field_picking, "field 'rlPicking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedPicking();
      }
    });
    // The agreement icon both fills ivAgree and toggles its own selected state through agree.
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'agree'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // The address text itself is clickable and opens address editing rather than choosing
    // delivery.
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'editAddress'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_field, "field 'tvPicking'");
    target.tvPicking = finder.castView(view, R.id.tv_field, "field 'tvPicking'");
    view = finder.findRequiredView(source, R.id.tv_rent_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_rent_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_plant_content, "field 'tvPlantCont'");
    target.tvPlantCont = finder.castView(view, R.id.tv_plant_content, "field 'tvPlantCont'");
    view = finder.findRequiredView(source, R.id.tv_logistics_content, "field 'tvLogCont'");
    target.tvLogCont = finder.castView(view, R.id.tv_logistics_content, "field 'tvLogCont'");
    view = finder.findRequiredView(source, R.id.tv_area_cost, "field 'tvAreaCost'");
    target.tvAreaCost = finder.castView(view, R.id.tv_area_cost, "field 'tvAreaCost'");
    view = finder.findRequiredView(source, R.id.tv_plant_cost, "field 'tvPlantCost'");
    target.tvPlantCost = finder.castView(view, R.id.tv_plant_cost, "field 'tvPlantCost'");
    view = finder.findRequiredView(source, R.id.tv_logistics_cost, "field 'tvLogCost'");
    target.tvLogCost = finder.castView(view, R.id.tv_logistics_cost, "field 'tvLogCost'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    // The submit button's listener calls submit, which checks the form before it sends anything.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = finder.castView(view, R.id.tv_ok, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // Bound only for its click. The icon reaches the activity through buttonList below, not
    // through a field of its own.
    view = finder.findRequiredView(source, R.id.iv_select_field, "method 'selectedPicking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedPicking();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_mode, "method 'selectedAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedAddress();
      }
    });
    // This order sets the indices the activity relies on: element 0 is the delivery mode icon and
    // element 1 is the field picking icon.
    target.buttonList = Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_select_mode, "field 'buttonList'")
        , finder.<ImageView>findRequiredView(source, R.id.iv_select_field, "field 'buttonList'")
    );
  }

  /**
   * Nulls only the fields. The click listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.rootview = null;
    target.titleBar = null;
    target.lvPlan = null;
    target.rlPlant = null;
    target.ivPlantSelf = null;
    target.rlMode = null;
    target.rlPicking = null;
    target.ivAgree = null;
    target.tvMode = null;
    target.tvPicking = null;
    target.tvTime = null;
    target.tvPlantCont = null;
    target.tvLogCont = null;
    target.tvAreaCost = null;
    target.tvPlantCost = null;
    target.tvLogCost = null;
    target.tvAgreement = null;
    target.tvSubmit = null;
    target.tvTotal = null;
    target.buttonList = null;
  }
}
