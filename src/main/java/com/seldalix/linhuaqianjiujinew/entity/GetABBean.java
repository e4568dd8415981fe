/*
 * Gson fills the private ab field of the getab answer; getAb only reads it.
 */
package com.seldalix.linhuaqianjiujinew.entity;

public class GetABBean {
    private int ab;

    public int getAb() {
        return ab;
    }
}
