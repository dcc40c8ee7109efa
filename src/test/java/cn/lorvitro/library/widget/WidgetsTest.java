/*
 * Builds MyTableView and TitleBar on a bare Application with no activity and clicks their child
 * views directly. The table test checks that rows added across separate commits get indexes 0, 1,
 * 2 in order, that setSubTitle changes only its own row, and that clear drops the earlier rows.
 * The title bar test checks that clicks reach their listeners and that a custom left view leaves
 * one child.
 */
package cn.lorvitro.library.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.lorvitro.library.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tableRowsKeepTheirIndexAcrossCommitsAndSetItemTitleChangesTheSubtitle() {
        MyTableView table = new MyTableView(context, Robolectric.buildAttributeSet().build());
        final List<Integer> clicked = new ArrayList<>();
        table.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                clicked.add(index);
            }
        });
        table.addBasicItem("姓名", "张三");
        table.addBasicItem("性别", "");
        table.commit();
        table.addBasicItem("地区", "");
        table.commit();

        assertEquals(3, table.getChildCount());
        // The rows are clicked out of order, so the recorded list shows each row reports its own
        // index rather than a click count.
        table.getChildAt(2).performClick();
        table.getChildAt(0).performClick();
        assertEquals(List.of(2, 0), clicked);

        table.setSubTitle(1, "男");
        assertEquals("男", table.getSubTitle(1));
        assertEquals("张三", table.getSubTitle(0));

        table.clear();
        table.addBasicItem("地址", "");
        table.commit();
        assertEquals(1, table.getChildCount());
    }

    @Test
    public void titleBarButtonsCallTheirListenersAlsoWithACustomLeftView() {
        TitleBar bar = new TitleBar(context, Robolectric.buildAttributeSet().build());
        final List<String> clicked = new ArrayList<>();
        // An image is set and then replaced by a view, so the single child checked below shows
        // that the later left view replaced the image rather than joining it.
        bar.setLeftImageView(R.drawable.widget_divider);
        bar.setLeftView(new CircleImageView(context));
        bar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add("left");
            }
        });
        bar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add("right");
            }
        });
        // Right is clicked before left, so the expected order shows that each button reaches its
        // own listener.
        bar.findViewById(R.id.widget_title_right).performClick();
        bar.findViewById(R.id.widget_title_left).performClick();

        assertEquals(List.of("right", "left"), clicked);
        assertEquals(1, ((android.view.ViewGroup) bar.findViewById(R.id.widget_title_left)).getChildCount());
    }
}
