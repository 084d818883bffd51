// Stand-in for the partner gateway (gateway.example/opern): SDK app info, partner register/login, action upload.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileActions;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway with a key pair of its own (the app takes its public key while app.server is set).
 * A request is signed with HMAC-SHA256 keyed by that public key over its sorted query and body;
 * enc_key carries, RSA-OAEP-wrapped, the AES-GCM key and IV that the answer is encrypted with.
 * App info hands out a request token (2 h); register needs one, and makes or finds the partner
 * user, with a login that lasts loginSeconds. Uploaded packets are kept in memory.
 */
public final class PuluGateway {
    static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAl++PeY6r3APWYGPWMIkSwSliUajtDrBa0reEm7LEFqvWcYRDq9o4JMw0ORqC7YmYIAlJeCADmZKTDPvcqgxiTjNyT61qbynI5V8CJXpYn5dtltOaR/lw+SMLiba/0jMPsyppVejpv9VYQLKGoiXAoykzkU+kIERTHYY+UVKeFGmOK3ppkHsCtxE1kLQz556j9gbGJKX5AasoSmEIPKs+jVt9iMnxcDJka0m2ZSbesd85fATlSBSiMegNYfZv1erdRo0h/etWR4vmajq2HGtFm8bjkhb7h8jz0e41iJdoFdvUzJzhOvoWAYar1FZw5eQSzJPUUWNdC0ZfIXbTpLVEzwIDAQAB";
    private static final String PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCX7495jqvcA9ZgY9YwiRLBKWJRqO0OsFrSt4SbssQWq9ZxhEOr2jgkzDQ5GoLtiZggCUl4IAOZkpMM+9yqDGJOM3JPrWpvKcjlXwIlelifl22W05pH+XD5IwuJtr/SMw+zKmlV6Om/1VhAsoaiJcCjKTORT6QgRFMdhj5RUp4UaY4remmQewK3ETWQtDPnnqP2BsYkpfkBqyhKYQg8qz6NW32IyfFwMmRrSbZlJt6x3zl8BOVIFKIx6A1h9m/V6t1GjSH961ZHi+ZqOrYca0WbxuOSFvuHyPPR7jWIl2gV29TMnOE6+hYBhqvUVnDl5BLMk9RRY10LRl8hdtOktUTPAgMBAAECggEAMR2uYftvL0bGTI65tSL6vxrjv8Y+LBtyoN/WrIaTwUh3oGbDgZCfybWBxFv/q05psSGPcJfY0hKCGxZodUhflywmbf9/gsQdP5kBFqCAecb4FGP/YfkPPlrH5hL/27HKB39UYgNTXUJYr0GHKG/P4G73TqhSRGQSAl9dUejFVY9yGM2X0N0RtexeNIzknwKZSpDVRRM+F2kbIqEezTqnmPy/Sw5M8Tps/likQuY+r9MGWKQfh5ej7DycTEuwvcu1WsfASIgk580tafpmYa9MDNKZ8ZHPEnsrezU7XfI8eCjCmcHmnVk5rodOGqlN3OLM0L0Rp5nn6/nb5LluCjzWMQKBgQDUorYJkJf37c8Ayc2pO2g+afQoD+unUGCVwgeYihIXL9NKvAVZklBlCYbCjCytIXYIZXJ3sA84cnsl7YSAYXgB/5EEUMIWwS09kifdhNiJg3W1iPWZKh+LuZmpx4q4QBTiH6/RcSAgz1QCF76s35CTac1C/hpQ6iV8f5Jz5snVfQKBgQC269S6f8R2zNvJB6Fi0plVE08oV0b7BarrUzQIZ3IdPmagkX3O8uQ33/D7ruWJMUTweEwZsJWyAh6e/dWDv8uuIKq7rRuNZCwvMrOl9h40hGhlHCcaoo8ETipeIw0XuUsuGHyh+6977fZ61EJm4heLCjSSFzAEJ9+pD03H4Y4lOwKBgFR5X8BlBTql6zrw8RduVneVOD5CNOh/ch+Mud/L2mwDv/lMwQNYsT+yjSr07TrKtE2Zn+QUubc/I9Vpit5F2ptQoJgKTVEk5Yg0bEoA4NWguD6qboeuyGGGFpnwgBe6vZEn7X1TZ+Qg+crrDAE5wAIQYk9fC61hmArh05jf8wcxAoGAQ9oa4MtAHylCZcGU1cl04x/0fuxRAhBKJFyKsotcwwhAnVMarcdfbHJ/O3zW3BsQjXqyD912yb8LiMJzjxl3/jFT46YE0F/WG/Pcu7Ud4zEyYD8fKjwefORZxu2Nj71F6+VdZeCsaXYNteZCc1NulD7G3WIIh6IazuVEXt6GEb0CgYBMc5OtsgD1461jeqYjFJMZadzxVNKXgbTyq6sph7w3ATmcbG9ptOgIio3NrF8rQGNZ2KegHSj/PjKaer2oSsa/tPgS1Kvk4matzmO0mIsDdIWsMQXDkPRWaIPe4/ivSYAqS58PzaOYLEqJ+L817UmbGaS3HZO6XALEYNVVdASkJg==";
    private static final String[] SIGNED = {"appid", "device_id", "enc_key", "nonce", "pid", "request_token", "sdk_version", "timestamp"};
    private static final SecureRandom RANDOM = new SecureRandom();

