/*
 * Runs the plant plan step for a rented land plot. The user picks a listed plan or the
 * self-planting option, picks delivery to an address or collection in the field, agrees to the
 * terms, and submits an order. initView takes the plot from the launching intent, wires the plan
 * adapter's callbacks and, for a logged-in user, loads the plans and the default address. The
 * click handlers share the cost fields and the mode and picking flags, and each rebuilds total
 * from areaCost, plantCost and logCost before showing it. submit checks the choices, posts the
 * order and opens LandOrderActivity.
 */
package com.quatemex.app.ui.growland;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.RadioViewGroup;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.LandPlanAdapter;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.entity.LandDetailReturn;
import com.quatemex.app.entity.LandPlanReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.address.AddressActivity;
import com.quatemex.app.ui.address.AddressManagerActivity;
import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.view.custompopwin.PlantPopwin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 土地--种植方案
 */
public class LandPlantPlanActivity extends BaseObserverActivity {

    @Bind(R.id.rootView)
    RelativeLayout rootview;
    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.lv_plan)
    ListView lvPlan;//种植方案ListView

    @Bind(R.id.rl_plant_self)
    RelativeLayout rlPlant;//自行种植
    @Bind(R.id.iv_select_my)
    ImageView ivPlantSelf;//自行种植对号

    @Bind(R.id.rl_delivery_mode)
    RelativeLayout rlMode;//配送方式
    @Bind(R.id.rl_field_picking)
    RelativeLayout rlPicking;//田间自取
    @Bind(R.id.iv_agree)
    ImageView ivAgree;//是否同意协议书

    @Bind(R.id.tv_mode)
    TextView tvMode;//地址
    @Bind(R.id.tv_field)
    TextView tvPicking;//田间自取地址
    @Bind(R.id.tv_rent_time)
    TextView tvTime;//租赁期

    @Bind(R.id.tv_plant_content)
    TextView tvPlantCont;//种植方案内容描述
    @Bind(R.id.tv_logistics_content)
    TextView tvLogCont;//物流内容描述

    @Bind(R.id.tv_area_cost)
    TextView tvAreaCost;//租赁费用
    @Bind(R.id.tv_plant_cost)
    TextView tvPlantCost;//种植费
    @Bind(R.id.tv_logistics_cost)
    TextView tvLogCost;//物流费

    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    @Bind(R.id.tv_total)
    TextView tvTotal;//总计

    @Bind(R.id.tv_ok)
    TextView tvSubmit;//提交

    /**
     * Index 0 is the delivery mode check icon and index 1 is the field picking icon, matching the
     * order in the annotation.
     */
    @Bind({R.id.iv_select_mode, R.id.iv_select_field})
    List<ImageView> buttonList;//记录配送方式与田间自取对号

    private LandPlanAdapter adapter;

    /**
     * Replaced outright by the list in the plan response, so the adapter receives the new list
     * through updateData instead of seeing this one change.
     */
    private List<LandPlanReturn.LandPlan> list = new ArrayList<>();
    private LandDetailReturn.LandDetail land;
    private AddressReturn.Address address;
    private RadioViewGroup rvg;
    /**
     * mode and picking record which receipt option was chosen last. Each selector sets one true
     * and the other false, and both false means none is chosen yet.
     */
    private boolean mode = false;//配送方式
    private boolean picking = false;

    /**
     * Whole units only: each cost is parsed from the part of a price string before its first dot.
     */
    private int areaCost;//租赁费用
    private int plantCost;//种植费用
    private int logCost;//物流费用
    private int total;//总计

    @Override
    public void initContentView() {
        setContentView(R.layout.act_land_plan);
    }

    /**
     * The plot is read from the extras under the key "land". The plan request and submit both read
     * from it.
     */
    @Override
    public void initView() {
        rvg = new RadioViewGroup(this, false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            land = (LandDetailReturn.LandDetail) bundle.getSerializable("land");
        }

        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.plant_plan));

        adapter = new LandPlanAdapter(context, list, lvPlan);

        lvPlan.setAdapter(adapter);

        // The adapter calls onSelected after a plan row's selection changes, and onChange to flip
        // that row's rlSelected flag.
        LandPlanAdapter.OnItemActionClick click = new LandPlanAdapter.OnItemActionClick() {
            @Override
            public void onSelected(int position) {
                LandPlanReturn.LandPlan landPlan = list.get(position);
                // Reads the flag after the adapter has set it. A selected plan fills in the plan
                // and delivery texts and costs, and a deselected one clears them.
                if (list.get(position).isSelected()) {
                    tvPlantCont.setText(landPlan.getPlan_name());
                    tvPlantCost.setText(landPlan.getPrincipal());
                    // Example: a principal of "120.50" splits to "120", so plantCost comes from
                    // 120 and the fraction is dropped.
                    plantCost = StringUtils.toInt(landPlan.getPrincipal().split("\\.")[0]);
                    // With field picking chosen there is no delivery fee, so the plan's
                    // distribution price is ignored.
                    if (picking) {
                        tvLogCont.setText("");
                        tvLogCost.setText("");
                        logCost = 0;
                    } else {
                        tvLogCont.setText(landPlan.getDistribution_info());
                        tvLogCost.setText(landPlan.getDistribution_price());
                        logCost = StringUtils.toInt(landPlan.getDistribution_price().split("\\.")[0]);
                    }
                    // Picking a plan re-enables the receipt controls that the self-planting option
                    // turns off in selectedSelf.
                    rlMode.setEnabled(true);
                    rlPicking.setEnabled(true);
                    buttonList.get(0).setEnabled(true);
                    buttonList.get(1).setEnabled(true);
                    tvMode.setEnabled(true);
                } else {
                    tvPlantCont.setText("");
                    tvLogCont.setText("");
                    tvPlantCost.setText("");
                    tvLogCost.setText("");
                    plantCost = 0;
                    logCost = 0;
                }
                // Example: areaCost 300, plantCost 120 and logCost 15 give a total of 435, shown
                // as "435.00元".
                total = areaCost + plantCost + logCost;
                tvTotal.setText(total + ".00元");

                // When the self-planting option is off, its check shows as unselected and both
                // receipt rows stay clickable.
                if (!adapter.isOther()) {
                    ivPlantSelf.setImageResource(R.mipmap.ic_unselected);
                    rlMode.setEnabled(true);
                    rlPicking.setEnabled(true);
                }
            }

            @Override
            public void onChange(int position) {
                list.get(position).setRlSelected(!list.get(position).isRlSelected());
                adapter.notifyDataSetChanged();
                // Recomputed after the data change because the list's height is set from its
                // children.
                UiTools.setListViewHeightBasedOnChildren(lvPlan, context);
            }
        };
        adapter.setClick(click);

        // Without a logged-in user, nothing is requested and the login screen opens. A later
        // bundle-less event other than pay_success reloads both requests in onChange.
        if (StringUtils.isNullOrEmpty(getLoginUserId())) {
            LoginActivity.jumpActivityLogin(context);
        } else {
            getPlanData();
            getAddress();
        }
        initListener();
    }

    /**
     * 获取种植方案数据
     */

    private void getPlanData() {
        Map<String, String> param = new HashMap<>();
        // land comes from the launching intent, and its id selects which plans are returned.
        param.put("land_id", land.getLand_id());
        param.put("user_id", getLoginUserId());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.areaPlans, param, new VolleyListener(LandPlanReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                LandPlanReturn landPlanReturn = (LandPlanReturn) object;
                list = landPlanReturn.getData().getPlan_list();
                Logger.v(list.size() + "");
                adapter.updateData(list);
                UiTools.setListViewHeightBasedOnChildren(lvPlan, context);
                // The lease period and land price are taken from the first plan and shown for the
                // whole plot.
                tvTime.setText(list.get(0).getLease());
                tvAreaCost.setText(list.get(0).getLand_price());
                areaCost = StringUtils.toInt(list.get(0).getLand_price().split("\\.")[0]);
                // Total starts from the land price alone. Plan and delivery costs are added in
                // onSelected when the user picks a plan.
                total = areaCost;
                tvTotal.setText(total + ".00元");
                // The plot's address is shown as the field picking location. submit passes this
                // text on when delivery is not chosen.
                tvPicking.setText(landPlanReturn.getData().getLand_address());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 获取默认地址
     */

    private void getAddress() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        // Runs alongside getPlanData's request, and each callback hides the progress indicator on
        // its own.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.defaultAddress, param, new VolleyListener(AddressReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AddressReturn addressReturn = (AddressReturn) object;
                // Kept so editAddress and submit can use its id, and so the order screen can
                // receive it when delivery is chosen.
                address = addressReturn.getData().getDefault_address();
                // Shown as the area followed by the street address, with no separator.
                tvMode.setText(address.getArea() + address.getAddress());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Toggles the agreement icon. submit reads its selected state as the user's consent.
     */
    @OnClick({R.id.iv_agree})
    public void agree() {
        if (ivAgree.isSelected()) {
            ivAgree.setSelected(false);
        } else {
            ivAgree.setSelected(true);
        }
    }

    /**
     * 选择种植方式
     */

    @OnClick({R.id.rl_plant_self})
    public void selectedSelf() {
        // A second tap while the self-planting option is on turns it off and re-enables the
        // receipt controls, without a popup.
        if (adapter.isOther()) {
            adapter.setOther(false);
            rlMode.setEnabled(true);
            rlPicking.setEnabled(true);
            buttonList.get(0).setEnabled(true);
            buttonList.get(1).setEnabled(true);
            tvMode.setEnabled(true);
            ivPlantSelf.setImageResource(R.mipmap.ic_unselected);
        } else {
            // The self-planting option takes effect only inside the listener handed to the popup.
            PlantPopwin popwin = new PlantPopwin(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any chosen plan is cleared first. -1 is written back as the adapter's
                    // no-plan marker, which submit and selectedAddress check.
                    if (adapter.getPost() != -1) {
                        list.get(adapter.getPost()).setSelected(false);
                        adapter.setPost(-1);
                        adapter.notifyDataSetChanged();
                        UiTools.setListViewHeightBasedOnChildren(lvPlan, context);
                    }
                    ivPlantSelf.setImageResource(R.mipmap.ic_selected);
                    adapter.setOther(true);
                    tvPlantCont.setText("");
                    tvLogCont.setText("");
                    tvPlantCost.setText("");
                    tvLogCost.setText("");
                    // Receipt choices are turned off because submit does not ask for one while the
                    // self-planting option is on.
                    rlMode.setEnabled(false);
                    rlPicking.setEnabled(false);
                    buttonList.get(0).setEnabled(false);
                    buttonList.get(1).setEnabled(false);
                    tvMode.setEnabled(false);
                    plantCost = 0;
                    logCost = 0;
                    // Only the land price remains; for example, an areaCost of 300 shows
                    // "300.00元".
                    total = areaCost;
                    tvTotal.setText(total + ".00元");
                }
            });
            popwin.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 选择田间自取
     */

    @OnClick({R.id.rl_field_picking, R.id.iv_select_field})
    public void selectedPicking() {
        // Passes the field picking icon to rvg, then switches the flags so that delivery is no
        // longer chosen.
        rvg.selected(buttonList.get(1));
        picking = true;
        mode = false;
        tvLogCost.setText("");
        tvLogCont.setText("");
        logCost = 0;
        // No delivery fee applies, so total is the land cost plus the plan cost; with 300 and 120
        // it becomes 420.
        total = areaCost + plantCost;
        tvTotal.setText(total + ".00元");
    }

    /**
     * 选择配送方式
     */

    @OnClick({R.id.rl_delivery_mode, R.id.iv_select_mode})
    public void selectedAddress() {
        rvg.selected(buttonList.get(0));
        mode = true;
        picking = false;
        // With no plan chosen there is no delivery price to show, so the fee stays zero until a
        // plan is picked.
        if (adapter.getPost() == -1) {
            tvLogCont.setText("");
            tvLogCost.setText("");
            logCost = 0;
        } else {
            tvLogCont.setText(list.get(adapter.getPost()).getDistribution_info());
            tvLogCost.setText(list.get(adapter.getPost()).getDistribution_price());
            logCost = StringUtils.toInt(list.get(adapter.getPost()).getDistribution_price().split("\\.")[0]);
        }
        total = areaCost + plantCost + logCost;
        tvTotal.setText(total + ".00元");
        // An empty address text sends the user to the screen for adding an address.
        if (StringUtils.isNullOrEmpty(tvMode.getText().toString())) {
            startActivity(new Intent(this, AddressActivity.class));
        }
    }

    /**
     * 编辑配送地址
     */

    @OnClick(R.id.tv_mode)
    public void editAddress() {
        // With no address shown, the add screen opens. Otherwise the manager opens, given the
        // current address id under "id" when there is one.
        if (StringUtils.isNullOrEmpty(tvMode.getText().toString())) {
            startActivity(new Intent(this, AddressActivity.class));
        } else {
            Intent intent = new Intent(this, AddressManagerActivity.class);
            if (!StringUtils.isNullOrEmpty(address.getAddress_id())) {
                intent.putExtra("id", address.getAddress_id());
            }
            startActivity(intent);
        }
    }

    /**
     * 提交
     */

    @OnClick({R.id.tv_ok})
    public void submit() {
        // Checks run in order and stop at the first failure: a plan or the self-planting option,
        // then a receipt option unless self-planting is on, then consent.
        if (!adapter.isOther() && adapter.getPost() == -1) {
            showToast("请选择种植方案");
        } else if (!mode && !picking && !adapter.isOther()) {
            showToast("请选择我的收货方式");
        } else if (!ivAgree.isSelected()) {
            showToast("请同意协议书");
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("user_id", getLoginUserId());
            // area_id is sent only when the plot already has one; a successful response may fill
            // it in.
            if (land.getArea_id() != null) {
                param.put("area_id", land.getArea_id());
            }
            // ifgrow "1" marks the self-planting option with no plan. Otherwise the chosen plan's
            // id is sent with "0".
            if (adapter.getPost() == -1 && adapter.isOther()) {
                param.put("ifgrow", "1");
            } else {
                param.put("ifgrow", "0");
                param.put("plan_id", list.get(adapter.getPost()).getPlan_id());
            }
            param.put("land_id", land.getLand_id());
            param.put("order_id", land.getOrder_id());
            // The address id is sent only with delivery; field picking sends none.
            if (mode) {
                param.put("address_id", address.getAddress_id());
            }
            // Sends the displayed whole-unit total as a string; for example, 435 becomes "435".
            param.put("amount", total + "");
            // The order response is parsed as AddressReturn, whose data carries result and
            // area_id.
            NetCenter.sendVolleyRequestWithEncode(Api.Circle.areaOrder, param, new VolleyListener(AddressReturn.class, new VolleyListener.VolleyJsonCallBack() {
                @Override
                public void onResponse(Object object) {
                    AddressReturn actionReturn = (AddressReturn) object;
                    // When result is null, the area id from the response is copied onto the plot,
                    // which then passes it on in the bundle.
                    if (actionReturn.getData().getResult() == null) {
                        land.setArea_id(actionReturn.getData().getArea_id());
                    }
                    Intent intent = new Intent(LandPlantPlanActivity.this, LandOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("total", total);
                    // The order screen gets receipt details only for a plan order: the address
                    // object for delivery or the field address text for picking, plus the chosen
                    // plan.
                    if (adapter.getPost() == -1 && adapter.isOther()) {
                        bundle.putString("ifgrow", "1");
                    } else {
                        bundle.putString("ifgrow", "0");
                        bundle.putBoolean("mode", mode);
                        if (mode) {
                            bundle.putSerializable("address", address);
                        } else {
                            bundle.putString("address", tvPicking.getText().toString());
                        }
                        bundle.putSerializable("detail", (Serializable) list.get(adapter.getPost()));
                    }
                    bundle.putString("area_id", land.getArea_id());
                    bundle.putString("land_id", land.getLand_id());
                    bundle.putString("order_id", land.getOrder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Raises the new-land notification after the order screen has been started.
                    NotifyCenterHelper.getInstance().notifyNewLand();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    showToast(errorMsg);
                }
            }), false);
        }
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // A login change closes the screen before any bundle is read.
        if (notifyInfo.getEventType().equals("app_login_changed")) {
            finish();
            return;
        }
        // An event that carries a bundle is treated as an address choice. A missing address in it
        // leaves the shown text as it was.
        Bundle bundle = notifyInfo.getBundle();
        if (bundle != null) {
            address = (AddressReturn.Address) bundle.getSerializable("address");
            if (address != null) {
                tvMode.setText(address.getArea() + address.getAddress());
            }
        } else {
            // Payment success ends this step, and any other bundle-less event reloads the address
            // and the plans.
            if (notifyInfo.getEventType().equals("pay_success")) {
                finish();
            } else {
                getAddress();
                getPlanData();
            }
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // The event types this screen observes, which onChange handles.
        return new String[]{"app_profile_modify", "app_login_success", "pay_success", "app_login_changed"};
    }
}
