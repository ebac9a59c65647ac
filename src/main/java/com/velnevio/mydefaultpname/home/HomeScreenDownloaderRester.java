/*
 * Retrofit endpoint that fetches the home screen grid from a path given at call time.
 */
package com.velnevio.mydefaultpname.home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HomeScreenDownloaderRester {
	@GET("{path}")
	Call<HomeScreenGrid> getHomeScreenGrid(@Path("path") String path);
}
