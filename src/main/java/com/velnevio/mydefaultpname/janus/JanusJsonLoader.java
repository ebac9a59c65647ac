/*
 * Fetches the JanusJson through a synchronous Retrofit call. On a non-null body it clears the
 * repository cache and then saves the new object. download returns false on an I/O failure.
 * Otherwise it returns whether the repository can load a JanusJson, so an empty body still counts
 * as success when cached data remains.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.network.NetworkCallback;

import java.io.IOException;

public final class JanusJsonLoader implements NetworkCallback {

    private final JanusDataManager repository;

    JanusJsonLoader(JanusDataManager repository) {
        this.repository = repository;
    }

    @Override
    public final boolean download() {
        JanusRester repo = NetworkModule.createRetrofit("https://www.conference-host.example/").create(JanusRester.class);
        // execute() blocks until the response arrives, so download must run off the main thread.
        retrofit2.Call<JanusJson> call = repo.getJanusJson("GMC-11-13-2019", "android", "YOUR_CLIENT_ID");
        try {
            JanusJson json = (JanusJson) call.execute().body();
            if (json != null) {
                repository.refreshCache();
                repository.save(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return repository.loadJanusJson() != null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
