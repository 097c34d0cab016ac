// Stand-in for the sign-in service behind the app's backend (v1/auth/..., and the single sign-on page):
// it checks what the app sends against the seeded accounts and hands out tokens shaped as the app
// reads them: an access token whose middle part is the account's claims, base64url JSON.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class SignInService {
    /** An answer: the HTTP status, the JSON body and, for a redirect, where it goes. */
    static final class Answer {
        final int status;
        final JsonElement body;
        final String location;

        Answer(int status, JsonElement body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    private final JsonArray accounts;
    /** One-time codes (texted to a phone, or handed back by the sign-on page) and whose they are. */
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private int issued = 0;
    /** The code last texted to a phone: what the user reads on the phone. */
    String lastTextedCode;

    SignInService(JsonArray accounts) {
        this.accounts = accounts == null ? new JsonArray() : accounts;
    }

    /** The answer to a sign-in request, or null when the request isn't the sign-in service's. */
    Answer answer(String method, String path, String query, JsonElement sent) {
        JsonObject body = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        if (method.equals("GET") && path.equals("oauth/authorize")) {
            Map<String, String> params = params(query);
            JsonObject account = find("username", params.get("login_hint"));
            if (account == null || params.get("redirect_uri") == null) return refused("unknown_account");
            // Only login_hint and redirect_uri are read, so a state parameter in the request never
            // comes back in the redirect; OAuth 2.0 has the server return the state the request
            // carried.
            return new Answer(302, new JsonObject(), params.get("redirect_uri") + "#id_token=" + code(account));
        }
        if (!method.equals("POST")) return null;
        switch (path) {
            case "v1/auth/login": {
                JsonObject account = find("username", text(body, "username"));
                if (account == null || !text(account, "password").equals(text(body, "password"))) {
                    return refused("invalid_credentials");
                }
                return tokens(account, null);
            }
            case "v1/auth/phone": {
                JsonObject account = find("phone", text(body, "country_code") + text(body, "phone_number"));
                if (account == null) return new Answer(404, error("unknown_phone"), null);
                lastTextedCode = code(account);
                return new Answer(200, new JsonObject(), null);
            }
            case "v1/auth/sso/token": {
                String code = text(body, "code");
                JsonObject account = codes.remove(code);
                return account == null ? refused("invalid_code") : tokens(account, code);
            }
            case "v1/auth/token": {
                JsonObject account = refreshTokens.remove(text(body, "refresh_token"));
                return account == null ? refused("invalid_refresh_token") : tokens(account, null);
            }
            default:
                return null;
        }
    }

    private String code(JsonObject account) {
        String code = String.valueOf(100000 + ++issued);
        codes.put(code, account);
        return code;
    }

    private Answer tokens(JsonObject account, String idToken) {
        JsonObject claims = account.getAsJsonObject("claims");
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String refresh = "refresh-" + ++issued;
        refreshTokens.put(refresh, account);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("expires_in", 3600);
        if (idToken != null) {
            tokens.addProperty("id_token", idToken);
            tokens.add("client_id", claims.get("client"));
        }
        return new Answer(200, tokens, null);
    }

    private JsonObject find(String field, String value) {
        for (JsonElement account : accounts) {
            if (value != null && value.equals(text(account.getAsJsonObject(), field))) return account.getAsJsonObject();
        }
        return null;
    }

    private static Answer refused(String reason) {
        return new Answer(401, error(reason), null);
    }

    private static JsonObject error(String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("error", reason);
        return error;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
