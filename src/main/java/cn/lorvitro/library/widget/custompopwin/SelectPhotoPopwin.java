/*
 * A bottom-style popup that offers two photo-source choices and a cancel option. The constructor
 * inflates the layout and wires the take and pick views to the caller's single listener. It passes
 * along the tapped view, so the caller tells the choices apart by view id. Cancel, or a finger
 * lifted on the content view outside the choices, dismisses the popup. Forwarding a choice does
 * not dismiss it. The caller still has to show the window.
 */
package cn.lorvitro.library.widget.custompopwin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorvitro.library.R;

public class SelectPhotoPopwin extends PopupWindow {
	
    private TextView mPickPhoto, mTakePhoto,mCancel;
    private Activity mContext;
    public enum AddType {
        PHOTO_CAMERA, PHOTO_GALLERY, AVATAR_CAMARE, AVATAR_GALLERY
    }

    /**
     * The listener is called directly on each tap of the take or pick view, so it must be non-null
     * by then.
     */
    public SelectPhotoPopwin(Activity context, final View.OnClickListener onClickListener) {
        super();
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_select_photo, null);
        this.mCancel = (TextView) contentView.findViewById(R.id.pop_tv_cance);
        this.mPickPhoto = (TextView) contentView.findViewById(R.id.pop_tv_pic);
        this.mTakePhoto = (TextView) contentView.findViewById(R.id.pop_tv_take);

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding the tapped view itself lets one listener switch on v.getId() between
                // pop_tv_take and pop_tv_pic.
                onClickListener.onClick(v);
            }
        });
        mPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        setContentView(contentView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // tap outside the window or the back key dismiss it.
        setFocusable(true);
        // 设置可点击
        setTouchable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.style_popwin_select);
        // This fires only for touches the child views do not consume, such as taps on empty space.
        // It returns true to consume them and closes on ACTION_UP, so one tap dismisses exactly
        // once.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void close() {
        dismiss();
    }

}
