package app.net.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import n.c0;
import n.g0;
import n.w;

/**
 * Shared by every DvrClient; only requests whose a_4.i text contains "formatSDCard" get a rebuilt
 * chain, all others pass through unchanged.
 */
public final class TimeoutInterceptor implements w {
    public static final TimeoutInterceptor INSTANCE = new TimeoutInterceptor();
    @Override
    public final g0 a(w.a chain) throws IOException {
        n.l0.h.f realChain = (n.l0.h.f) chain;
        c0 request = realChain.e;
        // formatSDCard 请求改用 190 秒的超时重新构造调用链
        if(request.a_4.i.contains("formatSDCard")) {
            // Only the eighth constructor argument changes; every other field is copied from the
            // incoming chain.
            int timeout = n.l0.e.c("timeout", 190, TimeUnit.SECONDS);
            realChain = new n.l0.h.f(realChain.a_4, realChain.b,
                    realChain.c, realChain.d_4, realChain.e,
                    realChain.f, realChain.g, timeout, realChain.i);
            return realChain.b(request, realChain.b, realChain.c);
        }else{
            return realChain.b(request, realChain.b, realChain.c);
        }
    }
}
