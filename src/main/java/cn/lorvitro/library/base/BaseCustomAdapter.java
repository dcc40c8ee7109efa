/*
 * Backs a list view with a replaceable list of items. Subclasses write getView and use getItemData
 * and getItemView to fetch the item and inflate its row, while setData swaps in a whole new list
 * and tells the view to redraw.
 */
package cn.lorvitro.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List of T; subclasses write getView.
 */
public abstract class BaseCustomAdapter<T> extends BaseAdapter {

	protected Context context;
	private List<T> data = new ArrayList<T>();

	public BaseCustomAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so after the list changes the same id names a different item.
		return position;
	}

	protected T getItemData(int position) {
		return data.get(position);
	}

	protected View getItemView(int layoutRes, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(layoutRes, parent, false);
	}
}
