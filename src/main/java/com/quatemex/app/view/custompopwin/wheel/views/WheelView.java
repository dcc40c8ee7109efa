/*
 * Shows the current item of a WheelViewAdapter with two neighbours on each side, rebuilding all
 * five rows whenever the index changes. A drag moves the index by whole row heights, and a tap
 * without a drag picks the tapped row. setCurrentItem clamps the index and notifies listeners only
 * on a real change. An adapter must be set before either gesture or setCurrentItem, since both
 * read it.
 */
package com.quatemex.app.view.custompopwin.wheel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quatemex.app.view.custompopwin.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑轮：显示选中项及其上下各两项，上下拖动一项高度换一项，点击上下的项选中它
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private float lastY;
    private boolean moved;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // With an empty adapter, min gives -1 and max lifts it to 0; listeners are not told of
        // this change.
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        // Slots before 0 or past the end take the empty item, so the selection always stays in the
        // middle row.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every row has equal weight, so a row is a fifth of the height; this is zero before
        // layout, which disables both gestures.
        int itemHeight = getHeight() / VISIBLE_ITEMS;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A 2.5-row drag upward gives 2 steps; lastY then moves by only those 2 rows, so
                // the half row carries over to the next move.
                int steps = itemHeight > 0 ? (int) ((lastY - event.getY()) / itemHeight) : 0;
                if (steps != 0) {
                    moved = true;
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && itemHeight > 0) {
                    // A tap in the bottom row (y / itemHeight = 4) moves the index by 4 - 2 = +2;
                    // a tap on the middle row changes nothing.
                    setCurrentItem(currentItem + (int) (event.getY() / itemHeight) - VISIBLE_ITEMS / 2);
                }
                break;
        }
        return true;
    }
}
