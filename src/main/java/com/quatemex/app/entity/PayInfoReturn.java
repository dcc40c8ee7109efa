/*
 * Holds the answer to a payment request: PayInfo gives the transaction number in tn and a separate
 * pay_id, both as read-only Strings.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;

public class PayInfoReturn extends BaseReturn{
    private PayInfo data;

    public PayInfo getData() {
        return data;
    }

    public static class PayInfo implements Serializable{
        private String tn;//银联交易流水号
        private String pay_id;

        public String getTn() {
            return tn;
        }

        public String getPay_id() {
            return pay_id;
        }
    }
}
