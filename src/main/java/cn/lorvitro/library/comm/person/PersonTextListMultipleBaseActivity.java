/*
 * Lets the user tick any number of strings from the "items" extra, and passes the choices to
 * saveInfo when the right title button is pressed. Strings in the "item" extra start ticked:
 * setSelectedItem marks them in checked, and setImage then draws the marks from it. Each tap flips
 * the row's check mark and its checked entry together. Subclasses supply saveInfo and the URL that
 * getSelectedItem reads a selection from.
 */
package cn.lorvitro.library.comm.person;

import android.os.Bundle;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.StringListReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Base screen for choosing several entries from "items". checked runs parallel to items: 1 means
 * checked and 0 means unchecked.
 */
public abstract class PersonTextListMultipleBaseActivity extends BaseObserverActivity {

    TitleBar titleBar;
    MyTableView tableView;
    String title;
    String[] items;
    String[] item;
    int[] checked; //记录是否被选中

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
        titleBar.setRightTitle(getString(R.string.comm_complete));
        items = bundle.getStringArray("items");
        item = bundle.getStringArray("item");
        // Starts all zeros, meaning nothing is ticked; it is as long as items, so click indexes
        // map directly onto it.
        checked = new int[items.length];
        titleBar.setLeftImageView(R.drawable.arrow_left_2);
        // Rows are added in items order, so a row's index equals its position in items and in
        // checked.
        for (String item : items) {
            tableView.addBasicItem(item);
        }
        tableView.commit();
        // Entries handed in under "item" start checked.
        if (item != null) {
            setSelectedItem();
        }
        // Runs after setSelectedItem so that the marks shown match checked.
        setImage();
        initListener();
    }

    @Override
    public void initListener() {
        tableView.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // The visible check mark decides the new state, and checked is kept in step with
                // it.
                if (tableView.getRightImageVisible(index) == View.VISIBLE) {
                    tableView.setRightImageVisible(index, View.GONE, 0);
                    checked[index] = 0;
                } else {
                    tableView.setRightImageVisible(index, View.VISIBLE, 0);
                    checked[index] = 1;
                }
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live checked array, so it reflects every tap so far.
                saveInfo(title, checked);
            }
        });
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Draws every row from checked: the ic_ok_blue mark is visible for 1 and gone for 0.
     */
    private void setImage() {
        for (int i = 0; i < items.length; i++) {
            if (checked[i] == 1) {
                tableView.setRightImageVisible(i, View.VISIBLE, R.drawable.ic_ok_blue);
            } else {
                tableView.setRightImageVisible(i, View.GONE, R.drawable.ic_ok_blue);
            }
        }
    }

    private void getSelectedItem() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        NetCenter.sendVolleyRequestWithEncode(getSelectedApiUrl(), params, new VolleyListener(StringListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                StringListReturn stringListReturn = (StringListReturn) object;
                // Replaces the selection handed in with the server's list; marks are applied only
                // when it is non-empty.
                item = stringListReturn.getData();
                if (item != null && item.length > 0) {
                    setSelectedItem();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Compares the strings exactly. Names not found in items are ignored, and a repeated name in
     * items marks every copy. For example, items {"A","B","C"} and item {"C"} give checked
     * {0,0,1}.
     */
    private void setSelectedItem() {
        for (int i = 0; i < item.length; i++) {
            for (int j = 0; j < items.length; j++) {
                if (item[i].equals(items[j])) {
                    checked[j] = 1;
                }
            }
        }
    }

    protected abstract String getSelectedApiUrl();

    protected abstract void saveInfo(String title, int checked[]);
}
