/*
 * Full-screen popup showing the owner of a plot from the AreaDetail passed in: avatar, name, crop,
 * status, lease and a greeting built from the land name. The status decides which fields and
 * buttons appear. Both message controls open ChatActivity with the owner's id and close the popup,
 * while the friend and want-transfer controls hand the click to the caller's listener. setState
 * redraws the friend label and icon, and every dismiss sets the host activity window back to full
 * opacity.
 */
package com.quatemex.app.view.custompopwin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.AreaDetailReturn;
import com.quatemex.app.entity.LandDetailReturn;
import com.quatemex.app.ui.chat.ChatActivity;

import java.util.List;

public class AreadetailPopwin extends PopupWindow {

    private Activity mContext;
    private List<LandDetailReturn.LandDetail> list;
    private AreaDetailReturn.AreaDetail area;
    LinearLayout llAreadetail, llWantrend;
    TextView sendMessage, addFriend, areaMaster, areaPlantType, areaStatus, areaRentedtime, areaSay,tvTran;
    private View.OnClickListener onClickListener;

    CircleImageView avatar;
    private SharedPreferencePersonUtil sp;
    private AreaDetailReturn.AreaDetail areaDetail;
    private ImageView ivMessage,ivFriend;

    /**
     * areaDetail and its status must be non-null, because the constructor reads them at once;
     * onClickListener receives the clicked view, so it can tell addFriend, ivFriend and llWantrend
     * apart.
     */
    public AreadetailPopwin(final Activity context, int position, String landName, final AreaDetailReturn.AreaDetail areaDetail, final View.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.areaDetail = areaDetail;


        // 设置Layout
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwin_growland_area_detail, null);
        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.style_popwin_select);// 进入退出动画

        // Returning true claims the gesture so that ACTION_UP arrives here, and a tap that no
        // clickable child takes closes the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });

        // 关闭后恢复窗口透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether it comes from close, an outside touch or Back, so
                // the window's alpha is 1 afterwards whatever it was before.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });

        avatar = (CircleImageView) contentView.findViewById(R.id.area_detail_avatar);
        llAreadetail = (LinearLayout) contentView.findViewById(R.id.ll_area_detail);
        llWantrend = (LinearLayout) contentView.findViewById(R.id.ll_wantrend);
        sendMessage = (TextView) contentView.findViewById(R.id.area_send_message);
        addFriend = (TextView) contentView.findViewById(R.id.area_add_friend);
        areaMaster = (TextView) contentView.findViewById(R.id.area_master);
        areaPlantType = (TextView) contentView.findViewById(R.id.area_plant_type);
        areaStatus = (TextView) contentView.findViewById(R.id.area_status);
        areaRentedtime = (TextView) contentView.findViewById(R.id.area_rentedtime);
        areaSay = (TextView) contentView.findViewById(R.id.area_say);
        ivFriend = (ImageView) contentView.findViewById(R.id.iv_friend);
        ivMessage = (ImageView) contentView.findViewById(R.id.iv_message);
        tvTran = (TextView) contentView.findViewById(R.id.tv_tran);


        //解析数据
        sp = new SharedPreferencePersonUtil(context);
        // Shows the plot owner's avatar, with grod_head as the placeholder while loading or on
        // failure.
        RequestManager.getInstance().display(areaDetail.getUser_avatar(), avatar, R.mipmap.grod_head);
        areaSay.setText("Hello，我已经是" + landName + "的“地主”了。如果你能和我一起做邻居，我会很开心哦！");
        // Every branch fills the same four fields, but 转让中 and 购买中 show 茁壮成长中 as the status
        // instead of the raw value; an unmatched status leaves the layout's default texts.
        if (areaDetail.getStatus().equals("茁壮成长中")) {
            Logger.v("茁壮成长中");
            areaMaster.setText(areaDetail.getArea_user());
            areaPlantType.setText(areaDetail.getProduction());
            areaStatus.setText(areaDetail.getStatus());
            areaRentedtime.setText(areaDetail.getLease());

        } else if (areaDetail.getStatus().equals("转让中")) {
            Logger.v("转让中");
            areaMaster.setText(areaDetail.getArea_user());
            areaPlantType.setText(areaDetail.getProduction());
            areaStatus.setText("茁壮成长中");
            areaRentedtime.setText(areaDetail.getLease());
            // A plot in transfer also shows the transfer tag and the want-transfer row, and the
            // detail block switches its background to plant_white_bottom_shape.
            tvTran.setVisibility(View.VISIBLE);
            llAreadetail.setBackgroundResource(R.drawable.plant_white_bottom_shape);
            llWantrend.setVisibility(View.VISIBLE);
        } else if (areaDetail.getStatus().equals("运输中")) {
            Logger.v("运输中");
            areaMaster.setText(areaDetail.getArea_user());
            areaPlantType.setText(areaDetail.getProduction());
            areaStatus.setText(areaDetail.getStatus());
            areaRentedtime.setText(areaDetail.getLease());

        } else if (areaDetail.getStatus().equals("购买中")) {
            Logger.v("购买中");
            areaMaster.setText(areaDetail.getArea_user());
            areaPlantType.setText(areaDetail.getProduction());
            areaStatus.setText("茁壮成长中");
            areaRentedtime.setText(areaDetail.getLease());
            // While buying, the text message and add-friend buttons are hidden.
            sendMessage.setVisibility(View.GONE);
            addFriend.setVisibility(View.GONE);

        }

        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity.class);
                // The chat id is the owner's user id with the fixed prefix ixln, so user id 42
                // becomes ixln42.
                intent.putExtra("userId", "ixln" + areaDetail.getUser_id());
                context.startActivity(intent);
                close();
            }
        });
        // The message icon does exactly what the text button above does.
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", "ixln" + areaDetail.getUser_id());
                context.startActivity(intent);
                close();
            }
        });


        //判断是否已经加了好友
         setState(areaDetail.getIffriend());
         addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the transfer row, this does not close the popup, so a later setState call
                // updates the label while it is still shown.
                onClickListener.onClick(v);

            }
        });

        //点击想转让的按钮
        llWantrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                close();
            }
        });

        //点击添加好友的按钮
     ivFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the add-friend text: the click is forwarded without closing the popup.
                onClickListener.onClick(v);
            }
        });

    }

    /**
     * Only 1 counts as already being friends; 0 or any other value shows the add prompt. It
     * touches only addFriend and ivFriend, so it can be called again while the popup is showing.
     */
    public void setState(int isFriend){
        if (isFriend == 1){
            addFriend.setText("已是好友");
            ivFriend.setBackgroundResource(R.mipmap.circle_likes_click_can);
        }else{
            addFriend.setText("加TA好友");
            ivFriend.setBackgroundResource(R.mipmap.circle_likes_click_cannot);
        }
    }


    /**
     * Shared by the touch and click handlers; dismissing triggers the listener that restores the
     * window alpha.
     */
    private void close() {
        this.dismiss();
    }


}
