/*
 * Gson reads a signed-order answer into this class, and callers check getPay_type to know which
 * payment SDK takes it.
 */
package com.example.mp.zandwring.beans;

/** A signed order: pay_type "1" WeChat (read it as WXBean), "2" Alipay with the order string in app_id. */
public class AliOrWXBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_type;
        private String app_id;

        public String getPay_type() {
            return pay_type;
        }

        public String getApp_id() {
            return app_id;
        }
    }
}
