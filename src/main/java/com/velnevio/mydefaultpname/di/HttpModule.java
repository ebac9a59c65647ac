package com.velnevio.mydefaultpname.di;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/**
 * Builds the app's shared OkHttpClient.
 *
 * The setting: the Java system property {@code eventserver.url}, e.g.
 * {@code -Deventserver.url=http://127.0.0.1:8080}, the base URL of the stand-in event server
 * (stubs/server). When it is given, every request the app makes goes there: each URL's scheme,
 * host and port are replaced by the stand-in's and its path and query are kept, so https URLs
 * become plain http to loopback. This client does it with an interceptor. The app's
 * HttpURLConnection paths (URL.openConnection, URL.openStream, Kotlin readText) and OkUrlFactory
 * paths get it from a URLStreamHandlerFactory, set once per JVM, whose http and https URLs open
 * through OkUrlFactory with this client and write themselves as the stand-in's URL (OkUrlFactory
 * connections take their address from that text and drop the client's interceptors). Without the
 * setting the client is a plain one and the code's URLs stand as they are.
 */
public final class HttpModule {

    public static final String SETTING = "eventserver.url";

    private static boolean urlHandlerSet;

    private HttpModule() {
    }

    @SuppressWarnings("deprecation") // OkUrlFactory
    public static synchronized OkHttpClient provideOkHttpClient() {
        // The setting is checked on each call; with no setting no handler factory is installed.
        if (System.getProperty(SETTING) == null) {
            return new OkHttpClient();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(toStandIn(chain.request().url())).build()))
                .build();
        if (!urlHandlerSet) {
            // The flag is set before the attempt, so a failed attempt is not retried.
            urlHandlerSet = true;
            OkUrlFactory factory = new OkUrlFactory(client);
            try {
                // URL.setURLStreamHandlerFactory may succeed only once per JVM and throws an Error
                // after that. Returning null for other protocols keeps the JVM's own handlers.
                URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) && !"https".equals(protocol)
                        ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return factory.open(url);
                    }

                    @Override
                    protected int getDefaultPort() {
                        // The port a URL gets when it names none: 80 for http and 443 for https.
                        return "http".equals(protocol) ? 80 : 443;
                    }

                    @Override
                    protected String toExternalForm(URL url) {
                        HttpUrl parsed = HttpUrl.parse(super.toExternalForm(url));
                        // Text that HttpUrl can't parse is returned unchanged.
                        return parsed == null ? super.toExternalForm(url) : toStandIn(parsed).toString();
                    }
                });
            } catch (Error alreadySet) {
                // Set by an earlier class loader in this JVM (another Robolectric sandbox); it reads
                // the setting on each request too.
            }
        }
        return client;
    }

    private static HttpUrl toStandIn(HttpUrl url) {
        // The setting is read on every call, so a later change takes effect; a setting that can't
        // be parsed leaves URLs as they are.
        String setting = System.getProperty(SETTING);
        HttpUrl standIn = setting == null ? null : HttpUrl.parse(setting);
        return standIn == null ? url
                : url.newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build();
    }
}
