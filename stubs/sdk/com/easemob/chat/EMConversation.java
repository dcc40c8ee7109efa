// Stand-in for the chat SDK's (com.easemob) EMConversation, which no registry serves: the messages between
// the signed-in user and one other user, from the messages the service keeps for the run.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMConversation {
    /** Every message sent on the service during this run, oldest first. */
    static final List<EMMessage> SENT = new ArrayList<>();

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The conversations of user me, keyed by the other user, in the order they began. */
    static Map<String, EMConversation> of(String me) {
        Map<String, EMConversation> map = new LinkedHashMap<>();
        for (EMMessage m : SENT) {
            String other = m.getFrom().equals(me) ? m.getTo() : m.getTo().equals(me) ? m.getFrom() : null;
            if (other == null) continue;
            if (!map.containsKey(other)) map.put(other, new EMConversation(other));
            map.get(other).messages.add(m);
        }
        return map;
    }

    public String getUserName() {
        return userName;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
