/*
 * post builds the target URL, opens an HttpURLConnection, writes the body and reads whichever
 * stream the status selects, disconnecting on every exit. An error response's body is returned
 * just like a success, so the status is not seen by callers.
 */
package sdk.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;

import sdk.api.SecureApiClient;

/** The SDK's HTTP: one POST, answering the response body, or "" when there is none or it fails. */
public final class HttpClient {

    public static String post(String url, Hashtable<String, Object> params, byte[] body,
                              Hashtable<String, String> headers, int connectTimeoutMs, int readTimeoutMs) {
        HttpURLConnection connection = null;
        try {
            // The query goes through SecureApiClient.appendQuery only when params has entries;
            // null or empty params leave url as it is.
            String target = params == null || params.isEmpty() ? url : SecureApiClient.appendQuery(url, params);
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            // Output is enabled so a body can be written; a null body still sends a POST of zero
            // bytes.
            connection.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body == null ? new byte[0] : body);
            }
            int code = connection.getResponseCode();
            // From status 400 up the error stream is read, so a server's error text comes back as
            // the result.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream is null when the server sent no body.
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                // read returns -1 at the end; with a 4096-byte chunk it never returns 0.
                while ((n = stream.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            // The log line carries url without its appended query.
            Logger.logError("HttpClient", "post " + url + " failed: " + e);
            return "";
        } finally {
            if (connection != null) {
                // Runs on every path, the early empty return included.
                connection.disconnect();
            }
        }
    }
}
