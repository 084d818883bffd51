/*
 * Sends signed, encrypted JSON requests to an SDK gateway and turns the replies into typed
 * response objects. registerOrLogin validates the common parameters, builds the request body and
 * hands it to postEncryptedJson. postEncryptedJson filters the parameters into a query and adds a
 * fresh AES key and IV encrypted by RsaEncryptor, plus a signature. It then posts the body and
 * either decrypts an AES-GCM enc_data reply or maps a plaintext error reply. Failures after the
 * POST come back as a JSON error string rather than as exceptions, and BaseResponse and its
 * subclasses parse whatever string is returned.
 */
package sdk.api;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.RsaEncryptor;
import crypto.SignatureUtil;
import sdk.core.HttpClient;

public final class SecureApiClient {
    /**
     * A plaintext reply is accepted only when its errcode is one of these values; any other
     * plaintext reply becomes a generic error.
     */
    public static final int[] knownErrorCodes = new int[]{10001, 10002, 10005, 10006, 10007, 10020, 10021, 10022};
    public static final SecureRandom random = new SecureRandom();

    /**
     * Throws IllegalArgumentException on a missing or malformed common parameter, on a missing
     * request_token, or when userid or token is already present. For example, params with
     * request_token set and no userid pass, but adding token "x" throws. The gateway reply, or a
     * synthetic error JSON, is then parsed into LoginResponse.
     */
    public static LoginResponse registerOrLogin(HashMap publicParams, String sdkSecret, String partnerUserId, String partnerCheckParam) {
        validatePublicParams(publicParams);
        requireAll(publicParams, "request_token");
        if (hasText(publicParams.get("userid")) || hasText(publicParams.get("token"))) {
            throw new IllegalArgumentException("registerOrLogin must not carry userid or token");
        }
        JSONObject body = new JSONObject();
        putField(body, "partner_user_id", requireNonEmpty(partnerUserId, "partnerUserId"));
        // The platform is the fixed literal "android", so the non-empty check on it always passes.
        putField(body, "plat", requireNonEmpty("android", "plat"));
        putField(body, "partner_check_param", requireNonEmpty(partnerCheckParam, "partnerCheckParam"));
        return new LoginResponse(postEncryptedJson("/v1/sdk/user/register", publicParams, sdkSecret, body.toString()));
    }

    /**
     * Fields read from the data object of the reply. Each falls back to 0 or an empty string when
     * data is absent, and the opt getters also default any missing key.
     */
    public static final class AppInfoResponse extends BaseResponse {
        public final String  deviceType;
        public final String  requestToken;
        public final long    requestTokenExpireTime;
        public final long    bid;
        public final String  bname;
        public final long    pid;
        public final String  pname;
        public final int     result;

        public AppInfoResponse(String responseBody) {
            super(responseBody);
            JSONObject data = getData();
            this.result       = data != null ? data.optInt("result") : 0;
            this.deviceType   = data != null ? data.optString("device_type") : "";
            this.requestToken = data != null ? data.optString("request_token") : "";
            this.requestTokenExpireTime = data != null ? data.optLong("request_token_expire_time") : 0L;
            this.bid          = data != null ? data.optLong("bid") : 0L;
            this.bname        = data != null ? data.optString("bname") : "";
            this.pid          = data != null ? data.optLong("pid") : 0L;
            this.pname        = data != null ? data.optString("pname") : "";
        }
    }

    /**
     * When data is missing, as in an error reply, userId is 0, token is empty and newUser is
     * false.
     */
    public static final class LoginResponse extends BaseResponse {
        public final long    userId;
        public final String  token;
        public final long    expireTime;
        public final boolean newUser;
        public final int     benefitType;
        public final long    memberExpireTime;

        public LoginResponse(String responseBody) {
            super(responseBody);
            JSONObject data = getData();
            this.userId = data != null ? data.optLong("userid") : 0L;
            this.token  = data != null ? data.optString("token") : "";
            this.expireTime = data != null ? data.optLong("expire_time") : 0L;
            this.newUser    = data != null && data.optBoolean("is_new");
            this.benefitType = data != null ? data.optInt("benefit_type") : 0;
            this.memberExpireTime = data != null ? data.optLong("member_expire_time") : 0L;
        }
    }

    /**
     * Parses the common envelope. Malformed JSON does not throw: status and errcode stay 0, data
     * stays null, and errmsg holds the parser message.
     */
    public static class BaseResponse {
        public JSONObject data;
        public int    status;
        public int    errcode;
        public String errmsg = "";

