// Stand-in backend: shared helpers of the course, social and order areas (row lookups, the list item shapes the app's beans read, dates).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static backend.Store.array;
import static backend.Store.integer;
import static backend.Store.text;

final class Rows {
    private Rows() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The later of today and the given "yyyy-MM-dd" date, moved on by days. */
    static String extend(String from, int days) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            if (!from.isEmpty() && from.compareTo(today()) > 0) {
                cal.setTime(f.parse(from));
            }
            cal.add(Calendar.DAY_OF_MONTH, days);
            return f.format(cal.getTime());
        } catch (java.text.ParseException e) {
            throw new ApiError(1, "bad date: " + from);
        }
    }

    static BigDecimal money(JsonObject o, String field) {
        String t = text(o, field);
        return new BigDecimal(t.isEmpty() ? "0" : t);
    }

    /** The row of the table whose field is the id the request names; fails with the message otherwise. */
    static JsonObject need(Store st, String table, String field, int id, String message) {
        JsonObject row = st.find(table, field, id);
        if (row == null) {
            throw new ApiError(1, message);
        }
        return row;
    }

    static List<JsonObject> where(Store st, String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table(table)) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds or removes an id in a row's id array; false when nothing changed. */
    static boolean toggle(JsonObject row, String field, int id, boolean on) {
        JsonArray ids = array(row, field);
        boolean has = ids.contains(new com.google.gson.JsonPrimitive(id));
        if (on && !has) {
            ids.add(id);
        } else if (!on && has) {
            ids.remove(new com.google.gson.JsonPrimitive(id));
        } else {
            return false;
        }
        return true;
    }

    static boolean has(JsonObject row, String field, int id) {
        return row != null && array(row, field).contains(new com.google.gson.JsonPrimitive(id));
    }

    /** The rows of the table whose ids a row's id array holds, in that order. */
    static List<JsonObject> byIds(Store st, String table, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject row = st.find(table, "id", id.getAsInt());
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    static JsonArray map(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(f.apply(row));
        }
        return out;
    }

    /** A page of rows in one of the app's item shapes. */
    static JsonObject page(List<JsonObject> rows, Call c, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject row : rows) {
            items.add(f.apply(row));
        }
        return BackendServer.page(items, c);
    }

    static JsonObject user(Store st, int uid) {
        return st.find("users", "uid", uid);
    }

    // ---- item shapes ----

    /** UserBean / VideoLikeBean: a user as list items show them, is_follow for the caller. */
    static JsonObject userItem(JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", integer(u, "uid"));
        o.addProperty("usernick", text(u, "nickname"));
        o.addProperty("user_photo", text(u, "user_photo"));
        o.addProperty("sex", integer(u, "gender"));
        o.addProperty("desc", text(u, "signature"));
        o.addProperty("is_follow", has(viewer, "follows", integer(u, "uid")) ? 1 : 0);
        return o;
    }

    /** ScoreBean: a score of the "scores" table, with its counts. */
    static JsonObject scoreItem(Store st, JsonObject s) {
        JsonObject o = new JsonObject();
        int id = integer(s, "id");
        JsonObject author = user(st, integer(s, "author_uid"));
        o.addProperty("learning_id", id);
        o.addProperty("learning_name", text(s, "name"));
        o.addProperty("second_name", text(s, "second_name"));
        o.addProperty("author_uid", text(s, "author_uid"));
        o.addProperty("upload_user_name", text(author, "nickname"));
        o.addProperty("upload_user_img", text(author, "user_photo"));
        o.addProperty("hit_num", text(s, "hit_num"));
        o.addProperty("category_name", text(s, "category"));
        o.addProperty("image_address", text(s, "photo"));
        for (String f : new String[]{"tonality", "instrument", "instrument_desc", "difficulty_grade", "opern_type", "opern_type_desc"}) {
            o.addProperty(f, text(s, f));
        }
        o.addProperty("sale_price", money(s, "sale_price"));
        o.addProperty("comment_num", String.valueOf(where(st, "comments",
                c -> "score".equals(text(c, "target")) && integer(c, "target_id") == id).size()));
        o.addProperty("collect_num", String.valueOf(where(st, "users", u -> has(u, "collects", id)).size()));
        return o;
    }

    /** AlbumBean: an album of the "albums" table. */
    static JsonObject albumItem(Store st, JsonObject a) {
        JsonObject o = new JsonObject();
        JsonObject author = user(st, integer(a, "author_uid"));
        o.addProperty("cid", integer(a, "id"));
        o.addProperty("name", text(a, "name"));
        o.addProperty("image_address", text(a, "photo"));
        o.addProperty("photo_address", text(a, "photo"));
        o.addProperty("hit_num", text(a, "hit_num"));
        o.addProperty("uid", text(a, "author_uid"));
        o.addProperty("author_name", text(author, "nickname"));
        o.addProperty("author_photo", text(author, "user_photo"));
        o.addProperty("opern_num", String.valueOf(array(a, "score_ids").size()));
        o.addProperty("desc", text(a, "desc"));
        o.addProperty("create_time", text(a, "create_time"));
        o.addProperty("instrument", text(a, "instrument"));
        return o;
    }
}
