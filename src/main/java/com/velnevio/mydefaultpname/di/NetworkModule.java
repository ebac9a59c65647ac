/*
 * Builds the Gson and Retrofit objects used for network calls. createGson adds the
 * foreign-collection exclusion rule and custom Boolean and Integer adapters, and createRetrofit
 * puts that Gson behind a converter on the application's shared HTTP client.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.BooleanAdapter;
import com.velnevio.mydefaultpname.network.IntegerAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class NetworkModule {

  /**
   * Each adapter is registered for both the boxed and the primitive type, so primitive fields also
   * go through it; every call returns a new Gson.
   */
  public static Gson createGson() {
    BooleanAdapter booleanAdapter = new BooleanAdapter();
    IntegerAdapter integerAdapter = new IntegerAdapter();

    return new GsonBuilder().setExclusionStrategies(new ForeignCollectionExclusionStrategy())
        .registerTypeAdapter(Boolean.class, booleanAdapter)
        .registerTypeAdapter(Boolean.TYPE, booleanAdapter)
        .registerTypeAdapter(Integer.class, integerAdapter)
        .registerTypeAdapter(Integer.TYPE, integerAdapter)
        .create();
  }

  /**
   * The host string becomes the base URL, and Retrofit's builder rejects a null or malformed one
   * when baseUrl is called.
   */
  public static retrofit2.Retrofit createRetrofit(String host) {
    return new retrofit2.Retrofit.Builder()
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(createGson()))
        .client(EventScribeApplication.getSharedHttpClient())
        .baseUrl(host)
        .build();
  }

}
