/*
 * Inflates one widget_table_row per queued BasicItem. Child i always stands for items.get(i), so
 * the row accessors take the same index as the click callback. Those accessors reach rows through
 * getChildAt, so the index must name a row already committed.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lorvitro.library.R;
import cn.lorvitro.library.widget.model.BasicItem;

/**
 * 列表式菜单: rows of icon, title, subtitle and a right image; a row click reports its index.
 * Rows are added with addBasicItem and shown by commit.
 */
public class MyTableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int index);
    }

    /**
     * Items added since the last clear, shown or not yet shown.
     */
    private final List<BasicItem> items = new ArrayList<BasicItem>();
    private ClickListener clickListener;

    public MyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.widget_divider));
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    public void addBasicItem(int icon, String title) {
        addBasicItem(new BasicItem(icon, title, null));
    }

    public void addBasicItem(String title) {
        addBasicItem(new BasicItem(0, title, null));
    }

    public void addBasicItem(String title, String subtitle) {
        addBasicItem(new BasicItem(0, title, subtitle));
    }

    /** Shows the rows added since the last commit; rows already shown stay as they are. */
    public void commit() {
        // Starting at getChildCount() inflates only items without a row: with 3 rows shown and 5
        // items, items 3 and 4 are inflated.
        for (int i = getChildCount(); i < items.size(); i++) {
            BasicItem item = items.get(i);
            // Inflated with this as parent only to get its layout params; the row is attached by
            // addView below.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.widget_table_row, this, false);
            ImageView icon = (ImageView) row.findViewById(R.id.widget_row_icon);
            icon.setImageResource(item.getIcon());
            // Icon 0 means no icon, so the view is removed from the layout with GONE.
            icon.setVisibility(item.getIcon() != 0 ? VISIBLE : GONE);
            ((TextView) row.findViewById(R.id.widget_row_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.widget_row_subtitle)).setText(item.getSubtitle());
            // Copied to a final local so the listener reports the index this row had when
            // committed.
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setClickListener works before or
                    // after commit.
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                }
            });
            addView(row);
        }
    }

    /**
     * Empties both the items and the rows, so the next commit starts again from row 0.
     */
    public void clear() {
        items.clear();
        removeAllViews();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public String getSubTitle(int index) {
        return subtitle(index).getText().toString();
    }

    /** Sets the row's subtitle (the title stays). */
    public void setSubTitle(int index, String subtitle) {
        subtitle(index).setText(subtitle);
    }

    /**
     * Makes the icon visible even if its item had icon 0.
     */
    public void setItemIcon(int index, Bitmap bitmap) {
        ImageView icon = (ImageView) getChildAt(index).findViewById(R.id.widget_row_icon);
        icon.setImageBitmap(bitmap);
        icon.setVisibility(VISIBLE);
    }

    /**
     * Returns the View visibility constant of the row's right image.
     */
    public int getRightImageVisible(int index) {
        return getChildAt(index).findViewById(R.id.widget_row_right).getVisibility();
    }

    /** drawableRes 0 keeps the current image. */
    public void setRightImageVisible(int index, int visibility, int drawableRes) {
        ImageView right = (ImageView) getChildAt(index).findViewById(R.id.widget_row_right);
        if (drawableRes != 0) {
            right.setImageResource(drawableRes);
        }
        right.setVisibility(visibility);
    }

    private TextView subtitle(int index) {
        return (TextView) getChildAt(index).findViewById(R.id.widget_row_subtitle);
    }
}
