package com.quatemex.app.ui.chat;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.LoginUserReturn;

import com.quatemex.app.BackendUser;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.FriendListReturn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quatemex.app.BackendUser.call;
import static com.quatemex.app.BackendUser.next;
import static org.junit.Assert.assertEquals;

/** My friends, chatting with a friend and my conversations, from the friend list. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatTest {

    private String friendId;
    private String friendName;
    private FriendListActivity friends;
    private ListView lvFriend;

    /** A signed-in user with one friend, whose friend list is open and loaded. */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        LoginUserReturn.BaseLoginUser friend = BackendUser.register();
        friendId = friend.getUser_id();
        friendName = friend.getUser_name();
        call("friend", "user_id", BackendUser.signIn().getUser_id(), "friend_id", friendId);

        friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        lvFriend = (ListView) friends.findViewById(R.id.lv_friend);
        TestServer.waitFor(() -> lvFriend.getCount() == 1);
    }

    @Test
    public void friendsChatAndConversations() {
        assertEquals("1", ((TextView) friends.findViewById(R.id.tv_friend_num)).getText().toString());
        assertEquals(friendName, CustomUserDao.getInstance().getDataById(Long.parseLong(friendId)).getUser_name());

        lvFriend.performItemClick(null, 0, 0);
        ChatActivity chat = next(friends, ChatActivity.class);
        assertEquals("ixln" + friendId, chat.getIntent().getStringExtra("userId"));
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        ListView lvChat = (ListView) chat.findViewById(R.id.lv_chat);
        assertEquals("我：你好", lvChat.getItemAtPosition(0));

        friends.findViewById(R.id.widget_title_right).performClick();
        ConvercationActivity conversations = next(friends, ConvercationActivity.class);
        ListView rows = (ListView) conversations.findViewById(R.id.lv_convercation);
        assertEquals(friendName + "：你好", rows.getItemAtPosition(0));
        rows.performItemClick(null, 0, 0);
        assertEquals("ixln" + friendId, next(conversations, ChatActivity.class).getIntent().getStringExtra("userId"));
    }

    /** Opened again, the list updates the friend kept from the first load, by the user id it is keyed on. */
    @Test
    public void secondLoadUpdatesTheKeptFriend() throws Exception {
        call("basemodify", "user_id", friendId, "name", "新名字");
        ListView again = (ListView) Robolectric.buildActivity(FriendListActivity.class).setup().get().findViewById(R.id.lv_friend);
        TestServer.waitFor(() -> again.getCount() == 1);
        assertEquals("新名字", ((FriendListReturn.Friend) again.getItemAtPosition(0)).getName());
        assertEquals("新名字", CustomUserDao.getInstance().getDataById(Long.parseLong(friendId)).getUser_name());
    }
}
