/*
 * Builds a canonical string and returns its HMAC-SHA256 as lowercase hex. The string is the query
 * entries sorted by key, skipping "signature" and empty values, joined as key=value with '&', with
 * the body appended last.
 */
package crypto;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtil {

    /**
     * Returns null if any exception occurs while signing; the stack trace is printed. Keys must be
     * Strings, because the raw Hashtable's keys are read as String in the loop below.
     */
    public static String sign(String appSecret, String body, Hashtable querys) {

        ArrayList<String> queryList = new ArrayList<>(querys.keySet());
        // Keys are sorted in natural String order, which is case-sensitive, so "B" sorts before
        // "a".
        Collections.sort(queryList);

        StringBuilder queryString = new StringBuilder();
        for (String key : queryList) {
            if ("signature".equals(key))
                continue;
            Object value = querys.get(key);
            // For example, {b=2, a=1, signature=x, c=""} with body "{}" gives the string
            // "a=1&b=2&{}".
            if (value == null || value.toString().isEmpty())
                continue;
            String s = key + "=" + value;
            if (queryString.length() > 0)
                queryString.append('&');
            queryString.append(s);
        }

        if (body != null && !body.isEmpty()) {
            if (queryString.length() > 0)
                queryString.append('&');
            queryString.append(body);
        }

        String canonicalString = queryString.toString();

        String signature = null;
        try {
            byte[] secretByte = appSecret.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec signingKey = new SecretKeySpec(secretByte, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            byte[] data = mac.doFinal(canonicalString.getBytes(Charset.forName("UTF-8")));

            StringBuilder sb = new StringBuilder(2 * data.length);
            int count = data.length;
            for (int i = 0; i < count; ++i) {
                String i16 = Integer.toHexString(data[i] & 0xFF);
                // Integer.toHexString drops leading zeros, so the byte 0x0A becomes "a" and is
                // padded to "0a", keeping two characters per byte.
                sb.append(i16.length() == 1 ? "0" + i16 : i16);
            }
            signature = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }
}
