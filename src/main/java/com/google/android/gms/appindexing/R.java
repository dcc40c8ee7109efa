package com.google.android.gms.appindexing;

public final class R {
  public static final class attr {
    /**
     * <p>Must be one of the following constant values.</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
     * <tr><td><code>adjust_width</code></td><td>0</td><td></td></tr>
     * <tr><td><code>adjust_height</code></td><td>1</td><td></td></tr>
     * </table>
     */
    public static final int imageAspectRatioAdjust=0x7f01005a;
    /** <p>Must be a floating point value, such as "<code>1.2</code>".
     */
    public static final int imageAspectRatio=0x7f01005b;
    /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
    public static final int circleCrop=0x7f01005c;
  }
  public static final class color {
    public static final int common_action_bar_splitter=0x7f0c003b;
    public static final int common_signin_btn_dark_text_default=0x7f0c0040;
    public static final int common_signin_btn_dark_text_disabled=0x7f0c0041;
    public static final int common_signin_btn_dark_text_focused=0x7f0c0042;
    public static final int common_signin_btn_dark_text_pressed=0x7f0c0043;
    public static final int common_signin_btn_default_background=0x7f0c0044;
    public static final int common_signin_btn_light_text_default=0x7f0c0045;
    public static final int common_signin_btn_light_text_disabled=0x7f0c0046;
    public static final int common_signin_btn_light_text_focused=0x7f0c0047;
    public static final int common_signin_btn_light_text_pressed=0x7f0c0048;
    public static final int common_signin_btn_text_dark=0x7f0c00a5;
    public static final int common_signin_btn_text_light=0x7f0c00a6;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f02005b;
    public static final int common_ic_googleplayservices=0x7f02005c;
  }
  public static final class id {
    public static final int adjust_height=0x7f0d0018;
    public static final int adjust_width=0x7f0d0019;
    public static final int none=0x7f0d000e;
    public static final int normal=0x7f0d000a;
    public static final int wrap_content=0x7f0d0021;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f0a0004;
  }
  public static final class raw {
  }
  public static final class string {
    /**
     * "Selectable text used within prompts"
     */
    public static final int auth_google_play_services_client_facebook_display_name=0x7f060175;
    /**
     * "Selectable text used within prompts"
     */
    public static final int auth_google_play_services_client_google_display_name=0x7f060176;
    public static final int common_android_wear_notification_needs_update_text=0x7f060010;
    public static final int common_android_wear_update_text=0x7f060011;
    public static final int common_android_wear_update_title=0x7f060012;
    public static final int common_google_play_services_api_unavailable_text=0x7f060013;
    public static final int common_google_play_services_enable_button=0x7f060014;
    public static final int common_google_play_services_enable_text=0x7f060015;
    public static final int common_google_play_services_enable_title=0x7f060016;
    /**
     * "Text used within Error Notifications e.g. "Google Play services requested by AppName"."
     */
    public static final int common_google_play_services_error_notification_requested_by_msg=0x7f060017;
    public static final int common_google_play_services_install_button=0x7f060018;
    public static final int common_google_play_services_install_text_phone=0x7f060019;
    public static final int common_google_play_services_install_text_tablet=0x7f06001a;
    public static final int common_google_play_services_install_title=0x7f06001b;
    public static final int common_google_play_services_invalid_account_text=0x7f06001c;
    public static final int common_google_play_services_invalid_account_title=0x7f06001d;
    /**
     * "Text for button that will bring up Google Play so the user can enable Google Play services"
     */
    public static final int common_google_play_services_needs_enabling_title=0x7f06001e;
    public static final int common_google_play_services_network_error_text=0x7f06001f;
    public static final int common_google_play_services_network_error_title=0x7f060020;
    /**
     * "Notification title that appears when Google Play services needs to updated"
     */
    public static final int common_google_play_services_notification_needs_update_title=0x7f060021;
    /**
     * "Notification ticker"
     */
    public static final int common_google_play_services_notification_ticker=0x7f060022;
    public static final int common_google_play_services_sign_in_failed_text=0x7f060023;
    public static final int common_google_play_services_sign_in_failed_title=0x7f060024;
    public static final int common_google_play_services_unknown_issue=0x7f060025;
    public static final int common_google_play_services_unsupported_text=0x7f060026;
    public static final int common_google_play_services_unsupported_title=0x7f060027;
    public static final int common_google_play_services_update_button=0x7f060028;
    public static final int common_google_play_services_update_text=0x7f060029;
    public static final int common_google_play_services_update_title=0x7f06002a;
    public static final int common_google_play_services_updating_text=0x7f06002b;
    public static final int common_google_play_services_updating_title=0x7f06002c;
    public static final int common_open_on_phone=0x7f06002d;
  }
  public static final class style {
  }
  public static final class styleable {
    public static final int[] LoadingImageView = {
      0x7f01005a, 0x7f01005b, 0x7f01005c
    };
    /**
      <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.
      
  <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
  @attr name cn.lorvitro.library:circleCrop
*/
    public static final int LoadingImageView_circleCrop = 2;
    /**
      <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.
      
  <p>Must be a floating point value, such as "<code>1.2</code>".
  @attr name cn.lorvitro.library:imageAspectRatio
*/
    public static final int LoadingImageView_imageAspectRatio = 1;
    /**
      <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.
      
  <p>Must be one of the following constant values.
  <table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>adjust_width</code></td><td>0</td><td></td></tr>
<tr><td><code>adjust_height</code></td><td>1</td><td></td></tr>
</table>

  @attr name cn.lorvitro.library:imageAspectRatioAdjust
*/
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
  };
}
