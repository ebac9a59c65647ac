/*
 * Reads the bundled "CountryAndStates.json" asset, parses it with Gson into a Country array and
 * replaces the stored countries with it whenever parsing yields an array. download reports success
 * when the store can return countries afterwards. A failed read or parse therefore still succeeds
 * if earlier rows remain. isEnabled always returns true.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.ProfileLocations.CountryManager;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public final class CountryLoader implements NetworkCallback {

    private final CountryManager countryStore;

    CountryLoader(CountryManager countryStore) {
        this.countryStore = countryStore;
    }

    @Override
    public final boolean download() {
        String json = readCountriesJson();
        Country[] countries = new Gson().fromJson(json, Country[].class);
        // A null result leaves the existing rows untouched. Gson returns null for the null string
        // a failed read produces.
        if (countries != null) {
            // Deleting before saving stops a reload from adding the list a second time.
            countryStore.deleteAll();
            countryStore.save(countries);
        }
        return countryStore.getCountries() != null;
    }

    private static String readCountriesJson() {
        try {
            InputStream jsonStream = EventScribeApplication.getInstance().getAssets().open("CountryAndStates.json");
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[jsonStream.available()];
            jsonStream.read(buffer);
            jsonStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
