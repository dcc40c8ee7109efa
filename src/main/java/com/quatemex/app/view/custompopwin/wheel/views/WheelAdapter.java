package com.quatemex.app.view.custompopwin.wheel.views;

/**
 * 滑轮Item适配器接口
 * 
 */
public interface WheelAdapter {
    //Item数量
    int getItemsCount();

    //Item值
    String getItem(int index);

    //最大长度
    int getMaximumLength();
}
