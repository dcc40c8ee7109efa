// Stand-in for the chat SDK's (com.easemob) EMMessage, which no registry serves: a text message from the signed-in user to a user.
package com.easemob.chat;

public class EMMessage {
    String from;
    private final String to;
    private final TextMessageBody body;

    private EMMessage(String to, TextMessageBody body) {
        this.to = to;
        this.body = body;
    }

    /** A text message to username; EMChatManager.sendMessage sets the sender. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new TextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public TextMessageBody getBody() {
        return body;
    }
}
