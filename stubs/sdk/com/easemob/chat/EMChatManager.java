// Stand-in for the chat SDK's (com.easemob) EMChatManager, which no registry serves: the sign-in part
// the app calls. Login succeeds for any user and password given and remembers the user; logout forgets it.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final List<EMConnectionListener> listeners = new ArrayList<>();
    String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String user, String password, EMCallBack callBack) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(-1, "user or password missing");
            return;
        }
        currentUser = user;
        for (EMConnectionListener l : new ArrayList<>(listeners)) l.onConnected();
        callBack.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }
}
