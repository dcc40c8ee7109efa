/*
 * Fills a list of the user's rented plots from MyInfoReturn.Area rows: each row shows the plot's
 * picture, loaded through RequestManager, and its land name. The list is given at construction and
 * can be swapped later through updateData; both go through the base adapter's setData.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.http.RequestManager;

import com.quatemex.app.R;
import com.quatemex.app.entity.MyInfoReturn;

import java.util.List;

/**
 * The user's plots on the summary screen: picture and land name.
 */
public class UserLandAdapter extends BaseCustomAdapter<MyInfoReturn.Area> {

    public UserLandAdapter(Context context, List<MyInfoReturn.Area> list) {
        super(context);
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a view is inflated only when there is none to reuse, and both
        // child views are set again on every call so that no stale picture or name stays on a
        // reused row.
        if (convertView == null) {
            convertView = getItemView(R.layout.item_user_detail, parent);
        }
        MyInfoReturn.Area area = getItemData(position);
        RequestManager.getInstance().display(area.getArea_thumb(), (ImageView) convertView.findViewById(R.id.iv_thumb), R.drawable.default_avatar);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(area.getLand_name());
        return convertView;
    }

    public void updateData(List<MyInfoReturn.Area> list) {
        setData(list);
    }
}
