/*
 * Gson reads the login answer's data here. The end time uses the same pattern that
 * DateUtils.judgeCurrTime parses.
 */
package com.example.mp.zandwring.beans;

/** The login answer: the user's membership. */
public class LoginBoy {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "yyyy-MM-dd HH:mm:ss" */
        private String expiration_time;
        /** "0" when not a member */
        private String is_vip;

        public String getExpiration_time() {
            return expiration_time;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
