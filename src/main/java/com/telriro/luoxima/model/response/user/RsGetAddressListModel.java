/*
 * Wraps a list of address entries. Each entry is a nested static entity holding location ids,
 * contact text, a delivery fee, a default marker and a local selection flag. The outer getter and
 * setter hand over the list reference itself, so changes made through that list are seen by every
 * holder of the same list. Nothing here validates ids or checks for duplicates.
 */
package com.telriro.luoxima.model.response.user;

import java.util.List;

public class RsGetAddressListModel {

    /**
     * Null until setAddressList is called, so callers that iterate it must handle that case.
     */
    private List<AddressListEntity> addressList;

    public List<AddressListEntity> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListEntity> addressList) {
        this.addressList = addressList;
    }

    /**
     * Static, so entries can be built without an outer instance.
     */
    public static class AddressListEntity {

        private String address;
        private String addressArea;
        private int addressId;
        private int cityId;
        private String consignee;
        /**
         * A float, so amounts such as 0.1 are held only approximately.
         */
        private float deliveryFee;
        private int districtId;
        /**
         * Kept as an int rather than a boolean; no method here interprets its values.
         */
        private int isDefault;
        private int provinceId;
        private String telephone;

        /**
         * 选中状态
         */
        private boolean isSelected;

        /**
         * Under JavaBeans naming, this getter and setSelected form a property called selected, not
         * isSelected. The flag starts false and is changed only through setSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressArea() {
            return addressArea;
        }

        public int getAddressId() {
            return addressId;
        }

        public int getCityId() {
            return cityId;
        }

        public String getConsignee() {
            return consignee;
        }

        public float getDeliveryFee() {
            return deliveryFee;
        }

        public int getDistrictId() {
            return districtId;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressArea(String addressArea) {
            this.addressArea = addressArea;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setDeliveryFee(float deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
