/*
 * Wraps a list of order summaries, each a nested static entity with seven text fields: two times,
 * two participant names, match level, order id and status. The list and every field pass through
 * plain accessors with no copying, ordering or checks.
 */
package com.telriro.luoxima.model.response.user;

import java.util.List;

public class RsOrderListModel {

    /**
     * Null until setOrderList runs. The getter returns this same list object, so edits through it
     * change what this holder reports.
     */
    private List<OrderListEntity> orderList;

    public List<OrderListEntity> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListEntity> orderList) {
        this.orderList = orderList;
    }

    /**
     * Uses the same seven field names and String types as fields of
     * RsOrderDetailModel.OrderEntity, but no code here converts between the two, and times and
     * status are never parsed.
     */
    public static class OrderListEntity {

        private String createTime;
        private String guestName;
        private String masterName;
        private String matchLevel;
        private String matchTime;
        private String orderId;
        private String orderStatus;

        public String getCreateTime() {
            return createTime;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getMasterName() {
            return masterName;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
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
    }
}
