/*
 * Holds a friend list answer: FriendList carries the friend count and the rows, and each Friend
 * gives an id, a name and an avatar. Everything is read-only and Serializable.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class FriendListReturn extends BaseReturn {
    private FriendList data;

    public FriendList getData() {
        return data;
    }

    public static class FriendList implements Serializable {
        /**
         * The count comes as text, so parse it before doing arithmetic; it is a value of its own,
         * separate from the size of friend_list.
         */
        private String total_friend;
        private List<Friend> friend_list;

        public String getTotal_friend() {
            return total_friend;
        }

        public List<Friend> getFriend_list() {
            return friend_list;
        }
    }

    public static class Friend implements Serializable {
        private String user_id;
        private String name;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
