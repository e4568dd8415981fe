/*
 * One answer's product rows plus the dataCount the backend reports.
 */
package com.seldalix.linhuaqianjiujinew.entity;

import java.util.List;

public class ProductListEntity {
    public List<ProductEntity> dataList;
    public int dataCount;
}
