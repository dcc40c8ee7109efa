/*
 * Supplies views to a wheel: an item count, a view for each index that may reuse a recycled view,
 * a view for the empty list, and observers of data changes.
 */
package com.quatemex.app.view.custompopwin.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    // 空列表时的Item
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    //取消注册对数据改变时的观察者
    void unregisterDataSetObserver(DataSetObserver observer);
}
