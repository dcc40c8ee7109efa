/*
 * Response holder for one land area's detail: data holds an AreaDetailList that pairs the land the
 * area belongs to with that area's own figures. AreaDetail keeps most values, amounts included, as
 * Strings exactly as received, so callers parse them before doing any arithmetic. Only ifpick and
 * iffriend are ints.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;

public class AreaDetailReturn extends BaseReturn{
    private AreaDetailList data;

    public AreaDetailList getData() {
        return data;
    }

    public void setData(AreaDetailList data) {
        this.data = data;
    }

    public static class AreaDetailList implements Serializable{
        /**
         * Reuses AddressReturn.LandAddress, so land fields here match the address responses rather
         * than a separate shape.
         */
        private AddressReturn.LandAddress land_address;//涉及的土地
        /**
         * The per-area block. It sits beside land_address and is not nested inside it, so one may
         * be present while the other is null.
         */
        private AreaDetail area_data;

        public AddressReturn.LandAddress getLand_address() {
            return land_address;
        }

        public void setLand_address(AddressReturn.LandAddress land_address) {
            this.land_address = land_address;
        }

        public AreaDetail getArea_data() {
            return area_data;
        }

        public void setArea_data(AreaDetail area_data) {
            this.area_data = area_data;
        }
    }

    public static class AreaDetail implements Serializable{
        /**
         * Held as a String, unlike ifpick, so checks must compare text such as "1" and not an int.
         * A missing value stays null, not 0.
         */
        private String ifgrow;//是否交给植物人，已交给植物人则为1，未交给植物人则为0
        /**
         * A primitive int, so an absent value reads as 0, the same as the not-picked state.
         */
        private int ifpick;//是否采摘，已采摘则为1，未采摘为0
        /**
         * An int like ifpick, so a missing value also reads as 0.
         */
        private int iffriend;
        /**
         * Money stays text here; parsing it with a numeric type is left to the caller, and null or
         * empty text must be handled there.
         */
        private String amount;
        private String area_id;
        private String production;
        private String status;
        /**
         * Text, not a number, so any unit or format comes through unchanged from the reply.
         */
        private String lease;//租赁年限

        private String user_id;
        private String area_user;
        private String user_avatar;

        private String principal;

        /**
         * Another money value kept as a String, with the same parsing rule as amount.
         */
        private String transfer_amount;

        /**
         * plan_name and plan_avatar repeat two fields of LandPlanReturn.LandPlan, for the plan
         * tied to this area.
         */
        private String plan_name;
        private String plan_avatar;

        public int getIffriend() {
            return iffriend;
        }

        public void setIffriend(int iffriend) {
            this.iffriend = iffriend;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getPlan_avatar() {
            return plan_avatar;
        }

        public void setPlan_avatar(String plan_avatar) {
            this.plan_avatar = plan_avatar;
        }

        public String getTransfer_amount() {
            return transfer_amount;
        }

        public void setTransfer_amount(String transfer_amount) {
            this.transfer_amount = transfer_amount;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getArea_user() {
            return area_user;
        }

        public void setArea_user(String area_user) {
            this.area_user = area_user;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getIfgrow() {
            return ifgrow;
        }

        public void setIfgrow(String ifgrow) {
            this.ifgrow = ifgrow;
        }

        public int getIfpick() {
            return ifpick;
        }

        public void setIfpick(int ifpick) {
            this.ifpick = ifpick;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getProduction() {
            return production;
        }

        public void setProduction(String production) {
            this.production = production;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLease() {
            return lease;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }
    }
}
