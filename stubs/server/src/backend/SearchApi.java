// Stand-in backend: search (hot words, hints, instruments, scores, courses, users, matched against the data) and score requests (求谱).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.CatalogApi.desc;
import static backend.CatalogApi.elements;
import static backend.CatalogApi.select;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * "hot_keys" (search_key, hits) counts the words searched; "seeks" holds the score requests (uid, name, singer,
 * song_type, opern_type, tonality, intro, created, opern_id once fulfilled, likes: uids) and "seek_options"
 * their choices (group song_types, opern_types or tonalitys; key; name).
 */
final class SearchApi {
    /** A course's level (0-3) in the app's own words, as its course filter lists them. */
    private static final String[] LEVEL_NAMES = {"零基础", "初级", "进阶", "精通"};

    private SearchApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("pad/search/getsearchhotkey2_0_13", c -> {
            List<JsonObject> keys = CatalogApi.top(select(st, "hot_keys", k -> true, desc("hits")), c.num("pagesize", 20));
            JsonArray list = new JsonArray();
            for (int i = 0; i < keys.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("search_key", text(keys.get(i), "search_key"));
                o.addProperty("state", i < 3 ? 1 : 0);
                o.addProperty("type", 0);
                list.add(o);
            }
            return ok(list);
        });
        s.on("pad/search/prompt", c -> {
            String q = c.str("keywords") == null ? "" : c.str("keywords").trim().toLowerCase();
            Set<String> hints = new LinkedHashSet<>();
            if (!q.isEmpty()) {
                for (String[] t : new String[][]{{"scores", "name"}, {"albums", "name"}, {"courses", "name"}, {"users", "nickname"}}) {
                    for (JsonObject row : st.table(t[0])) {
                        if (text(row, t[1]).toLowerCase().contains(q)) {
                            hints.add(text(row, t[1]));
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            hints.stream().limit(c.num("pagesize", 10)).forEach(list::add);
            return ok(list);
        });
        s.on("pad/opern/getOpernInstrument", c -> {
            TreeMap<Integer, String> kinds = new TreeMap<>();
            kinds.put(0, "全部");
            for (JsonObject sc : st.table("scores")) {
                kinds.put(integer(sc, "instrument"), text(sc, "instrument_desc"));
            }
            JsonArray list = new JsonArray();
            kinds.forEach((type, title) -> {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("title", title);
                list.add(o);
            });
            return ok(list);
        });
        s.on("pad/search/opern020019", c -> {
            String q = query(c);
            int instrument = c.num("instrument", 0);
            List<JsonObject> found = select(st, "scores", sc -> (instrument == 0 || integer(sc, "instrument") == instrument)
                    && found(q, text(sc, "name"), text(sc, "second_name"), text(sc, "category"), text(sc, "instrument_desc"),
                    text(st.find("users", "uid", integer(sc, "author_uid")), "nickname")), desc("hit_num"));
            // A score search that finds something, on its first page, counts towards the hot words.
            if (!found.isEmpty() && c.num("pageindex", 1) == 1) {
                JsonObject key = st.findBy("hot_keys", "search_key", c.str("keywords").trim());
                if (key == null) {
                    key = new JsonObject();
                    key.addProperty("search_key", c.str("keywords").trim());
                    st.table("hot_keys").add(key);
                }
                key.addProperty("hits", integer(key, "hits") + 1);
            }
            return page(elements(st, found, CatalogApi::score), c);
        });
        s.on("pad/search/course", c -> {
            String q = query(c);
            return page(elements(st, select(st, "courses", k -> CourseApi.live(k) && "16".equals(text(k, "vtype"))
                    && found(q, text(k, "name"), text(k, "desc"),
                    text(st.find("users", "uid", integer(k, "teacher_uid")), "nickname")), desc("hit_num")), (x, k) -> {
                JsonObject o = new JsonObject();
                JsonObject t = x.find("users", "uid", integer(k, "teacher_uid"));
                o.addProperty("course_id", integer(k, "id"));
                CatalogApi.copy(k, o, "name", "name", "photo_address", "photo", "price", "price", "num_hits", "hit_num", "vtype", "vtype");
                o.addProperty("teacher_nickname", text(t, "nickname"));
                o.addProperty("teacher_photo", text(t, "user_photo"));
                o.addProperty("teacher_uid", integer(k, "teacher_uid"));
                o.addProperty("level", integer(k, "level"));
                o.addProperty("level_name", LEVEL_NAMES[integer(k, "level")]);
                return o;
            }), c);
        });
        s.on("pad/search/user", c -> {
            String q = query(c);
            return page(elements(st, select(st, "users", u -> found(q, text(u, "nickname"), text(u, "signature")), null), (x, u) -> {
                JsonObject o = new JsonObject();
                o.addProperty("uid", integer(u, "uid"));
                CatalogApi.copy(u, o, "nickname", "nickname", "user_photo", "user_photo", "signature", "signature");
                return o;
            }), c);
        });

        // Score requests.
        s.on("pad/opern/getOpernFindList", c -> {
            JsonObject u = c.userOrNull();
            Comparator<JsonObject> order = "hot".equals(c.str("type"))
                    ? Comparator.comparingInt((JsonObject x) -> -Store.array(x, "likes").size()) : desc("created");
            return page(elements(st, select(st, "seeks", x -> true, order), (x, k) -> seek(x, k, u, false)), c);
        });
        s.on("pad/opern/getOpernFindInfo", c -> {
            JsonObject k = seekRow(st, c.num("id", 0));
            JsonObject bean = seek(st, k, c.userOrNull(), true);
            JsonObject o = ok(bean);
            o.add("seek", bean);
            return o;
        });
        s.on("pad/opern/getOpernFindInfoPreAdd", c -> {
            JsonObject options = new JsonObject();
            for (String group : new String[]{"song_types", "opern_types", "tonalitys"}) {
                JsonArray a = new JsonArray();
                for (JsonObject row : select(st, "seek_options", x -> group.equals(text(x, "group")), null)) {
                    JsonObject o = new JsonObject();
                    CatalogApi.copy(row, o, "key", "key", "name", "name");
                    a.add(o);
                }
                options.add(group, a);
            }
            return ok(options);
        });
        s.on("pad/opern/addOpernFind", c -> {
            JsonObject u = c.user();
            JsonObject k = new JsonObject();
            k.addProperty("id", st.nextId("seeks", "id"));
            k.addProperty("uid", integer(u, "uid"));
            k.addProperty("name", c.need("title"));
            k.addProperty("singer", c.str("singer") == null ? "" : c.str("singer").trim());
            String[][] choices = {{"song_type", "song_types"}, {"opern_type", "opern_types"}, {"tonality", "tonalitys"}};
            for (String[] ch : choices) {
                if (option(st, ch[1], c.need(ch[0])).isEmpty()) {
                    throw new ApiError(1, "选项无效: " + ch[0]);
                }
                k.addProperty(ch[0], c.str(ch[0]).trim());
            }
            k.addProperty("intro", "");
            k.addProperty("created", CatalogApi.now());
            JsonArray likes = new JsonArray();
            likes.add(integer(u, "uid"));
            k.add("likes", likes);
            st.table("seeks").add(k);
            return ok();
        });
        s.on("pad/opern/addLike", c -> {
            JsonObject u = c.user();
            JsonArray likes = Store.array(seekRow(st, c.num("item_id", 0)), "likes");
            if (likes.contains(u.get("uid"))) {
                throw new ApiError(1, "你已经+1过了");
            }
            likes.add(u.get("uid"));
            return ok();
        });
        s.on("pad/opern/getUserLikeList", c -> {
            JsonObject viewer = c.userOrNull();
            List<JsonObject> users = new ArrayList<>();
            Store.array(seekRow(st, c.num("id", 0)), "likes").forEach(id -> users.add(st.find("users", "uid", id.getAsInt())));
            users.removeIf(x -> x == null);
            return page(elements(st, users, (x, u) -> {
                JsonObject o = new JsonObject();
                o.addProperty("uid", integer(u, "uid"));
                o.addProperty("usernick", text(u, "nickname"));
                o.addProperty("user_photo", text(u, "user_photo"));
                o.addProperty("sex", integer(u, "gender"));
                o.addProperty("desc", text(u, "signature"));
                o.addProperty("is_follow", viewer != null && Store.array(viewer, "follows").contains(u.get("uid")) ? 1 : 0);
                return o;
            }), c);
        });
    }

    private static String query(Call c) {
        return c.str("keywords") == null ? "" : c.str("keywords").trim().toLowerCase();
    }

    /** An empty query finds nothing; else each word must occur in one of the fields. */
    private static boolean found(String q, String... fields) {
        if (q.isEmpty()) {
            return false;
        }
        String all = String.join(" ", fields).toLowerCase();
        for (String word : q.split("\\s+")) {
            if (!all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String option(Store st, String group, String key) {
        for (JsonObject row : st.table("seek_options")) {
            if (group.equals(text(row, "group")) && key.trim().equals(text(row, "key"))) {
                return text(row, "name");
            }
        }
        return "";
    }

    private static JsonObject seekRow(Store st, int id) {
        JsonObject k = st.find("seeks", "id", id);
        if (k == null) {
            throw new ApiError(1, "求谱不存在");
        }
        return k;
    }

    /** SeekBean of a request for the viewer; with its related scores (names that contain each other) when asked. */
    private static JsonObject seek(Store st, JsonObject k, JsonObject viewer, boolean related) {
        JsonObject o = new JsonObject();
        JsonObject score = st.find("scores", "id", integer(k, "opern_id"));
        o.addProperty("id", integer(k, "id"));
        o.addProperty("uid", integer(k, "uid"));
        CatalogApi.copy(k, o, "name", "name", "tonality", "tonality", "created", "created", "relative_opern_id", "opern_id");
        // The request's rows show its intro, not its name: the intro names the song, then its singer and note.
        o.addProperty("intro", text(k, "name") + (text(k, "singer").isEmpty() ? "" : " · " + text(k, "singer"))
                + (text(k, "intro").isEmpty() ? "" : " · " + text(k, "intro")));
        o.addProperty("state", score == null ? 0 : 1);
        o.addProperty("state_desc", score == null ? "求谱中" : "已上传");
        o.addProperty("song_type", integer(k, "song_type"));
        o.addProperty("song_type_desc", option(st, "song_types", text(k, "song_type")));
        o.addProperty("opern_type", integer(k, "opern_type"));
        o.addProperty("opern_type_desc", option(st, "opern_types", text(k, "opern_type")));
        o.addProperty("url", "renrevel://detail/seek/" + integer(k, "id"));
        JsonArray likes = Store.array(k, "likes");
        o.addProperty("total_liker", likes.size());
        o.addProperty("has_add_like", viewer != null && likes.contains(viewer.get("uid")) ? 1 : 0);
        JsonArray likers = new JsonArray();
        likes.forEach(id -> {
            JsonObject l = new JsonObject();
            l.addProperty("uid", id.getAsInt());
            l.addProperty("author_photo", text(st.find("users", "uid", id.getAsInt()), "user_photo"));
            likers.add(l);
        });
        o.add("list_likers", likers);
        if (score != null) {
            o.add("opern_info", CatalogApi.score(st, score));
        }
        if (related) {
            String name = text(k, "name").toLowerCase();
            o.add("relative_list", CatalogApi.rows(st, select(st, "scores", sc -> sc != score && !name.isEmpty()
                    && (text(sc, "name").toLowerCase().contains(name) || name.contains(text(sc, "name").toLowerCase())), desc("hit_num")), CatalogApi::score));
        }
        return o;
    }
}
