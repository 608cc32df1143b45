/*
 * An empty bean class with no fields or methods, so it holds no data.
 */
package com.example.mp.zandwring.beans;

public class QQLoginBean {
}
