/*
 * A RelativeLayout that inflates R.layout.electric into itself, looks up four child images and
 * starts three animations: R.anim.sun on the sun image, R.anim.translate_cloud on the cloud row,
 * and R.anim.translate_cloud_two on the single cloud. All three constructors call init, so the
 * children and animations are ready however the view is created. setOnClickListener is overridden
 * so the listener is attached only to the next image, not to the whole layout.
 */
package com.quatemex.app.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quatemex.app.R;

public class ElectricLayout extends RelativeLayout {

    @Bind(R.id.next_electric)
    ImageView next; //图片
    @Bind(R.id.sun)
    ImageView sun; //图片
    @Bind(R.id.ll_cloud)
    LinearLayout llCloud;
    @Bind(R.id.iv_cloud)
    ImageView ivCloud; //图片
    /**
     * Holds the listener last passed to setOnClickListener.
     */
    public View.OnClickListener onClickListener;

    public ElectricLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ElectricLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElectricLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Because this view is given as the root, the inflated children are added to it, and the
        // returned view is this layout itself.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.electric, this);
        next = (ImageView) view.findViewById(R.id.next_electric);
        sun = (ImageView) view.findViewById(R.id.sun);
        llCloud = (LinearLayout) view.findViewById(R.id.ll_cloud);
        ivCloud = (ImageView) view.findViewById(R.id.iv_cloud);


        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.sun);
        // One linear interpolator is shared by all three animations, so each runs at a constant
        // speed.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            sun.startAnimation(operatingAnim);
        }

        Animation cloudRowAnim = AnimationUtils.loadAnimation(context, R.anim.translate_cloud);
        cloudRowAnim.setInterpolator(lin);
        if (cloudRowAnim != null) {
            llCloud.startAnimation(cloudRowAnim);
        }

        Animation cloudAnim = AnimationUtils.loadAnimation(context, R.anim.translate_cloud_two);
        cloudAnim.setInterpolator(lin);
        if (cloudAnim != null) {
            ivCloud.startAnimation(cloudAnim);
        }

    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        next.setOnClickListener(onClickListener);
    }
}
