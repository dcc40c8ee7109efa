package com.quatemex.app.view.custompopwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvitro.library.utils.StringUtils;

import com.quatemex.app.R;

public class TransferLandPopwin extends PopupWindow {
    private Context context;

    private TextView tvCost, tvSubmit;
    private EditText etCost;

    //转让土地
    public TransferLandPopwin(Context context, String myCost, final View.OnClickListener onClickListener) {
        this.context = context;
        //设置PopupWindow的视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_transfer_land, null);
        tvCost = (TextView) contentView.findViewById(R.id.tv_cost);
        tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        etCost = (EditText) contentView.findViewById(R.id.et_cost);
        // A null myCost would show as "null" followed by the suffix, because string concatenation
        // turns null into "null".
        tvCost.setText(myCost + "\u5143");
        //设置视图
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //设置背景颜色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.style_popwin_select);
        //设置触摸监听
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Closing only on the release needs onTouch to return true, so that the earlier
                // ACTION_DOWN is consumed and the ACTION_UP still arrives.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected here, before any parsing, and the field is left as typed.
                if (StringUtils.isNullOrEmpty(etCost.getText().toString())) {
                    Toast.makeText(context, "\u8bf7\u8f93\u5165\u60a8\u8f6c\u8ba9\u7684\u4ef7\u683c", Toast.LENGTH_SHORT).show();
                } else {
                    // The text before the dot must be digits, and so must any after it, with one dot
                    // at most. For "12.5", parts is ["12", "5"]; split keeps trailing empty strings,
                    // so "12.." gives three parts, "12." gives ["12", ""] and "." gives ["", ""].
                    String[] parts = etCost.getText().toString().split("\\.", -1);
                    String num = parts[0];
                    // Three or more parts are rejected at once, for example "1.2.3". An empty
                    // fraction is exempt from the digit check, so "12." is judged only on "12",
                    // while "12.a" fails on its fraction.
                    if (parts.length > 2 || !StringUtils.isNum(num, num.length())
                            || parts.length == 2 && !parts[1].isEmpty() && !StringUtils.isNum(parts[1], parts[1].length())) {
                        Toast.makeText(context, "\u60a8\u8f93\u5165\u7684\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u8f93", Toast.LENGTH_SHORT).show();
                        // Clearing the field lets the user type the price again from scratch.
                        etCost.setText("");
                    } else {
                        // The tag holds the raw text as typed, which can include a trailing dot
                        // such as "12.", and not a parsed number.
                        tvSubmit.setTag(etCost.getText().toString());
                        onClickListener.onClick(tvSubmit);
                        close();
                    }
                }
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
