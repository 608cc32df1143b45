/*
 * Gson reads the ad answer into these private fields by their JSON names, with data holding the
 * payload.
 */
package com.example.mp.zandwring.beans;

import java.util.List;

/** The splash ad: its image, what a tap opens, the WeChat contact and the QQ groups. */
public class AdvertisementBoy {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgpath;
        /** "2": open the url outside the app, "3": in AdvertisementActivity */
        private String open;
        private String url;
        private String wx;
        private List<String> qq2;

        public String getImgpath() {
            return imgpath;
        }

        public String getOpen() {
            return open;
        }

        /**
         * The only setter, so code can change how a tap opens the ad after the answer has been
         * read.
         */
        public void setOpen(String open) {
            this.open = open;
        }

        public String getUrl() {
            return url;
        }

        public String getWx() {
            return wx;
        }

        public List<String> getQq2() {
            return qq2;
        }
    }
}
