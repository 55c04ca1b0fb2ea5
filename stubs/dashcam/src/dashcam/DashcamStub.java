/*
 * Answers length-prefixed JSON commands on a loopback HTTP server and pushes each changed setting
 * to subscribed TCP clients, working only from settings held in memory and the files under one
 * root folder. start() must run before stop(), because stop() closes the HTTP server and push
 * socket that start() creates. Command handling is synchronized on the instance, and setting()
 * only stores and notifies when a sent value is non-null and differs from the stored one, so a
 * query or a repeated value sends nothing. Every path from a request goes through file(), which
 * resolves it canonically and refuses anything not strictly inside the root, the root itself
 * included. One daemon thread accepts push connections and starts a reader thread per socket: a
 * read failure drops that socket from both lists, and a write failure drops it from the
 * subscribers.
 */
package dashcam;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the dashcam (a device), so the app's dashcam code can run against this machine. It is
 * not the device's firmware: it answers the app's commands over HTTP on loopback (port 8088 unless
 * told otherwise) as POST /dvr/cmd/&lt;command&gt; with the app's framing (4-byte big-endian length,
 * then JSON {"id","method","params"}; replies {"code","msg","data"} framed the same way), keeps in
 * memory the settings it is sent, lists, serves (POST /dvr/file/download, GET /dvr/file/play) and
 * deletes the real files of the folder it is given (subfolders 100 continuous, 102 event, 200 photos),
 * and runs the push socket (TCP, port 8089 unless told otherwise, same framing): a client that sends
 * {"method":"subscribe"} gets {"method","data"} for each setting that changes; closing it on stop()
 * is the device going offline.
 *
 * Start: mvn -o -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp, then
 *        java -cp "target/test-classes:$(cat target/test.cp)" dashcam.DashcamStub FOLDER [PORT] [PUSH_PORT]
 */
public class DashcamStub {
    static final String[] WORDS = {"apple", "river", "stone", "cloud", "maple", "tiger", "ocean", "ember"};

    public final String imei;
    private final File root;
    private final int port;
    private final int pushPort;
    private final Gson gson = new Gson();
    private final Map<String, JsonElement> settings = new HashMap<>();
    private final List<Socket> subscribers = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private HttpServer http;
    private ServerSocket push;
    private String pairWord;

