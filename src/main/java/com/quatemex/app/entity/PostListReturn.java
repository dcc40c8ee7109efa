/*
 * Holds a page of posts or replies: PostList wraps the thread list, and each Post carries its
 * author, text, creation time and its praise and reply counts. Every value is a read-only String.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class PostListReturn extends BaseReturn{
    private PostList data;

    public PostList getData() {
        return data;
    }

    public static class PostList implements Serializable{
        private List<Post> thread;

        public List<Post> getThread() {
            return thread;
        }
    }

    /**
     * A post or a reply. praise_num is a number in text; have_praised is "no" until the user
     * praised it.
     */
    public static class Post implements Serializable{
        private String thread_id;
        private String user_id;
        private String username;
        private String avatar;
        private String content;
        private String created;
        /**
         * praise_num and reply_num are text, so showing a local +1 after a praise means parsing,
         * adding and formatting again, and the object has no setter to store the result.
         */
        private String praise_num;
        private String reply_num;
        /**
         * Compare with equals against "no"; a null here, from a missing key, is not the same as
         * "no".
         */
        private String have_praised;

        public String getThread_id() {
            return thread_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getHave_praised() {
            return have_praised;
        }
    }
}
