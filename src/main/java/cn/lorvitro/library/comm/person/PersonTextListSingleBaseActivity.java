/*
 * Lets the user pick one string from the "items" extra, with the string in the "item" extra shown
 * as already chosen. setItem draws the initial check mark from selectedIndex, and selectItem moves
 * it on each tap. Every tap passes title and the tapped string straight to the subclass's
 * modifySuccess; there is no confirm step.
 */
package cn.lorvitro.library.comm.person;

import android.os.Bundle;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

/**
 * Base screen for choosing one entry from "items". selectedIndex equal to items.length means nothing is
 * selected.
 */
public abstract class PersonTextListSingleBaseActivity extends BaseObserverActivity {

    TitleBar titleBar;
    MyTableView tableView;
    String title, item;
    String[] items;
    int selectedIndex; //记录被选中的位置

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_textlist);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tableView = (MyTableView) findViewById(R.id.mtv_text_list);
        titleBar.setTitle(title);
        items = bundle.getStringArray("items");
        titleBar.setLeftImageView(R.drawable.arrow_left_2);
        for (String item : items) {
            tableView.addBasicItem(item);
        }
        tableView.commit();

        // Sentinel for no selection. The loop keeps the last exact match, so duplicates pick the
        // later copy; a missing or null "item" leaves the sentinel. For example, items {"A","B"}
        // and "B" give 1, and "Z" gives 2.
        selectedIndex = items.length;
        if (bundle != null) {
            item = bundle.getString("item");
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(item)) {
                    selectedIndex = i;
                }
            }
        }

        setItem(items, selectedIndex);
        initListener();
    }

    /**
     * Shows the mark only on the row at index; the sentinel matches no row, so every mark is
     * hidden.
     */
    protected void setItem(String[] items, int index) {
        for (int i = 0; i < items.length; i++) {
            if (i == index) {
                tableView.setRightImageVisible(i, View.VISIBLE, R.drawable.ic_ok_blue);
            } else {
                tableView.setRightImageVisible(i, View.GONE, R.drawable.ic_ok_blue);
            }
        }
    }

    protected String selectItem(int index) {
        //当前与之前不一样
        if (selectedIndex != index) {
            //就选中操作
            tableView.setRightImageVisible(index, View.VISIBLE, R.drawable.ic_ok_blue);
            //再将之前的取消初始状态，即不可见状态
            if (selectedIndex != items.length) {
                // The guard skips the sentinel, which has no row to hide.
                tableView.setRightImageVisible(selectedIndex, View.GONE, R.drawable.ic_ok_blue);
            }
            selectedIndex = index;
        }

        // Returns the tapped string even when that row was already selected.
        return items[index];
    }

    @Override
    public void initListener() {
        tableView.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                final String selectedItem = selectItem(index);
                // Called on every tap, including a repeat tap on the current selection.
                modifySuccess(title, selectedItem);
            }
        });
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected abstract void modifySuccess(final String title, final String item);
}
