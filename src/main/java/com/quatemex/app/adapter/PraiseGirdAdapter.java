package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;

import java.util.List;

/**
 * Avatars of the users who praised a post, one grid cell each.
 */
public class PraiseGirdAdapter extends BaseAdapter {

    private Context context;
    private List<LoginUserReturn.BaseLoginUser> list;

    public PraiseGirdAdapter(Context context, List<LoginUserReturn.BaseLoginUser> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_praise_avatar, null);
        }
        RequestManager.getInstance().display(list.get(position).getAvatar(), (CircleImageView) convertView, R.drawable.default_avatar);
        return convertView;
    }

    public void uadateData(List<LoginUserReturn.BaseLoginUser> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
