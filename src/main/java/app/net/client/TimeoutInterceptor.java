package app.net.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared by every DvrClient; only requests whose URL text contains "formatSDCard" get a rebuilt
 * chain, all others pass through unchanged.
 */
public final class TimeoutInterceptor implements Interceptor {
    public static final TimeoutInterceptor INSTANCE = new TimeoutInterceptor();
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // formatSDCard 请求改用 190 秒的超时重新构造调用链
        if(request.url().toString().contains("formatSDCard")) {
            // Only the read timeout changes; everything else is copied from the incoming chain.
            return chain.withReadTimeout(190, TimeUnit.SECONDS).proceed(request);
        }else{
            return chain.proceed(request);
        }
    }
}
