/*
 * Holds the user's summary answer: MyInfo carries two lists of Groups and one list of Area, and
 * the last of these is what UserLandAdapter shows.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

/**
 * myInfo: the user's own circles, the circles joined and the plots rented.
 */
public class MyInfoReturn extends BaseReturn {
    private MyInfo data;

    public MyInfo getData() {
        return data;
    }

    /**
     * Unlike Area, neither MyInfo nor Groups is Serializable, so neither can be put into an Intent
     * or a Bundle as it is.
     */
    public static class MyInfo {
        /**
         * groups and join_group share the Groups type, so the same row code can show both lists.
         */
        private List<Groups> groups;
        private List<Groups> join_group;
        private List<Area> area_list;

        public List<Groups> getGroups() {
            return groups;
        }

        public List<Groups> getJoin_group() {
            return join_group;
        }

        public List<Area> getArea_list() {
            return area_list;
        }
    }

    public static class Groups {
        private String group_id;
        private String group_name;
        private String thumb;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * UserLandAdapter reads only land_name and area_thumb of each row.
     */
    public static class Area implements Serializable {
        private String land_id;
        private String land_name;
        private String area_thumb;

        public String getLand_id() {
            return land_id;
        }

        public String getLand_name() {
            return land_name;
        }

        public String getArea_thumb() {
            return area_thumb;
        }
    }
}
