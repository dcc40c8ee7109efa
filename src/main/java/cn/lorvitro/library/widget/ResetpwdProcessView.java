/*
 * Inflates the step layout into itself and marks as selected each child up to a given step.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.lorvitro.library.R;

/**
 * 找回密码步骤条: 验证手机 → 设置密码 → 完成; the steps reached so far are shown selected.
 */
public class ResetpwdProcessView extends LinearLayout {

    public ResetpwdProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_resetpwd_process, this);
    }

    public void setProcessFirst() {
        setProcess(0);
    }

    public void setProcessTwo() {
        setProcess(1);
    }

    public void setProcessDone() {
        setProcess(2);
    }

    private void setProcess(int step) {
        for (int i = 0; i < getChildCount(); i++) {
            // Selects each child whose index is at most step; for example, setProcessTwo selects
            // children 0 and 1 and deselects the rest.
            getChildAt(i).setSelected(i <= step);
        }
    }
}
