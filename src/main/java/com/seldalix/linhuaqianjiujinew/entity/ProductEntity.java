/*
 * One product as the backend sends it; Gson fills every field by name without running the
 * constructor, which sets only name.
 */
package com.seldalix.linhuaqianjiujinew.entity;

public class ProductEntity {
    public int productId;
    public String name;
    public int moneyMin;
    public int moneyMax;
    public int rateType;
    public String rateMin;
    public int success;
    public String loanNum;
    public int dayMin;
    public int dayMax;
    public String adver;
    public String url;
    public String imgUrl;

    public ProductEntity(String name) {
        this.name = name;
    }
}
