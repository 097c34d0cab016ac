// Stand-in for the app's REST backend (not available): one small HTTP server on this machine, its
// data in memory, seeded from stubs/backend/seed.json. What the app posts is stored and listed back.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resources are kept by path ("v1/users/me"). GET answers the stored value, or the element of the
 * parent list whose "id" is the last segment (the parent may be a list field of a stored item:
 * "v1/chat/threads/t-101/participants/u100"); POST appends to a stored list (giving the element an
 * id, a createdAt time and, from the caller's token, a senderId, where it has none) or stores the
 * body; PUT replaces, PATCH merges fields, DELETE removes. A stored page (an object holding one
 * list, such as {"messages": [...], "nextPageToken": null}) counts as its list.
 */
public final class BackendStandIn {
    /** The setting that the app reads for its base URL. */
    public static final String BASE_URL_SETTING = "branelor.base_url";

    private static BackendStandIn running;

    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, Integer> refused = new HashMap<>();
    private final SignInService signIn;
    private final HttpServer server;
    private long nextId = 1000;

    private BackendStandIn(String seedPath) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            store.put(normalize(entry.getKey()), entry.getValue());
        }
        JsonElement accounts = store.remove("accounts");
        signIn = new SignInService(accounts == null ? null : accounts.getAsJsonArray());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once, on a free port, and points the app's base URL setting at it. The
     * setting is pointed again on each call: a test runner that loads this class once per sandbox
     * has one server per sandbox, and each test talks to its own.
     */
    public static synchronized BackendStandIn start() {
        if (running == null) {
            try {
                running = new BackendStandIn(System.getProperty("backend.seed", "stubs/backend/seed.json"));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        System.setProperty(BASE_URL_SETTING, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The sign-in code last texted to a phone, as its owner reads it. */
    public synchronized String lastTextedCode() {
        return signIn.lastTextedCode;
    }

    /** What is stored under path, for a test to check what the app sent. */
    public synchronized JsonElement get(String path) {
        return find(normalize(path));
    }

    /** Stores value under path, for a test to set what the backend answers. */
    public synchronized void put(String path, JsonElement value) {
        store.put(normalize(path), value);
    }

    /** Answers every request to path with the error status (a server that is down), until status 0. */
    public synchronized void refuse(String path, int status) {
        if (status == 0) refused.remove(normalize(path)); else refused.put(normalize(path), status);
    }

    private static String normalize(String path) {
        String p = path;
        int query = p.indexOf('?');
        if (query >= 0) p = p.substring(0, query);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private JsonElement find(String path) {
        JsonElement value = store.get(path);
        if (value != null) return value;
        int slash = path.lastIndexOf('/');
        if (slash < 0) return null;
        JsonArray parent = list(store.get(path.substring(0, slash)));
        if (parent == null) parent = field(path.substring(0, slash));
        return parent != null ? element(parent, path.substring(slash + 1)) : null;
    }

    /** "{item}/{name}": the list field [name] of the stored item (a thread's "participants"), or null. */
    private JsonArray field(String path) {
        int slash = path.lastIndexOf('/');
        JsonElement owner = slash < 0 ? null : find(path.substring(0, slash));
        JsonElement value = owner != null && owner.isJsonObject() ? owner.getAsJsonObject().get(path.substring(slash + 1)) : null;
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    /** The list [value] is, or the one list of a page object; null for anything else. */
    private static JsonArray list(JsonElement value) {
        if (value == null) return null;
        if (value.isJsonArray()) return value.getAsJsonArray();
        if (!value.isJsonObject()) return null;
        JsonArray found = null;
        for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonArray()) {
                if (found != null) return null;
                found = field.getValue().getAsJsonArray();
            }
        }
        return found;
    }

    private static JsonObject element(JsonArray list, String id) {
        for (JsonElement item : list) {
            if (item.isJsonObject() && item.getAsJsonObject().has("id")
                    && item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (refused.containsKey(path)) {
            respond(exchange, refused.get(path), JsonParser.parseString("{\"error\":\"unavailable\"}"));
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonElement sent = body.isEmpty() ? JsonNull.INSTANCE
                : type != null && type.startsWith("application/x-www-form-urlencoded") ? form(body)
                : type != null && !type.contains("json") ? file(type, raw) : JsonParser.parseString(body);
        SignInService.Answer signInAnswer = signIn.answer(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), sent);
        if (signInAnswer != null) {
            if (signInAnswer.location != null) exchange.getResponseHeaders().set("Location", signInAnswer.location);
            respond(exchange, signInAnswer.status, signInAnswer.body);
            return;
        }
        JsonElement current = find(path);
        int status = 200;
        JsonElement answer;
        switch (exchange.getRequestMethod()) {
            case "GET":
                if (sendFile(exchange, current)) return;
                answer = searched(current, exchange.getRequestURI().getQuery());
                break;
            case "POST":
                if (path.endsWith("/translate")) {
                    answer = translation(path, sent);
                    break;
                }
                if (path.endsWith("/answers")) answered(path.substring(0, path.length() - "/answers".length()));
                if (list(current) != null && sent.isJsonObject()) {
                    JsonObject item = sent.getAsJsonObject();
                    if (!item.has("id")) item.addProperty("id", nextId++);
                    if (item.has("file_name") && !item.has("presigned_url")) {
                        item.addProperty("presigned_url", baseUrl() + "uploads/" + item.get("id").getAsString());
                        item.addProperty("public_url", baseUrl() + "uploads/" + item.get("id").getAsString());
                    }
                    if (!item.has("createdAt")) item.addProperty("createdAt", Instant.now().toString());
                    String sender = sender(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (!item.has("senderId") && sender != null) item.addProperty("senderId", sender);
                    list(current).add(item);
                    if (path.endsWith("/flags")) flag(item, true);
                    answer = item;
                } else {
                    store.put(path, sent);
                    answer = sent;
                }
                status = 201;
                break;
            case "PUT":
                store.put(path, sent);
                answer = sent;
                break;
            case "PATCH":
                if (current != null && current.isJsonObject() && sent.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : sent.getAsJsonObject().entrySet()) {
                        current.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                    answer = current;
                } else {
                    answer = null;
                }
                break;
            case "DELETE":
                answer = remove(path);
                if (answer != null && path.contains("/flags/")) flag(answer.getAsJsonObject(), false);
                break;
            default:
                answer = null;
        }
        respond(exchange, answer == null ? 404 : status, answer == null ? JsonParser.parseString("{\"error\":\"not found\"}") : answer);
    }

    /**
     * The translation service: a POST to ".../translate" naming an item ("..._id") and a language
     * (a field whose name holds "language") answers the translation stored at
     * ".../{id}/translations/{language}", or nothing.
     */
    private JsonElement translation(String path, JsonElement sent) {
        if (!sent.isJsonObject()) return null;
        String id = null, language = null;
        for (Map.Entry<String, JsonElement> field : sent.getAsJsonObject().entrySet()) {
            if (field.getKey().endsWith("_id")) id = field.getValue().getAsString();
            if (field.getKey().contains("language")) language = field.getValue().getAsString();
        }
        if (id == null || language == null) return null;
        return store.get(path.substring(0, path.length() - "/translate".length()) + "/" + id + "/translations/" + language);
    }

    /** A response (POST ".../{id}/answers", stored as sent) completes item {id} in every stored list showing its responseStatus. */
    private void answered(String itemPath) {
        for (JsonObject item : storedItems(itemPath.substring(itemPath.lastIndexOf('/') + 1))) {
            if (item.has("responseStatus")) item.addProperty("responseStatus", "completed");
        }
    }

    /** The items whose id is [id], in every stored list. */
    private List<JsonObject> storedItems(String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement value : store.values()) {
            JsonObject item = list(value) == null ? null : element(list(value), id);
            if (item != null) found.add(item);
        }
        return found;
    }

    /**
     * A stored list asked with "?query=word" answers only its items whose name holds the word; a
     * stored page (a list in an object) asked with "query=word" (items whose name or title holds
     * it) or with "page=N&per_page=M" (pages from 1) answers the page with those items of its list;
     * "type=T" keeps only its items of type T.
     */
    private static JsonElement searched(JsonElement value, String query) {
        if (value == null || !value.isJsonArray() || query == null || !query.startsWith("query=")) return paged(value, query);
        String word = query.substring(6).split("&", 2)[0].toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement item : value.getAsJsonArray()) {
            if (item.isJsonObject() && item.getAsJsonObject().has("name")
                    && item.getAsJsonObject().get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(word)) found.add(item);
        }
        return found;
    }

    private static JsonElement paged(JsonElement value, String query) {
        JsonArray items = value == null || !value.isJsonObject() || query == null ? null : list(value);
        if (items == null) return value;
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) params.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
        String word = params.getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT);
        int page = params.containsKey("per_page") ? Integer.parseInt(params.getOrDefault("page", "1")) : 1;
        int size = params.containsKey("per_page") ? Integer.parseInt(params.get("per_page")) : Integer.MAX_VALUE;
        JsonArray found = new JsonArray();
        int skip = (Math.max(page, 1) - 1) * size;
        for (JsonElement item : items) {
            JsonObject o = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
            String text = (o.has("name") ? o.get("name").getAsString() : "") + " " + (o.has("title") ? o.get("title").getAsString() : "");
            if (!text.toLowerCase(java.util.Locale.ROOT).contains(word)) continue;
            if (params.containsKey("type") && o.has("type") && !o.get("type").getAsString().equals(params.get("type"))) continue;
            if (skip-- > 0) continue;
            if (found.size() < size) found.add(item);
        }
        JsonObject answer = value.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> field : answer.entrySet()) {
            if (field.getValue().isJsonArray()) field.setValue(found);
        }
        return answer;
    }

    /** A flag posted (or deleted) for a message ("messageId") flags (or unflags) that message wherever it is stored. */
    private void flag(JsonObject flag, boolean on) {
        if (!flag.has("messageId")) return;
        for (JsonObject message : storedItems(flag.get("messageId").getAsString())) {
            message.addProperty("isFlagged", on);
            message.remove("flagDetails");
            if (!on) continue;
            JsonObject details = new JsonObject();
            details.add("id", flag.get("id"));
            details.addProperty("status", "pending");
            if (flag.has("senderId")) details.add("reportedBy", flag.get("senderId"));
            message.add("flagDetails", details);
        }
    }

    /** A stored file ({"contentType": ..., "base64": ...}, e.g. a picture) is answered as its bytes. */
    private static boolean sendFile(HttpExchange exchange, JsonElement value) throws IOException {
        if (value == null || !value.isJsonObject() || !value.getAsJsonObject().has("base64")
                || !value.getAsJsonObject().has("contentType")) return false;
        byte[] out = Base64.getDecoder().decode(value.getAsJsonObject().get("base64").getAsString());
        exchange.getResponseHeaders().set("Content-Type", value.getAsJsonObject().get("contentType").getAsString());
        System.out.println("[backend] GET " + exchange.getRequestURI().getPath() + " -> 200 (file)");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private static void respond(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement remove(String path) {
        JsonElement removed = store.remove(path);
        if (removed != null) return removed;
        int slash = path.lastIndexOf('/');
        if (slash < 0) return null;
        JsonArray parent = list(store.get(path.substring(0, slash)));
        if (parent == null) return null;
        JsonObject item = element(parent, path.substring(slash + 1));
        if (item != null) parent.remove(item);
        return item;
    }

    /** The "sub" claim of a bearer token (the middle part of the token is its claims, base64url JSON). */
    private static String sender(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String[] parts = authorization.substring(7).split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.isJsonObject() && claims.getAsJsonObject().has("sub") ? claims.getAsJsonObject().get("sub").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A file body (any type but JSON and forms, e.g. an uploaded picture), kept as its bytes. */
    private static JsonObject file(String type, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("contentType", type);
        file.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        return file;
    }

    /** A form body ("token=a&b=c") as an object of its fields. */
    private static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            fields.addProperty(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
