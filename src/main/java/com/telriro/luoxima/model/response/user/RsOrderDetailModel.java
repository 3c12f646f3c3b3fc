/*
 * Wraps the full detail of one order. A single nested order entity gathers order id and status,
 * payment channel, buyer contact and shipping data, gym venue data, match details, and ticket
 * count and amounts. Each field has a plain getter and setter with no validation, conversion or
 * cross-field logic. The outer getter returns null until setOrder is called, so callers need a
 * null check before reaching any order field.
 */
package com.telriro.luoxima.model.response.user;

public class RsOrderDetailModel {

    /**
     * Stored by reference, so changes made to the returned entity show in this holder.
     */
    private OrderEntity order;

    public OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    /**
     * Static nested type, so an OrderEntity can exist and be filled on its own, without an
     * RsOrderDetailModel.
     */
    public static class OrderEntity {

        private String address;
        private String consignee;
        /**
         * Times are kept as unparsed text with no format check, so sorting or comparing them
         * depends on whatever text was set.
         */
        private String createTime;
        private String guestName;
        private String gymAddress;
        private String gymCity;
        /**
         * Defaults to 0 until set, which callers cannot tell apart from a real id of 0.
         */
        private int gymId;
        private String gymName;
        private String gymTel;
        private String masterName;
        private String matchImg;
        private String matchLevel;
        private String matchTime;
        /**
         * Kept as text, unlike the int gymId, so any leading zeros or letters in it are preserved
         * exactly as set.
         */
        private String orderId;
        /**
         * Free text; this class defines no allowed values or transitions.
         */
        private String orderStatus;
        private String payChannel;
        private String shippingName;
        private String shippingNo;
        private String shippingTime;
        private String telephone;
        /**
         * ticketNum, ticketPrice and totalAmount are set independently. Nothing here multiplies 2
         * tickets at 50.0 to get 100.0, so totalAmount holds only what was last set and may
         * disagree with the other two.
         */
        private int ticketNum;
        /**
         * Prices are floats, which hold many decimal amounts only approximately (0.1 is not
         * exact), so summing many of them can drift by small fractions.
         */
        private float ticketPrice;
        private float totalAmount;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getGymAddress() {
            return gymAddress;
        }

        public String getGymCity() {
            return gymCity;
        }

        public int getGymId() {
            return gymId;
        }

        public String getGymName() {
            return gymName;
        }

        public String getGymTel() {
            return gymTel;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getMatchImg() {
            return matchImg;
        }

        public String getMatchLevel() {
            return matchLevel;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public float getTicketPrice() {
            return ticketPrice;
        }

        /**
         * Returns the stored total as is; it is never recomputed on read.
         */
        public float getTotalAmount() {
            return totalAmount;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public void setGymAddress(String gymAddress) {
            this.gymAddress = gymAddress;
        }

        public void setGymCity(String gymCity) {
            this.gymCity = gymCity;
        }

        public void setGymId(int gymId) {
            this.gymId = gymId;
        }

        public void setGymName(String gymName) {
            this.gymName = gymName;
        }

        public void setGymTel(String gymTel) {
            this.gymTel = gymTel;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public void setMatchImg(String matchImg) {
            this.matchImg = matchImg;
        }

        public void setMatchLevel(String matchLevel) {
            this.matchLevel = matchLevel;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public void setTicketPrice(float ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
