package app.net.client;

import com.google.gson.stream.JsonReader;

import d.g.c.k_2;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;

import n.f0;
import n.i0;
import n.x;

import p.b0;

/**
 * 请求体与响应体均为 4 字节长度前缀加 JSON 文本。
 */
public class LengthPrefixedConverterFactory extends p.h.a{
    /**
     * Writes a big-endian 4-byte byte count before the JSON text, e.g. "{}" becomes 6 bytes: 0, 0,
     * 0, 2, then the two characters.
     */
    public static class RequestConverter<T> implements p.h<T, f0>{
        public k_2 gson;
        public RequestConverter(k_2 gson) {
            this.gson = gson;
        }

        @Override
        public f0 a(T value) throws IOException {
            byte[] bytes = gson.g(value).getBytes();
            int key = bytes.length;
            // The prefix counts encoded bytes, not characters, so multi-byte text is measured in
            // bytes.
            byte[] temp = ByteBuffer.allocate(bytes.length+4).putInt(key).put(bytes).array();
            return f0.c(x.c("application/octet-stream"), temp);
        }
    }

    public static class ResponseConverter<T> implements p.h<i0,T>{
        public d.g.c.b0<T> adapter;
        public ResponseConverter(k_2 gson, d.g.c.b0<T> adapter){
            this.adapter = adapter;
        }

        @Override
        public T a(i0 value) throws IOException {
            long contentLength = value.c();
            // The whole body is read into one array, so lengths above Integer.MAX_VALUE are
            // refused before reading.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            byte[] bytes;
            try(o.h source = value.h()){
                bytes = source.e();
            }
            // A length of -1 skips this check; any other mismatch with the bytes read fails.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bytes.length + ") disagree");
            }
            String result = null;
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            if (buffer.remaining() < 4) {
                throw new IOException("Response body too short for length prefix: " + bytes.length);
            }
            int anInt = buffer.getInt();
            // The prefix must lie between 0 and the remaining bytes. Bytes after the payload are
            // ignored, e.g. a 10-byte body with prefix 3 decodes only bytes 4 to 6.
            if (anInt < 0 || anInt > buffer.remaining()) {
                throw new IOException("Length prefix (" + anInt + ") exceeds available data (" + buffer.remaining() + ")");
            }
            byte[] temp = new byte[anInt];
            buffer.get(temp,0,anInt);
            // Decoded with the platform default charset, the same one getBytes uses in
            // RequestConverter.
            result = new String(temp);
            return adapter.a(new JsonReader(new StringReader(result)));
        }
    }

    public k_2 gson;

    public LengthPrefixedConverterFactory() {

        this.gson = new k_2();
    }


    @Override
    public p.h<?, f0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, b0 retrofit) {
        // One request converter serves every type and annotation.
        return new RequestConverter(gson);
    }

    @Override
    public p.h<i0, ?> b(Type type, Annotation[] annotations, b0 retrofit) {
        // The response adapter is looked up per declared return type.
        d.g.c.b0 adapter = gson.d(new d.g.c.f0.a<>(type));
        return new ResponseConverter(gson,adapter);
    }

}
