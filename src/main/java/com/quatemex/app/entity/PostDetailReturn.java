/*
 * Response holder for one post's detail page. PostDetail carries a page of thread_data entries of
 * type PostListReturn.Post, the page count used for paging, whether the current user has praised
 * the post, and the users who praised it, typed as LoginUserReturn.BaseLoginUser.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;

import java.io.Serializable;
import java.util.List;

public class PostDetailReturn extends BaseReturn{
    private PostDetail data;

    public PostDetail getData() {
        return data;
    }

    public void setData(PostDetail data) {
        this.data = data;
    }

    public static class PostDetail implements Serializable{
        /**
         * A primitive int, so a missing value reads as 0, which callers should treat as no further
         * pages.
         */
        private int total_pages;
        private List<PostListReturn.Post> thread_data;
        /**
         * Kept as a String rather than a boolean, so checks must compare text.
         */
        private String have_praised;
        /**
         * Reuses the login user type, so each entry has the same shape as the logged-in user's
         * data.
         */
        private List<LoginUserReturn.BaseLoginUser> praise_user;

        public List<LoginUserReturn.BaseLoginUser> getPraise_user() {
            return praise_user;
        }

        public void setPraise_user(List<LoginUserReturn.BaseLoginUser> praise_user) {
            this.praise_user = praise_user;
        }

        public String getHave_praised() {
            return have_praised;
        }

        public void setHave_praised(String have_praised) {
            this.have_praised = have_praised;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public List<PostListReturn.Post> getThread_data() {
            return thread_data;
        }

        public void setThread_data(List<PostListReturn.Post> thread_data) {
            this.thread_data = thread_data;
        }
    }
}
