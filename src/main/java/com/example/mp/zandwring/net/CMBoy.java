/*
 * Gson reads every answer into this envelope through the no-argument constructor. data stays a
 * loose Object, and the two-argument constructor builds failures on the device.
 */
package com.example.mp.zandwring.net;

/**
 * The envelope of every answer from the app's server: code 200 is success, msg is the text for
 * the user, data the payload.
 */
public class CMBoy {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private Object data;

    public CMBoy() {
    }

    public CMBoy(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
