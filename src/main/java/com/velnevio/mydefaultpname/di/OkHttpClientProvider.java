/*
 * Supplies the OkHttpClient returned by HttpModule.provideOkHttpClient() on each get(), and throws
 * a NullPointerException if that is null. Whether the client is shared depends on that method.
 * create() returns one shared factory.
 */
package com.velnevio.mydefaultpname.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider
    implements Factory
{

    private static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

    public OkHttpClientProvider()
    {
    }

    public static OkHttpClientProvider create()
    {
        return INSTANCE;
    }

    @Override
    public final Object get()
    {
        return (OkHttpClient)Preconditions.checkNotNull(HttpModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
