/*
 * Carries the reply that starts a payment: its id, its channel, and the parameters for one of two
 * payment SDKs. There are only getters, so the fields are filled from outside. AlipayHelper's
 * params are payId, callback, partner and seller. WxPayHelper copies each WxpayParamEntity field
 * into the PayReq field of the same role.
 */
package com.telriro.luoxima.model.response.buy;

/**
 * Answer of s_submit_order and s_pay_order: the payment to start. payChannel is ALIP or WXP, and
 * only the matching param entity is filled.
 */
public class RsOrderSubmitModel {

    /**
     * Becomes out_trade_no in the Alipay order string.
     */
    private String payId;
    private String payChannel;
    private AlipayParamEntity alipayParam;
    private WxpayParamEntity wxpayParam;

    public String getPayId() {
        return payId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public AlipayParamEntity getAlipayParam() {
        return alipayParam;
    }

    public WxpayParamEntity getWxpayParam() {
        return wxpayParam;
    }

    public static class AlipayParamEntity {
        /**
         * Becomes notify_url in the Alipay order string.
         */
        private String callback;
        private String partner;
        /**
         * Becomes seller_id in the Alipay order string.
         */
        private String seller;

        public String getCallback() {
            return callback;
        }

        public String getPartner() {
            return partner;
        }

        public String getSeller() {
            return seller;
        }
    }

    /**
     * When this is null, WxPayHelper shows 支付未完成 and sends nothing.
     */
    public static class WxpayParamEntity {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        /**
         * The server's signature, passed to WeChat unchanged.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
