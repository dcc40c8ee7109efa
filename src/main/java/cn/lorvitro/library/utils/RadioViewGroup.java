package cn.lorvitro.library.utils;

import android.content.Context;
import android.view.View;

/**
 * 单选: of the views handed to selected(), only the last one is in the selected state.
 */
public class RadioViewGroup {

    private View current;

    // Takes the context and flag as every caller passes them (the flag is always false); selecting needs neither.
    public RadioViewGroup(Context context, boolean flag) {
    }

    public void selected(View view) {
        if (current != null) {
            current.setSelected(false);
        }
        view.setSelected(true);
        current = view;
    }
}
