/*
 * Shows farming plans as rows with a tappable select icon and a collapsible detail section.
 * Selection works like a radio group: post holds the index of the one selected plan, or -1 for
 * none. Picking a new plan clears the old one's flag and redraws. After each selection tap the
 * adapter recalculates the height of the ListView it was given and reports the position through
 * OnItemActionClick. Taps on the plan header are passed to onChange, and the detail section
 * follows each plan's isRlSelected flag at bind time.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.UiTools;

import com.quatemex.app.R;
import com.quatemex.app.entity.LandPlanReturn;

import java.util.List;

public class LandPlanAdapter extends BaseAdapter {
    private List<LandPlanReturn.LandPlan> list;
    private Context context;
    public interface OnItemActionClick{
        void onSelected(int option);
        void onChange(int option);
    }

    /**
     * Optional for selection taps, which check it for null, but needed before a header tap, which
     * calls onChange without a check.
     */
    private OnItemActionClick click;
    //是否从上个点来，是的话，需要取消该点的选择，同时post赋值为-1
    private boolean other;
    //点击选择的option
    private int post=-1;
    /**
     * Shares its name with getView's recycled-row parameter, which is why getView refers to it as
     * LandPlanAdapter.this.view.
     */
    private ListView view;

    public int getPost() {
        return post;
    }

    /**
     * Lets the caller restore the selected index, for example after rebinding data. The value must
     * be -1 or a valid position, because a later selection tap does list.get(post).
     */
    public void setPost(int post) {
        this.post = post;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public OnItemActionClick getClick() {
        return click;
    }

    public void setClick(OnItemActionClick click) {
        this.click = click;
    }

    /**
     * The ListView is kept so its height can be recalculated after a selection change.
     */
    public LandPlanAdapter(Context context, List<LandPlanReturn.LandPlan> list, ListView view) {
        this.context = context;
        this.list = list;
        this.view = view;
    }

    public void updateData(List<LandPlanReturn.LandPlan> list) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_land_plan, null);
            holder.rlPlan = (RelativeLayout) view.findViewById(R.id.rl_plan);
            holder.llDetail = (LinearLayout) view.findViewById(R.id.ll_detail);
            holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            holder.ivSelected = (ImageView) view.findViewById(R.id.iv_select_crops);
            holder.ivThumb = (ImageView) view.findViewById(R.id.iv_thumb);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvCost = (TextView) view.findViewById(R.id.tv_cost);
            holder.tvKind = (TextView) view.findViewById(R.id.tv_plant_kind);
            holder.tvOutput = (TextView) view.findViewById(R.id.tv_expected_output);
            holder.tvPackage = (TextView) view.findViewById(R.id.tv_package_description);
            holder.tvDistribution = (TextView) view.findViewById(R.id.tv_distribution_description);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Final so the click listeners below act on this row's plan. The listeners are set again
        // on every bind, so a recycled row never keeps the previous position.
        final LandPlanReturn.LandPlan plan = list.get(position);
        RequestManager.getInstance().display(plan.getPlan_avatar(), holder.ivImg, R.mipmap.rabbit);
        RequestManager.getInstance().display(plan.getThumb(), holder.ivThumb, R.mipmap.rabbit);
        holder.tvName.setText(plan.getPlan_name());
        holder.tvKind.setText(plan.getProduct());
        holder.tvCost.setText("种植成本：" + plan.getLand_price());
        holder.tvOutput.setText(plan.getYield());
        holder.tvPackage.setText(plan.getPackage_info());
        holder.tvDistribution.setText(plan.getDistribution_info());
        if (plan.isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.ic_unselected);
        }
        if (plan.isRlSelected()) {
            holder.llDetail.setVisibility(View.VISIBLE);
        } else {
            holder.llDetail.setVisibility(View.GONE);
        }
        // Captured so the click can update this row's icon at once, without waiting for a redraw.
        final Holder selectedHolder = holder;
        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace with post 2: tapping unselected row 5 selects it, clears plan 2 and
                // redraws so row 2's icon changes, then sets post to 5. Tapping row 5 again
                // deselects it and resets post to -1.
                if (plan.isSelected()) {
                    plan.setSelected(false);
                    selectedHolder.ivSelected.setImageResource(R.mipmap.ic_unselected);
                    //之前有过点击，现在取消需要将post改变
                    if (post == position) post = -1;
                } else {
                    plan.setSelected(true);
                    selectedHolder.ivSelected.setImageResource(R.mipmap.ic_selected);
                    //之前有过点击了其他方案
                    if (post != -1) {
                        // The old plan's flag is cleared in the data, not in its view, because
                        // that row may be off screen or recycled. notifyDataSetChanged then
                        // rebinds the visible rows from the flags.
                        list.get(post).setSelected(false);
                        notifyDataSetChanged();
                    }
                    post = position;
                }
                // Any selection tap clears the other flag, whichever way it toggled.
                if (other) {
                    other = false;
                }
                // Recalculates the height of the ListView field after the selection change.
                UiTools.setListViewHeightBasedOnChildren(LandPlanAdapter.this.view,context);
                // The listener gets only the position; it reads the new state through getItem or
                // getPost.
                if (null!=click){
                    click.onSelected(position);
                }
            }
        });
        holder.rlPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter itself never changes isRlSelected. Expanding or collapsing the
                // detail section depends on the onChange handler updating the plan and refreshing
                // the list.
                click.onChange(position);
            }
        });
        return view;
    }

    class Holder {
        ImageView ivImg, ivSelected, ivThumb;
        TextView tvName, tvCost, tvKind, tvOutput, tvPackage, tvDistribution;
        LinearLayout llDetail;
        RelativeLayout rlPlan;
    }
}
