/*
 * Each method wraps the matching ApiService call; the returned Observable is cold, so nothing is
 * sent until subscribe, and each subscribe sends its own request.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.os.Handler;
import android.os.Looper;

import com.seldalix.linhuaqianjiujinew.entity.GetABBean;
import com.seldalix.linhuaqianjiujinew.entity.HomeMainEntity;
import com.seldalix.linhuaqianjiujinew.entity.ProductListEntity;
import com.seldalix.linhuaqianjiujinew.retrofit.ApiService;
import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The backend's calls, made off the main thread with their results delivered on it.
 */
public class LoginModel {
    /** The backend: its stand-in on this machine. */
    public static final String BASE_URL = "http://localhost:8080/";

    /**
     * Built once per process and shared by all instances, so new LoginModel() costs nothing.
     * Retrofit accepts the base URL only because it ends with a slash, and the scheduler factory
     * runs each request on the io pool.
     */
    private static final ApiService api = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ApiService.class);

    public Observable<HttpResult<GetABBean>> getab(String userId) {
        return onMain(api.getab(userId));
    }

    public Observable<HttpResult<HomeMainEntity>> getHomeList(String userId) {
        return onMain(api.getHomeList(userId));
    }

    public Observable<HttpResult> addRecord(int productId, String userId) {
        return onMain(api.addRecord(productId, userId));
    }

    public Observable<HttpResult<ProductListEntity>> getLoanTypes(String userId) {
        return onMain(api.getLoanTypes(userId));
    }

    public Observable<HttpResult<ProductListEntity>> getProductList(String userId, String value, int type, int sort,
            int page, int listType, int bannerId) {
        return onMain(api.getProductList(userId, value, type, sort, page, listType, bannerId));
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        // Handler::post serves as the Executor, so each result is posted to the main looper's
        // queue and runs only when that looper processes it; in tests, await idles the looper.
        return observable.observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
