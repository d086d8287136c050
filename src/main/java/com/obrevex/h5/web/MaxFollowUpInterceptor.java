package com.obrevex.h5.web;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 手动跟随重定向，最多跟随 maxFollowUps 次
 */
public class MaxFollowUpInterceptor implements Interceptor {

    public final int maxFollowUps;

    public MaxFollowUpInterceptor(int maxFollowUps) {
        this.maxFollowUps = maxFollowUps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int followUps = 0;

        Response response;
        while (true) {
            response = chain.proceed(request);
            if (response.isSuccessful() || !response.isRedirect()) {
                break;
            }

            // 没有 Location 的重定向原样返回
            String location = response.header("Location");
            if (followUps >= maxFollowUps || location == null) {
                break;
            }

            // Only a redirect that is actually followed counts toward the limit.
            followUps += 1;
            // Location 可以是相对地址, 按当前请求地址解析
            request = request.newBuilder()
                    .url(request.url().resolve(location))
                    .build();
            // the redirect's body is not used; OkHttp refuses a new request while it is open
            response.close();

        }
        return response;
    }
}
