/*
 * Tests the friend list, chat and conversation screens against the test server. setUp makes a
 * friend with newUser(), logs a second user in through the login screen, links the two with the
 * "friend" call, and opens the friend list until its one row loads. Both tests start from that
 * state. Each also reads the friend back from CustomUserDao, where loading the list stores users
 * keyed by their numeric user id.
 */
package com.quatemex.app.ui.chat;

import android.content.Intent;
import android.widget.ListView;

import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.FriendListReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.person.UserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My friends, chatting with a friend and my conversations, from the friend list. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatTest extends TestServer {

    private LoginUserReturn.BaseLoginUser friend;
    private FriendListActivity friends;
    private ListView lvFriend;

    /** A user logged in through the login screen, with one friend, whose friend list is open and loaded. */
    @Before
    public void setUp() {
        friend = newUser();
        registerAndLogin(newMobile(), "abc123");
        // The id the login stored in shared preferences, used as the owner in the "friend" call.
        String me = new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).getPersonUserId();
        call("friend", "user_id", me, "friend_id", friend.getUser_id());
        friends = open(FriendListActivity.class, null);
        lvFriend = (ListView) friends.findViewById(R.id.lv_friend);
        // The list loads later, so setUp waits for the single friend row.
        TestServer.waitFor(() -> lvFriend.getCount() == 1);
    }

    @Test
    public void friendsChatAndConversations() {
        assertEquals("1", text(friends, R.id.tv_friend_num));
        // Loading the list writes the friend into the local dao, under the user id parsed as a
        // long.
        assertEquals(friend.getUser_name(), CustomUserDao.getInstance().getDataById(Long.parseLong(friend.getUser_id())).getUser_name());

        lvFriend.performItemClick(null, 0, 0);
        ChatActivity chat = next(friends, ChatActivity.class);
        // The chat's target id is the friend's user id after a fixed prefix.
        assertEquals("ixln" + friend.getUser_id(), chat.getIntent().getStringExtra("userId"));
        type(chat, R.id.et_message, "你好");
        chat.findViewById(R.id.btn_send).performClick();
        // A sent message appears at the top of the chat list as "我：" followed by its text.
        assertEquals("我：你好", ((ListView) chat.findViewById(R.id.lv_chat)).getItemAtPosition(0));

        friends.findViewById(R.id.widget_title_right).performClick();
        ConvercationActivity conversations = next(friends, ConvercationActivity.class);
        ListView rows = (ListView) conversations.findViewById(R.id.lv_convercation);
        // A conversation row shows the friend's name followed by the last message.
        assertEquals(friend.getUser_name() + "：你好", rows.getItemAtPosition(0));
        rows.performItemClick(null, 0, 0);
        assertEquals("ixln" + friend.getUser_id(), next(conversations, ChatActivity.class).getIntent().getStringExtra("userId"));

        UserDetailActivity detail = open(UserDetailActivity.class, new Intent().putExtra("id", friend.getUser_id()));
        NotifyCenterHelper.getInstance().notifyModify();
        // settle lets pending work run after notifyModify, before the name is read.
        TestServer.settle();
        assertEquals(friend.getUser_name(), text(detail, R.id.tv_name));
    }

    /** Opened again, the list updates the friend kept from the first load, by the user id it is keyed on. */
    @Test
    public void secondLoadUpdatesTheKeptFriend() {
        // Renames the friend on the server. Reopening the list must show the new name and
        // overwrite the dao entry stored in setUp, not add a second one.
        call("basemodify", "user_id", friend.getUser_id(), "name", "新名字");
        ListView again = (ListView) open(FriendListActivity.class, null).findViewById(R.id.lv_friend);
        TestServer.waitFor(() -> again.getCount() == 1);
        assertEquals("新名字", ((FriendListReturn.Friend) again.getItemAtPosition(0)).getName());
        assertEquals("新名字", CustomUserDao.getInstance().getDataById(Long.parseLong(friend.getUser_id())).getUser_name());
    }
}
