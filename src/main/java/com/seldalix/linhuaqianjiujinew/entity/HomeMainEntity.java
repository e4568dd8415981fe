/*
 * The getHomeList data, filled by Gson matching JSON keys to these field names; a list missing
 * from the answer stays null.
 */
package com.seldalix.linhuaqianjiujinew.entity;

import java.util.List;

public class HomeMainEntity {
    public List<BannerEntity> bannerList;
    public List<ProductEntity> rmList;
    public List<ProductEntity> jrtjList;
    public List<MenuEntity> typeList;

    public static class MenuEntity {
        public int typeId;
        public String name;
        public String imgUrl;
        public int listType;
        public String listImgUrl;
        public String listUrl;
    }
}
