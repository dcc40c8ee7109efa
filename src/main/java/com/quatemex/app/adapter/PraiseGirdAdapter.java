/*
 * Binds each praising user's avatar into a grid cell whose root view is itself the
 * CircleImageView, inflated from item_praise_avatar by the base class's getItemView.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;

import java.util.List;

/**
 * Avatars of the users who praised a post, one grid cell each.
 */
public class PraiseGirdAdapter extends BaseCustomAdapter<LoginUserReturn.BaseLoginUser> {


    public PraiseGirdAdapter(Context context, List<LoginUserReturn.BaseLoginUser> list) {
        super(context);
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getItemView(R.layout.item_praise_avatar, parent);
        }
        // The cast relies on item_praise_avatar's root being a CircleImageView; no holder is kept,
        // since the cell is its only view.
        RequestManager.getInstance().display(getItemData(position).getAvatar(), (CircleImageView) convertView, R.drawable.default_avatar);
        return convertView;
    }

    public void updateData(List<LoginUserReturn.BaseLoginUser> list) {
        setData(list);
    }
}
