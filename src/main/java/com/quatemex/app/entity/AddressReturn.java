/*
 * Holds the server's answers about shipping addresses and plot orders. AddressReturn wraps one
 * AddressData, a single shape shared by several calls, each of which answers only some of its
 * fields. Address is one stored address and LandAddress the text address of a land. All nested
 * types are Serializable, so they can be carried in an Intent or a Bundle.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;

/**
 * Answer of addAddress/updateAddress (address_id), defaultAddress (default_address) and
 * areaOrder (result, area_id).
 */
public class AddressReturn extends BaseReturn{
    private AddressData data;

    public AddressData getData() {
        return data;
    }

    /**
     * Read only the fields that belong to the call that was made; the getters are plain reads with
     * no fallback or conversion.
     */
    public static class AddressData implements Serializable{
        private String address_id;
        /**
         * Under the key default_address this holder has a whole Address, while inside Address the
         * same name is a String flag.
         */
        private Address default_address;
        private String result;//为空时表示新建了地块订单
        private String area_id;

        public String getAddress_id() {
            return address_id;
        }

        public Address getDefault_address() {
            return default_address;
        }

        public String getResult() {
            return result;
        }

        public String getArea_id() {
            return area_id;
        }
    }

    /**
     * The only type here with setters, so an Address can be built or edited in the app as well as
     * read from an answer; every field, the flag included, stays a String.
     */
    public static class Address implements Serializable{
        private String address_id;
        private String name;
        private String mobile;
        private String area;
        private String address;
        private String zip_code;
        private String default_address;//默认地址为"1"，否则为"0"

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public String getDefault_address() {
            return default_address;
        }

        public void setDefault_address(String default_address) {
            this.default_address = default_address;
        }
    }

    /**
     * The land's own address, for picking the harvest in the field.
     */
    public static class LandAddress implements Serializable{
        private String address_detail;

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
