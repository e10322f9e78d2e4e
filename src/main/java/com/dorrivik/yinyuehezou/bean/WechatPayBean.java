/*
 * Gson fills payInfo from the answer's payInfo object. Its six string fields are handed out by
 * getters with no checks or conversion.
 */
package com.dorrivik.yinyuehezou.bean;

/**
 * The backend's answer to a WeChat order payment: the signed fields of the WeChat pay request.
 */
public class WechatPayBean extends BaseBean {

    private PayInfoBean payInfo;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public static class PayInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string exactly as the answer sends it, not parsed into a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
