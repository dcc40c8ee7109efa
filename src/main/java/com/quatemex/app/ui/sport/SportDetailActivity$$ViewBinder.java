/*
 * Binds SportDetailActivity's annotated fields to views in its layout and wires up its click
 * handler. bind looks up each id, casts the view to the field's type and stores it. unbind nulls
 * the same fields so the activity drops its view references.
 */
package com.quatemex.app.ui.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;
import com.quatemex.app.view.custompopwin.ImageViewPager;

public class SportDetailActivity$$ViewBinder<T extends SportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, quoting the description in the
   * message. castView fails if the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.tv_step, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tv_today_coin, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tv_today_coin, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.tv_total_coin, "field 'tvTotalCoin'");
    target.tvTotalCoin = finder.castView(view, R.id.tv_total_coin, "field 'tvTotalCoin'");
    view = finder.findRequiredView(source, R.id.iv_gift_next, "field 'ivGiftNext'");
    target.ivGiftNext = finder.castView(view, R.id.iv_gift_next, "field 'ivGiftNext'");
    // tv_no_login is both a field and a click target, which is why its description names the field
    // and loginClick.
    view = finder.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'loginClick'");
    target.tvNoLogin = finder.castView(view, R.id.tv_no_login, "field 'tvNoLogin'");
    // The debouncing listener drops a click that comes before the previous click's reset, so a
    // quick double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_friend_ranking, "field 'rlFriend'");
    target.rlFriend = finder.castView(view, R.id.rl_friend_ranking, "field 'rlFriend'");
    view = finder.findRequiredView(source, R.id.ll_friend_ranking, "field 'llFriend'");
    target.llFriend = finder.castView(view, R.id.ll_friend_ranking, "field 'llFriend'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.lv_my_circle, "field 'lvCircle'");
    target.lvCircle = finder.castView(view, R.id.lv_my_circle, "field 'lvCircle'");
    // ll_circle_login, like tv_no_login, gets both a field and the shared loginClick handler.
    view = finder.findRequiredView(source, R.id.ll_circle_login, "field 'llLogin' and method 'loginClick'");
    target.llLogin = finder.castView(view, R.id.ll_circle_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gift_thumb, "field 'spvGift'");
    target.spvGift = finder.castView(view, R.id.iv_gift_thumb, "field 'spvGift'");
    // iv_xiaohong and tv_login only get listeners and no fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_xiaohong, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginClick();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields assigned in bind. Click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvStep = null;
    target.tvToday = null;
    target.tvTotalCoin = null;
    target.ivGiftNext = null;
    target.tvNoLogin = null;
    target.rlFriend = null;
    target.llFriend = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.lvCircle = null;
    target.llLogin = null;
    target.spvGift = null;
  }
}
