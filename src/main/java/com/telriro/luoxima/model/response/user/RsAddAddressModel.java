/*
 * Carries the id and delivery fee for a newly added address as a plain pair of fields with
 * accessors; both read 0 until set.
 */
package com.telriro.luoxima.model.response.user;

public class RsAddAddressModel {

    private int addressId;
    private float deliveryFee;

    public int getAddressId() {
        return addressId;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }
}
