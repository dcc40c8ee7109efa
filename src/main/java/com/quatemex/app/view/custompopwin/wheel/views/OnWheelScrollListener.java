package com.quatemex.app.view.custompopwin.wheel.views;

/**
 * 滑轮滚动监听器
 * 
 */
public interface OnWheelScrollListener {
	// 开始滚动监听
    void onScrollingStarted(WheelView wheel);

    // 结束滚动监听
    void onScrollingFinished(WheelView wheel);
}