    /** How long a partner login lasts, in seconds. */
    public long loginSeconds = 7 * 24 * 3600;
    /** The uploaded packets of actions, in order. */
    public final List<PuluTobMobileActions> packets = new ArrayList<>();
    private final Map<String, Long> requestTokens = new HashMap<>();
    private final Map<String, Long> users = new HashMap<>();

    static PuluGateway register(BackendServer server) {
        PuluGateway g = new PuluGateway();
        server.onPath("/opern/v1/sdk/app/info", c -> g.secured(c, g::appInfo));
        server.onPath("/opern/v1/sdk/user/register", c -> g.secured(c, g::register));
        server.onPath("/opern/v1/sdk/action/upload", g::upload);
        return g;
    }

    private interface Secured {
        JsonObject answer(BackendServer.Call c, JsonObject body);
    }

    private Object secured(BackendServer.Call c, Secured handler) throws Exception {
        String body = new String(c.body, StandardCharsets.UTF_8);
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : SIGNED) {
            if (c.str(k) != null && !c.str(k).isEmpty()) signed.put(k, c.str(k));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        if (!body.isEmpty()) text.append(text.length() > 0 ? "&" : "").append(body);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(PUBLIC_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equals(c.str("signature")) || c.str("enc_key") == null) {
            return plainError(10001, "signature mismatch");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        rsa.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        byte[] keyAndIv = rsa.doFinal(Base64.getUrlDecoder().decode(c.str("enc_key")));
        JsonObject answer = handler.answer(c, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        if (!answer.has("status")) return answer;
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(keyAndIv, 32), "AES"),
                new GCMParameterSpec(128, Arrays.copyOfRange(keyAndIv, 32, 44)));
        JsonObject reply = new JsonObject();
        reply.addProperty("enc_data", Base64.getUrlEncoder().withoutPadding().encodeToString(
                aes.doFinal(BackendServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8))));
        return reply;
    }

    private JsonObject appInfo(BackendServer.Call c, JsonObject body) {
        long pid = Long.parseLong(c.str("pid"));
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        long expire = now() + 2 * 3600;
        requestTokens.put(token, expire);
        JsonObject data = new JsonObject();
        // The one product the gateway knows: pid 100301 of business 1003.
        data.addProperty("result", pid == 100301 ? 1 : 0);
        data.addProperty("device_type", "0");
        data.addProperty("request_token", token);
        data.addProperty("request_token_expire_time", expire);
        data.addProperty("bid", pid / 100);
        data.addProperty("bname", "business " + pid / 100);
        data.addProperty("pid", pid);
        data.addProperty("pname", "product " + pid);
        return ok(data);
    }

    private JsonObject register(BackendServer.Call c, JsonObject body) {
        Long tokenExpire = requestTokens.get(c.str("request_token"));
        if (tokenExpire == null || tokenExpire <= now()) {
            return plainError(10005, "request_token invalid or expired");
        }
        String partnerUserId = body.has("partner_user_id") ? body.get("partner_user_id").getAsString() : "";
        if (partnerUserId.isEmpty() || !body.has("partner_check_param")) {
            return plainError(10002, "partner_user_id and partner_check_param are required");
        }
        boolean isNew = !users.containsKey(partnerUserId);
        if (isNew) users.put(partnerUserId, 500000L + users.size() + 1);
        JsonObject data = new JsonObject();
        data.addProperty("userid", users.get(partnerUserId));
        data.addProperty("token", Long.toHexString(RANDOM.nextLong()));
        data.addProperty("expire_time", now() + loginSeconds);
        data.addProperty("is_new", isNew);
        data.addProperty("benefit_type", 0);
        data.addProperty("member_expire_time", 0);
        return ok(data);
    }

    private Object upload(BackendServer.Call c) throws Exception {
        packets.add(PuluTobMobileActions.parseFrom(c.body));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("errcode", 0);
        return reply;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "");
        o.addProperty("request_id", Long.toHexString(RANDOM.nextLong()));
        o.add("data", data);
        return o;
    }

    /** An error the gateway answers unencrypted. */
    private static JsonObject plainError(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
