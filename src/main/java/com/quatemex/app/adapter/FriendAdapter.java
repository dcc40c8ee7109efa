/*
 * Binds each friend to a reused item_friend row through a view holder, setting the name and
 * passing the avatar URL, the view and the grod_head mipmap to RequestManager's display.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.FriendListReturn;

import java.util.List;

/**
 * One row per friend: avatar and name. Row clicks are handled by FriendListActivity.
 */
public class FriendAdapter extends BaseCustomAdapter<FriendListReturn.Friend> {

    public FriendAdapter(Context context, List<FriendListReturn.Friend> list) {
        super(context);
        setData(list);
    }

    /**
     * Passes the new list to setData, as the constructor does.
     */
    public void update(List<FriendListReturn.Friend> list) {
        setData(list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // Only a new row is inflated and has its views looked up; recycled rows carry their holder
        // as the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_friend, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        FriendListReturn.Friend friend = getItemData(position);
        holder.name.setText(friend.getName());
        RequestManager.getInstance().display(friend.getAvatar(), holder.avatar, R.mipmap.grod_head);
        return view;
    }

    class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
