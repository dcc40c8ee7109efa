/*
 * Inflates widget_title_bar into itself and keeps its title, left and right views, so callers set
 * texts, icons and listeners without finding views. Click listeners go on the left and right
 * containers, so a tap anywhere in either side fires them, including on views placed by
 * setLeftView or setRightView.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvitro.library.R;

/**
 * 标题栏: left icon/text or a custom view, the title in the middle, right text or a custom view.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Looked up once in the constructor from the inflated layout.
     */
    private TextView title, leftText, rightText;
    private ImageView leftImage;
    private LinearLayout left, right;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        title = (TextView) findViewById(R.id.widget_title);
        left = (LinearLayout) findViewById(R.id.widget_title_left);
        leftImage = (ImageView) findViewById(R.id.widget_title_left_image);
        leftText = (TextView) findViewById(R.id.widget_title_left_text);
        right = (LinearLayout) findViewById(R.id.widget_title_right);
        rightText = (TextView) findViewById(R.id.widget_title_right_text);
        // A background given in the layout wins over the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_title_bar);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleBarBack(int resid) {
        // Replaces both the layout's background and the default colour.
        setBackgroundResource(resid);
    }

    public void setLeftImageView(int resid) {
        leftImage.setImageResource(resid);
        // Each setter also makes its view visible, whatever visibility the layout gave it.
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftTitle(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    /** Replaces the left icon and text. */
    public void setLeftView(View view) {
        // This removes the icon and text found in the constructor, so later setLeftImageView or
        // setLeftTitle calls change views no longer shown.
        left.removeAllViews();
        left.addView(view);
    }

    public void setLeftClick(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightTitle(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTitle(int resid) {
        setRightTitle(getContext().getString(resid));
    }

    /** Replaces the right text. */
    public void setRightView(View view) {
        // Likewise drops rightText, so later setRightTitle calls change a detached view.
        right.removeAllViews();
        right.addView(view);
    }

    public void setRightClick(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
