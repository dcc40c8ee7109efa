/*
 * Fills sport rows with the user's friend rank, friend count, today's step total and the points
 * earned from it. The step figures come from the static Index.total_step rather than from each
 * list item, so every row shows the same step and points text. That text changes only when the
 * list redraws.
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
import com.quatemex.app.entity.SportListReturn;
import com.quatemex.app.ui.Index;

import java.util.List;

public class SportListAdapter extends BaseAdapter {

    private Context context;

    private List<SportListReturn.Sport> list;

    public SportListAdapter(List<SportListReturn.Sport> list, Context context) {

        this.list = list;
        this.context = context;

    }

    /**
     * Swaps in the new list reference and redraws; the step text also picks up any change to
     * Index.total_step at that point.
     */
    public void updateData(List<SportListReturn.Sport> list) {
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sport, null);
            holder = new Holder();

            holder.ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);

            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);

            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total);

            holder.tvStep = (TextView) convertView.findViewById(R.id.tv_step);

            holder.tvCoin = (TextView) convertView.findViewById(R.id.tv_coin);

            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();
        }


        // Only the friend info is read from the item; nothing else the row shows comes from it.
        SportListReturn.Sport sport = list.get(position);

        // Rank and friend total are written when friend info exists; otherwise they are cleared,
        // so a recycled row shows no old text.
        if(sport.getFriend_info()!=null) {
            holder.tvNum.setText(sport.getFriend_info().getMy_rank());

            // The total gets the suffix 人 appended, so 12 friends shows as 12人.
            holder.tvTotal.setText(sport.getFriend_info().getTotal_friends()+"人");
        } else {
            holder.tvNum.setText("");
            holder.tvTotal.setText("");
        }
        holder.tvStep.setText("今日步数："+Index.total_step);

        // Under 1000 steps no points are earned; from 1000 up, points are steps divided by ten
        // with integer division, so 999 gives 0, 1000 gives 100 and 2345 gives 234.
        if(Index.total_step<1000) {
            holder.tvCoin.setText("今日积分：0");
        }else{
            holder.tvCoin.setText("今日积分："+Index.total_step/10);
        }

        return convertView;
    }

    class Holder {

        ImageView ivThumb;
        TextView tvName;
        TextView tvNum;
        TextView tvTotal;
        TextView tvStep;
        TextView tvCoin;

    }
}
