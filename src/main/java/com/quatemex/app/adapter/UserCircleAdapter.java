/*
 * Binds each of the user's groups to an item_user_detail cell, showing its thumb through
 * RequestManager and its group_name as the title.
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
 * The user's circles on the summary screen: picture and name.
 */
public class UserCircleAdapter extends BaseCustomAdapter<MyInfoReturn.Groups> {

    public UserCircleAdapter(Context context, List<MyInfoReturn.Groups> list) {
        super(context);
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a null convertView is inflated, through the
        // base class's getItemView.
        if (convertView == null) {
            convertView = getItemView(R.layout.item_user_detail, parent);
        }
        MyInfoReturn.Groups group = getItemData(position);
        // No holder is kept: both views are looked up by id on every bind, for new and recycled
        // cells alike.
        RequestManager.getInstance().display(group.getThumb(), (ImageView) convertView.findViewById(R.id.iv_thumb), R.drawable.default_avatar);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(group.getGroup_name());
        return convertView;
    }

    public void updateData(List<MyInfoReturn.Groups> list) {
        setData(list);
    }
}
