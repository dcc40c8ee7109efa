/*
 * Connects the address list screen's views and its add button to the target activity. bind stores
 * the title bar, list and empty-state text in the target's fields and wires the ll_add view to
 * call target.addAddress. unbind clears the three fields.
 */
package com.quatemex.app.ui.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatemex.app.R;

public class AddressManagerActivity$$ViewBinder<T extends com.quatemex.app.ui.address.AddressManagerActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.lvAddress = finder.castView(finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'"), R.id.lv_address, "field 'lvAddress'");
    target.tvNo = finder.castView(finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNo'"), R.id.tv_no_address, "field 'tvNo'");
    ((View)finder.findRequiredView(source, R.id.ll_add, "method 'addAddress'")).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps opens at most
      // one add screen.
      public void doClick(View view) {
        target.addAddress();
      }
    });
  }
  
  /**
   * Only the three fields are cleared; the click listener set in bind stays on the ll_add view.
   */
  public void unbind(T target)
  {
    target.titleBar = null;
    target.lvAddress = null;
    target.tvNo = null;
  }
}
