/*
 * Fills a list of land projects into rows, recycling each row's views through a Holder stored in
 * the view tag. getView picks an icon by project type and formats the remaining-plot and
 * joined-owner counts into labels. updateData swaps in a new list and asks the list view to
 * redraw.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatemex.app.R;
import com.quatemex.app.entity.LandListReturn;

import java.util.List;

public class LandAdapter extends BaseAdapter {
    private List<LandListReturn.Land> list;
    private Context context;

    public LandAdapter(Context context, List<LandListReturn.Land> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable across updateData calls.
        return i;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a fresh row inflates and looks up its views; a recycled row reuses the Holder
        // cached in its tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_growland_landlist, null);
            holder.avatar = (ImageView) view.findViewById(R.id.project_avatar);
            holder.name = (TextView) view.findViewById(R.id.project_name);
            holder.area = (TextView) view.findViewById(R.id.project_area);
            holder.remain = (TextView) view.findViewById(R.id.remain);
            holder.join_num = (TextView) view.findViewById(R.id.join_num);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        LandListReturn.Land item = list.get(position);
        // Exactly two type strings get their own icon, and any other value falls back to the
        // vegetable icon. The type must be non-null because equals is called on it.
        if (item.getType().equals("crops")) {
            holder.avatar.setBackgroundResource(R.mipmap.ic_crops);
        } else if (item.getType().equals("animal")) {
            holder.avatar.setBackgroundResource(R.mipmap.ic_animal);
        } else {
            holder.avatar.setBackgroundResource(R.mipmap.ic_vegetable);
        }
        holder.name.setText(item.getName());
        holder.area.setText(item.getArea());
        // The count sits between a fixed prefix and a unit suffix; for example, a remain of 3
        // shows the prefix, then 3, then the suffix.
        holder.remain.setText("可租地块:" + item.getRemain() + "块");
        holder.join_num.setText(item.getJoin_num() + "位地主已经入驻");

        return view;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw.
     */
    public void updateData(List<LandListReturn.Land> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class Holder {
        ImageView avatar;
        TextView name;
        TextView area;
        TextView remain;
        TextView join_num;
    }
}
