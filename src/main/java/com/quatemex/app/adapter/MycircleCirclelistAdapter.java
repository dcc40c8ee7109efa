/*
 * Lists circles, each row showing its image, trimmed name and an optional member-count line. The
 * type passed to the constructor decides whether that count line appears. When a rank is present,
 * the count is shown as rank/members with the slash in a separate color. Rows reuse their views
 * through a Holder in the view tag, and updateData replaces the list and redraws.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.SquareListReturn;

import java.util.List;

public class MycircleCirclelistAdapter extends BaseAdapter {
    private List<SquareListReturn.Square> list;
    private Context context;
    /**
     * A value of 1 hides the member-count line for every row; any other value shows it.
     */
    private int type;

    public MycircleCirclelistAdapter(List<SquareListReturn.Square> list, Context context,
                                     int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are not tied to a particular circle across updates.
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycircle_circlelist, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.circle_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.circle_name);
            holder.joinNum = (TextView) convertView.findViewById(R.id.circle_joinandlimitnumber);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SquareListReturn.Square square = list.get(position);

        RequestManager.getInstance().display(square.getGroup_img(),holder.avatar,R.drawable.ic_launcher);
        // Visibility is set in both branches because the row may be recycled from a list built
        // with different visibility.
        if (type==1){
            holder.joinNum.setVisibility(View.GONE);
        }else {
            holder.joinNum.setVisibility(View.VISIBLE);
            // With no rank, the member count is shown alone and uncolored.
            if (StringUtils.isNullOrEmpty(square.getRank())){
                holder.joinNum.setText(square.getGroup_members());
            }else {
                String s = square.getRank() + "/" + square.getGroup_members();
                SpannableString msp = new SpannableString(s);
                // The three spans split the text at the slash. For rank "12" and members "50", s
                // is "12/50": [0,2) "12" in black_text, [2,3) "/" in home_blue, and [3,5) "50" in
                // black_text. The slash always follows the rank, so its index is simply the rank's
                // length.
                msp.setSpan(new ForegroundColorSpan(StringUtils.getColor(context,R.color.black_text)),0,square.getRank().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(StringUtils.getColor(context,R.color.home_blue)),square.getRank().length(),square.getRank().length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(StringUtils.getColor(context,R.color.black_text)),square.getRank().length()+1,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.joinNum.setText(msp);
            }
        }
        // Trimming drops leading and trailing whitespace from the group name before it is shown.
        holder.name.setText(square.getGroup_name().trim());
        return convertView;
    }
    /**
     * Keeps the given list reference and redraws all visible rows from it.
     */
    public void updateData(List<SquareListReturn.Square> list){
        this.list=list;
        notifyDataSetChanged();
    }
    class Holder {
        CircleImageView avatar;
        TextView joinNum;
        TextView name;
    }
}
