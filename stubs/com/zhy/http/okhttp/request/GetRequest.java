// Stand-in for okhttputils: a small GET helper over okhttp3.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest {
    final int id;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(this.url).newBuilder();
        if (this.params != null) {
            for (Map.Entry<String, String> param : this.params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(this.tag);
        if (this.headers != null) {
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder.get().build();
    }
}
