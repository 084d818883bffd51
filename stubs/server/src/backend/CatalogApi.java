// Stand-in backend: home feed and catalogue (modules, icons, score and album lists, rankings, album detail and favourites, adverts, pop-ups, upgrade info).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * Shared rows and filters for the catalogue, and its endpoints. Seed tables: "menus" (the home and course tabs:
 * id, name, parent, and a filter: instrument, category or level), "modules" (the feed of a menu: container_type,
 * source, filter, sort, limit, other), "banners", "icons" (cid, name, image_address, filter),
 * "chosen_tabs" (the feed's tab chips: id, name, filter), "adverts", "app_versions". Scores: "starting" marks first releases, "audio" the preview;
 * users: "collects" (score ids), "album_collects", "bought" (score ids the user paid for), "views" (filled here).
 */
final class CatalogApi {
    private static final String[] RANKS = {"hot", "热门榜", "new", "新歌榜", "collect", "收藏榜"};

    private CatalogApi() {
    }

    // ---- shared rows ----

    /** One score as the list beans read it (ScoreBean and the feed's ChildBean). */
    static JsonObject score(Store st, JsonObject s) {
        JsonObject o = new JsonObject();
        int id = integer(s, "id");
        JsonObject author = st.find("users", "uid", integer(s, "author_uid"));
        o.addProperty("learning_id", id);
        o.addProperty("id", String.valueOf(id));
        for (String f : new String[]{"learning_name", "name", "title"}) {
            o.addProperty(f, text(s, "name"));
        }
        copy(s, o, "second_name", "second_name", "tonality", "tonality", "difficulty_grade", "difficulty_grade",
                "opern_type", "opern_type", "opern_type_desc", "opern_type_desc", "instrument_desc", "instrument_desc",
                "parent_category_name", "instrument_desc", "category_name", "category", "image_address", "photo",
                "hit_num", "hit_num", "num_hits", "hit_num", "play_num", "hit_num", "author_uid", "author_uid",
                "audition_urtext", "audio", "singer", "composer", "elastic_num", "hit_num");
        o.addProperty("instrument", integer(s, "instrument"));
        o.addProperty("upload_user_name", text(author, "nickname"));
        o.addProperty("author", text(author, "nickname"));
        o.addProperty("upload_user_img", text(author, "user_photo"));
        o.addProperty("author_photo", text(author, "user_photo"));
        o.addProperty("comment_num", String.valueOf(comments(st, "score", id, 0).size()));
        o.addProperty("collect_num", String.valueOf(collectors(st, "collects", id).size()));
        o.addProperty("sale_price", Float.parseFloat(text(s, "sale_price").isEmpty() ? "0" : text(s, "sale_price")));
        o.addProperty("price", text(s, "sale_price"));
        int longtime = text(s, "audio").isEmpty() ? 0 : 30000;
        o.addProperty("audition_longtime", longtime); // milliseconds, as the app reads it
        o.addProperty("duration", longtime == 0 ? "" : String.format("%02d:%02d", longtime / 60000, longtime / 1000 % 60));
        o.addProperty("is_starting", integer(s, "starting") == 1 ? "1" : "0");
        o.addProperty("format_create_time", text(s, "create_time").split(" ")[0]);
        o.addProperty("jump_url", "renrevel://detail/single/" + id);
        o.addProperty("vtype", "opern");
        return o;
    }

    /** One album as AlbumBean and DetailAlbumBean.Detail read it; its scores listed when withScores. */
    static JsonObject album(Store st, JsonObject a, JsonObject viewer, boolean withScores) {
        JsonObject o = new JsonObject();
        int id = integer(a, "id");
        JsonObject author = st.find("users", "uid", integer(a, "author_uid"));
        o.addProperty("cid", id);
        o.addProperty("id", String.valueOf(id));
        o.addProperty("uid", integer(a, "author_uid"));
        copy(a, o, "name", "name", "title", "name", "desc", "desc", "image_address", "photo", "photo_address", "photo",
                "hit_num", "hit_num", "create_time", "create_time");
        o.addProperty("instrument", integer(a, "instrument"));
        o.addProperty("author_name", text(author, "nickname"));
        o.addProperty("author", text(author, "nickname"));
        o.addProperty("author_photo", text(author, "user_photo"));
        o.addProperty("opern_num", String.valueOf(Store.array(a, "score_ids").size()));
        o.addProperty("jump_url", "renrevel://detail/album_v2/" + id);
        boolean saved = viewer != null && Store.array(viewer, "album_collects").contains(a.get("id"));
        o.addProperty("has_collect", saved ? 1 : 0);
        o.addProperty("state", saved ? "1" : "0");
        if (withScores) {
            o.add("list_music_book", rows(st, albumScores(st, a), CatalogApi::score));
        }
        return o;
    }

    static List<JsonObject> albumScores(Store st, JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : Store.array(a, "score_ids")) {
            JsonObject s = st.find("scores", "id", id.getAsInt());
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    /** Users whose array field (collects, album_collects) holds the id. */
    static List<JsonObject> collectors(Store st, String field, int id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            for (JsonElement e : Store.array(u, field)) {
                if (e.getAsInt() == id) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /** Comments on a target; under 0: the top-level ones, else the replies to that comment. */
    static List<JsonObject> comments(Store st, String target, int targetId, int under) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.table("comments")) {
            if (text(c, "target").equals(target) && integer(c, "target_id") == targetId && integer(c, "reply_to") == under) {
                list.add(c);
            }
        }
        return list;
    }

    interface Row {
        JsonObject of(Store st, JsonObject row);
    }

    static JsonArray rows(Store st, List<JsonObject> list, Row row) {
        JsonArray a = new JsonArray();
        elements(st, list, row).forEach(a::add);
        return a;
    }

    static List<JsonElement> elements(Store st, List<JsonObject> list, Row row) {
        List<JsonElement> a = new ArrayList<>();
        for (JsonObject o : list) {
            a.add(row.of(st, o));
        }
        return a;
    }

    /** Copies pairs of (to, from) fields as text. */
    static void copy(JsonObject from, JsonObject to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            to.addProperty(pairs[i], text(from, pairs[i + 1]));
        }
    }

    /** The rows of a table that pass the filter, in the given order (null: as stored). */
    static List<JsonObject> select(Store st, String table, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.table(table)) {
            if (filter.test(o)) {
                list.add(o);
            }
        }
        if (order != null) {
            list.sort(order);
        }
        return list;
    }

    /** Descending by a field: numbers as numbers, else as text. */
    static Comparator<JsonObject> desc(String field) {
        return (a, b) -> {
            try {
                return Double.compare(Double.parseDouble(text(b, field)), Double.parseDouble(text(a, field)));
            } catch (NumberFormatException e) {
                return text(b, field).compareTo(text(a, field));
            }
        };
    }

    /** "hot", "newst"/"new", "collect" or anything else (as stored). */
    static Comparator<JsonObject> order(Store st, String type) {
        if ("hot".equals(type)) {
            return desc("hit_num");
        }
        if ("newst".equals(type) || "new".equals(type)) {
            return desc("create_time");
        }
        if ("collect".equals(type)) {
            return Comparator.comparingInt((JsonObject s) -> -collectors(st, "collects", integer(s, "id")).size());
        }
        return null;
    }

    /** A filter object ({instrument, category, level, starting, free, icon}) applied to a score, album or course. */
    static boolean matches(Store st, JsonObject filter, JsonObject row) {
        if (filter == null) {
            return true;
        }
        if (filter.has("icon")) {
            JsonObject icon = st.find("icons", "cid", integer(filter, "icon"));
            if (icon == null || !matches(st, icon.has("filter") ? icon.getAsJsonObject("filter") : null, row)) {
                return false;
            }
        }
        for (String f : new String[]{"instrument", "category", "level", "starting"}) {
            if (filter.has(f) && !text(filter, f).equals(text(row, f))) {
                // An album passes when one of its scores does.
                boolean albumMatch = false;
                for (JsonObject s : row.has("score_ids") ? albumScores(st, row) : new ArrayList<JsonObject>()) {
                    albumMatch |= text(filter, f).equals(text(s, f));
                }
                if (!albumMatch) {
                    return false;
                }
            }
        }
        return !filter.has("free") || (integer(row, "sale_price") == 0) == (integer(filter, "free") == 1);
    }

    static JsonObject filter(String... pairs) {
        JsonObject f = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty() && !"0".equals(pairs[i + 1])) {
                f.addProperty(pairs[i], pairs[i + 1]);
            }
        }
        return f;
    }

    /** Scores the logged-in user opened lately, newest first; none for a visitor. */
    static List<JsonObject> recent(Store st, JsonObject viewer) {
        List<JsonObject> views = select(st, "views", v -> viewer != null && integer(v, "uid") == integer(viewer, "uid"), desc("time"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : views) {
            JsonObject s = st.find("scores", "id", integer(v, "score_id"));
            if (s != null && !list.contains(s)) {
                list.add(s);
            }
        }
        return list;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds or removes an id in the logged-in user's array field; the row must exist. */
    static JsonObject toggle(Call c, String field, String table, String key, boolean add) {
        JsonObject u = c.user();
        int id = c.num(key, 0);
        if (c.server.store.find(table, "id", id) == null) {
            throw new ApiError(1, "内容不存在");
        }
        JsonArray a = Store.array(u, field);
        a.remove(new com.google.gson.JsonPrimitive(id));
        if (add) {
            a.add(id);
        }
        return ok();
    }

    // ---- endpoints ----

    static void register(BackendServer s) {
        Store st = s.store;
        // The feed of a menu (home 10 and its tabs, course 50 and its tabs), six modules a page.
        s.on("pad/index190708/menu1", c -> feed(st, c, c.num("id", 10)));
        s.on("pad/index190708/rank", c -> {
            JsonObject o = feedPage(new JsonArray(), 1, 1, tabs(st, 0));
            o.getAsJsonArray("list").add(module("ranking_opern", ranks(st, 10), other("排行榜", null)));
            return o;
        });
        s.on("pad/index190708/getAlbumDetail", c -> chosenTab(st, c));
        s.on("pad/index/getIconList", c -> ok(rows(st, st.table("icons"), CatalogApi::icon)));
        s.on("pad/index/getTypeData", c -> {
            JsonObject item = new JsonObject();
            item.addProperty("key", "icon");
            item.add("icon", rows(st, st.table("icons"), CatalogApi::icon));
            JsonObject bar = new JsonObject();
            bar.addProperty("cid", 0);
            bar.addProperty("name", "热门曲谱");
            bar.addProperty("url", "renrevel://score_list?type=hot");
            item.add("title", bar);
            item.add("musicbook_detail", rows(st, top(select(st, "scores", x -> true, desc("hit_num")), 6), CatalogApi::score));
            JsonArray list = new JsonArray();
            list.add(item);
            return ok(list);
        });
        // Score lists: newst/hot sort flags (hot keeps the scores with a price), an icon, a type, an instrument.
        s.on("pad/index/getDetailList", c -> {
            JsonObject f = filter("icon", c.str("icon_id"));
            if (c.num("hot", 0) == 1) {
                f.addProperty("free", "0");
            }
            return scorePage(st, c, f, c.num("newst", 0) == 1 ? "newst" : c.num("hot", 0) == 1 ? "hot" : null);
        });
        s.on("pad/index/getTmpDetailList", c -> {
            String type = c.str("type");
            JsonObject o = scorePage(st, c, "free".equals(type) ? filter("free", "1") : filter("instrument", c.str("instrument")), type);
            o.addProperty("title", "hot".equals(type) ? "热门单曲" : "newst".equals(type) ? "最新单曲" : "精选单曲");
            return o;
        });
        s.on("pad/opern/ukuleleList", c -> scorePage(st, c, filter("instrument", "1"), "".equals(c.str("type")) ? "hot" : c.str("type")));
        s.on("pad/opern/getStartLineupOpernList", c -> scorePage(st, c, filter("starting", "1"), "newst"));
        s.on("donet/index/getOpernList", c -> scorePage(st, c, null, "newst"));
        s.on("pad/index190708/rankList", c -> {
            String type = c.str("type") == null ? "hot" : c.str("type");
            JsonObject o = scorePage(st, c, null, type);
            String title = "排行榜";
            for (int i = 0; i < RANKS.length; i += 2) {
                title = RANKS[i].equals(type) ? RANKS[i + 1] : title;
            }
            o.addProperty("title", title);
            o.addProperty("title_1", title);
            o.addProperty("title_2", "每日更新");
            o.addProperty("bg", s.baseUrl() + "/res/img/rank_" + type + ".png");
            return o;
        });
        s.on("pad/index190708/moreList", c -> {
            JsonObject o = page(elements(st, recent(st, c.userOrNull()), CatalogApi::score), c);
            o.addProperty("title", "最近在看");
            o.addProperty("bg", s.baseUrl() + "/res/img/recently.png");
            return o;
        });
        // Albums.
        s.on("pad/album/list", c -> albumPage(st, c, filter("instrument", "2"), null));
        s.on("pad/album/getHotAlbumList", c -> {
            JsonObject o = albumPage(st, c, filter("icon", c.str("icon_id")), "hot");
            JsonObject detail = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonObject b : st.table("banners")) {
                banners.add(text(b, "image_address"));
            }
            detail.add("banner_list", banners);
            detail.add("list_type", rows(st, st.table("icons"), CatalogApi::icon));
            detail.add("list", o.get("list"));
            o.add("list", detail);
            return o;
        });
        s.on("pad/album/getDetailList", c -> {
            JsonObject o = albumPage(st, c, filter("icon", c.str("icon_id"), "instrument", c.str("instrument")), c.str("type"));
            o.addProperty("title", "newst".equals(c.str("type")) || "new".equals(c.str("type")) ? "最新曲集" : "热门曲集");
            return o;
        });
        s.on("pad/album/geDetailById", c -> {
            JsonObject a = st.find("albums", "id", c.num("id", 0));
            if (a == null) {
                throw new ApiError(1, "曲集不存在");
            }
            if (c.num("pageindex", 1) == 1) {
                a.addProperty("hit_num", integer(a, "hit_num") + 1);
            }
            JsonObject d = album(st, a, c.userOrNull(), false);
            JsonObject scores = page(elements(st, albumScores(st, a), CatalogApi::score), c);
            d.add("list_music_book", scores.get("list"));
            d.add("total_count", scores.get("total_count"));
            d.add("comment_list", rows(st, comments(st, "album", integer(a, "id"), 0), (x, cm) -> ScoreApi.comment(x, cm, c.userOrNull())));
            JsonObject o = scores;
            o.add("list", d);
            return o;
        });
        s.on("pad/album/getAlbumCollectUserList", c -> {
            if (st.find("albums", "id", c.num("id", 0)) == null) {
                throw new ApiError(1, "曲集不存在");
            }
            return page(elements(st, collectors(st, "album_collects", c.num("id", 0)), (x, u) -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", integer(u, "uid"));
                copy(u, o, "nickname", "nickname", "signature", "signature", "user_photo", "user_photo");
                return o;
            }), c);
        });
        s.on("pad/detail/AddAlbumCollect", c -> toggle(c, "album_collects", "albums", "id", true));
        s.on("pad/detail/DelAlbumCollect", c -> toggle(c, "album_collects", "albums", "id", false));
        // The shelf: the logged-in user's favourites, latest first.
        s.on("my/home/getMyCollectList", c -> page(elements(st, saved(st, c.user(), "collects", "scores"), CatalogApi::score), c));
        s.on("my/home/getMyAlbumCollectList", c -> page(elements(st, saved(st, c.user(), "album_collects", "albums"),
                (x, a) -> album(x, a, c.userOrNull(), false)), c));
        // The course tab's count ("共N首乐谱": the scores on offer) and the hot keys.
        s.on("pad/search/getsearchhotkey", c -> {
            JsonObject o = page(elements(st, select(st, "hot_keys", k -> true, desc("hits")), (x, k) -> {
                JsonObject r = new JsonObject();
                r.addProperty("search_key", text(k, "search_key"));
                return r;
            }), c);
            o.addProperty("total_count", st.table("scores").size());
            return o;
        });
        // Start-up advert (none for VIPs), the novice coupon banner, upgrade info.
        s.on("home/shortvideo/advertisement", c -> {
            JsonObject u = c.userOrNull();
            JsonObject o = ok();
            if (u != null && integer(AccountApi.vipStatus(st, u), "is_vip") == 1) {
                return o;
            }
            for (JsonObject ad : st.table("adverts")) {
                if (integer(ad, "position_type") == c.num("position_type", 0) && (integer(ad, "new_only") == 0 || c.num("eqid_is_new", 0) == 1)) {
                    JsonObject bean = ad.deepCopy();
                    bean.addProperty("show_advertisement", 1);
                    bean.addProperty("advertisement_id", text(ad, "id"));
                    o.add("list", bean);
                    break;
                }
            }
            return o;
        });
        s.on("home/user/CouponPopups", c -> couponPopup(s, c));
        s.on("upgrade/app/GetUpgradeInfo", c -> {
            JsonObject best = null;
            for (JsonObject v : st.table("app_versions")) {
                boolean channel = text(v, "ver_channel").isEmpty() || text(v, "ver_channel").equals(c.str("channel"));
                if (channel && (best == null || integer(v, "build") > integer(best, "build"))) {
                    best = v;
                }
            }
            JsonObject o = ok();
            if (best != null) {
                o.add("list", best.deepCopy());
            }
            return o;
        });
        // The pictures the seed names (banners, icons, adverts, pop-ups): a plain pixel each, its colour from its name
        // (a PNG written by hand: the server answers one request at a time, and AWT's first start would hold it up).
        s.onPath("/res/img/", c -> {
            int rgb = 0x808080 | (c.path.hashCode() & 0x7f7f7f);
            byte[] png = png(1, 1, true, new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            return new BackendServer.Reply(200, "image/png", png);
        });
        // The packages those versions name: an empty zip each (installing is the device's part).
        s.onPath("/res/apk/", c -> {
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            return new BackendServer.Reply(200, "application/vnd.android.package-archive", zip);
        });
    }

    private static List<JsonObject> saved(Store st, JsonObject u, String field, String table) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = Store.array(u, field);
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject row = st.find(table, "id", ids.get(i).getAsInt());
            if (row != null) {
                list.add(row);
            }
        }
        return list;
    }

    static List<JsonObject> top(List<JsonObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    static JsonObject scorePage(Store st, Call c, JsonObject filter, String type) {
        return page(elements(st, select(st, "scores", x -> matches(st, filter, x), order(st, type)), CatalogApi::score), c);
    }

    private static JsonObject albumPage(Store st, Call c, JsonObject filter, String type) {
        JsonObject viewer = c.userOrNull();
        return page(elements(st, select(st, "albums", x -> matches(st, filter, x), order(st, type)), (x, a) -> album(x, a, viewer, false)), c);
    }

    private static JsonObject icon(Store st, JsonObject i) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", integer(i, "cid"));
        o.addProperty("id", text(i, "cid"));
        copy(i, o, "name", "name", "title", "name", "image_address", "image_address");
        o.addProperty("jump_url", "renrevel://group?type=" + integer(i, "cid") + "&title=" + text(i, "name"));
        return o;
    }

    private static JsonObject other(String title, String more) {
        JsonObject o = new JsonObject();
        o.addProperty("second_title", title);
        o.addProperty("second_type", "");
        o.addProperty("is_morval", more == null ? "0" : "1");
        o.addProperty("more_msg", more == null ? "" : "更多");
        o.addProperty("jump_desc", more == null ? "" : more);
        return o;
    }

    private static JsonObject module(String type, JsonArray data, JsonObject other) {
        JsonObject m = new JsonObject();
        m.addProperty("container_type", type);
        m.add("data", data);
        m.add("other", other);
        return m;
    }

    private static JsonObject feedPage(JsonArray modules, int page, int pages, JsonArray tabs) {
        JsonObject o = ok(modules);
        o.addProperty("next_page", page < pages ? page + 1 : 0);
        o.add("list_tab", tabs);
        return o;
    }

    /** The tabs beside a menu: the menus with the same parent. */
    private static JsonArray tabs(Store st, int parent) {
        JsonArray a = new JsonArray();
        for (JsonObject m : st.table("menus")) {
            if (parent != 0 && integer(m, "parent") == parent) {
                JsonObject t = new JsonObject();
                t.addProperty("id", integer(m, "id"));
                t.addProperty("name", text(m, "name"));
                a.add(t);
            }
        }
        return a;
    }

    /** A menu's modules (its parent's when it has none of its own), each filled from the data under the menu's filter. */
    private static JsonObject feed(Store st, Call c, int id) {
        JsonObject menu = st.find("menus", "id", id);
        if (menu == null) {
            throw new ApiError(1, "栏目不存在");
        }
        int owner = select(st, "modules", m -> integer(m, "menu") == id, null).isEmpty() ? integer(menu, "parent") : id;
        JsonObject menuFilter = menu.has("filter") ? menu.getAsJsonObject("filter") : null;
        List<JsonElement> built = new ArrayList<>();
        for (JsonObject m : select(st, "modules", x -> integer(x, "menu") == owner, null)) {
            JsonObject f = m.has("filter") ? m.getAsJsonObject("filter").deepCopy() : new JsonObject();
            if (menuFilter != null) {
                menuFilter.entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            }
            JsonArray data = moduleData(st, c, m, f, m.has("limit") ? integer(m, "limit") : 6);
            if (data.size() > 0) {
                built.add(module(text(m, "container_type"), data, m.has("other") ? m.getAsJsonObject("other").deepCopy() : other("", null)));
            }
        }
        // The home loads its first page only: a page holds all of a menu's modules.
        int size = 20;
        int pages = Math.max(1, (built.size() + size - 1) / size);
        int index = Math.max(1, c.num("pageindex", 1));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(built.size(), index * size); i++) {
            list.add(built.get(i));
        }
        return feedPage(list, index, pages, tabs(st, integer(menu, "parent")));
    }

    private static JsonArray moduleData(Store st, Call c, JsonObject m, JsonObject f, int limit) {
        String sort = text(m, "sort");
        switch (text(m, "source")) {
            case "scores":
                return rows(st, top(select(st, "scores", x -> matches(st, f, x), order(st, sort)), limit), CatalogApi::score);
            case "starting":
                f.addProperty("starting", "1");
                return rows(st, top(select(st, "scores", x -> matches(st, f, x), desc("create_time")), limit), CatalogApi::score);
            case "recent":
                return rows(st, top(recent(st, c.userOrNull()), limit), CatalogApi::score);
            case "albums":
                return rows(st, top(select(st, "albums", x -> matches(st, f, x), order(st, sort)), limit), (x, a) -> album(x, a, c.userOrNull(), false));
            case "courses":
                return rows(st, top(select(st, "courses", x -> CourseApi.live(x) && matches(st, f, x), order(st, sort)), limit), CatalogApi::course);
            case "icons":
                return rows(st, st.table("icons"), CatalogApi::icon);
            case "ranks":
                return ranks(st, limit);
            case "chosen_tabs":
                return rows(st, st.table("chosen_tabs"), (x, t) -> {
                    JsonObject o = t.deepCopy();
                    o.addProperty("learning_name", text(t, "id")); // the tab's tag, handed on as its id when it is selected
                    o.addProperty("jump_url", "chosen_tab:" + text(t, "id"));
                    return o;
                });
            case "items":
                // The module's own entries (adverts, titles, the search bar).
                return m.getAsJsonArray("items").deepCopy();
            default:
                // Rows of a table as they are (banners): those that pass the filter.
                return rows(st, top(select(st, text(m, "source"), x -> !x.has("instrument") || matches(st, f, x), null), limit), (x, r) -> r.deepCopy());
        }
    }

    /** A course as the feed's ChildBean reads it. */
    static JsonObject course(Store st, JsonObject k) {
        JsonObject o = new JsonObject();
        JsonObject t = st.find("users", "uid", integer(k, "teacher_uid"));
        o.addProperty("learning_id", integer(k, "id"));
        o.addProperty("id", text(k, "id"));
        copy(k, o, "name", "name", "title", "name", "vtype", "vtype", "num_hits", "hit_num", "hit_num", "hit_num",
                "price", "price", "image_address", "photo", "subtitle", "desc", "author_uid", "teacher_uid");
        o.addProperty("level", integer(k, "level"));
        o.addProperty("author", text(t, "nickname"));
        o.addProperty("author_photo", text(t, "user_photo"));
        o.addProperty("sale_price", integer(k, "price"));
        o.addProperty("jump_url", ("16".equals(text(k, "vtype")) ? "renrevel://detail/single_course/" : "renrevel://detail/course/") + integer(k, "id"));
        return o;
    }

    /** A chosen tab's content: on page 1 its banners and albums, then its two rankings, then its scores a page. */
    private static JsonObject chosenTab(Store st, Call c) {
        JsonObject tab = st.findBy("chosen_tabs", "id", c.str("id"));
        if (tab == null) {
            throw new ApiError(1, "栏目不存在");
        }
        JsonObject f = tab.has("filter") ? tab.getAsJsonObject("filter") : null;
        List<JsonObject> scores = select(st, "scores", x -> matches(st, f, x), desc("hit_num"));
        JsonObject o = page(elements(st, scores, (x, sc) -> content("tab_opern_one", score(x, sc))), c);
        if (c.num("pageindex", 1) == 1) {
            JsonObject head = new JsonObject();
            head.addProperty("jump_url", "");
            head.add("banner_list", rows(st, select(st, "banners", x -> !x.has("instrument") || matches(st, f, x), null), (x, b) -> b.deepCopy()));
            head.add("album_list", rows(st, select(st, "albums", x -> matches(st, f, x), desc("hit_num")), (x, a) -> album(x, a, c.userOrNull(), true)));
            JsonObject ranks = new JsonObject();
            ranks.addProperty("jump_url", "");
            ranks.add("new_rank", rank(st, top(select(st, "scores", x -> matches(st, f, x), desc("create_time")), 10), "new"));
            ranks.add("week_rank", rank(st, top(scores, 10), "hot"));
            JsonArray list = new JsonArray();
            list.add(content("carefully_chosen_tab_content", head));
            list.add(content("tab_rank_many", ranks));
            list.addAll(o.getAsJsonArray("list"));
            o.add("list", list);
        }
        return o;
    }

    private static JsonObject rank(Store st, List<JsonObject> scores, String type) {
        JsonObject r = new JsonObject();
        r.add("data", rows(st, scores, CatalogApi::score));
        r.addProperty("jump_url", "renrevel://rank_list?type=" + type);
        return r;
    }

    /** The rankings as a rank card shows them: its title and link, its top scores. */
    private static JsonArray ranks(Store st, int limit) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < RANKS.length; i += 2) {
            JsonObject r = rank(st, top(select(st, "scores", x -> true, order(st, RANKS[i])), limit), RANKS[i]);
            r.addProperty("title", RANKS[i + 1]);
            a.add(r);
        }
        return a;
    }

    /** A PNG of the pixels, row by row (one grey byte or three RGB bytes a pixel), written by hand. */
    static byte[] png(int width, int height, boolean rgb, byte[] pixels) throws java.io.IOException {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) (rgb ? 2 : 0)).array());
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream rows = new java.util.zip.DeflaterOutputStream(data)) {
            int row = pixels.length / height;
            for (int y = 0; y < height; y++) {
                rows.write(0);
                rows.write(pixels, y * row, row);
            }
        }
        pngChunk(png, "IDAT", data.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        java.nio.ByteBuffer chunk = java.nio.ByteBuffer.allocate(12 + data.length);
        chunk.putInt(data.length).put(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
        out.write(chunk.array(), 0, chunk.capacity());
    }

    private static JsonObject content(String type, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("container_type", type);
        m.add("data", data);
        m.add("other", other("", null));
        return m;
    }

    /** The novice coupon: shown to visitors and to users registered in the last 7 days who hold no order, counting down to its end. */
    private static JsonObject couponPopup(BackendServer s, Call c) throws Exception {
        Store st = s.store;
        JsonObject u = c.userOrNull();
        // The coupon on offer to everyone: one with a code and no owner.
        JsonObject coupon = null;
        for (JsonObject k : st.table("coupons")) {
            coupon = coupon == null && integer(k, "uid") == 0 && !text(k, "code").isEmpty() ? k : coupon;
        }
        long now = System.currentTimeMillis();
        long end;
        if (u == null) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            end = day.parse(day.format(new Date(now))).getTime() + 86_400_000L;
        } else {
            String added = text(u, "addtime");
            end = (added.isEmpty() ? now : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(added).getTime()) + 7 * 86_400_000L;
            for (JsonObject order : st.table("orders")) {
                end = integer(order, "uid") == integer(u, "uid") ? 0 : end;
            }
        }
        JsonObject sl = new JsonObject();
        boolean on = coupon != null && end > now;
        sl.addProperty("state", on ? "1" : "0");
        if (on) {
            sl.addProperty("title", text(coupon, "title"));
            sl.addProperty("title1", "新人专享，限时领取");
            sl.addProperty("img", s.baseUrl() + "/res/img/novice_coupon.png");
            sl.addProperty("discount_price", text(coupon, "discount_price"));
            sl.addProperty("btn", u == null ? "登录领取" : "立即使用");
            sl.addProperty("jumpurl", "renrevel://my/coupon?requireLogin=true");
            sl.addProperty("time", (int) ((end - now) / 1000));
        }
        JsonObject popups = new JsonObject();
        popups.add("suspension_list", sl);
        JsonObject o = ok();
        o.add("list", popups);
        return o;
    }
}
