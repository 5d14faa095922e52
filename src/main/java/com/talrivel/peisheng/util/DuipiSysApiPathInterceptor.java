/*
 * OkHttp interceptor that acts on requests marked with the HttpConfig.HEADER_KEY header. For a
 * marked ONLINESCHOOL request it inserts "sysApi/" right after Address.HOST; other marked values
 * keep their address. Every marked request loses the marker and the privateKey form field and
 * gains X-Requested-With. Unmarked requests go on untouched.
 */
package com.talrivel.peisheng.util;

import com.talrivel.peisheng.constant.Address;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 按请求头为网校接口加上 sysApi/ 路径的拦截器
 */
public class DuipiSysApiPathInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Copies every form field except privateKey. Non-form bodies are kept as they are.
        FormBody.Builder builder = new FormBody.Builder();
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
        requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
        List<String> headerValues = request.headers(HttpConfig.HEADER_KEY);
        if (headerValues != null && headerValues.size() > 0) {
            // Removes every value of the marker header; only the first value decides the rewrite.
            requestBuilder.removeHeader(HttpConfig.HEADER_KEY);
            String headerValue = headerValues.get(0);
            String fullUrl = request.url().toString();
            String newUrl = fullUrl;
            //只有网校接口改写地址，其余保持原地址
            if (HttpConfig.ONLINESCHOOL.equals(headerValue)) {
                // For HOST + "user/login" this gives HOST + "sysApi/user/login". If the URL does
                // not start with HOST, every occurrence of HOST is removed and the whole remainder
                // is appended after "sysApi/".
                newUrl = Address.HOST + "sysApi/" + fullUrl.replace(Address.HOST, "");
            } else if (HttpConfig.EXAM.equals(headerValue)) {
                String baseUrl = Address.HOST;
            } else if (HttpConfig.SOCIAL.equals(headerValue)) {
                String baseUrl = Address.HOST;
            } else if (HttpConfig.IMG.equals(headerValue)) {
                String baseUrl = Address.IMGHOST;
            } else {
                String baseUrl = Address.HOST;
            }
            // A form goes out with the filtered form, even when the address is unchanged; any other
            // request keeps its method and body.
            return chain.proceed(requestBuilder.url(newUrl).method(request.method(), body instanceof FormBody ? builder.build() : body).build());
        }
        // Unmarked requests keep their original headers and body.
        return chain.proceed(request);
    }
}
