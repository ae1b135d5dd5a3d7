// Stand-in for okhttputils: a small GET helper over okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall build() {
        return new RequestCall(new GetRequest(this.url, null, null, this.headers, 0));
    }
}
