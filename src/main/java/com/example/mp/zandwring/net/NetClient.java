/*
 * Builds one Retrofit client lazily, with Gson for the bodies and RxJava 2 Observables for the
 * calls, and hands out its TravelApi. The server address is read only when the client is first
 * built, so changing the property afterwards has no effect.
 */
package com.example.mp.zandwring.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The server's address is the setting "zandwring.server"
 * (a system property), by default the replacement server on this machine.
 */
public class NetClient {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private static NetClient instances;

    private final TravelApi travelApi;

    private NetClient() {
        travelApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("zandwring.server", DEFAULT_SERVER))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TravelApi.class);
    }

    public static synchronized NetClient getInstances() {
        if (instances == null) {
            instances = new NetClient();
        }
        return instances;
    }

    public TravelApi getTravelApi() {
        return travelApi;
    }
}
