// Stand-in backend: a user's homepage, lists and follow lists, the message centre, feedback and customer service.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static backend.BackendServer.ok;
import static backend.Rows.has;
import static backend.Rows.where;
import static backend.Store.array;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * Per user: follows (uids), collects (score ids), album_collects (album ids), read_notices (notice keys).
 * Notices: the "notices" table (uid 0 for everyone; kind simple, comment or like) and, computed from "comments", the
 * comments on the user's scores (msg_type 1), replies to the user's comments (2) and likes of them (11, 12); their
 * ids are 100000 + the comment id and 200000 + 100 * the comment id + the liker's uid.
 */
final class SocialApi {
    private SocialApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // A user's homepage and lists.
        s.on("pad/home/index200", c -> {
            JsonObject viewer = c.userOrNull();
            JsonObject u = target(st, c);
            int uid = integer(u, "uid");
            JsonObject d = new JsonObject();
            d.add("userinfo", AccountApi.info(st, u, 0));
            boolean teacher = !where(st, "courses", r -> CourseApi.live(r) && integer(r, "teacher_uid") == uid).isEmpty();
            d.addProperty("is_teacher_desc", teacher ? "认证导师" : "");
            d.addProperty("is_follow", has(viewer, "follows", uid) ? 1 : 0);
            d.addProperty("total_follow", array(u, "follows").size());
            d.addProperty("total_follow_by", fans(st, uid).size());
            section(d, "collect_musicbook", Rows.byIds(st, "scores", array(u, "collects")), r -> Rows.scoreItem(st, r));
            section(d, "collect_album", Rows.byIds(st, "albums", array(u, "album_collects")), r -> Rows.albumItem(st, r));
            section(d, "my_musicbook", where(st, "scores", r -> integer(r, "author_uid") == uid), r -> Rows.scoreItem(st, r));
            section(d, "my_album", where(st, "albums", r -> integer(r, "author_uid") == uid), r -> Rows.albumItem(st, r));
            section(d, "my_course", where(st, "courses", r -> CourseApi.live(r) && integer(r, "teacher_uid") == uid),
                    r -> CourseApi.courseItem(st, r));
            return ok(d);
        });
        s.on("pad/home/getFollowListByUid", c -> {
            JsonObject viewer = c.userOrNull();
            List<JsonObject> follows = new ArrayList<>();
            for (JsonElement id : array(target(st, c), "follows")) {
                JsonObject f = Rows.user(st, id.getAsInt());
                if (f != null) {
                    follows.add(f);
                }
            }
            return Rows.page(follows, c, f -> Rows.userItem(f, viewer));
        });
        s.on("pad/home/getFollowbyListByUid", c -> {
            JsonObject viewer = c.userOrNull();
            return Rows.page(fans(st, integer(target(st, c), "uid")), c, f -> Rows.userItem(f, viewer));
        });
        s.on("pad/home/getUserOpernList", c -> {
            int uid = integer(target(st, c), "uid");
            return Rows.page(where(st, "scores", r -> integer(r, "author_uid") == uid), c, r -> Rows.scoreItem(st, r));
        });
        s.on("pad/home/getUserCollectList", c -> Rows.page(Rows.byIds(st, "scores", array(target(st, c), "collects")), c,
                r -> Rows.scoreItem(st, r)));
        s.on("pad/home/getUserAlbumList", c -> {
            int uid = integer(target(st, c), "uid");
            return Rows.page(where(st, "albums", r -> integer(r, "author_uid") == uid), c, r -> Rows.albumItem(st, r));
        });
        s.on("pad/home/getUserAlbumCollectList", c -> Rows.page(Rows.byIds(st, "albums", array(target(st, c), "album_collects")), c,
                r -> Rows.albumItem(st, r)));

        // Messages.
        s.on("notice/index/getSimpleNotice", c -> notices(st, c, "simple"));
        s.on("notice/index/getCommentNotice", c -> notices(st, c, "comment"));
        s.on("notice/index/getLikesNotice", c -> notices(st, c, "like"));
        s.on("notice/index/readAllNotice", c -> {
            JsonObject u = c.user();
            for (JsonObject n : notices(st, u)) {
                JsonArray read = array(u, "read_notices");
                if (!read.contains(n.get("key"))) {
                    read.add(n.get("key"));
                }
            }
            return ok();
        });
        s.on("notice/index/getUnreadNoticeNum", c -> {
            JsonObject u = c.user();
            JsonObject d = new JsonObject();
            for (String kind : new String[]{"comment", "like", "simple", "system"}) {
                d.addProperty(kind + "_notice", 0);
            }
            for (JsonObject n : notices(st, u)) {
                if (!array(u, "read_notices").contains(n.get("key"))) {
                    String k = text(n, "kind") + "_notice";
                    d.addProperty(k, integer(d, k) + 1);
                }
            }
            return ok(d);
        });

