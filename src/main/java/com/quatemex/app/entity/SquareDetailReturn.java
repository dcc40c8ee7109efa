/*
 * Response holder for one square's detail. It wraps a single SquareListReturn.Square, so a detail
 * view can reuse the list's entry type.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;

public class SquareDetailReturn extends BaseReturn{
    private SquareDetail data;

    public SquareDetail getData() {
        return data;
    }

    public void setData(SquareDetail data) {
        this.data = data;
    }

    public static class SquareDetail implements Serializable{
        private SquareListReturn.Square group_detail;

        public SquareListReturn.Square getGroup_detail() {
            return group_detail;
        }

        public void setGroup_detail(SquareListReturn.Square group_detail) {
            this.group_detail = group_detail;
        }
    }
}
