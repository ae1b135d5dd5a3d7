// Stand-in for okhttputils: a small GET helper over okhttp3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final GetRequest request;

    public RequestCall(GetRequest request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final int id = this.request.id;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request httpRequest = this.request.buildRequest();
        String server = System.getProperty("stubs.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            HttpUrl url = httpRequest.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            httpRequest = httpRequest.newBuilder().url(url).build();
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(httpRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