        public BaseResponse(String responseBody) {
            String normalized = responseBody == null ? "" : responseBody;
            try {
                JSONObject root = new JSONObject(normalized);
                status  = root.optInt("status");
                errcode = root.optInt("errcode");
                // errmsg falls back to the error key, then to an empty string.
                errmsg  = root.optString("errmsg", root.optString("error", ""));
                root.optString("request_id");
                data = root.optJSONObject("data");
            } catch (JSONException e) {
                errmsg = e.getMessage() == null ? "invalid response json" : e.getMessage();
            }
        }

        public final JSONObject getData() {
            return data;
        }
    }

    public static String appendQuery(String url, Hashtable<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder(url);
            sb.append('?');
            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                sb.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"))
                  .append('=')
                  .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"))
                  .append('&');
            }
            // Removes the trailing '&'. With an empty map it removes the '?' instead, leaving the
            // bare url.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("failed to encode request query", e);
        }
    }

    /**
     * Synthetic reply with status 0 and errcode -1, in the shape BaseResponse parses, so callers
     * see errors as ordinary responses.
     */
    public static String buildErrorResponse(String message) {
        JSONObject body = new JSONObject();
        putField(body, "status", 0);
        putField(body, "errcode", -1);
        putField(body, "errmsg", message);
        return body.toString();
    }

    /**
     * Checks that the value is non-null and its string form is non-empty, so the number 0 counts
     * as text because it prints as "0".
     */
    public static boolean hasText(Object value) {
        return value != null && !String.valueOf(value).isEmpty();
    }

    public static String parsePlainResponse(JSONObject response) {
        // A missing errcode becomes Integer.MIN_VALUE, which matches no known code and is
        // therefore treated as unexpected.
        int errcode = response.optInt("errcode", Integer.MIN_VALUE);
        boolean known = false;
        for (int errorCode : knownErrorCodes) {
            if (errorCode == errcode) {
                known = true;
                break;
            }
        }
        if (!known) return buildErrorResponse("unexpected plaintext response");

        // A known error is rebuilt with only status, errcode, errmsg and request_id, so any other
        // keys from the server are dropped.
        JSONObject result = new JSONObject();
        putField(result, "status", 0);
        putField(result, "errcode", errcode);
        putField(result, "errmsg", response.optString("errmsg", response.optString("error", "")));
        putField(result, "request_id", response.optString("request_id", ""));
        return result.toString();
    }

    /**
     * Preconditions: sdkSecret and publicParams must be non-empty. Bad input, or a failure while
     * encrypting the key or signing, throws an exception. After the POST, an empty, malformed or
     * undecryptable reply is returned as a buildErrorResponse string.
     */
    public static String postEncryptedJson(String path, HashMap publicParams, String sdkSecret, String body) {
        requireNonEmpty(sdkSecret, "sdkSecret");
        // The base URL comes from the app.server system property, defaulting to a fixed gateway,
        // with /opern appended.
        requireNonEmpty(System.getProperty("app.server", "https://gateway.example") + "/opern", "mBaseUrl");
        String baseUrl = trimTrailingSlashes((System.getProperty("app.server", "https://gateway.example") + "/opern").trim());
        if (baseUrl.isEmpty()) throw new IllegalArgumentException("mBaseUrl must contain a host");
        if (publicParams.isEmpty()) throw new IllegalArgumentException("publicParams must not be empty");

        Hashtable products = new Hashtable();
        Iterator it = publicParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Null keys are skipped, as are entries whose value is null or empty, so those entries
            // are neither signed nor sent.
            if (entry.getKey() == null) continue;
            if (hasText(entry.getValue())) {
                products.put((String) entry.getKey(), entry.getValue());
            }
        }
        // Any signature supplied by the caller is removed, so the one computed below is the only
        // one sent.
        products.remove("signature");
        requireNonEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4CA2BftVv/kjBjgvmF6ZHXjbJnA+PBshYEjPgHKRL1JLz/+knAqvR5414QuLp2x2n+zYjYKqb+3wojiiXn4BcS8i5eGvalIJtAZtHAgxmxD68uzUK7/Wjwk9RRJ4KyG+vn1ggTQHqzlpRr58vApvKzUneJHnySpBgFJRCTPIMW2F70dYjh5tXAfHu7whlT0O7HjcQn0p7jvYaCvbt1tqyTOaBuuP4CsGOFO1R4rgrN3QL2A+mcyxYIv7UdDRBcuBiCnbeY8c2jTnVB2oNLx6TM2Y/Q9lXrVHJqM5DKjSm/kOs2iS07z/fs8+YCt8vJMsKKhxAL8jZ6qL7GoavnnsJQIDAQAB",
                "ENCRYPTION_RSA_PUBLIC_KEY");

        // Response key payload: 32-byte AES key followed by the 12-byte GCM IV
        byte[] aesKey = new byte[32];
        byte[] gcmIv  = new byte[12];
        random.nextBytes(aesKey);
        random.nextBytes(gcmIv);
        // 44 bytes = 32 key bytes + 12 IV bytes. The reply is later decrypted with this same key
        // and IV.
        byte[] responseKeyPayload = new byte[44];
        System.arraycopy(aesKey, 0, responseKeyPayload, 0, aesKey.length);
        System.arraycopy(gcmIv, 0, responseKeyPayload, aesKey.length, gcmIv.length);

        try {
            // enc_key is added before signing, so SignatureUtil.sign receives it together with the
            // other query parameters and the body.
            String encKey = encryptResponseKey(responseKeyPayload);
            products.put("enc_key", encKey);
            String signature = SignatureUtil.sign(sdkSecret, body, products);
            if (signature == null || signature.isEmpty()) {
                throw new IllegalStateException("failed to create request signature");
            }
            products.put("signature", signature);

            Hashtable<String, String> headers = new Hashtable();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            headers.put("Accept", "application/json");

            String url = appendQuery(baseUrl + path, products);
            String responseBody = HttpClient.post(url, null,
                    body.getBytes(StandardCharsets.UTF_8), headers, 1000, 3000);

            if (responseBody.isEmpty()) return buildErrorResponse("empty server response");

            try {
                JSONObject response = new JSONObject(responseBody);
                String encData = response.optString("enc_data", "");
                // No enc_data means the server answered in plaintext, which is accepted only for
                // the known error codes.
                if (encData.isEmpty()) return parsePlainResponse(response);

                // Flags 11 combine Base64 URL_SAFE, NO_WRAP and NO_PADDING, the same flags used to
                // encode enc_key.
                byte[] ciphertextAndTag = Base64.decode(encData, 11);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(aesKey, "AES"),
                        new GCMParameterSpec(128, gcmIv));
                byte[] plaintext = cipher.doFinal(ciphertextAndTag);
                // The decrypted plaintext is returned unchanged as the response string that
                // BaseResponse parses.
                return new String(plaintext, StandardCharsets.UTF_8);
            } catch (Exception e) {
                return buildErrorResponse("invalid encrypted response");
            }
        } finally {
            // Key and IV are zeroed on every exit path, including exceptions and early error
            // returns.
            Arrays.fill(aesKey, (byte) 0);
            Arrays.fill(gcmIv, (byte) 0);
        }
    }

    /**
     * Rewraps JSONException, for example for a NaN double, as an unchecked
     * IllegalArgumentException.
     */
    public static void putField(JSONObject body, String name, Object value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("failed to build request body", e);
        }
    }

    /**
     * Checks the keys in order and reports the first missing one.
     */
    private static void requireAll(HashMap params, String... keys) {
        if (params.isEmpty()) throw new IllegalArgumentException("publicParams must not be empty");
        for (String key : keys) {
            if (!hasText(params.get(key))) {
                throw new IllegalArgumentException("publicParams must contain " + key);
            }
        }
    }

    public static String requireNonEmpty(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    private static String trimTrailingSlashes(String value) {
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == '/') {
            end--;
        }
        return value.substring(0, end);
    }

    /**
     * Requires pid, timestamp, nonce, device_id and sdk_version. For example, nonce "a1b2c3d4"
     * passes while "abc-123" fails. sdk_version must be a Number such as the Integer 10110, so the
     * String "10110" is rejected.
     */
    public static void validatePublicParams(HashMap params) {
        requireAll(params, "pid", "timestamp", "nonce", "device_id", "sdk_version");
        if (!String.valueOf(params.get("nonce")).matches("[A-Za-z0-9]{8,32}")) {
            throw new IllegalArgumentException("nonce must contain 8 to 32 ASCII letters or digits");
        }
        Object sdkVersion = params.get("sdk_version");
        if (!(sdkVersion instanceof Number) || ((Number) sdkVersion).intValue() < 0) {
            throw new IllegalArgumentException("sdk_version must be a non-negative int");
        }
    }

    /**
     * The payload is zeroed whether encryption succeeds or fails. The ciphertext is encoded with
     * the same Base64 flags used for decoding replies.
     */
    private static String encryptResponseKey(byte[] payload) {
        try {
            byte[] ciphertext = RsaEncryptor.encrypt(payload);
            return Base64.encodeToString(ciphertext, 11);
        } catch (Exception e) {
            Arrays.fill(payload, (byte) 0);
            throw new IllegalStateException("failed to encrypt response key", e);
        } finally {
            Arrays.fill(payload, (byte) 0);
        }
    }
}
