// Stand-in for the chat UI kit's (com.easemob.easeui) EaseController, which no registry serves: only what the app calls.
package com.easemob.easeui.controller;

import android.content.Context;

public class EaseController {
    private static final EaseController instance = new EaseController();

    public static EaseController getInstance() {
        return instance;
    }

    /** The stand-in chat service needs no set-up. */
    public void init(Context context) {
    }
}
