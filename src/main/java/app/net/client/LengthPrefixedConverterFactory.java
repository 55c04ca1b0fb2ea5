/*
 * Encodes Retrofit request bodies, and decodes responses, as a 4-byte big-endian length followed
 * by that many bytes of JSON. The factory hands out a RequestConverter for every @Body type and a
 * ResponseConverter built from Gson's adapter for the declared return type.
 */
package app.net.client;

import com.google.gson.stream.JsonReader;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体与响应体均为 4 字节长度前缀加 JSON 文本。
 */
public class LengthPrefixedConverterFactory extends Converter.Factory{
    public static class RequestConverter<T> implements Converter<T, RequestBody>{
        public Gson gson;
        public RequestConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            byte[] bytes = gson.toJson(value).getBytes();
            int key = bytes.length;
            // ByteBuffer writes big-endian by default: the 7-byte JSON text {"a":1} becomes 00 00
            // 00 07 followed by those 7 bytes, 11 bytes in all.
            byte[] temp = ByteBuffer.allocate(bytes.length+4).putInt(key).put(bytes).array();
            return RequestBody.create(MediaType.get("application/octet-stream"), temp);
        }
    }

    public static class ResponseConverter<T> implements Converter<ResponseBody,T>{
        public TypeAdapter<T> adapter;
        public ResponseConverter(Gson gson, TypeAdapter<T> adapter){
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            long contentLength = value.contentLength();
            // A content length of -1 means unknown and passes this check; a length above
            // Integer.MAX_VALUE cannot fit in one byte array.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            byte[] bytes;
            try(BufferedSource source = value.source()){
                bytes = source.readByteArray();
            }
            // When the length is known, it must equal the number of bytes actually read, which
            // catches truncated or padded bodies.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bytes.length + ") disagree");
            }
            String result = null;
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            if (buffer.remaining() < 4) {
                throw new IOException("Response body too short for length prefix: " + bytes.length);
            }
            int anInt = buffer.getInt();
            // The prefix must be non-negative and fit in what remains; any bytes after the
            // prefixed length are ignored.
            if (anInt < 0 || anInt > buffer.remaining()) {
                throw new IOException("Length prefix (" + anInt + ") exceeds available data (" + buffer.remaining() + ")");
            }
            byte[] temp = new byte[anInt];
            buffer.get(temp,0,anInt);
            result = new String(temp);
            // The JSON text is parsed by the adapter chosen for the declared return type.
            return adapter.read(new JsonReader(new StringReader(result)));
        }
    }

    public Gson gson;

    public LengthPrefixedConverterFactory() {

        this.gson = new Gson();
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looks up the Gson adapter for the exact declared type, so generic types such as
        // BaseData<List<IFileBean>> keep their type arguments.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter(gson,adapter);
    }

}
