package com.velnevio.mydefaultpname.di;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;
import okhttp3.Request;

/**
 * Builds the app's shared OkHttpClient.
 *
 * The setting: the Java system property {@code eventserver.url}, e.g.
 * {@code -Deventserver.url=http://127.0.0.1:8080}, the base URL of the stand-in event server
 * (stubs/server). When it is given, every request the app makes goes there: an interceptor on
 * this client replaces each URL's scheme, host and port with the stand-in's and keeps its path
 * and query (so https URLs become plain http to loopback), and the app's HttpURLConnection paths
 * (URL.openConnection, URL.openStream, Kotlin readText) and OkUrlFactory paths go through this
 * client too, by a URLStreamHandlerFactory set once per JVM. Without the setting the client is a
 * plain one and the code's URLs stand as they are.
 */
public final class HttpModule {

    public static final String SETTING = "eventserver.url";

    private static boolean urlHandlerSet;

    private HttpModule() {
    }

    public static synchronized OkHttpClient provideOkHttpClient() {
        if (System.getProperty(SETTING) == null) {
            return new OkHttpClient();
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpModule::toStandIn).build();
        if (!urlHandlerSet) {
            urlHandlerSet = true;
            try {
                URL.setURLStreamHandlerFactory(new OkUrlFactory(client));
            } catch (Error alreadySet) {
                // Set by an earlier class loader in this JVM (another Robolectric sandbox): its
                // client reads the setting on each request too.
            }
        }
        return client;
    }

    private static okhttp3.Response toStandIn(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(SETTING);
        HttpUrl standIn = setting == null ? null : HttpUrl.parse(setting);
        if (standIn == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
