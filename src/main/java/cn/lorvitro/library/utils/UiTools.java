package cn.lorvitro.library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a list or grid inside a scroll view the full height of its rows.
 */
public class UiTools {

	public static void setListViewHeightBasedOnChildren(ListView listView, Context context) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// a list not laid out yet (or gone) is measured at the screen's width
		int width = (listView.getWidth() > 0 ? listView.getWidth() : context.getResources().getDisplayMetrics().widthPixels)
				- listView.getPaddingLeft() - listView.getPaddingRight();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			totalHeight += measureHeight(adapter.getView(i, null, listView), width);
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static void setGridViewHeightBasedOnChildren(GridView gridView, Context context) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		if (gridView.getNumColumns() <= 0) {
			// the grid counts its columns when it is measured, at the screen's width until it is laid out
			gridView.measure(spec(context.getResources().getDisplayMetrics().widthPixels), spec(0));
		}
		int columns = Math.max(gridView.getNumColumns(), 1);
		int rows = (adapter.getCount() + columns - 1) / columns;
		int totalHeight = 0;
		for (int i = 0; i < rows; i++) {
			totalHeight += measureHeight(adapter.getView(i * columns, null, gridView), gridView.getColumnWidth());
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0)
				+ gridView.getListPaddingTop() + gridView.getListPaddingBottom();
		gridView.setLayoutParams(params);
	}

	public static int Dp2Px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The height of item laid out at width (unknown when 0 or less), and at the height its layout gives it, if any. */
	private static int measureHeight(View item, int width) {
		ViewGroup.LayoutParams params = item.getLayoutParams();
		item.measure(spec(width), spec(params == null ? 0 : params.height));
		return item.getMeasuredHeight();
	}

	private static int spec(int size) {
		return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}
}
