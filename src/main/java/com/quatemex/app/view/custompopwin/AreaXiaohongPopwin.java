/*
 * Full-screen popup that tells the user the state of their plot and offers one follow-up action.
 * The status string passed in picks the message resource, the slice of it painted in the accent
 * colour, and the label and look of the action row. Tapping anywhere on the content closes the
 * popup. A click on the action row goes to the caller's listener and then dismisses the popup.
 */
package com.quatemex.app.view.custompopwin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorvitro.library.utils.StringUtils;

import com.quatemex.app.R;
import com.quatemex.app.entity.LandDetailReturn;

import java.util.ArrayList;
import java.util.List;

public class AreaXiaohongPopwin extends PopupWindow {

    private Activity mContext;
    private List<LandDetailReturn.LandDetail> list = new ArrayList<>();

    LinearLayout llAreamain,llWantrendNull, llWait;
    TextView areaText,areaRend;

    public AreaXiaohongPopwin(final Activity context, String status, final View.OnClickListener onClickListener){
        super(context);
        this.mContext = context;

        // 设置Layout
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwin_growland_xiaohong, null);
        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 0xb0000000 is ARGB: alpha 0xb0 (176 of 255, about 69%) over black, which dims the screen
        // behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.style_popwin_select);// 进入退出动画

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Returning true for every event claims the gesture at ACTION_DOWN, which is what
                // lets the later ACTION_UP arrive here; child views with their own click listener
                // take their touches first, so only taps elsewhere close the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        llAreamain = (LinearLayout)contentView.findViewById(R.id.ll_areamain);
        llWantrendNull = (LinearLayout) contentView.findViewById(R.id.ll_wantrend_null);
        llWait = (LinearLayout)contentView.findViewById(R.id.ll_wait);
        areaText = (TextView)contentView.findViewById(R.id.area_text);
        areaRend = (TextView)contentView.findViewById(R.id.area_rend);



        // status must be non-null, because equals is called on it; a string matching none of the
        // five branches leaves the layout's own text and visibility unchanged.
        if(status.equals("可以采摘")){
            areaText.setText(R.string.area_can_picking);
            SpannableStringBuilder builder = new SpannableStringBuilder(areaText.getText().toString());
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(StringUtils.getColor(context,R.color.color_e18548));
            // Span offsets are char indices into the resource text, with the end excluded: 22 to
            // 26 colours four characters. setSpan throws if the text is shorter than 26, so the
            // offsets must follow any edit of the string.
            builder.setSpan(highlightSpan, 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            areaText.setText(builder);
            llAreamain.setBackgroundResource(R.drawable.plant_white_shape);
            // With the action row gone there is nothing to click, and the main block takes
            // plant_white_shape as its background instead.
            llWantrendNull.setVisibility(View.GONE);
        }else if(status.equals("茁壮成长中")){
            areaText.setText(R.string.area_growing);
            SpannableStringBuilder builder = new SpannableStringBuilder(areaText.getText().toString());
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(StringUtils.getColor(context,R.color.color_e18548));
            // 24 to 29 colours five characters; the 转让中 branch uses the same resource and range
            // and differs only in the label.
            builder.setSpan(highlightSpan, 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            areaText.setText(builder);
            areaRend.setText("转让我的土地");
            llWantrendNull.setBackgroundResource(R.drawable.plant_white_top_shape);
            llWait.setVisibility(View.VISIBLE);
        }else if(status.equals("转让中")){
            areaText.setText(R.string.area_growing);
            SpannableStringBuilder builder = new SpannableStringBuilder(areaText.getText().toString());
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(StringUtils.getColor(context,R.color.color_e18548));
            builder.setSpan(highlightSpan, 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            areaText.setText(builder);
            areaRend.setText("土地转让中");
        }else if(status.equals("运输中")){
            areaText.setText(R.string.area_sending);
            SpannableStringBuilder builder = new SpannableStringBuilder(areaText.getText().toString());
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(StringUtils.getColor(context,R.color.color_e18548));
            // 22 to 33 colours eleven characters.
            builder.setSpan(highlightSpan, 22, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            areaText.setText(builder);
            areaRend.setText("查看物流状态");
        }else if(status.equals("购买中")){
            // No highlight here; both texts come straight from resources.
            areaText.setText(R.string.area_paying);
            areaRend.setText(R.string.area_keeppay);
        }

        llWantrendNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the row view itself and runs before dismiss, so it acts
                // while the popup is still showing.
                onClickListener.onClick(v);
                close();
            }
        });

    }

    private void close() {
        this.dismiss();
    }



}
