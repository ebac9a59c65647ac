/*
 * A Retrofit interface with a single GET call that yields JanusJson. Its three arguments become
 * the version, os and cid query parameters, in that order.
 */
package com.velnevio.mydefaultpname.janus;

public interface JanusRester {

    @retrofit2.http.GET("/app/janus/JanusAndroid2019-01.asp")
    retrofit2.Call<JanusJson> getJanusJson(@retrofit2.http.Query("version") String version, @retrofit2.http.Query("os") String client, @retrofit2.http.Query("cid") String gmc);
}
