// Stand-in for the chat SDK's (com.easemob) EMChatManager, which no registry serves: the sign-in part
// the app calls. Login succeeds for any user and password given and remembers the user; logout forgets it.
// Messaging: text messages from the signed-in user, kept for the run (EMConversation).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Sends message from the signed-in user; fails when no one is signed in. */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (currentUser == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        message.from = currentUser;
        EMConversation.SENT.add(message);
        callBack.onSuccess();
    }

    /** The signed-in user's conversation with username (empty if they have not chatted). */
    public EMConversation getConversation(String username) {
        EMConversation conversation = getAllConversations().get(username);
        return conversation != null ? conversation : new EMConversation(username);
    }

    /** The signed-in user's conversations, keyed by the other user. */
    public Map<String, EMConversation> getAllConversations() {
        return EMConversation.of(currentUser);
    }
}
