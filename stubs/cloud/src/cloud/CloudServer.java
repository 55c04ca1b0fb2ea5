/*
 * Stand-in for the app's cloud account server (base URL http://127.0.0.1:<port>/v2/), for tests and
 * runs on this machine: accounts with e-mail, password and e-mail verification, access tokens, logout,
 * dashcams bound to an account, and the Twilio worker, worker token and call endpoints. It is not the
 * real service; paths and error codes are the ones app.net.client.ApiService uses. README.md says how
 * to start it.
 */
package cloud;

import app.util.PasswordUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudServer {
    static class Account {
        String id = UUID.randomUUID().toString(), email, userName = "", password;
        boolean verified;
        String workerName;
        final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    }

    /** An error reply: HTTP status and the error bean the app parses. */
    static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> verificationCodes = new HashMap<>();
    /** Each verification mail sent: {to, body}. */
    public final List<String[]> mails = new ArrayList<>();

    public CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(ex.getRequestURI().getPath().substring(4), ex);
        } catch (Failure f) {
            status = f.status;
            reply = Map.of("error", Map.of("code", f.code, "message", f.getMessage(), "status", String.valueOf(f.status), "title", "Request failed"));
        }
        boolean page = reply instanceof String;
        byte[] body = (page ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page ? "text/plain; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(String path, HttpExchange ex) {
        if (path.equals("accounts/verify")) {
            // the link in the verification mail, opened in a browser
            String query = ex.getRequestURI().getQuery();
            Account account = verificationCodes.remove(query == null ? "" : query.replace("code=", ""));
            if (account == null) throw new Failure(404, "404002", "Unknown or used verification link");
            account.verified = true;
            return "Your e-mail address " + account.email + " is verified. You can log in now.";
        }
        if (!ex.getRequestMethod().equals("POST")) throw new Failure(405, "405000", "Method not allowed");
        JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "accounts/signup": {
                String email = field(in, "email"), password = field(in, "password");
                if (email.isEmpty() || password.isEmpty()) throw new Failure(400, "400001", "E-mail and password are required");
                if (accounts.containsKey(email)) throw new Failure(409, "409001", "An account with this e-mail exists");
                Account account = new Account();
                account.email = email;
                account.userName = field(in, "userName");
                account.password = PasswordUtil.encrypt(password);
                accounts.put(email, account);
                return Map.of("accountId", account.id, "email", email, "userName", account.userName);
            }
            case "accounts/verification-email": {
                Account account = accounts.get(field(in, "email"));
                if (account == null) throw new Failure(404, "404001", "No account with this e-mail");
                String code = UUID.randomUUID().toString();
                verificationCodes.put(code, account);
                String text = "Open this link to verify your e-mail address: " + baseUrl() + "accounts/verify?code=" + code;
                mails.add(new String[]{account.email, text});
                System.out.println("Mail to " + account.email + ": " + text);
                return Map.of("email", account.email, "message", "A verification e-mail was sent to " + account.email);
            }
            case "accounts/login": {
                Account account = accounts.get(field(in, "email"));
                if (account == null || !account.password.equals(field(in, "password")))
                    throw new Failure(401, "401001", "Wrong e-mail or password");
                if (!account.verified) throw new Failure(403, "403001", "Please verify your e-mail address first");
                return login(account, new LinkedHashMap<>());
            }
            case "accounts/oidc-login": {
                String idToken = field(in, "idToken");
                if (idToken.isEmpty()) throw new Failure(400, "400002", "idToken is required");
                // a Google ID token names its e-mail; other tokens stand for their own account
                String email = tokenEmail(idToken);
                Account account = accounts.computeIfAbsent(email != null ? email : "oidc:" + idToken, key -> new Account());
                account.email = email != null ? email : "";
                account.verified = true;
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("idToken", idToken);
                return login(account, reply);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replace("Bearer ", "");
        Account account = tokens.get(token);
        if (account == null) throw new Failure(401, "401000", "Not logged in");
        switch (path) {
            case "accounts/logout":
                tokens.remove(token);
                return Map.of();
            case "accounts/devices": {
                String deviceId = field(in, "deviceId");
                if (deviceId.isEmpty()) throw new Failure(400, "400003", "deviceId is required");
                Map<String, String> device = Map.of("deviceImei", field(in, "imei"), "deviceName", field(in, "deviceName"));
                account.devices.put(deviceId, device);
                return Map.of("isBindingSuccess", true, "deviceId", deviceId, "localDeviceEntity", device);
            }
            case "twilio/workers":
                account.workerName = field(in, "accountName");
                return Map.of("accountUid", account.id, "accountName", account.workerName);
            case "twilio/worker-token":
                requireWorker(account);
                return Map.of("id", field(in, "id"), "taskToken", UUID.randomUUID().toString());
            case "twilio/calls": {
                requireWorker(account);
                String type = field(in, "type");
                if (!type.equals("ecall") && !type.equals("liveview")) throw new Failure(400, "400004", "Unknown call type");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("type", type);
                reply.put("payload", in.get("payload"));
                reply.put("accessToken", UUID.randomUUID().toString());
                reply.put("roomid", type + "-" + account.id + "-" + UUID.randomUUID());
                reply.put("callUid", UUID.randomUUID().toString());
                return reply;
            }
            default:
                throw new Failure(404, "404000", "No such endpoint");
        }
    }

    private Map<String, Object> login(Account account, Map<String, Object> reply) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        reply.put("accessToken", token);
        reply.put("accountId", account.id);
        reply.put("email", account.email);
        reply.put("userName", account.userName);
        reply.put("expiresIn", "3600");
        return reply;
    }

    private static void requireWorker(Account account) {
        if (account.workerName == null) throw new Failure(400, "400880", "No Twilio worker for this account");
    }

    private static String field(JsonObject in, String name) {
        return in.has(name) && in.get(name).isJsonPrimitive() ? in.get(name).getAsString() : "";
    }

    /** The "email" claim of a JWT, or null. */
    private static String tokenEmail(String idToken) {
        try {
            String claims = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(claims).getAsJsonObject().get("email").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cloud stand-in at " + server.baseUrl());
    }
}
