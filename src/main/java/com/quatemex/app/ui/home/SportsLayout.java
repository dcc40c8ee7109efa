/*
 * A RelativeLayout that inflates R.layout.sports into itself and starts R.anim.translate with a
 * linear interpolator on the bike image. Each constructor runs init. setOnClickListener is
 * overridden so that only the next image receives the listener.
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
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quatemex.app.R;

public class SportsLayout extends RelativeLayout {

    @Bind(R.id.next_sports)
    ImageView next; //图片
    @Bind(R.id.bike)
    ImageView bike; //图片
    /**
     * Keeps the listener last given to setOnClickListener.
     */
    public View.OnClickListener onClickListener;

    public SportsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SportsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SportsLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        // Inflating with this as the root adds the children to this layout and returns the layout
        // itself.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sports, this);
        next = (ImageView) view.findViewById(R.id.next_sports);
        bike = (ImageView) view.findViewById(R.id.bike);

        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.translate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            bike.startAnimation(operatingAnim);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        next.setOnClickListener(onClickListener);
    }
}
