/*
 * Lazily builds one shared Retrofit instance for the API host and hands it out, and callers create
 * service interfaces from builder(). Calls made through it return RxJava 2 observables.
 */
package com.galronor.baseframework.base.network.retrofit.manage;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口服务器的Retrofit实例：返回Observable，String结果取原文，其他类型用Gson解析
 */
public class RetrofitHelper {

    /**
     * 与lt.api.APIManager同一服务器
     */
    private static final String BASE_URL = "http://api.example/";

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile RetrofitHelper instance;

    private final Retrofit retrofit;

    private RetrofitHelper() {
        // The scalars converter is registered before Gson so String bodies come back raw, because
        // Retrofit picks the first converter that accepts a type and Gson accepts every type.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Despite its name, this returns the instance already built in the constructor, and nothing is
     * built per call.
     */
    public Retrofit builder() {
        return retrofit;
    }
}
