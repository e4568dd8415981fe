/*
 * Retrofit endpoints, each a GET on a path relative to the base URL with its arguments as query
 * parameters, each answer wrapped in HttpResult.
 */
package com.seldalix.linhuaqianjiujinew.retrofit;

import com.seldalix.linhuaqianjiujinew.entity.GetABBean;
import com.seldalix.linhuaqianjiujinew.entity.HomeMainEntity;
import com.seldalix.linhuaqianjiujinew.entity.ProductListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {
    @GET("getab")
    Observable<HttpResult<GetABBean>> getab(@Query("userId") String userId);

    @GET("getHomeList")
    Observable<HttpResult<HomeMainEntity>> getHomeList(@Query("userId") String userId);

    /**
     * Raw HttpResult: only code and msg are read, and data stays untyped.
     */
    @GET("addRecord")
    Observable<HttpResult> addRecord(@Query("productId") int productId, @Query("userId") String userId);

    @GET("getLoanTypes")
    Observable<HttpResult<ProductListEntity>> getLoanTypes(@Query("userId") String userId);

    /**
     * The product list screen sends value "0-0", sort 0 and page 1, together with the list's type,
     * listType and bannerId.
     */
    @GET("getProductList")
    Observable<HttpResult<ProductListEntity>> getProductList(@Query("userId") String userId, @Query("value") String value,
            @Query("type") int type, @Query("sort") int sort, @Query("page") int page,
            @Query("listType") int listType, @Query("bannerId") int bannerId);
}