        // Feedback and customer service.
        s.on("pad/detail/setuserfeedback", c -> {
            JsonObject u = c.userOrNull();
            JsonObject row = new JsonObject();
            row.addProperty("id", st.nextId("feedback", "id"));
            row.addProperty("uid", u == null ? 0 : integer(u, "uid"));
            row.addProperty("contact", c.str("contact_information"));
            row.addProperty("content", c.need("feedback_discription"));
            row.addProperty("time", Rows.now());
            st.table("feedback").add(row);
            System.out.println("[backend] feedback " + row);
            return ok();
        });
        s.on("pad/course/kefu", c -> ok(st.config().getAsJsonObject("shop").get("kefu")));
    }

    /** The user the request names by uid (the caller's own when uid is 0 and someone is logged in). */
    private static JsonObject target(Store st, Call c) {
        int uid = c.num("uid", 0);
        JsonObject u = uid == 0 ? c.user() : Rows.user(st, uid);
        if (u == null) {
            throw new ApiError(1, "用户不存在");
        }
        return u;
    }

    private static List<JsonObject> fans(Store st, int uid) {
        return where(st, "users", r -> has(r, "follows", uid));
    }

    /** list_<name> (the first three) and total_<name> of PersonalBean. */
    private static void section(JsonObject d, String name, List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        d.add("list_" + name, Rows.map(rows.subList(0, Math.min(3, rows.size())), f));
        d.addProperty("total_" + name, rows.size());
    }

    private static JsonObject notices(Store st, Call c, String kind) {
        JsonObject u = c.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices(st, u)) {
            if (kind.equals(text(n, "kind"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> text(b, "creatime").compareTo(text(a, "creatime")));
        return Rows.page(list, c, n -> {
            JsonObject o = n.deepCopy();
            o.remove("kind");
            o.remove("key");
            return o;
        });
    }

    /** Every notice of the user as NoticenBean fields, with its kind and a key for the read state. */
    private static List<JsonObject> notices(Store st, JsonObject u) {
        int uid = integer(u, "uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.table("notices")) {
            if (integer(n, "uid") == 0 || integer(n, "uid") == uid) {
                JsonObject info = new JsonObject();
                JsonObject score = st.find("scores", "id", integer(n, "learning_id"));
                JsonObject album = st.find("albums", "id", integer(n, "album_id"));
                if (score != null) {
                    info.addProperty("learning_id", integer(score, "id"));
                    info.addProperty("learning_name", text(score, "name"));
                }
                if (album != null) {
                    info.addProperty("ccgt_album_id", integer(album, "id"));
                    info.addProperty("ccgt_album_name", text(album, "name"));
                }
                info.addProperty("comment_content", text(n, "content"));
                out.add(notice(st, "n" + integer(n, "id"), text(n, "kind"), integer(n, "id"), integer(n, "from_uid"),
                        integer(n, "msg_type"), text(n, "creatime"), info));
            }
        }
        for (JsonObject cm : st.table("comments")) {
            JsonObject parent = st.find("comments", "id", integer(cm, "reply_to"));
            JsonObject score = "score".equals(text(cm, "target")) ? st.find("scores", "id", integer(cm, "target_id")) : null;
            JsonObject info = new JsonObject();
            if (score != null) {
                info.addProperty("learning_id", integer(score, "id"));
                info.addProperty("learning_name", text(score, "name"));
            }
            info.addProperty("comment_id", integer(parent == null ? cm : parent, "id"));
            info.addProperty("comment_content", text(parent == null ? cm : parent, "content"));
            if (parent != null) {
                info.addProperty("reply_comment_id", integer(cm, "id"));
                info.addProperty("reply_comment_content", text(cm, "content"));
            }
            if (integer(cm, "uid") != uid && (parent != null ? integer(parent, "uid") == uid
                    : score != null && integer(score, "author_uid") == uid)) {
                out.add(notice(st, "c" + integer(cm, "id"), "comment", 100000 + integer(cm, "id"), integer(cm, "uid"),
                        parent != null ? 2 : 1, text(cm, "addtime"), info));
            }
            if (integer(cm, "uid") == uid) {
                for (JsonElement liker : array(cm, "likes")) {
                    if (liker.getAsInt() != uid) {
                        out.add(notice(st, "l" + integer(cm, "id") + "-" + liker.getAsInt(), "like", 200000 + integer(cm, "id") * 100 + liker.getAsInt(),
                                liker.getAsInt(), parent != null ? 12 : 11, text(cm, "addtime"), info));
                    }
                }
            }
        }
        return out;
    }

    private static JsonObject notice(Store st, String key, String kind, int id, int fromUid, int msgType, String time, JsonObject info) {
        JsonObject from = Rows.user(st, fromUid);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("kind", kind);
        o.addProperty("id", id);
        o.addProperty("notice_info_id", id);
        o.addProperty("from_user_uid", fromUid);
        o.addProperty("from_user_nick", text(from, "nickname"));
        o.addProperty("from_user_name", text(from, "username"));
        o.addProperty("from_user_gender", text(from, "gender"));
        o.addProperty("from_user_photo", text(from, "user_photo"));
        o.addProperty("creatime", time);
        o.addProperty("msg_type", msgType);
        o.add("info", info);
        return o;
    }
}
