/*
 * Keeps two links to one dashcam address: a Retrofit proxy for command replies, and a background
 * push thread that reads notifications and hands them to every registered Observers. init() must
 * be called first. It builds the proxy and starts a fresh push thread, retiring any earlier one,
 * and only the thread stored in pushThread keeps looping. subscribe() stores its RequestBean so
 * each new connection sends it again.
 */
package com.evderel.dvr.dvrcompanionapp.data.api.socket;

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData;
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean;
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo;
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.error.ApiException;
import app.net.client.LengthPrefixedConverterFactory;
import app.net.client.NetworkManager;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The dashcam connection. Commands go through SocketUrl (HTTP on port 8088, answered at once); the push
 * channel is a TCP connection to PUSH_PORT with the same framing (4-byte big-endian length, then UTF-8
 * JSON): the app sends its subscription, the dashcam sends {"method","data"} notifications. State is 1
 * while the push channel is connected, 0 otherwise; it reconnects every second.
 */
public class SocketManager {
    /**
     * Public and mutable; connectLoop reads it at each connection attempt, so a new value takes
     * effect on the next connect.
     */
    public static int PUSH_PORT = 8089;

    /** The type each notification's data is read as; other methods give Gson's plain values. */
    private static final Map<String, Type> NOTIFY_TYPES = new HashMap<>();
    static {
        for (String method : new String[]{"sysVolume", "recordingMute", "screenTimeout", "screenBrightness", "sysUnit", "formatSDCard"}) {
            NOTIFY_TYPES.put(method, Integer.class);
        }
        NOTIFY_TYPES.put("language", String.class);
        NOTIFY_TYPES.put("adasInfo", AdasInfo.class);
        NOTIFY_TYPES.put("eventInfo", EventInfo.class);
        NOTIFY_TYPES.put("sysStoredInfo", StoredInfo.class);
        NOTIFY_TYPES.put("sysAbout", SysAboutInfo.class);
    }

    private final Gson gson = new Gson();
    /**
     * Copy-on-write, so observers can be added or removed from any thread while the push thread
     * loops over them.
     */
    private final List<Observers> observers = new CopyOnWriteArrayList<>();
    private volatile SocketUrl socketUrl;
    private volatile StateObserver stateListener;
    private volatile RequestBean subscription;
    private volatile Socket socket;
    private volatile Thread pushThread;
    private volatile int state;

    public void init(String address) {
        socketUrl = new Retrofit.Builder()
                .baseUrl("http://" + address + ":8088/")
                .client(NetworkManager.getInstance().client.httpClient)
                .addConverterFactory(new LengthPrefixedConverterFactory())
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                .build().create(SocketUrl.class);
        // The new thread is stored in pushThread before the old one is interrupted, so the old
        // loop sees it is no longer current and returns instead of reconnecting. closeSocket()
        // runs before start(), so the socket it closes can only be the old thread's, and closing
        // it ends that thread's blocking read.
        Thread old = pushThread;
        Thread thread = new Thread(() -> connectLoop(address), "dvr-push");
        thread.setDaemon(true);
        pushThread = thread;
        if (old != null) {
            old.interrupt();
            closeSocket();
        }
        thread.start();
    }

    public SocketUrl getSocketUrl() {
        return socketUrl;
    }

    public int getState() {
        return state;
    }

    /** Sends the subscription now if connected, and again after every reconnect. */
    public void subscribe(RequestBean requestBean) {
        subscription = requestBean;
        Socket s = socket;
        if (s != null) {
            try {
                send(s, requestBean);
            } catch (IOException e) {
                // A failed write closes the socket; the push thread's read then fails, and its
                // next connection resends the stored subscription.
                closeSocket();
            }
        }
    }

    /** A listener set while connected hears onLine at once. */
    public synchronized void setStateListener(StateObserver listener) {
        stateListener = listener;
        if (state == 1 && listener != null) {
            listener.onLine();
        }
    }

    public void registerDataChange(Observers observer) {
        observers.add(observer);
    }

    public void unregisterDataChange(Observers observer) {
        observers.remove(observer);
    }

    private void connectLoop(String address) {
        while (pushThread == Thread.currentThread()) {
            Socket s = null;
            try {
                s = new Socket(address, PUSH_PORT);
                socket = s;
                setState(1);
                RequestBean sub = subscription;
                if (sub != null) {
                    send(s, sub);
                }
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    // readInt takes the 4-byte length. An ended stream throws EOFException and a
                    // negative length throws NegativeArraySizeException; both end this connection
                    // through the catch below.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    // A frame that is not a JSON object makes getAsJsonObject throw, which also
                    // drops the connection.
                    JsonObject json = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
                    String method = json.has("method") ? json.get("method").getAsString() : null;
                    Type type = NOTIFY_TYPES.get(method);
                    // Example: {"method":"sysVolume","data":5} gives Integer 5. An unknown or
                    // missing method falls back to Object.class, so 5 arrives as Double 5.0 and an
                    // object arrives as a map.
                    Object data = gson.fromJson(json.get("data"), type != null ? type : Object.class);
                    for (Observers observer : observers) {
                        // Each observer gets its own NotifyData. A RuntimeException thrown by an
                        // observer also reaches the catch and ends the connection.
                        observer.update(new NotifyData(data, method));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // refused, lost or a bad frame: offline until the next attempt connects
            } finally {
                if (s != null) {
                    closeQuietly(s);
                }
            }
            // A thread replaced by init() returns without touching socket or state, which now
            // belong to the new thread.
            if (pushThread != Thread.currentThread()) {
                return;
            }
            socket = null;
            setState(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void setState(int newState) {
        // state starts at 0, so a first refused attempt reports nothing. After a drop from 1,
        // offLine fires once however many retries then fail.
        if (state == newState) {
            return;
        }
        state = newState;
        StateObserver listener = stateListener;
        if (listener != null) {
            if (newState == 1) {
                listener.onLine();
            } else {
                listener.offLine();
            }
        }
    }

    private void send(Socket s, RequestBean requestBean) throws IOException {
        // Example: a 20-byte JSON body goes out as the bytes 00 00 00 14 followed by those 20
        // bytes.
        byte[] json = gson.toJson(requestBean).getBytes(StandardCharsets.UTF_8);
        // Writes hold this object's lock so that subscribe() and the push thread's resend cannot
        // interleave one frame's length and body with another's.
        synchronized (this) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeInt(json.length);
            out.write(json);
            out.flush();
        }
    }

    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            closeQuietly(s);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** Lets SocketUrl methods return the decoded reply itself: the call runs at once, non-2xx throws. */
    static final class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null leaves Call return types to Retrofit's built-in adapter; every other
            // return type gets the blocking adapter below.
            if (getRawType(returnType) == Call.class) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        // execute() blocks the calling thread for the whole exchange, so these
                        // methods must not be called on Android's main thread.
                        Response<Object> response = call.execute();
                        if (!response.isSuccessful()) {
                            // Example: a 404 reply becomes an ApiException with code "404" and the
                            // status message, while a 204 reply returns a null body.
                            throw new ApiException(String.valueOf(response.code()), response.message());
                        }
                        return response.body();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };
        }
    }
}
