/*
 * Shows the plots of one piece of land in a grid and lets the user act on a plot according to its
 * state. initView reads a land or area extra to get the land id, then getDetail fetches the plot
 * list, hands it to the adapter and sizes the grid. A grid tap sets areaId and either opens a
 * popup or calls getAreaDetail, whose reply builds a detail popup or a transfer popup; those lead
 * to addFriend, the transfer request or other screens. The popup fields, list, id, areaId and
 * areaDetail are state shared by these callbacks, and observed events reload the list or close the
 * screen.
 */
package com.quatemex.app.ui.growland;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.LandDetailAdapter;
import com.quatemex.app.entity.AreaDetailReturn;
import com.quatemex.app.entity.LandDetailReturn;
import com.quatemex.app.entity.LandListReturn;
import com.quatemex.app.entity.MyInfoReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.chat.FriendListActivity;
import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.view.custompopwin.AreaXiaohongPopwin;
import com.quatemex.app.view.custompopwin.AreadetailPopwin;
import com.quatemex.app.view.custompopwin.TransferLandPopwin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandDetailActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.rootView)
    RelativeLayout rootview;
    private GoogleApiClient client;
    @Bind(R.id.tv_land)
    TextView tvName;
    @Bind(R.id.tv_real_view)
    TextView tvRealView;
    @Bind(R.id.tv_broadcast)
    TextView tvBroadcast;
    @Bind(R.id.gridview)
    GridView gridView;
    /**
     * Extras naming the land. Whichever of land or area is present supplies id, and area wins when
     * both are present.
     */
    private LandListReturn.Land land;
    /**
     * Land id, sent as land_id by getDetail, getAreaDetail and the order screen, and under the key
     * "id" to the real-view and broadcast screens.
     */
    private String id;
    private MyInfoReturn.Area area;
    /**
     * order_id of the most recently tapped plot. getAreaDetail and the order screens read it
     * later, so it must be set by a tap before they run.
     */
    private String areaId;
    private String area_contain;
    /**
     * Plot list behind the grid. It starts empty and each getDetail response replaces it
     * wholesale, so grid positions index whatever list is current.
     */
    private List<LandDetailReturn.LandDetail> list = new ArrayList<>();
    private LandDetailAdapter adapter;
    /**
     * One popup field per plot state. Each tap builds a fresh popup into its field, and every
     * field is checked so that a tap closes an open popup instead of stacking a second one.
     */
    private AreaXiaohongPopwin emptyPopwin;
    private AreaXiaohongPopwin growingPopwin;
    private AreaXiaohongPopwin pickablePopwin;
    private AreaXiaohongPopwin sendingPopwin;
    private AreaXiaohongPopwin payingPopwin;
    private AreaXiaohongPopwin transferringPopwin;
    private TransferLandPopwin transferPopwin;
    private AreadetailPopwin areadetailPopwin;
    /**
     * Detail of the plot last fetched by getAreaDetail; the detail popup's buttons and addFriend
     * read and update it.
     */
    private AreaDetailReturn.AreaDetail areaDetail;
    private LandDetailReturn.LandDetail LandDetail;

    @Override
    public void initContentView() {
        // The layout must contain every id the view binder requires, or binding fails.
        setContentView(R.layout.act_land_detail);
    }


    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.details));
        // If neither extra is present, id stays null and getDetail sends a null land_id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            land =
                    (LandListReturn.Land) bundle.getSerializable("land");
            area = (MyInfoReturn.Area) bundle.getSerializable("area");
            if (land != null) {
                tvName.setText(land.getName());
                id = land.getLand_id();
            }
            // Checked after land, so an area extra overrides the name and id taken from a land
            // extra.
            if (area != null) {
                tvName.setText(area.getLand_name());
                id = area.getLand_id();
            }
        }


        // The adapter must exist before getDetail, because its response hands the new list to this
        // adapter.
        adapter = new LandDetailAdapter(context, list);
        gridView.setAdapter(adapter);
        getDetail();

        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back arrow in the title bar just finishes the activity.
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picks an action for the tapped plot. A non-null area value (getDetail fills in ids for
        // those equal to "empty") gives the planting popup. Plots the user owns in one of five
        // exact status strings get a matching popup. Every other plot, including any plot owned by
        // someone else, goes to getAreaDetail with showDetail true.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Stored before branching because the order popup and getAreaDetail read areaId
                // later; for empty plots this is the 1-based index that getDetail assigned.
                areaId = list.get(position).getOrder_id();
                if (list.get(position).getArea()!= null) {
                    emptyPopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the tapped plot itself, looked up again from list at
                                    // click time.
                                    Intent intent = new Intent(context, LandPlantPlanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("land",list.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                    // This chain recurs for every popup. The first popup field found showing is
                    // dismissed and the new popup is not shown, so a tap while a popup is open
                    // only closes it. With none showing, the new popup is centred over rootview.
                    if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                        areadetailPopwin.dismiss();
                    } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                        emptyPopwin.dismiss();

                    } else if (growingPopwin != null && growingPopwin.isShowing()) {
                        growingPopwin.dismiss();
                    } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                        pickablePopwin.dismiss();
                    } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                        sendingPopwin.dismiss();
                    } else if (payingPopwin != null && payingPopwin.isShowing()) {
                        payingPopwin.dismiss();
                    } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                        transferringPopwin.dismiss();
                    } else if (transferPopwin != null && transferPopwin.isShowing()) {
                        transferPopwin.dismiss();
                    } else {
                        emptyPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                    }
                } else {
                    // my_area is true only when getMy_area() is exactly 1, so plots with any other
                    // value skip every status popup and fall through to getAreaDetail(position,
                    // true).
                    boolean my_area=list.get(position).getMy_area()==1;
                    // Status strings are compared exactly with equals, so any text that differs at
                    // all falls through to the final else.
                    if (list.get(position).getStatus().equals("茁壮成长中")&my_area) {
                        growingPopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "茁壮成长中",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The growing popup's action fetches the plot detail with
                                        // showDetail false, which leads to the transfer popup
                                        // rather than the detail popup.
                                        getAreaDetail(position, false);

                                    }
                                });
                        if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                            areadetailPopwin.dismiss();
                        } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                            emptyPopwin.dismiss();

                        } else if (growingPopwin != null && growingPopwin.isShowing()) {
                            growingPopwin.dismiss();
                        } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                            pickablePopwin.dismiss();
                        } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                            sendingPopwin.dismiss();
                        } else if (payingPopwin != null && payingPopwin.isShowing()) {
                            payingPopwin.dismiss();
                        } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                            transferringPopwin.dismiss();
                        } else if (transferPopwin != null && transferPopwin.isShowing()) {
                            transferPopwin.dismiss();
                        } else {
                            growingPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                        }
                    } else {
                        // Owned plots in the status paired with pickablePopwin get that popup.
                        if (list.get(position).getStatus().equals("可以采摘")&my_area) {
                            pickablePopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "可以采摘",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                            if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                areadetailPopwin.dismiss();
                            } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                emptyPopwin.dismiss();

                            } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                growingPopwin.dismiss();
                            } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                pickablePopwin.dismiss();
                            } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                sendingPopwin.dismiss();
                            } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                payingPopwin.dismiss();
                            } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                transferringPopwin.dismiss();
                            } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                transferPopwin.dismiss();
                            } else {
                                pickablePopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                            }
                        } else {

                            // Owned plots in the status paired with sendingPopwin get that popup.
                            if (list.get(position).getStatus().equals("运输中")&my_area) {
                                sendingPopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "运输中",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                    areadetailPopwin.dismiss();
                                } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                    emptyPopwin.dismiss();

                                } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                    growingPopwin.dismiss();
                                } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                    pickablePopwin.dismiss();
                                } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                    sendingPopwin.dismiss();
                                } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                    payingPopwin.dismiss();
                                } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                    transferringPopwin.dismiss();
                                } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                    transferPopwin.dismiss();
                                } else {
                                    sendingPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                                }
                            } else {
                                // Owned plots in the status paired with payingPopwin get a popup
                                // whose action reopens the order screen for this land and areaId.
                                if (list.get(position).getStatus().equals("购买中")&my_area) {
                                    payingPopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "购买中",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // LandDetailActivity.this.id is needed because the
                                                    // onItemClick parameter named id, a long, shadows
                                                    // the field here.
                                                    Intent intent = new Intent(LandDetailActivity.this, LandOrderActivity.class);
                                                    intent.putExtra("land_id", LandDetailActivity.this.id);
                                                    // areaId is read when the button is pressed, so it
                                                    // holds the order id of the most recent tap.
                                                    intent.putExtra("order_id", areaId);
                                                    startActivity(intent);
                                                }
                                            });
                                    if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                        areadetailPopwin.dismiss();
                                    } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                        emptyPopwin.dismiss();

                                    } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                        growingPopwin.dismiss();
                                    } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                        pickablePopwin.dismiss();
                                    } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                        sendingPopwin.dismiss();
                                    } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                        payingPopwin.dismiss();
                                    } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                        transferringPopwin.dismiss();
                                    } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                        transferPopwin.dismiss();
                                    } else {
                                        payingPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                                    }
                                } else {
                                    // Owned plots in the status paired with transferringPopwin get
                                    // that popup and never reach the transfer popup, which only
                                    // the growing branch leads to.
                                    if (list.get(position).getStatus().equals("转让中")&my_area) {
                                        transferringPopwin = new AreaXiaohongPopwin(LandDetailActivity.this, "转让中",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                        if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                            areadetailPopwin.dismiss();
                                        } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                            emptyPopwin.dismiss();

                                        } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                            growingPopwin.dismiss();
                                        } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                            pickablePopwin.dismiss();
                                        } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                            sendingPopwin.dismiss();
                                        } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                            payingPopwin.dismiss();
                                        } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                            transferringPopwin.dismiss();
                                        } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                            transferPopwin.dismiss();
                                        } else {
                                            transferringPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                                        }
                                    } else {
                                        // Reached for plots the user does not own, and for owned
                                        // plots whose status matches none of the strings above.
                                        getAreaDetail(position, true);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });

    }


    /**
     * Fetches the plot list for id, replaces list, and sizes the grid so the plots fit in at most
     * four rows.
     */
    private void getDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("land_id", id);
        // showProgress is paired with hideProgress in both callbacks, so the indicator ends on
        // success and on error.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.landDetail,
                param, new VolleyListener(LandDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        LandDetailReturn landDetailReturn = (LandDetailReturn) object;
                        area_contain = landDetailReturn.getData().getArea_contain();
                        // The field is reassigned, not refilled, so the list given to the
                        // adapter's constructor is superseded.
                        list = landDetailReturn.getData().getArea_list();

                        // Free plots arrive without ids. Each one whose area equals "empty" gets
                        // the page's land id and a 1-based order id from its position, e.g. the
                        // third entry gets "3", which becomes areaId when it is tapped.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getArea() != null) {
                                if (list.get(i).getArea().equals("empty")) {
                                    list.get(i).setLand_id(id);
                                    list.get(i).setOrder_id("" + (i + 1));
                                }
                            }
                        }
                        // updateData receives the new list object, not the one the adapter was
                        // built with.
                        adapter.updateData(list);
                        //获取适配器中数据个数，即标签个数
                        int size = list.size();
                        DisplayMetrics dm = new DisplayMetrics();
                        //获取窗口的参数
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The column count is the plot count divided by four, rounded up. For
                        // example, 10 plots give 10/4+1 = 3 columns, and since 10 ≤ 4×3 the grid
                        // fills at most four rows.
                        if (size % 4 == 0) {
                            size = size / 4;
                        } else {
                            size = size / 4 + 1;
                        }
                        //每个标签加上边距后的实际宽度(100dp+10dp,其中10dp是标签边距占的宽度)
                        int allWidth = UiTools.Dp2Px(context, 100) * size + UiTools.Dp2Px(context, 10) * (size - 1);
                        //设置GridView（标签容器）的参数
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        // The width is 100dp per column plus 10dp for each gap between columns,
                        // converted to pixels; 3 columns give 3×100 + 2×10 = 320dp.
                        gridView.setLayoutParams(params);
                        // Uses the same column count as the width calculation, so the cells match
                        // the computed width.
                        gridView.setNumColumns(size);

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                    }
                }));
    }

    /**
     * Fetches the tapped plot's detail using id, the logged-in user and areaId, stores it in
     * areaDetail, then shows the detail popup (showDetail true) or the transfer popup (false).
     * position is kept for the popup and for the transfer's area_id.
     */
    private void getAreaDetail(final int position, final boolean showDetail) {
        Map<String, String> param = new HashMap<>();
        param.put("land_id", id);
        param.put("user_id", getLoginUserId());
        param.put("order_id", areaId);
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.areaDetail,
                param, new VolleyListener(AreaDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        AreaDetailReturn areaDetailReturn = (AreaDetailReturn) object;
                        // Kept in a field because the popup's click handler and addFriend read it
                        // after this callback returns.
                        areaDetail = areaDetailReturn.getData().getArea_data();
                        if (showDetail) {
                            // The land name is taken from the title text set in initView.
                            String landName = tvName.getText().toString();
                            areadetailPopwin = new AreadetailPopwin(LandDetailActivity.this, position, landName, areaDetail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Two ids share the add-friend action; addFriend then toggles
                                    // the friendship state this popup shows.
                                    switch (v.getId()) {
                                        case R.id.area_add_friend:
                                        case R.id.iv_friend:
                                            // Reads the areaDetail field at click time, and a
                                            // later getAreaDetail response may have replaced it.
                                            addFriend(areaDetail.getUser_id());
                                            break;
                                        case R.id.area_send_message:
                                            // The message button only opens the friend list; no
                                            // user is passed to it.
                                            Intent i = new Intent(LandDetailActivity.this, FriendListActivity.class);
                                            startActivity(i);
                                            break;
                                        case R.id.ll_wantrend:
                                            Intent intent = new Intent(LandDetailActivity.this, LandOrderActivity.class);
                                            intent.putExtra("land_id", id);
                                            intent.putExtra("order_id", areaId);
                                            startActivity(intent);
                                            break;

                                    }
                                }
                            });
                            // Here the chain runs after the network reply, so a popup opened in
                            // the meantime is closed and the detail popup is not shown.
                            if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                areadetailPopwin.dismiss();
                            } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                emptyPopwin.dismiss();

                            } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                growingPopwin.dismiss();
                            } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                pickablePopwin.dismiss();
                            } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                sendingPopwin.dismiss();
                            } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                payingPopwin.dismiss();
                            } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                transferringPopwin.dismiss();
                            } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                transferPopwin.dismiss();
                            } else {
                                areadetailPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                            }
                        } else {
                            // The transfer popup is seeded with the plot's amount, and its button
                            // posts the transfer request.
                            transferPopwin = new TransferLandPopwin(LandDetailActivity.this, areaDetail.getAmount(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> param = new HashMap<>();
                                    param.put("user_id", getLoginUserId());
                                    // area_id comes from list at press time, so it refers to
                                    // whatever plot sits at position in the current list.
                                    param.put("area_id", list.get(position).getArea_id());
                                    // The amount is read from the pressed view's tag, which must
                                    // be a String or the cast throws ClassCastException.
                                    param.put("transfer_amount", (String) v.getTag());
                                    showProgress("");
                                    NetCenter.sendVolleyRequestWithEncode(Api.Circle.transfer,
                                            param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                                                @Override
                                                public void onResponse(Object object) {
                                                    hideProgress();
                                                    ActionReturn actionReturn = (ActionReturn) object;
                                                    // Only a result of "1" triggers notifyNewLand; any
                                                    // other result ends once the progress indicator is
                                                    // hidden.
                                                    if (actionReturn.getData().getResult().equals("1")) {
                                                        NotifyCenterHelper.getInstance().notifyNewLand();
                                                    }
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                    hideProgress();
                                                    showToast(errorMsg);
                                                }
                                            }));

                                }
                            });
                            if (areadetailPopwin != null && areadetailPopwin.isShowing()) {
                                areadetailPopwin.dismiss();
                            } else if (emptyPopwin != null && emptyPopwin.isShowing()) {
                                emptyPopwin.dismiss();

                            } else if (growingPopwin != null && growingPopwin.isShowing()) {
                                growingPopwin.dismiss();
                            } else if (pickablePopwin != null && pickablePopwin.isShowing()) {
                                pickablePopwin.dismiss();
                            } else if (sendingPopwin != null && sendingPopwin.isShowing()) {
                                sendingPopwin.dismiss();
                            } else if (payingPopwin != null && payingPopwin.isShowing()) {
                                payingPopwin.dismiss();
                            } else if (transferringPopwin != null && transferringPopwin.isShowing()) {
                                transferringPopwin.dismiss();
                            } else if (transferPopwin != null && transferPopwin.isShowing()) {
                                transferPopwin.dismiss();
                            } else {
                                transferPopwin.showAtLocation(rootview, Gravity.CENTER,0,0);
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        // An error whose message contains the login keyword opens a dialog whose
                        // confirm button goes to the login screen; any other error is shown as a
                        // toast.
                        if (errorMsg.contains("登录")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("请登录");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.jumpActivityLogin(context);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            showToast(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends a friend request for the owner of the shown plot and, on a successful response, flips
     * the friendship flag locally. It needs areaDetail and areadetailPopwin to be set, which holds
     * because only the detail popup calls it.
     */
    private void addFriend(String friendId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("friend_id", friendId);
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.friend,
                param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        // The response body is not inspected. The flag toggles between 0 and 1,
                        // e.g. 1 becomes 0 and the popup is set to state 0.
                        if (areaDetail.getIffriend() == 1) {
                            areaDetail.setIffriend(0);
                            areadetailPopwin.setState(0);
                        } else {
                            areaDetail.setIffriend(1);
                            areadetailPopwin.setState(1);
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
     * Runs through the view binder's debounced listener on tv_real_view, and passes the land id
     * under the key "id".
     */
    @OnClick(R.id.tv_real_view)
    public void getRealview() {
        Intent intent = new Intent(this, LandRealviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same as getRealview but for the broadcast screen, also keyed "id".
     */
    @OnClick(R.id.tv_broadcast)
    public void getBroadcast() {
        Intent intent = new Intent(this, LandBroadcastActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The event types handled by onChange: a new land, a completed payment and a login change.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"new_land", "pay_success", "app_login_changed"};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // A login change closes the screen without any reload.
        if (notifyInfo.getEventType().equals("app_login_changed")){
            finish();
            return;
        }
        // new_land and pay_success both refetch the plot list, which refreshes statuses and the
        // grid size.
        getDetail();
    }
}
