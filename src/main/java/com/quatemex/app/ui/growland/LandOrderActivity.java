/*
 * Shows a land planting order and takes the user through UnionPay payment, then reports the
 * outcome to the server. initView reads the launch intent. With a land_id it fetches the area
 * detail, and the default address when the produce is delivered. Otherwise it fills the plan,
 * delivery or pick-up block from the bundle. The pay button asks the server for a transaction
 * number, through the rent call when rant is set and the pay call otherwise, and hands it to the
 * UnionPay plug-in. onActivityResult then posts the result with the stored pay id, and onChange
 * swaps in addresses sent by app events.
 */
package com.quatemex.app.ui.growland;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.entity.AreaDetailReturn;
import com.quatemex.app.entity.LandPlanReturn;
import com.quatemex.app.entity.PayInfoReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.address.AddressManagerActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 种植计划书
 */
public class LandOrderActivity extends BaseObserverActivity {

    public static final int PLUGIN_NEED_UPGRADE = 2;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_VALID = 0;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_land_order);
    }

    /**
     * Passed as the mode argument of every startPayByJAR call in this class.
     */
    private final String mMode = "00";
    private int mGoodsIdx = 0;

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_plant_self)
    TextView tvPlant;
    @Bind(R.id.ll_plan)
    LinearLayout llPlan;
    @Bind(R.id.iv_thumb)
    ImageView ivThumb;
    @Bind(R.id.tv_kind)
    TextView tvKind;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_picking)
    LinearLayout llPicking;
    @Bind(R.id.tv_land_address)
    TextView tvLand;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    /**
     * Delivery address; it comes from the bundle, from getAddress or from onChange, and its id is
     * sent with order requests only when it is non-null.
     */
    private AddressReturn.Address address;
    /**
     * Set only by the getLandDetail response, so it stays null when the screen was opened without
     * a land id.
     */
    private AreaDetailReturn.AreaDetail areaDetail;
    /**
     * Read from the bundle only on the path without a land id; on the land-id path it stays null
     * and requests fall back to areaDetail's area id.
     */
    private String areaId;
    /**
     * Whole yuan only: from the bundle's total int, or the integer part of the server amount.
     */
    private int total;
    private String landId;
    private String orderId;
    /**
     * Chooses the rent flow in subimt and the rentStatus call in onActivityResult.
     */
    private boolean rant;

    /**
     * Sets up the title bar, then fills the screen either from the server or from the launch
     * bundle. Exactly one of the self-plant text and the plan card becomes visible. Inside the
     * plan card, either the delivery block or the pick-up block is shown.
     */
    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.plan_detail));

        Bundle bundle = getIntent().getExtras();

        landId = getIntent().getStringExtra("land_id");
        orderId = getIntent().getStringExtra("order_id");
        rant = getIntent().getBooleanExtra("rant", false);
        // A non-empty land_id means an existing land, so everything shown is loaded by
        // getLandDetail and the bundle values are not read.
        if (!StringUtils.isNullOrEmpty(landId)) {
            getLandDetail(landId, orderId);
        } else {
            // This branch expects the bundle to carry area_id, total and ifgrow. When ifgrow is
            // not "1", it also needs detail, mode and either a serialized address or an address
            // string.
            areaId = bundle.getString("area_id");
            total = bundle.getInt("total");
            tvTotal.setText(total + "元");
            // ifgrow "1" shows only the self-plant text; any other value shows the plan card with
            // thumbnail, plan name and land price.
            if (bundle.getString("ifgrow").equals("1")) {
                tvPlant.setVisibility(View.VISIBLE);
            } else {
                LandPlanReturn.LandPlan detail = (LandPlanReturn.LandPlan) bundle.getSerializable("detail");
                llPlan.setVisibility(View.VISIBLE);
                RequestManager.getInstance().display(detail.getPlan_avatar(), ivThumb, R.mipmap.rabbit);
                tvKind.setText(detail.getPlan_name());
                tvCost.setText("种植成本：" + detail.getLand_price());

                // mode true means delivery to a saved address object; false means pick-up at the
                // land, whose address arrives as a plain string.
                boolean mode = bundle.getBoolean("mode");
                if (mode) {
                    llAddress.setVisibility(View.VISIBLE);
                    address = (AddressReturn.Address) bundle.getSerializable("address");
                    tvName.setText("收货人：" + address.getName());
                    tvMobile.setText("手机：" + address.getMobile());
                    tvAddress.setText("地址：" + address.getArea() + address.getAddress());
                } else {
                    llPicking.setVisibility(View.VISIBLE);
                    tvLand.setText("地址：" + bundle.getString("address"));
                }

            }
        }
        initListener();
    }

    /**
     * Requests the area detail for this land, user and order, and fills the total, plan card and
     * delivery or pick-up block from the reply. The progress indicator is hidden in both
     * callbacks.
     */
    private void getLandDetail(String landId, String order_id) {
        Map<String, String> param = new HashMap<>();
        param.put("land_id", landId);
        param.put("user_id", getLoginUserId());
        param.put("order_id", order_id);

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.areaDetail, param, new VolleyListener(AreaDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AreaDetailReturn actionReturn = (AreaDetailReturn) object;
                areaDetail = actionReturn.getData().getArea_data();
                // The amount string is split at the decimal point and only the whole part is kept,
                // e.g. "120.50" gives "120" and total 120. The label on the next line still shows
                // the full "120.50元".
                total = StringUtils.toInt(areaDetail.getAmount().split("\\.")[0]);
                tvTotal.setText(areaDetail.getAmount() + "元");
                if (areaDetail.getIfgrow().equals("1")) {
                    tvPlant.setVisibility(View.VISIBLE);
                } else {
                    llPlan.setVisibility(View.VISIBLE);
                    RequestManager.getInstance().display(areaDetail.getPlan_avatar(), ivThumb, R.mipmap.rabbit);
                    tvKind.setText(areaDetail.getPlan_name());
                    tvCost.setText("种植成本：" + areaDetail.getPrincipal() + "元");

                    // ifpick 0 means delivery: the address block shows blank placeholders now and
                    // is filled when the asynchronous getAddress reply arrives. Any other value
                    // shows the land's pick-up address from the same reply.
                    if (areaDetail.getIfpick() == 0) {
                        llAddress.setVisibility(View.VISIBLE);
                        getAddress();
                        tvName.setText("收货人：      ");
                        tvMobile.setText("手机：      ");
                        tvAddress.setText("地址：      ");
                    } else {
                        llPicking.setVisibility(View.VISIBLE);
                        tvLand.setText("地址：" + actionReturn.getData().getLand_address().getAddress_detail());
                    }
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Fetches the user's default address and replaces both the address field and the three address
     * lines with it.
     */
    private void getAddress() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.defaultAddress, param, new VolleyListener(AddressReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AddressReturn actionReturn = (AddressReturn) object;
                address = actionReturn.getData().getDefault_address();
                tvName.setText("收货人：" + address.getName());
                tvMobile.setText("手机：" + address.getMobile());
                tvAddress.setText("地址：" + address.getArea() + address.getAddress());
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
        super.initListener();
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared by setRentInfo and getPayInfo, each of which creates a new dialog here and dismisses
     * it in both of its callbacks.
     */
    private ProgressDialog mLoadingDialog = null;

    @OnClick(R.id.tv_pay)
    public void subimt() {
        // Opened by land id, the order has nothing to pay until its detail has come back.
        if (areaDetail == null && StringUtils.isNullOrEmpty(areaId)) {
            return;
        }
        // Rent orders go through setRentInfo; every other order goes straight to getPayInfo.
        if (rant) {
            setRentInfo();
        } else {
            getPayInfo();
        }
    }

    /**
     * Opens the address manager, passing the current address id as "id" when one is known. A new
     * choice reaches this screen only through onChange, which reads an address from an event
     * bundle.
     */
    @OnClick(R.id.ll_address)
    public void modifyAddress() {
        Intent intent = new Intent(this, AddressManagerActivity.class);
        if (address != null && !StringUtils.isNullOrEmpty(address.getAddress_id())) {
            intent.putExtra("id", address.getAddress_id());
        }
        startActivity(intent);
    }

    /**
     * Set by the rent and pay responses; onActivityResult reads its pay id, so it must be filled
     * before the plug-in returns.
     */
    private PayInfoReturn.PayInfo payInfo;

    /**
     * Asks the server to rent the area and receives a transaction number, then starts the UnionPay
     * plug-in with it. The area id comes from areaDetail, so this path relies on the detail loaded
     * for a land id. The plug-in's result comes back through onActivityResult.
     */
    private void setRentInfo() {
        mLoadingDialog = ProgressDialog.show(context, "", "正在提交订单,请稍候...", true);
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("area_id", areaDetail.getArea_id());
        if (address != null) {
            param.put("address_id", address.getAddress_id());
        }

        NetCenter.sendVolleyRequestWithEncode(Api.Circle.rentArea, param, new VolleyListener(PayInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                PayInfoReturn payInfoReturn = (PayInfoReturn) object;
                payInfo = payInfoReturn.getData();
                UPPayAssistEx.startPayByJAR(LandOrderActivity.this, PayActivity.class, null, null, payInfo.getTn(), mMode);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
                mLoadingDialog.dismiss();
            }
        }));
    }

    // 提交订单
    private void setOrderInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        if (areaId != null) {
            param.put("area_id", areaId);
        } else {
            param.put("area_id", areaDetail.getArea_id());
        }

        param.put("ifgrow", getIntent().getExtras().getString("ifgrow"));
        param.put("land_id", landId);
        param.put("order_id", orderId);
        if (address != null) {
            param.put("address_id", address.getAddress_id());

        }

        param.put("amount", total + "");

        NetCenter.sendVolleyRequestWithEncode(Api.Circle.areaOrder, param, new VolleyListener(AddressReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                getPayInfo();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        }), false);
    }

    /**
     * Requests payment info for the area and starts the UnionPay plug-in with the returned
     * transaction number. An empty or null areaId falls back to the id in areaDetail, which covers
     * screens opened by land id.
     */
    private void getPayInfo() {
        mLoadingDialog = ProgressDialog.show(context, "", "正在提交订单,请稍候...", true);
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        if (StringUtils.isNullOrEmpty(areaId)) {
            param.put("area_id", areaDetail.getArea_id());
        } else {
            param.put("area_id", areaId);
        }

        NetCenter.sendVolleyRequestWithEncode(Api.Circle.payArea, param, new VolleyListener(PayInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                PayInfoReturn payInfoReturn = (PayInfoReturn) object;
                payInfo = payInfoReturn.getData();
                UPPayAssistEx.startPayByJAR(LandOrderActivity.this, PayActivity.class, null, null, payInfo.getTn(), mMode);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mLoadingDialog.dismiss();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Runs when the UnionPay plug-in returns; a null intent is ignored. Otherwise it shows the
     * outcome in a dialog and reports a status for the stored pay id to the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String msg = "";
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
            String str = data.getExtras().getString("pay_result");
            // An unrecognised result string leaves msg empty, so the dialog has no message and the
            // status sent below is -1.
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

            Map<String, String> param = new HashMap<>();
            param.put("pay_id", payInfo.getPay_id());
            // Status 1 is sent only when the plug-in reported success; fail, cancel and any other
            // value all send -1.
            if (msg.equals("支付成功！")) {
                param.put("status", "1");
            } else {
                param.put("status", "-1");
            }
            String api;
            // Rent payments also send the old area id and go to rentStatus; ordinary payments go
            // to payStatus.
            if (rant) {
                param.put("old_area_id", areaDetail.getArea_id());
                api = Api.Circle.rentStatus;
            } else {
                api = Api.Circle.payStatus;
            }
            NetCenter.sendVolleyRequestWithEncode(api, param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                @Override
                public void onResponse(Object object) {
                    // Only after the server accepts the status are other screens told of the
                    // payment and this screen closed. On error the toast is shown and the screen
                    // stays open.
                    NotifyCenterHelper.getInstance().notifyPaySuccess();
                    LandOrderActivity.this.finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    showToast(errorMsg);
                }
            }));
        }
    }

    /**
     * A login change closes the screen, but the code below still runs for that event. Any event
     * bundle replaces address with its "address" entry. The three text lines are redrawn only when
     * that entry is non-null, so a bundle without it clears address and leaves the old text
     * showing.
     */
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if (notifyInfo.getEventType().equals("app_login_changed")) {
            finish();
        }
        Bundle bundle = notifyInfo.getBundle();
        if (bundle != null) {
            address = (AddressReturn.Address) bundle.getSerializable("address");

            if (address != null) {
                tvName.setText("收货人：" + address.getName());
                tvMobile.setText("手机：" + address.getMobile());
                tvAddress.setText("地址：" + address.getArea() + address.getAddress());
            }
        }
    }

    /**
     * Subscribes to profile-change and login-change events, which are the events that reach
     * onChange.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_profile_modify", "app_login_changed"};
    }

}
