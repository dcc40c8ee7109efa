/*
 * A full-screen popup that asks the user to confirm one action. Tapping yes runs the caller's
 * listener and then dismisses the popup. Tapping no, or releasing a touch on the content view that
 * no child view consumes, only dismisses it. The constructor inflates the layout, sets the window
 * behaviour and wires every handler, so the caller only has to show the popup.
 */
package com.quatemex.app.view.custompopwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatemex.app.R;

public class PlantPopwin extends PopupWindow {
    private Context context;

    TextView tvYes, tvNo;

    //种地
    public PlantPopwin(Context context, final View.OnClickListener onClickListener) {
        this.context = context;
        //设置PopupWindow的视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_plant_self, null);
        tvYes = (TextView) contentView.findViewById(R.id.tv_yes);
        tvNo = (TextView) contentView.findViewById(R.id.tv_no);
        //设置视图
        this.setContentView(contentView);
        // Matching the parent in both directions makes the window cover the screen, so the
        // translucent background dims everything behind it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input, such as back, while it is shown.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //设置背景颜色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // ARGB 0xb0000000 is black at alpha 176 of 255, about 69% opaque.
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.style_popwin_select);
        //设置触摸监听
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the release closes the popup, so a press alone does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                // Returning true for every event, ACTION_DOWN included, is what lets this listener
                // receive the ACTION_UP that follows.
                return true;
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs before the dismiss, while the popup is still showing.
                onClickListener.onClick(v);
                close();
            }
        });
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }

        });
    }

    /**
     * 关闭弹窗
     */
    private void close() {
        this.dismiss();
    }
}
