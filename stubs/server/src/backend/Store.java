// Stand-in backend's data: the seed file's tables, kept and changed in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * seed.json (beside this source, on the class path as backend/seed.json) holds one object: "config" and the tables
 * ("users", "scores", ...), each an array of objects. "{base}" in its strings becomes the server's base URL.
 * Tables that the seed lacks start empty (logs, orders, ...).
 */
public final class Store {
    private final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    private Store(JsonObject seed) {
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    static Store load(String baseUrl) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = r.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
            return new Store(JsonParser.parseString(sb.toString().replace("{base}", baseUrl)).getAsJsonObject());
        }
    }

    public JsonObject config() {
        return config;
    }

    /** The rows of a table; changes stay. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String field, int id) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    /** The first row whose field equals value as text. */
    public JsonObject findBy(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    public int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, integer(row, field));
        }
        return max + 1;
    }

    /** A field as text, "" when absent or null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String field) {
        try {
            return Integer.parseInt(text(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field that holds an array of ids or objects, created empty when absent. */
    public static JsonArray array(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }
}
