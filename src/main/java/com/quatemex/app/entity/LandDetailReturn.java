/*
 * Holds the plot grid of one land: LandDetailList carries area_contain and the list of LandDetail
 * cells, each telling whether the plot is free, who holds it and its ids. Cells are Serializable
 * and their ids have setters, so a chosen cell can be filled in and passed to another screen.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class LandDetailReturn extends BaseReturn{
    private LandDetailList data;

    public LandDetailList getData() {
        return data;
    }

    public static class LandDetailList implements Serializable{
        private String area_contain;
        private List<LandDetail> area_list;

        public String getArea_contain() {
            return area_contain;
        }

        public List<LandDetail> getArea_list() {
            return area_list;
        }
    }

    /**
     * One plot of the grid. area is "empty" for a free plot and null for a taken one.
     */
    public static class LandDetail implements Serializable{
        private String area;
        /**
         * Held as an int, unlike the other fields; if the answer leaves it out, the field keeps
         * Java's default of 0, which is neither of the two values named.
         */
        private int my_area;//1 我的地块，-1 别人的地块
        private String user_avatar;
        private String area_thumb;
        private String status;
        /**
         * Held as text even though it counts from 1, so convert it before using it as a zero-based
         * list index: order_id "1" is index 0.
         */
        private String order_id;//地块在网格中的编号，从1开始
        private String land_id;
        private String area_id;

        public String getArea() {
            return area;
        }

        public int getMy_area() {
            return my_area;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getArea_thumb() {
            return area_thumb;
        }

        public String getStatus() {
            return status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getLand_id() {
            return land_id;
        }

        public void setLand_id(String land_id) {
            this.land_id = land_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }
    }
}
