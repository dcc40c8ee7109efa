package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;

import com.quatemex.app.R;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.List;

/**
 * One row per picture of a land: the picture, its title and date.
 */
public class LandRealViewAdapter extends BaseAdapter {
    private List<RealViewListReturn.RealView> list;
    private Context context;

    public LandRealViewAdapter(Context context, List<RealViewListReturn.RealView> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<RealViewListReturn.RealView> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_land_real_view, null);
            holder.img = (ImageView) view.findViewById(R.id.iv_img);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        RealViewListReturn.RealView item = list.get(i);
        RequestManager.getInstance().display(item.getImg(), holder.img, R.mipmap.rabbit);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreated());
        return view;
    }

    class Holder {
        ImageView img;
        TextView title;
        TextView time;
    }
}
