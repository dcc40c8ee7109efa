/*
 * Response holder for the user's squares, split into two lists: join_group and my_group. Both
 * reuse SquareListReturn.Square, so one rendering path can serve either list.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class MySquareListReturn extends BaseReturn{
    private MySquareList data;

    public MySquareList getData() {
        return data;
    }

    public void setData(MySquareList data) {
        this.data = data;
    }

    public static class MySquareList implements Serializable{
        /**
         * Kept as a separate list from my_group, so a square in both appears once in each.
         */
        private List<SquareListReturn.Square> join_group;
        /**
         * Either list may be null on its own, so check each one separately.
         */
        private List<SquareListReturn.Square> my_group;

        public List<SquareListReturn.Square> getJoin_group() {
            return join_group;
        }

        public void setJoin_group(List<SquareListReturn.Square> join_group) {
            this.join_group = join_group;
        }

        public List<SquareListReturn.Square> getMy_group() {
            return my_group;
        }

        public void setMy_group(List<SquareListReturn.Square> my_group) {
            this.my_group = my_group;
        }
    }
}
