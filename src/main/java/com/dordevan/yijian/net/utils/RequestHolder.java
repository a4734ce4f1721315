package com.dordevan.yijian.net.utils;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.net.ApiService;
import com.dordevan.yijian.utils.ConfigUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the client, retrofit and service once and keeps them; the token stored at build time is
 * sent on every request, so the fields are cleared when the token changes.
 */
public class RequestHolder {
    public Retrofit retrofit;
    public OkHttpClient client;
    public Object service;

    public Object getService() {
        if (client == null) {
            // The token is read once, when the client is built. A later token change reaches
            // requests only after client is set back to null.
            final String token = ConfigUtils.getToken(MyApplication.getAppContext());
            client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", token).build())).build();
        }
        // retrofit is built on whatever client exists at that moment, so clearing only client
        // leaves the old one in use.
        if (retrofit == null) {
            // The system property "base_url" comes first, then the base_url string resource.
            String baseUrl = System.getProperty("base_url", MyApplication.getAppContext().getString(R.string.base_url));
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        if (service == null) {
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
