/*
 * Response holder for step and coin data: Sport holds a coin total and a nested FriendInfo with
 * the friend count and the user's rank. Every value is a String as received, so callers parse them
 * before comparing or summing.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;

public class SportListReturn extends BaseReturn{
    private Sport data;

    public Sport getData() {
        return data;
    }

    public void setData(Sport data) {
        this.data = data;
    }

    public static class Sport implements Serializable{
        /**
         * Text, not a number; parse it before any arithmetic and allow for null.
         */
        private String total_coins;
        /**
         * Nested separately, so the friend block may be null even when total_coins is set.
         */
        private FriendInfo friend_info;

        public String getTotal_coins() {
            return total_coins;
        }

        public void setTotal_coins(String total_coins) {
            this.total_coins = total_coins;
        }

        public FriendInfo getFriend_info() {
            return friend_info;
        }

        public void setFriend_info(FriendInfo friend_info) {
            this.friend_info = friend_info;
        }
    }

    public static class FriendInfo implements Serializable{
        private String total_friends;

        /**
         * A String, so ordering by rank needs numeric parsing; compared as text, "10" sorts before
         * "9".
         */
        private String my_rank;//我的排名

        public String getTotal_friends() {
            return total_friends;
        }

        public void setTotal_friends(String total_friends) {
            this.total_friends = total_friends;
        }

        public String getMy_rank() {
            return my_rank;
        }

        public void setMy_rank(String my_rank) {
            this.my_rank = my_rank;
        }
    }
}