    public DashcamStub(File root, int port, int pushPort, String imei) {
        this.root = root;
        this.port = port;
        this.pushPort = pushPort;
        this.imei = imei;
        settings.put("language", gson.toJsonTree("en"));
        for (String key : new String[]{"recordingMute", "screenBrightness", "screenTimeout", "sysUnit", "sysVolume"}) {
            settings.put(key, gson.toJsonTree(0));
        }
        settings.put("adasInfo", JsonParser.parseString("{\"ADAS_VERSION\":\"1.0\",\"ADAS_LDS\":\"off\",\"ADAS_SENSITIVITY\":"
                + "{\"HorizontalLevel\":0,\"HoodLevel\":0,\"HorizontalPan\":0},\"CAR_TYPE\":\"0\",\"STOP_AND_GO\":\"off\",\"ADAS_FCWS\":\"off\"}"));
        settings.put("eventInfo", JsonParser.parseString("{\"HARD_BRAKE\":\"on\",\"HARD_ACCELERATION\":\"on\",\"SERIOUS_TURN\":\"on\","
                + "\"MEDIUM_CRASH\":\"on\",\"SERIOUS_CRASH\":\"on\"}"));
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : ".");
        DashcamStub stub = new DashcamStub(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8088,
                args.length > 2 ? Integer.parseInt(args[2]) : 8089, "860000000000001");
        stub.start();
        System.out.println("dashcam stand-in on 127.0.0.1:" + stub.port + " (push " + stub.pushPort + "), files in "
                + folder.getAbsolutePath() + ", IMEI " + stub.imei);
    }

    public void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/dvr/cmd/", exchange -> {
            JsonObject request = JsonParser.parseString(unframe(exchange.getRequestBody().readAllBytes())).getAsJsonObject();
            List<String> params = new ArrayList<>();
            for (JsonElement p : request.getAsJsonArray("params")) {
                params.add(p.isJsonNull() ? null : p.getAsString());
            }
            String command = exchange.getRequestURI().getPath().substring("/dvr/cmd/".length());
            JsonObject reply = new JsonObject();
            try {
                reply.add("data", command(command, params));
                reply.addProperty("code", 200);
                reply.addProperty("msg", "");
            } catch (RuntimeException e) {
                reply.addProperty("code", 400);
                reply.addProperty("msg", String.valueOf(e.getMessage()));
            }
            send(exchange, 200, frame(reply));
        });
        http.createContext("/dvr/file/download", exchange -> {
            JsonArray params = JsonParser.parseString(unframe(exchange.getRequestBody().readAllBytes()))
                    .getAsJsonObject().getAsJsonArray("params");
            serveFile(exchange, params.get(1).getAsString());
        });
        http.createContext("/dvr/file/play", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            serveFile(exchange, query.get("path"));
        });
        http.start();
        push = new ServerSocket(pushPort, 50, loopback);
        Thread acceptor = new Thread(this::acceptPush, "dashcam-push");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Closes both servers and every push connection: the app sees the device go offline. */
    public void stop() {
        http.stop(0);
        try {
            push.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
        subscribers.clear();
    }

    public boolean hasSubscriber() {
        return !subscribers.isEmpty();
    }

    /** The word shown on the device's screen while pairing (the user reads it and picks it in the app). */
    public synchronized String shownWord() {
        return pairWord;
    }

    synchronized JsonElement command(String command, List<String> params) {
        String arg = params.size() > 1 ? params.get(1) : null;
        switch (command) {
            case "language":
                return setting(command, arg == null || arg.isEmpty() ? null : gson.toJsonTree(arg));
            case "recordingMute":
            case "screenBrightness":
            case "screenTimeout":
            case "sysUnit":
            case "sysVolume":
                return setting(command, arg == null || Integer.parseInt(arg) < 0 ? null : gson.toJsonTree(Integer.parseInt(arg)));
            case "adasInfo":
            case "eventInfo": {
                JsonElement sent = arg == null ? null : JsonParser.parseString(arg);
                return setting(command, sent != null && sent.isJsonObject() && sent.getAsJsonObject().size() > 0 ? sent : null);
            }
            case "sysStoredInfo": {
                long normal = folderSize("100"), event = folderSize("102"), picture = folderSize("200");
                long total = Math.max(1, normal + event + picture);
                JsonObject info = new JsonObject();
                info.addProperty("normal", String.valueOf(normal * 100 / total));
                info.addProperty("event", String.valueOf(event * 100 / total));
                info.addProperty("picture", String.valueOf(picture * 100 / total));
                return info;
            }
            case "sysAbout": {
                JsonObject about = new JsonObject();
                about.addProperty("IMEI", imei);
                about.addProperty("CARRIER", "none");
                about.addProperty("SN", "STUB-" + imei.substring(imei.length() - 4));
                about.addProperty("MODEL", "dashcam stand-in");
                about.addProperty("VERSION", "1.0");
                about.addProperty("WIFI_MAC", "02:00:00:00:00:01");
                about.addProperty("BT_MAC", "02:00:00:00:00:02");
                about.addProperty("ADAS_KEY", "");
                return about;
            }
            case "formatSDCard":
                for (String type : new String[]{"100", "102", "200"}) {
                    for (File f : files(type)) {
                        f.delete();
                    }
                }
                notifySubscribers(command, gson.toJsonTree(0));
                return gson.toJsonTree(0);
            case "checkResource":
                return gson.toJsonTree(file(arg).isFile());
            case "operationFinish":
                return gson.toJsonTree(file(arg).isFile());
            case "deleteFiles": {
                boolean all = true;
                for (String path : params.subList(1, params.size())) {
                    all &= file(path).delete();
                }
                return gson.toJsonTree(all);
            }
            case "getFileData": {
                JsonArray list = new JsonArray();
                for (File f : files(arg)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", f.getName());
                    item.addProperty("path", arg + "/" + f.getName());
                    item.addProperty("size", f.length());
                    item.addProperty("type", Integer.parseInt(arg));
                    list.add(item);
                }
                return list;
            }
            case "ServerState":
                return gson.toJsonTree(imei.equals(params.get(0)) ? 1 : 0);
            case "pairWord": {
                List<String> words = new ArrayList<>(List.of(WORDS));
                Collections.shuffle(words, random);
                List<String> three = words.subList(0, 3);
                pairWord = three.get(random.nextInt(3));
                System.out.println("dashcam screen shows: " + pairWord);
                return gson.toJsonTree(three);
            }
            case "pairImei":
                if (pairWord == null || !pairWord.equals(params.get(0))) {
                    throw new IllegalArgumentException("wrong word");
                }
                return gson.toJsonTree(imei);
            case "getImei":
                return gson.toJsonTree(imei);
            case "deviceId":
                return gson.toJsonTree("dashcam-" + imei);
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
    }

    /** Stores a sent value (null = query) and tells subscribers when it changes; returns the current value. */
    private JsonElement setting(String key, JsonElement sent) {
        if (sent != null && !sent.equals(settings.get(key))) {
            settings.put(key, sent);
            notifySubscribers(key, sent);
        }
        return settings.get(key);
    }

    private void notifySubscribers(String method, JsonElement data) {
        JsonObject note = new JsonObject();
        note.addProperty("method", method);
        note.add("data", data);
        byte[] bytes = frame(note);
        for (Socket s : subscribers) {
            try {
                synchronized (s) {
                    s.getOutputStream().write(bytes);
                    s.getOutputStream().flush();
                }
            } catch (IOException e) {
                subscribers.remove(s);
            }
        }
    }

    private void acceptPush() {
        while (!push.isClosed()) {
            try {
                Socket s = push.accept();
                clients.add(s);
                Thread reader = new Thread(() -> readPush(s), "dashcam-push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readPush(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                JsonObject request = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                if ("subscribe".equals(request.get("method").getAsString()) && !subscribers.contains(s)) {
                    subscribers.add(s);
                }
            }
        } catch (IOException | RuntimeException e) {
            subscribers.remove(s);
            clients.remove(s);
        }
    }

    /** A file of the folder; paths that leave it are refused. */
    private File file(String path) {
        try {
            File f = new File(root, path == null ? "" : path).getCanonicalFile();
            if (!f.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("outside the folder: " + path);
            }
            return f;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private List<File> files(String type) {
        File[] found = file(type).listFiles(File::isFile);
        List<File> list = new ArrayList<>(found == null ? List.of() : List.of(found));
        list.sort(null);
        return list;
    }

    private long folderSize(String type) {
        long size = 0;
        for (File f : files(type)) {
            size += f.length();
        }
        return size;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File f = null;
        try {
            f = file(path);
        } catch (IllegalArgumentException e) {
            // outside the folder: not found
        }
        if (f != null && f.isFile()) {
            send(exchange, 200, Files.readAllBytes(f.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String unframe(byte[] body) {
        ByteBuffer buffer = ByteBuffer.wrap(body);
        byte[] json = new byte[buffer.getInt()];
        buffer.get(json);
        return new String(json, StandardCharsets.UTF_8);
    }

    private static byte[] frame(JsonElement json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(bytes.length + 4).putInt(bytes.length).put(bytes).array();
    }
}
