/*
 * Connects the address-editing screen's fields to the views in its layout. bind looks up each
 * required view by id in the given source, casts it and stores it in the matching field of the
 * target, in the order shown. unbind clears the same seven fields so the target no longer holds
 * the views.
 */
package com.quatemex.app.ui.address;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class AddressActivity$$ViewBinder<T extends com.quatemex.app.ui.address.AddressActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the source,
   * so a layout without any of these seven views cannot be bound.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    target.etAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_zip_code, "field 'etCode'"), R.id.et_zip_code, "field 'etCode'");
    target.sb_default = finder.castView(finder.findRequiredView(source, R.id.sb_msg_setting, "field 'sb_default'"), R.id.sb_msg_setting, "field 'sb_default'");
  }
  
  /**
   * Only fields are cleared here because bind attaches no listeners.
   */
  public void unbind(T target)
  {
    target.titleBar = null;
    target.tvCity = null;
    target.etName = null;
    target.etMobile = null;
    target.etAddress = null;
    target.etCode = null;
    target.sb_default = null;
  }
}
