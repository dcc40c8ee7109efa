/*
 * Fills reused item_land_broadcast rows with a news item's title, content and created value,
 * caching the three text views in a holder tagged on each row.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;

import com.quatemex.app.R;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.List;

/**
 * One row per news item of a land: title, text and date.
 */
public class LandBroadcastAdapter extends BaseCustomAdapter<RealViewListReturn.RealView> {

    public LandBroadcastAdapter(Context context, List<RealViewListReturn.RealView> list) {
        super(context);
        setData(list);
    }

    /**
     * Same as construction: the list goes to the base class's setData.
     */
    public void updateData(List<RealViewListReturn.RealView> list) {
        setData(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means a new row: inflate it and store its views in a Holder; otherwise read
        // the Holder back from the tag.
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
        RealViewListReturn.RealView item = getItemData(i);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // The created value is shown as given, with no date formatting here.
        holder.time.setText(item.getCreated());
        return view;
    }

    class Holder {
        TextView title;
        TextView content;
        TextView time;
    }
}
