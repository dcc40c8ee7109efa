/*
 * Response holder for the plans offered on a piece of land: data holds a Plan with the land
 * address and a list of LandPlan options. Each LandPlan carries its prices, yield and descriptions
 * as Strings taken from the reply. It also holds two boolean flags, selected and rlSelected, which
 * callers set and read through their setters and getters. Because LandPlan is Serializable, those
 * flags travel with the object whenever it is serialized, for example in a Bundle.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class LandPlanReturn extends BaseReturn{
    private Plan data;

    public Plan getData() {
        return data;
    }

    public void setData(Plan data) {
        this.data = data;
    }

    public static class Plan implements Serializable{
        /**
         * A plain String here, unlike AreaDetailReturn, which uses the structured
         * AddressReturn.LandAddress for its land address.
         */
        private String land_address;
        /**
         * One entry per plan option; may be null or empty when the land has no plans.
         */
        private List<LandPlan> plan_list;

        public String getLand_address() {
            return land_address;
        }

        public void setLand_address(String land_address) {
            this.land_address = land_address;
        }

        public List<LandPlan> getPlan_list() {
            return plan_list;
        }

        public void setPlan_list(List<LandPlan> plan_list) {
            this.plan_list = plan_list;
        }
    }

    public static class LandPlan implements Serializable{
        private String plan_id;
        private String plan_name;
        private String plan_avatar;//方案头像
        private String thumb;//方案配图
        /**
         * land_price, principal and distribution_price are all text, so a total must be built by
         * parsing each value first.
         */
        private String land_price;
        private String principal;
        private String product;
        private String distribution_price;
        /**
         * Also text, kept as received with no unit applied.
         */
        private String yield;
        private String package_info;
        private String distribution_info;
        private String lease;//租赁年限

        /**
         * Starts false on construction. Only setSelected changes it, independently of rlSelected.
         */
        private boolean selected;
        /**
         * A second flag that is separate from selected. Nothing in this class keeps the two in
         * step, so code that needs them to agree must set both.
         */
        private boolean rlSelected;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getPlan_avatar() {
            return plan_avatar;
        }

        public void setPlan_avatar(String plan_avatar) {
            this.plan_avatar = plan_avatar;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLand_price() {
            return land_price;
        }

        public void setLand_price(String land_price) {
            this.land_price = land_price;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getDistribution_price() {
            return distribution_price;
        }

        public void setDistribution_price(String distribution_price) {
            this.distribution_price = distribution_price;
        }

        public String getYield() {
            return yield;
        }

        public void setYield(String yield) {
            this.yield = yield;
        }

        public String getPackage_info() {
            return package_info;
        }

        public void setPackage_info(String package_info) {
            this.package_info = package_info;
        }

        public String getDistribution_info() {
            return distribution_info;
        }

        public void setDistribution_info(String distribution_info) {
            this.distribution_info = distribution_info;
        }

        public String getLease() {
            return lease;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }


        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isRlSelected() {
            return rlSelected;
        }

        public void setRlSelected(boolean rlSelected) {
            this.rlSelected = rlSelected;
        }
    }
}
