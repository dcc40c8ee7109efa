/*
 * Draws a hairline stroke rectangle in the widget_line colour around a LinearLayout after its
 * children, so the border sits on top of them.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.lorvitro.library.R;

/**
 * A LinearLayout with a one-pixel border around it.
 */
public class BorderLinearLayout extends LinearLayout {

    private final Paint paint = new Paint();

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.widget_line));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The right and bottom edges are at width−1 and height−1 so the stroke stays inside the
        // view's bounds.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
