/*
 * Holds a page of circles: SquareList gives the page count and the group_list rows, and each
 * Square describes one circle with its name, intro, pictures, member count, rank, a user name,
 * creation time and the user's own relation to it.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class SquareListReturn extends BaseReturn{
    private SquareList data;

    public SquareList getData() {
        return data;
    }

    public static class SquareList implements Serializable{
        /**
         * The page count is an int, so if the answer lacks it, it stays 0.
         */
        private int total_pages;
        private List<Square> group_list;

        public int getTotal_pages() {
            return total_pages;
        }

        public List<Square> getGroup_list() {
            return group_list;
        }
    }

    /**
     * One circle. my_group and join_group are 1 when the user created or joined it.
     */
    public static class Square implements Serializable{
        private String group_id;
        private String group_name;
        private String intro;
        private String thumb;
        private String group_img;
        private String group_members;
        private String rank;
        private String username;
        private String created;
        /**
         * my_group and join_group are ints compared with 1; if the answer lacks them they read as
         * 0, the same as not created and not joined.
         */
        private int my_group;
        private int join_group;

        public String getGroup_id() {
            return group_id;
        }

        /**
         * Only the id, name, intro and thumb have setters, so only those four can be changed in
         * the app; the rest stay as the answer gave them.
         */
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getGroup_img() {
            return group_img;
        }

        public String getGroup_members() {
            return group_members;
        }

        public String getRank() {
            return rank;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated() {
            return created;
        }

        public int getMy_group() {
            return my_group;
        }

        public int getJoin_group() {
            return join_group;
        }
    }
}
