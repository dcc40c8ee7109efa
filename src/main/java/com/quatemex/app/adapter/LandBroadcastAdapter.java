package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatemex.app.R;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.List;

/**
 * One row per news item of a land: title, text and date.
 */
public class LandBroadcastAdapter extends BaseAdapter {
    private List<RealViewListReturn.RealView> list;
    private Context context;

    public LandBroadcastAdapter(Context context, List<RealViewListReturn.RealView> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_land_broadcast, null);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.content = (TextView) view.findViewById(R.id.tv_content);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        RealViewListReturn.RealView item = list.get(i);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreated());
        return view;
    }

    class Holder {
        TextView title;
        TextView content;
        TextView time;
    }
}
