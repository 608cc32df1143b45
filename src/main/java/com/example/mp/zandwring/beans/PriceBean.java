/*
 * The price arrives in data as a string, not a number.
 */
package com.example.mp.zandwring.beans;

/** The membership price, in yuan. */
public class PriceBean {

    private String data;

    public String getData() {
        return data;
    }
}
