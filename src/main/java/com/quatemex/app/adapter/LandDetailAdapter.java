/*
 * Draws each land plot as a tile whose backgrounds and image visibility depend on the plot's
 * state. Each row caches its avatar, content image and two background containers in a Holder kept
 * in the view tag. For occupied plots it loads the owner's avatar and the plot thumbnail through
 * the shared RequestManager instance. updateData replaces the list and triggers a redraw.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.LandDetailReturn;

import java.util.List;

public class LandDetailAdapter extends BaseAdapter {
    private List<LandDetailReturn.LandDetail> list;
    private Context context;

    public LandDetailAdapter(Context context, List<LandDetailReturn.LandDetail> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Stores the given reference as is and redraws every visible row from it.
     */
    public void updateData(List<LandDetailReturn.LandDetail> list) {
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
        // Positions serve as ids, so an id names a slot, not a particular plot.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_land_detail, null);
            holder.user_avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.content = (ImageView) view.findViewById(R.id.iv_content);
            holder.flBg = (FrameLayout) view.findViewById(R.id.fl_avatar);
            holder.llBg = (LinearLayout) view.findViewById(R.id.ll_land);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        LandDetailReturn.LandDetail item = list.get(i);
        // A non-null area marks the tile as an empty plot: grey backgrounds and both images
        // hidden. Because rows are recycled, the images are hidden here explicitly so a tile
        // previously bound to an occupied plot does not keep its pictures.
        if (null!=item.getArea()){
            holder.llBg.setBackgroundResource(R.mipmap.ic_land_empty);
            holder.flBg.setBackgroundResource(R.mipmap.gry);
            holder.user_avatar.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
        }else {
            // A my_area of 1 marks the viewer's own plot and gets the red marker. When my_area is
            // neither 1 nor -1, no branch runs, and a recycled tile keeps the backgrounds and
            // visibility left from the item it last showed.
            if (item.getMy_area() == 1) {
                holder.llBg.setBackgroundResource(R.mipmap.ic_lang_my);
                holder.flBg.setBackgroundResource(R.mipmap.red_);
                // Both images are set visible again after loading, because an earlier empty-plot
                // binding on this recycled view may have hidden them.
                RequestManager.getInstance().display(item.getUser_avatar(), holder.user_avatar, R.mipmap.grod_head);
                holder.user_avatar.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.VISIBLE);
                RequestManager.getInstance().display(item.getArea_thumb(), holder.content, R.mipmap.rabbit);
            }else if (item.getMy_area() == -1&item.getStatus().equals("转让中")) {
                holder.llBg.setBackgroundResource(R.mipmap.ic_land);
                holder.flBg.setBackgroundResource(R.mipmap.yellow);
                RequestManager.getInstance().display(item.getUser_avatar(), holder.user_avatar, R.mipmap.grod_head);
                holder.user_avatar.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.VISIBLE);
                RequestManager.getInstance().display(item.getArea_thumb(), holder.content, R.mipmap.rabbit);
            }else if (item.getMy_area() == -1) {
                holder.llBg.setBackgroundResource(R.mipmap.ic_land);
                holder.flBg.setBackgroundResource(R.mipmap.blue_);
                RequestManager.getInstance().display(item.getUser_avatar(), holder.user_avatar, R.mipmap.grod_head);
                holder.user_avatar.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.VISIBLE);
                RequestManager.getInstance().display(item.getArea_thumb(), holder.content, R.mipmap.rabbit);
            }
        }
        return view;
    }

    class Holder {
        CircleImageView user_avatar;
        ImageView content;
        FrameLayout flBg;
        LinearLayout llBg;
    }

}
