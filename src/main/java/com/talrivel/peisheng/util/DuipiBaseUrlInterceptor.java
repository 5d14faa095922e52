/*
 * OkHttp interceptor that moves requests marked with the HttpConfig.HEADER_KEY header to another
 * server. For a marked request it removes the marker, picks an Address host from the marker's
 * value, and swaps in that host's scheme, host and port. It also drops the privateKey form field
 * and adds X-Requested-With. An unmarked request goes on unchanged, without the extra header or
 * the form filtering.
 */
package com.talrivel.peisheng.util;

import com.orhanobut.logger.Logger;
import com.talrivel.peisheng.constant.Address;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 按请求头切换 BaseUrl 的拦截器
 */
public class DuipiBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Copies every form field except privateKey. A request with a non-form body leaves this
        // builder empty and keeps its own body.
        FormBody.Builder builder = new FormBody.Builder();
        // Checks the same body that was read into body above.
        if (request.body() instanceof FormBody) {
            FormBody oldFormBody = (FormBody) body;
            for (int i = 0; i < oldFormBody.size(); i++) {
                //去掉 privateKey 参数
                if (!oldFormBody.encodedName(i).equals("privateKey")) {
                    builder.add(oldFormBody.name(i), oldFormBody.value(i));
                }
            }
        }
        Request.Builder requestBuilder = request.newBuilder();
        // This header reaches the server only on the marked path, since the unmarked path sends
        // the original request.
        requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
        // Only the first value picks the host, while removeHeader drops every value of the marker.
        List<String> headerValues = request.headers(HttpConfig.HEADER_KEY);
        if (headerValues != null && headerValues.size() > 0) {
            requestBuilder.removeHeader(HttpConfig.HEADER_KEY);
            String headerValue = headerValues.get(0);
            //匹配获得新的BaseUrl
            HttpUrl newBaseUrl;
            if (HttpConfig.ONLINESCHOOL.equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(Address.HOST);
            } else if (HttpConfig.EXAM.equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(Address.EXAMHOST);
            } else if (HttpConfig.SOCIAL.equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(Address.SNSHOST);
            } else if (HttpConfig.IMG.equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(Address.IMGHOST);
            } else {
                // Unrecognised values fall back to the same host as ONLINESCHOOL.
                newBaseUrl = HttpUrl.parse(Address.HOST);
            }

            //重建新的HttpUrl，替换 scheme、host 和 port
            HttpUrl newFullUrl = request.url()
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            Logger.i(newFullUrl.url().toString());
            // A form goes out with the filtered form; any other request keeps its method and body.
            return chain.proceed(requestBuilder.url(newFullUrl).method(request.method(), body instanceof FormBody ? builder.build() : body).build());
        }
        // Unmarked requests keep their original headers and body.
        return chain.proceed(request);
    }
}
