// Stand-in backend: the score detail (info, pages, price and purchase, PDF, recommendations, favourites, comments and likes, follows).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.CatalogApi.collectors;
import static backend.CatalogApi.comments;
import static backend.CatalogApi.desc;
import static backend.CatalogApi.elements;
import static backend.CatalogApi.rows;
import static backend.CatalogApi.select;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * Comments are rows of "comments": target "score" (or "album", "course"), target_id, uid, content, addtime,
 * reply_to (the top-level comment a reply belongs to, 0 for top-level ones), reply_id (the reply answered),
 * likes (uids). A score is bought by a user whose "bought" holds its id; its PDF is given only when free or bought.
 */
final class ScoreApi {
    private ScoreApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("pad/opern/detail", c -> {
            JsonObject sc = score(st, c.num("id", 0));
            JsonObject u = c.userOrNull();
            sc.addProperty("hit_num", integer(sc, "hit_num") + 1);
            if (u != null) {
                JsonObject view = new JsonObject();
                view.addProperty("uid", integer(u, "uid"));
                view.addProperty("score_id", integer(sc, "id"));
                view.addProperty("time", System.nanoTime());
                st.table("views").add(view);
            }
            JsonObject o = ok();
            o.add("list", detail(s, sc, u, c.session() == null ? null : c.session().id));
            return o;
        });
        s.on("pad/opern/OpernRecommendList", c -> {
            JsonObject sc = score(st, c.num("id", 0));
            return page(elements(st, select(st, "scores", x -> x != sc && text(x, "instrument").equals(text(sc, "instrument")),
                    desc("hit_num")), CatalogApi::score), c);
        });
        s.on("pad/opern/relateOpern", c -> {
            JsonObject sc = score(st, c.num("opern_id", 0));
            return page(elements(st, select(st, "scores", x -> x != sc && (text(x, "category").equals(text(sc, "category"))
                    || text(x, "author_uid").equals(text(sc, "author_uid"))), desc("hit_num")), CatalogApi::score), c);
        });
        s.on("pad/detail/AddCollect", c -> CatalogApi.toggle(c, "collects", "scores", "id", true));
        s.on("pad/detail/DelCollect", c -> CatalogApi.toggle(c, "collects", "scores", "id", false));

