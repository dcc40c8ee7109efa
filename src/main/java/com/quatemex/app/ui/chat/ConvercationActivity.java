/*
 * Lists the chat conversations as one line each, the peer's name and the last message text, with
 * names taken from ChatActivity.nameOf. onResume rebuilds both the conversation list and the
 * adapter lines, and a tap opens ChatActivity for the tapped conversation's peer. An
 * "app_login_changed" event closes the screen.
 */
package com.quatemex.app.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.widget.TitleBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.quatemex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My conversations: each user I have chatted with and the last message; a row opens the chat.
 */
public class ConvercationActivity extends BaseObserverActivity {

    private TitleBar titleBar;
    private ListView lvConvercation;
    /**
     * Kept in the same order as the adapter's lines, so a row position picks the matching
     * conversation.
     */
    private List<EMConversation> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_convercation);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        lvConvercation = (ListView) findViewById(R.id.lv_convercation);
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle("消息");
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        lvConvercation.setAdapter(adapter);
        // initListener runs after the title bar and the list have been found, because it attaches
        // listeners to them.
        initListener();
    }

    // Reloaded on every return, so a message just sent shows as the last one.
    @Override
    protected void onResume() {
        super.onResume();
        // Copies the conversations into a new list; the loop below adds lines in that same order,
        // which keeps row positions aligned with list.
        list = new ArrayList<>(EMChatManager.getInstance().getAllConversations().values());
        adapter.clear();
        for (EMConversation conversation : list) {
            adapter.add(ChatActivity.nameOf(conversation.getUserName()) + "：" + conversation.getLastMessage().getBody().getMessage());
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
        lvConvercation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The peer's chat user name goes in the "userId" extra, the key that ChatActivity
                // reads.
                startActivity(new Intent(context, ChatActivity.class).putExtra("userId", list.get(position).getUserName()));
            }
        });
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Closes the screen on any login change instead of reloading it.
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
