package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.FriendListReturn;

import java.util.List;

/**
 * One row per friend: avatar and name. Row clicks are handled by FriendListActivity.
 */
public class FriendAdapter extends BaseAdapter {

    private Context context;

    private List<FriendListReturn.Friend> list;

    public FriendAdapter(Context context, List<FriendListReturn.Friend> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<FriendListReturn.Friend> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_friend, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        FriendListReturn.Friend friend = list.get(position);
        holder.name.setText(friend.getName());
        RequestManager.getInstance().display(friend.getAvatar(), holder.avatar, R.mipmap.grod_head);
        return view;
    }

    class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