        // Comments: the score's top-level ones newest first, a thread's replies oldest first.
        s.on("pad/detail/getCommentlist", c -> {
            JsonObject u = c.userOrNull();
            List<JsonObject> top = comments(st, "score", integer(score(st, c.num("id", 0)), "id"), 0);
            top.sort(desc("addtime"));
            return page(elements(st, top, (x, cm) -> comment(x, cm, u)), c);
        });
        s.on("pad/detail/getBookinfoByCommentId", c -> {
            JsonObject root = root(st, c.num("id", 0));
            JsonObject u = c.userOrNull();
            List<JsonObject> top = comments(st, text(root, "target"), integer(root, "target_id"), 0);
            top.sort(desc("addtime"));
            JsonObject o = page(elements(st, top, (x, cm) -> comment(x, cm, u)), c);
            JsonObject d = new JsonObject();
            d.add("comment_list", o.get("list"));
            d.add("current_comment", comment(st, root, u));
            d.add("info", info(st, root));
            o.add("list", d);
            return o;
        });
        s.on("pad/detail/getCommentInfo", c -> {
            JsonObject asked = st.find("comments", "id", c.num("id", 0));
            JsonObject root = root(st, c.num("id", 0));
            JsonObject u = c.userOrNull();
            List<JsonObject> replies = comments(st, text(root, "target"), integer(root, "target_id"), integer(root, "id"));
            JsonObject o = page(elements(st, replies, (x, cm) -> comment(x, cm, u)), c);
            JsonObject d = comment(st, root, u);
            d.addProperty("musicbook_id", integer(root, "target_id"));
            d.add("list_reply", o.get("list"));
            if (asked != root) {
                d.add("current_reply", comment(st, asked, u));
            }
            d.add("info", info(st, root));
            o.add("list", d);
            return o;
        });
        s.on("song/comment/insertsongcomment", c -> {
            JsonObject u = c.user();
            JsonObject sc = score(st, c.num("learning_id", 0));
            String content = c.need("comment_content");
            int rootId = 0;
            if (c.num("comment_id", 0) != 0) {
                JsonObject root = root(st, c.num("comment_id", 0));
                if (integer(root, "target_id") != integer(sc, "id") || !"score".equals(text(root, "target"))) {
                    throw new ApiError(1, "评论不属于该曲谱");
                }
                rootId = integer(root, "id");
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("id", st.nextId("comments", "id"));
            cm.addProperty("target", "score");
            cm.addProperty("target_id", integer(sc, "id"));
            cm.addProperty("uid", integer(u, "uid"));
            cm.addProperty("content", content);
            cm.addProperty("addtime", CatalogApi.now());
            cm.addProperty("reply_to", rootId);
            cm.addProperty("reply_id", rootId == 0 ? 0 : c.num("reply_id", c.num("comment_id", 0)));
            cm.add("likes", new JsonArray());
            st.table("comments").add(cm);
            return ok();
        });
        s.on("pad/detail/AddCommentLikeCount", c -> like(c, true));
        s.on("pad/detail/CancelCommentLikeCount", c -> like(c, false));

        // Following a user: the logged-in user's "follows".
        s.on("my/home/addOneFollow", c -> follow(c, true));
        s.on("my/home/delOneFollow", c -> follow(c, false));

        // The files the detail names: a PDF of the score's pages, a short silent preview.
        s.onPath("/res/pdf/", c -> {
            String name = c.path.substring("/res/pdf/".length()).replace(".pdf", "");
            JsonObject sc = st.find("scores", "id", name.matches("\\d+") ? Integer.parseInt(name) : 0);
            if (sc == null || (integer(sc, "sale_price") != 0 && !bought(c.userOrNull(), sc))) {
                return new Reply(sc == null ? 404 : 403, "text/plain", "not available".getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/pdf", pdf(Store.array(sc, "pages").size()));
        });
        s.onPath("/res/audio/", c -> new Reply(200, "audio/wav", silentWav()));
        // QR codes the seed names (the customer service's WeChat, shown by the copyright report), each of its path.
        s.onPath("/res/qr/", c -> new Reply(200, "image/png", CourseApi.qrPng(c.path)));
    }

    static JsonObject score(Store st, int id) {
        JsonObject sc = st.find("scores", "id", id);
        if (sc == null) {
            throw new ApiError(1, "曲谱不存在");
        }
        return sc;
    }

    static boolean bought(JsonObject u, JsonObject sc) {
        return u != null && Store.array(u, "bought").contains(sc.get("id"));
    }

    /** DetailSingleBean.Detail of a score for the viewer (null: a visitor). */
    private static JsonObject detail(BackendServer s, JsonObject sc, JsonObject u, String sid) {
        Store st = s.store;
        JsonObject o = CatalogApi.score(st, sc);
        int id = integer(sc, "id");
        JsonObject author = st.find("users", "uid", integer(sc, "author_uid"));
        o.addProperty("id", id);
        o.addProperty("hit_num", integer(sc, "hit_num"));
        o.addProperty("comment_num", comments(st, "score", id, 0).size());
        o.addProperty("collect_num", collectors(st, "collects", id).size());
        o.addProperty("author_uid", integer(sc, "author_uid"));
        CatalogApi.copy(sc, o, "photo_address", "photo", "desc", "desc", "create_time", "create_time", "searchkey", "name",
                "type_typename", "instrument_desc", "typename", "category", "type_tonality", "tonality",
                "type_format", "opern_type_desc", "difficulty_desc", "difficulty_grade", "difficulty", "difficulty_grade",
                "song_type", "opern_type_desc", "composer", "composer");
        o.addProperty("type_typeid", integer(sc, "instrument"));
        o.addProperty("type_id", integer(sc, "opern_type"));
        // Scores of a teacher (a user with courses) count as arranged by the teacher, the others as uploads.
        boolean teacher = st.findBy("courses", "teacher_uid", text(sc, "author_uid")) != null;
        o.addProperty("type_from", teacher ? 1 : 2);
        o.addProperty("type_from_desc", teacher ? "老师编配" : "用户上传");
        o.add("image_list", Store.array(sc, "pages").deepCopy());
        o.addProperty("total_image_num", String.valueOf(Store.array(sc, "pages").size()));
        o.addProperty("has_collect", u != null && Store.array(u, "collects").contains(sc.get("id")) ? 1 : 0);
        o.addProperty("has_buy", bought(u, sc) ? 1 : 0);
        o.addProperty("is_follow", u != null && Store.array(u, "follows").contains(author == null ? null : author.get("uid")) ? "1" : "0");
        // A bought score's PDF link carries the buyer's session, which its download is checked against.
        if (integer(sc, "sale_price") == 0 || bought(u, sc)) {
            o.addProperty("pdf", s.baseUrl() + "/res/pdf/" + id + ".pdf" + (integer(sc, "sale_price") == 0 ? "" : "?PHPSESSID=" + sid));
        }
        List<JsonObject> top = comments(st, "score", id, 0);
        top.sort(desc("addtime"));
        o.add("comment_list", rows(st, CatalogApi.top(top, 3), (x, cm) -> comment(x, cm, u)));
        // The courses whose lessons use this score.
        o.add("relative_list", rows(st, select(st, "courses", k -> {
            for (JsonElement l : Store.array(k, "lessons")) {
                if (integer(l.getAsJsonObject(), "score_id") == id) {
                    return true;
                }
            }
            return false;
        }, null), ScoreApi::relativeCourse));
        o.addProperty("jump_url_for_relative_more", "renrevel://relative_single/" + id);
        o.addProperty("lifelong_vip_price", text(st.config(), "lifelong_vip_price"));
        o.addProperty("opern_num", String.valueOf(select(st, "scores", x -> text(x, "author_uid").equals(text(sc, "author_uid")), null).size()));
        // The AI player's sheet (its MusicXML) of the scores that have one.
        JsonObject ai = st.find("ai_scores", "score_id", id);
        if (ai != null) {
            o.addProperty("play_json", text(ai, "play_json"));
        }
        if (sc.has("copyright")) {
            o.add("copyright", sc.get("copyright").deepCopy());
        }
        return o;
    }

    private static JsonObject relativeCourse(Store st, JsonObject k) {
        JsonObject o = new JsonObject();
        JsonObject t = st.find("users", "uid", integer(k, "teacher_uid"));
        o.addProperty("id", integer(k, "id"));
        CatalogApi.copy(k, o, "name", "name", "photo_address", "photo", "vtype", "vtype", "num_hits", "hit_num",
                "inline_price", "price_in_line", "price", "price");
        o.addProperty("author", text(t, "nickname"));
        o.addProperty("teacher_nickname", text(t, "nickname"));
        o.addProperty("author_photo", text(t, "user_photo"));
        o.addProperty("teacher_uid", integer(k, "teacher_uid"));
        o.addProperty("level", integer(k, "level"));
        return o;
    }

    /** CommentBean of a comment row for the viewer. */
    static JsonObject comment(Store st, JsonObject cm, JsonObject viewer) {
        JsonObject o = new JsonObject();
        JsonObject u = st.find("users", "uid", integer(cm, "uid"));
        o.addProperty("id", integer(cm, "id"));
        o.addProperty("u_uid", integer(cm, "uid"));
        o.addProperty("u_name", text(u, "nickname"));
        o.addProperty("u_photo", text(u, "user_photo"));
        o.addProperty("u_level", u != null && integer(AccountApi.vipStatus(st, u), "is_vip") == 1 ? "VIP" : "");
        o.addProperty("addtime", text(cm, "addtime"));
        o.addProperty("content", text(cm, "content"));
        JsonArray likes = Store.array(cm, "likes");
        o.addProperty("hits", likes.size());
        o.addProperty("is_hit", viewer != null && likes.contains(viewer.get("uid")) ? 1 : 0);
        List<JsonObject> replies = comments(st, text(cm, "target"), integer(cm, "target_id"), integer(cm, "id"));
        o.addProperty("total_reply", replies.size());
        if (!replies.isEmpty()) {
            JsonObject first = new JsonObject();
            first.addProperty("id", integer(replies.get(0), "id"));
            first.addProperty("u_uid", integer(replies.get(0), "uid"));
            first.addProperty("u_name", text(st.find("users", "uid", integer(replies.get(0), "uid")), "nickname"));
            first.addProperty("content", text(replies.get(0), "content"));
            o.add("first_reply", first);
        }
        // A reply to a reply names whom it answers.
        JsonObject to = integer(cm, "reply_id") != integer(cm, "reply_to") ? st.find("comments", "id", integer(cm, "reply_id")) : null;
        if (to != null) {
            o.addProperty("content", "回复 " + text(st.find("users", "uid", integer(to, "uid")), "nickname") + "：" + text(cm, "content"));
        }
        return o;
    }

    /** The top-level comment that a comment is or belongs to. */
    private static JsonObject root(Store st, int id) {
        JsonObject cm = st.find("comments", "id", id);
        if (cm == null) {
            throw new ApiError(1, "评论不存在");
        }
        return integer(cm, "reply_to") == 0 ? cm : root(st, integer(cm, "reply_to"));
    }

    /** What a comment is about (CommentsBean / CommentReplyBean InfoBean). */
    private static JsonObject info(Store st, JsonObject cm) {
        JsonObject o = new JsonObject();
        boolean score = "score".equals(text(cm, "target"));
        JsonObject item = st.find(score ? "scores" : "albums".equals(text(cm, "target")) ? "albums" : "courses", "id", integer(cm, "target_id"));
        JsonObject author = st.find("users", "uid", integer(item, score ? "author_uid" : "teacher_uid"));
        o.addProperty("id", integer(cm, "target_id"));
        o.addProperty("type", score ? 1 : 2);
        o.addProperty("name", text(item, "name"));
        o.addProperty("photo", text(item, "photo"));
        o.addProperty("nickname", text(author, "nickname"));
        o.addProperty("url", (score ? "renrevel://detail/single/" : "renrevel://detail/course/") + integer(cm, "target_id"));
        return o;
    }

    private static JsonObject like(Call c, boolean add) {
        JsonObject u = c.user();
        JsonObject cm = c.server.store.find("comments", "id", c.num("id", 0));
        if (cm == null) {
            throw new ApiError(1, "评论不存在");
        }
        JsonArray likes = Store.array(cm, "likes");
        if (add == likes.contains(u.get("uid"))) {
            throw new ApiError(1, add ? "已经点过赞了" : "还没有点赞");
        }
        if (add) {
            likes.add(u.get("uid"));
        } else {
            likes.remove(u.get("uid"));
        }
        return ok();
    }

    static JsonObject follow(Call c, boolean add) {
        JsonObject u = c.user();
        JsonObject other = c.server.store.find("users", "uid", c.num("uid", 0));
        if (other == null) {
            throw new ApiError(1, "用户不存在");
        }
        if (other == u) {
            throw new ApiError(1, "不能关注自己");
        }
        JsonArray follows = Store.array(u, "follows");
        follows.remove(new JsonPrimitive(integer(other, "uid")));
        if (add) {
            follows.add(integer(other, "uid"));
        }
        return ok();
    }

    /** A PDF of as many pages as the score has (blank A4 pages with a frame). */
    private static byte[] pdf(int pages) {
        pages = Math.max(1, pages);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        String draw = "2 w 40 40 515 762 re S";
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (4 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** One second of silence, 8 kHz 8-bit mono WAV. */
    private static byte[] silentWav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }
}
