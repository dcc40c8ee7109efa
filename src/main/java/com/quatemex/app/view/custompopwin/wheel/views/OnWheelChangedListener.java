/*
 * Called with the wheel and its old and new values after the selected item changes.
 */
package com.quatemex.app.view.custompopwin.wheel.views;

/**
 * 滑轮改变Item选中的监听器
 * 
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
