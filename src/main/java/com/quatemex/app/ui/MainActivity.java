/*
 * Activity whose content area fl_content shows the person fragment. initView registers the
 * fragment under the key "person" and then shows it by that same key.
 */
package com.quatemex.app.ui;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.utils.UIFragmentManager;

import com.quatemex.app.R;
import com.quatemex.app.ui.person.PersonFragment;

public class MainActivity extends BaseActivity {

    private UIFragmentManager fragmentManager;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_main);
    }

    @Override
    public void initView() {
        // The manager places fragments into fl_content, so the layout set in initContentView must
        // contain that id.
        fragmentManager = new UIFragmentManager(this, R.id.fl_content, getSupportFragmentManager());
        PersonFragment personFragment = new PersonFragment();
        fragmentManager.put("person", personFragment);
        fragmentManager.show("person");
    }
}
