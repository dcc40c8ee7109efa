/*
 * Holds a page of a land's pictures and news: RealViewList gives the page count and two lists of
 * the same RealView type, each item having a title, text, an image and a creation time.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class RealViewListReturn extends BaseReturn{
    private RealViewList data;

    public RealViewList getData() {
        return data;
    }

    public static class RealViewList implements Serializable{
        /**
         * Spelled total_page here but total_pages in the ranking and circle answers, so the getter
         * names differ as well.
         */
        private int total_page;
        private List<RealView> img_list;//实拍图
        private List<RealView> news_list;//动态

        public int getTotal_page() {
            return total_page;
        }

        public List<RealView> getImg_list() {
            return img_list;
        }

        public List<RealView> getNews_list() {
            return news_list;
        }
    }

    /**
     * A picture or a news item of a land.
     */
    public static class RealView implements Serializable{
        private String title;
        private String content;
        private String img;
        private String created;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getCreated() {
            return created;
        }
    }
}
