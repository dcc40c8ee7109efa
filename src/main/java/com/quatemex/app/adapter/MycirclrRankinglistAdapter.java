/*
 * Binds a list of ranking entries to list rows, each showing an avatar, a position label, a name
 * and a step count. The mode string given at construction picks the style: in the ranking mode the
 * first three rows are tinted and the position label is shown, in any other mode every row is grey
 * and the label is hidden. Views are recycled through a holder kept in the view tag, and
 * updateData swaps in a new list and redraws.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.RankingListReturn;

import java.util.List;

public class MycirclrRankinglistAdapter extends BaseAdapter {

    private Context context;

    private List<RankingListReturn.Rank> list;

    /**
     * Compared with "rangking_sork" on every bind, so it must not be null; any other value,
     * including a differently spelled one, gives the plain grey layout.
     */
    private String type;

    public MycirclrRankinglistAdapter(Context context,
                                 List<RankingListReturn.Rank> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // A fresh view is inflated and its children looked up once, then the holder is stored as
        // the tag so recycled views skip the lookups.
        if (view == null) {

            holder = new Holder();

            view = LayoutInflater.from(context).inflate(
                    R.layout.item_circlr_ranking, null);

            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);

            holder.sort = (TextView) view.findViewById(R.id.tv_sort);

            holder.name = (TextView) view.findViewById(R.id.tv_name);

            holder.step = (TextView) view.findViewById(R.id.tv_steps);

            view.setTag(holder);

        } else {

            holder = (Holder) view.getTag();

        }

        RankingListReturn.Rank rank = list.get(position);
        if(type.equals("rangking_sork")) {

            // Worked case: position 0 is red, positions 1 and 2 are yellow, and position 3 onward
            // is grey; every branch sets all three colors, so a recycled row never keeps an old
            // tint.
            if(position == 0){

                holder.sort.setTextColor(StringUtils.getColor(context,R.color.sort_red));
                holder.name.setTextColor(StringUtils.getColor(context,R.color.sort_red));
                holder.step.setTextColor(StringUtils.getColor(context,R.color.sort_red));
            }else if(position == 1||position==2){

                holder.sort.setTextColor(StringUtils.getColor(context,R.color.sort_yellow));
                holder.name.setTextColor(StringUtils.getColor(context,R.color.sort_yellow));
                holder.step.setTextColor(StringUtils.getColor(context,R.color.sort_yellow));

            }else{

                holder.sort.setTextColor(StringUtils.getColor(context,R.color.text_grey));
                holder.name.setTextColor(StringUtils.getColor(context,R.color.text_grey));
                holder.step.setTextColor(StringUtils.getColor(context,R.color.text_grey));
            }

            holder.sort.setVisibility(View.VISIBLE);
        }else{

            holder.sort.setVisibility(View.GONE);

            holder.sort.setTextColor(StringUtils.getColor(context,R.color.text_grey));
            holder.name.setTextColor(StringUtils.getColor(context,R.color.text_grey));
            holder.step.setTextColor(StringUtils.getColor(context,R.color.text_grey));
        }
        holder.sort.setText(rank.getRank());
        holder.name.setText(rank.getUsername());
        holder.step.setText(rank.getSteps());
        // The avatar is fetched by URL into the circular image, with the default avatar drawable
        // passed as the fallback image.
        RequestManager.getInstance().display(rank.getAvatar(), holder.avatar, R.drawable.default_avatar);


        return view;
    }

    /**
     * Replaces the held list reference rather than copying it, then asks the list view to rebuild
     * its rows.
     */
    public void updateData(List<RankingListReturn.Rank> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class Holder {

        TextView sort;
        CircleImageView avatar;
        TextView step;

        TextView name;

    }

}
