/*
 * Runs a one-to-one text chat through the Easemob chat manager. initView reads the peer id, sets
 * the title to the peer's name and fills an ArrayAdapter of plain lines from the stored
 * conversation. After a send succeeds, its callback clears the text box and rebuilds the list. An
 * "app_login_changed" event closes the screen.
 */
package com.quatemex.app.ui.chat;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.quatemex.app.R;

/**
 * Chat with the user in the "userId" extra ("ixln" + user id): the messages of the conversation,
 * a text box and a send button.
 */
public class ChatActivity extends BaseObserverActivity {

    private TitleBar titleBar;
    private ListView lvChat;
    private EditText etMessage;
    /**
     * The peer's chat user name, used both as the conversation key and as the send target.
     */
    private String userId;
    /**
     * The label put in front of the peer's messages; it is resolved once in initView.
     */
    private String name;
    private ArrayAdapter<String> adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_chat);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etMessage = (EditText) findViewById(R.id.et_message);
        userId = getIntent().getStringExtra("userId");
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        // userId has to be read before this line, because nameOf parses it.
        name = nameOf(userId);
        titleBar.setTitle(name);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        lvChat.setAdapter(adapter);
        showMessages();
        initListener();
    }

    /** The friend's name kept by FriendListActivity, else the chat user name. */
    static String nameOf(String chatUser) {
        // Strips the four-character prefix and looks up the rest as a numeric id in the local user
        // store; when no user is stored, the raw chat name is shown instead.
        User user = CustomUserDao.getInstance().getDataById(StringUtils.toLong(chatUser.substring(4)));
        return user == null ? chatUser : user.getUser_name();
    }

    private void showMessages() {
        // The whole list is rebuilt from the conversation on each call, so calling this again
        // never duplicates lines. A message from the peer gets the peer's name, and any other
        // message gets the fixed label for the user.
        adapter.clear();
        for (EMMessage message : EMChatManager.getInstance().getConversation(userId).getAllMessages()) {
            String from = message.getFrom().equals(userId) ? name : "我";
            adapter.add(from + "：" + message.getBody().getMessage());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etMessage.getText().toString().trim();
                // Blank or whitespace-only input sends nothing, because the text was trimmed
                // first.
                if (StringUtils.isNullOrEmpty(text)) {
                    return;
                }
                EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, userId), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Both callbacks go through runOnUiThread, so view updates always happen
                        // on the UI thread, whatever thread the chat library calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etMessage.setText("");
                                showMessages();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, final String message) {
                        // On failure the typed text stays in the box, so the user can send it
                        // again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }
        });
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Any login change closes the chat, so the screen does not stay open under another
        // account.
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
