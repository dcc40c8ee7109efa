/*
 * Holds the list of lands that plots can be rented from: LandList wraps the Land rows, each with
 * its id, name, kind, area and its counts of free plots and landlords. All values arrive as
 * Strings and are only read back.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class LandListReturn extends BaseReturn{
    private LandList data;

    public LandList getData() {
        return data;
    }

    public static class LandList implements Serializable{
        private List<Land> land_list;

        public List<Land> getLand_list() {
            return land_list;
        }
    }

    public static class Land implements Serializable{
        private String land_id;
        private String name;
        /**
         * The named values are keys to compare with equals; any other value counts as the
         * catch-all kind.
         */
        private String type;//crops, animal 或其它(蔬菜)
        private String area;
        private String remain;//可租地块数
        private String join_num;//已入驻地主数

        public String getLand_id() {
            return land_id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getArea() {
            return area;
        }

        public String getRemain() {
            return remain;
        }

        public String getJoin_num() {
            return join_num;
        }
    }
}
