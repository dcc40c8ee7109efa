// Stand-in for the chat SDK's (com.easemob) EMConnectionListener, which no registry serves: only what the app calls.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
