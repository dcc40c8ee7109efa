/*
 * Called with the wheel and the index of the clicked item.
 */
package com.quatemex.app.view.custompopwin.wheel.views;

/**
 * 滑轮单击监听器
 * 
 */
public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
