/*
 * Assigns a given OkHttp client directly to the application's httpClient field.
 */
package com.velnevio.mydefaultpname;

public final class ApplicationInitializer
{
	public static void setHttpClient(EventScribeApplication app, okhttp3.OkHttpClient httpClient)
	{
		app.httpClient = httpClient;
	}
	
}
