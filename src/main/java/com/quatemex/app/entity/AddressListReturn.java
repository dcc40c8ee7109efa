/*
 * Response holder for an address list: it extends BaseReturn, and its data field wraps an
 * AddressInfo whose address_list reuses AddressReturn.Address, the same entry type as the
 * single-address response.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class AddressListReturn extends BaseReturn{
    private AddressInfo data;

    public AddressInfo getData() {
        return data;
    }

    public void setData(AddressInfo data) {
        this.data = data;
    }

    public static class AddressInfo implements Serializable{
        /**
         * May be null when the reply carries no list, so callers should check before iterating.
         */
        private List<AddressReturn.Address> address_list;

        public List<AddressReturn.Address> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressReturn.Address> address_list) {
            this.address_list = address_list;
        }
    }
}
