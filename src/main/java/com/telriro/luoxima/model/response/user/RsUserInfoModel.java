/*
 * Holds a user's profile: realname, nickname and idcard text, mobile, signature, an untyped photo
 * value, two int flags, and an optional nested default address. Accessors store and return values
 * as given. The nested DefaultAddressEntity has the same ten fields as the address entries in
 * RsGetAddressListModel, plus an untyped zipcode and without the selection flag. Callers reach
 * address fields only through getDefaultAddress, which is null until setDefaultAddress is called.
 */
package com.telriro.luoxima.model.response.user;

public class RsUserInfoModel {

    private String realname;
    private String nickname;
    private String idcard;
    /**
     * idcardFlag and addressFlag are ints with no meaning defined in this class; both read 0 until
     * set.
     */
    private int idcardFlag;
    private int addressFlag;
    private String mobile;
    private String signature;
    /**
     * Typed Object, so any value is accepted and callers must check its type before using it, for
     * example with instanceof before a cast.
     */
    private Object userPhoto;
    /**
     * Held by reference; the getter returns the same instance, so changes made through it show
     * here.
     */
    private DefaultAddressEntity defaultAddress;

    public int getAddressFlag() {
        return addressFlag;
    }

    public DefaultAddressEntity getDefaultAddress() {
        return defaultAddress;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIdcardFlag() {
        return idcardFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getSignature() {
        return signature;
    }

    public Object getUserPhoto() {
        return userPhoto;
    }

    public void setAddressFlag(int addressFlag) {
        this.addressFlag = addressFlag;
    }

    public void setDefaultAddress(DefaultAddressEntity defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardFlag(int idcardFlag) {
        this.idcardFlag = idcardFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserPhoto(Object userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Static, so it can be built and filled without an RsUserInfoModel. It is a separate type from
     * RsGetAddressListModel.AddressListEntity, and no conversion between the two exists here.
     */
    public static class DefaultAddressEntity {

        private String address;
        private String addressArea;
        /**
         * An unset id reads 0, which cannot be told apart here from a real id of 0.
         */
        private int addressId;
        private int cityId;
        private String consignee;
        /**
         * A float, so fees such as 0.1 are stored only approximately.
         */
        private float deliveryFee;
        private int districtId;
        /**
         * An int marker with no values defined here; it defaults to 0.
         */
        private int isDefault;
        private int provinceId;
        private String telephone;
        /**
         * Typed Object like userPhoto, so a caller reading it must test its actual type; it stays
         * null until set.
         */
        private Object zipcode;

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

        public Object getZipcode() {
            return zipcode;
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

        public void setZipcode(Object zipcode) {
            this.zipcode = zipcode;
        }
    }
}
