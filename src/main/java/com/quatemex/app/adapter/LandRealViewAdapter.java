/*
 * Fills reused item_land_real_view rows with a picture, its title and created value. The picture
 * goes through RequestManager's display with the rabbit mipmap as third argument.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.http.RequestManager;

import com.quatemex.app.R;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.List;

/**
 * One row per picture of a land: the picture, its title and date.
 */
public class LandRealViewAdapter extends BaseCustomAdapter<RealViewListReturn.RealView> {

    public LandRealViewAdapter(Context context, List<RealViewListReturn.RealView> list) {
        super(context);
        setData(list);
    }

    public void updateData(List<RealViewListReturn.RealView> list) {
        setData(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a new row is inflated and has its three views cached in a Holder; a recycled row
        // reads that Holder back from its tag.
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
        RealViewListReturn.RealView item = getItemData(i);
        // On each bind, a recycled row's image view is passed the current item's URL.
        RequestManager.getInstance().display(item.getImg(), holder.img, R.mipmap.rabbit);
        holder.title.setText(item.getTitle());
        // The created value is shown as given, with no formatting here.
        holder.time.setText(item.getCreated());
        return view;
    }

    class Holder {
        ImageView img;
        TextView title;
        TextView time;
    }
}
