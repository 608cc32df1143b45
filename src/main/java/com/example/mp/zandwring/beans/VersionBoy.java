/*
 * Gson fills this from the version answer; the version is kept as an int, so it compares as a
 * number.
 */
package com.example.mp.zandwring.beans;

/** The newest version on the server: its version code, download url and what is new. */
public class VersionBoy {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version;
        private String url;
        private String instructions;

        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
