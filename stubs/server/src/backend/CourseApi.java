// Stand-in backend: courses and learning (lists, detail, lessons, the level-based course and its in-order gating, ratings), the creator workbench and the discover videos.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.Rows.has;
import static backend.Rows.map;
import static backend.Rows.money;
import static backend.Rows.need;
import static backend.Rows.where;
import static backend.Store.array;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * Tables: "courses" (vtype 1 video course, 16 single-song course; state 0 draft, 2 in review, 4 rejected, 1024 live,
 * live when absent; lessons inline, a lesson with free 1 plays before purchase), "units" and "levels" (the level-based
 * course: units in order, each with lessons, lesson_type 1 video, 2 score), "study_paths", "videos", "knowledges".
 * Per user: course_collects, finished_lessons (unit lesson ids), course_vip_expire; "study_log" rows.
 * A course is bought when OrderApi finds a paid order for it.
 */
final class CourseApi {
    static final int LIVE = 1024;
    /** Fields the app reads as numbers: 0 when a row lacks them, "" for the others. */
    private static final java.util.Set<String> NUMBERS = new java.util.HashSet<>(java.util.Arrays.asList("id", "level", "opern_id", "lesson_type"));

    private CourseApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        JsonObject cfg = st.config().getAsJsonObject("learning");

        // Lists and filter.
        s.on("pad/course/getCourseList", c -> Rows.page(filter(st, c, null), c, r -> courseItem(st, r)));
        s.on("pad/index190708/getCourseList", c -> {
            JsonObject tag = null;
            for (JsonElement t : cfg.getAsJsonArray("tags")) {
                if (text(t.getAsJsonObject(), "id").equals(c.str("tag_id"))) {
                    tag = t.getAsJsonObject();
                }
            }
            if (tag == null && c.str("tag_id") != null && !c.str("tag_id").isEmpty()) {
                throw new ApiError(1, "没有该分类");
            }
            JsonObject page = Rows.page(filter(st, c, tag == null ? null : c.num("tag_id", 0)), c, r -> courseItem(st, r));
            JsonObject data = new JsonObject();
            if (tag != null) {
                data.addProperty("title", text(tag, "title"));
            }
            data.add("list", page.get("list"));
            page.add("list", data);
            return page;
        });
        s.on("pad/home/getCourseList", c -> Rows.page(where(st, "courses", r -> live(r)
                && integer(r, "teacher_uid") == c.num("uid", 0) && text(r, "vtype").equals(String.valueOf(c.num("vtype", 16)))),
                c, r -> courseItem(st, r)));

        // Video course and single-song course.
        s.on("pad/course/getCourseDetail", c -> ok(courseDetail(st, liveCourse(st, c.num("id", 0)), c.userOrNull())));
        s.on("pad/course/getCourseDetailForSingleOpern01", c -> ok(singleDetail(st, shownCourse(st, c), c.userOrNull())));
        s.on("pad/course/share", c -> {
            JsonObject u = c.user();
            JsonObject course = liveCourse(st, c.num("course_id", 0));
            JsonObject o = ok();
            o.addProperty("spread_code", qrCode(AccountApi.inviteCode(u) + "-" + integer(course, "id")));
            o.addProperty("profit", money(course, "price").multiply(money(cfg, "share_rate")).setScale(2, java.math.RoundingMode.HALF_UP));
            JsonArray images = new JsonArray();
            images.add(text(course, "photo"));
            images.add(text(cfg, "poster") + integer(course, "id") + ".png");
            o.add("images", images);
            JsonObject info = new JsonObject();
            info.addProperty("id", integer(course, "id"));
            info.addProperty("name", text(course, "name"));
            info.addProperty("photo", text(course, "photo"));
            info.addProperty("singer", text(course, "singer"));
            o.add("course_info", info);
            o.addProperty("desc", text(course, "desc"));
            return o;
        });
        s.on("pad/course/AddCollect", c -> collect(c, liveCourse(st, c.num("id", 0)), true));
        s.on("pad/course/DelCollect", c -> collect(c, liveCourse(st, c.num("id", 0)), false));
        s.on("pad/course/getPlayDetail", c -> {
            JsonObject course = liveCourse(st, c.num("id", 0));
            JsonObject u = c.userOrNull();
            JsonObject d = new JsonObject();
            d.add("info", infoOf(course, "id", "name", "photo_address"));
            d.getAsJsonObject("info").addProperty("has_pay", paid(st, u, course) ? 1 : 0);
            d.add("list_lesson", map(lessons(course), l -> {
                JsonObject o = infoOf(l, "id", "name", "second_name");
                boolean locked = locked(st, u, course, l);
                o.addProperty("is_lock", locked ? 1 : 0);
                o.addProperty("lock_desc", locked ? "购买课程后解锁" : "");
                o.addProperty("content_type", "opern".equals(text(l, "lesson_type")) ? 2 : 1);
                o.addProperty("content_info", text(l, "duration"));
                o.add("opern_list", scorePages(st, integer(l, "score_id")));
                return o;
            }));
            return ok(d);
        });
        s.on("pad/course/getPlayDetailForSingleOpern", c -> {
            JsonObject course = liveCourse(st, c.num("id", 0));
            JsonObject u = c.userOrNull();
            JsonObject info = infoOf(course, "id", "name", "singer", "level_id", "level_desc", "tag", "photo_address", "desc");
            info.add("opern_image_list", scorePages(st, integer(course, "opern_id")));
            info.addProperty("has_pay", paid(st, u, course) ? 1 : 0);
            JsonObject d = new JsonObject();
            d.add("info", info);
            d.add("list_lesson", map(lessons(course), l -> {
                JsonObject o = infoOf(l, "id", "name", "type_name", "duration");
                o.addProperty("has_learned", learned(st, u, course).contains(integer(l, "id")) ? 1 : 0);
                return o;
            }));
            d.addProperty("has_comment", myRating(st, u, course) != null ? 1 : 0);
            return ok(d);
        });
        s.on("pad/course/getPlayUrl", c -> {
            int cid = c.num("cid", 0);
            int lid = c.num("lid", 0);
            JsonObject unit = st.find("units", "id", cid);
            if (unit != null) {
                openLesson(st, c.user(), unit, lid);
            } else {
                JsonObject course = liveCourse(st, cid);
                JsonObject lesson = lessonOf(course, lid);
                if (locked(st, c.userOrNull(), course, lesson)) {
                    throw new ApiError(1, "课程内容暂未解锁，请购买课程后，才能使用。");
                }
            }
            JsonObject d = new JsonObject();
            // The URL leads to this server's /res/video/ handler, which answers with the UTF-8
            // text "video " plus the path under a video/mp4 type rather than MP4 data, so a real
            // player has no frames to decode.
            d.addProperty("video_url", s.baseUrl() + "/res/video/" + cid + "-" + lid + ".mp4");
            return ok(d);
        });
        // The video files the play URLs name: a few bytes each, for the player stand-in (a device) and the downloader.
        s.onPath("/res/video/", c -> new Reply(200, "video/mp4", ("video " + c.path).getBytes(StandardCharsets.UTF_8)));
        s.on("my/home/addUserStudyLog", c -> {
            JsonObject u = c.user();
            JsonObject row = new JsonObject();
            row.addProperty("uid", integer(u, "uid"));
            row.addProperty("course_id", c.num("course_id", 0));
            row.addProperty("lesson_id", c.num("lesson_id", 0));
            row.addProperty("timesec", c.num("timesec", 0));
            row.addProperty("time", Rows.now());
            st.table("study_log").add(row);
            return ok();
        });

        // Ratings.
        s.on("pad/course/getCommentList", c -> {
            int id = liveCourse(st, c.num("id", 0)).get("id").getAsInt();
            return Rows.page(where(st, "comments", r -> "course".equals(text(r, "target")) && integer(r, "target_id") == id
                    && integer(r, "reply_to") == 0), c, r -> evaluation(st, r));
        });
        s.on("pad/course/AddComment", c -> {
            JsonObject u = c.user();
            JsonObject course = liveCourse(st, c.num("id", 0));
            String content = c.need("comment_content");
            if (money(course, "price").signum() > 0 && !paid(st, u, course)) {
                throw new ApiError(1, "购买课程后才能评价");
            }
            if (myRating(st, u, course) != null) {
                throw new ApiError(1, "您已评价过该课程");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", st.nextId("comments", "id"));
            row.addProperty("target", "course");
            row.addProperty("target_id", integer(course, "id"));
            row.addProperty("uid", integer(u, "uid"));
            row.addProperty("content", content);
            row.addProperty("addtime", Rows.now());
            row.addProperty("reply_to", 0);
            row.add("likes", new JsonArray());
            JsonArray stars = new JsonArray();
            for (String k : new String[]{"star1", "star2", "star3"}) {
                int star = c.num(k, 0);
                if (star < 1 || star > 5) {
                    throw new ApiError(1, "请为课程打分");
                }
                stars.add(star);
            }
            row.add("stars", stars);
            st.table("comments").add(row);
            return ok();
        });

        // The level-based course.
        s.on("pad/course/getCourseListByLevel", c -> today(st, cfg, c.userOrNull(), c.num("level", 0)));
        s.on("pad/course/getUnitDetailById", c -> {
            JsonObject u = c.userOrNull();
            JsonObject unit = need(st, "units", "id", c.num("id", 0), "没有该单元");
            JsonObject o = ok();
            for (String f : new String[]{"id", "level", "title", "second_title", "learning_item", "knowledges_desc"}) {
                o.add(f, unit.get(f));
            }
            int done = 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : array(unit, "lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject item = infoOf(l, "id", "lesson_type", "name", "second_name");
                boolean finished = has(u, "finished_lessons", integer(l, "id"));
                done += finished ? 1 : 0;
                item.addProperty("state", finished ? 0 : 2);
                item.addProperty("free", integer(unit, "free"));
                list.add(item);
            }
            o.addProperty("learned_progress", list.size() == 0 ? 0 : done * 100 / list.size());
            o.add("lesson_list", list);
            return o;
        });
        s.on("pad/course/getLessonDetail", c -> {
            JsonObject unit = need(st, "units", "id", c.num("unit_id", 0), "没有该单元");
            JsonObject l = openLesson(st, c.user(), unit, c.num("id", 0));
            JsonObject o = ok();
            JsonObject info = infoOf(l, "id", "name", "lesson_type", "desc");
            info.addProperty("date", text(l, "duration"));
            info.addProperty("photo_address", text(unit, "photo"));
            o.add("info", info);
            JsonObject teacher = new JsonObject();
            teacher.addProperty("nickname", text(Rows.user(st, integer(cfg, "teacher_uid")), "nickname"));
            o.add("teacher", teacher);
            o.add("opern_images", scorePages(st, integer(l, "score_id")));
            o.add("knowledges", map(Rows.byIds(st, "knowledges", array(l, "knowledge_ids")), k -> {
                JsonObject item = infoOf(k, "name", "photo");
                item.addProperty("url", s.baseUrl() + "/res/video/knowledge-" + integer(k, "id") + ".mp4");
                return item;
            }));
            JsonArray prev = new JsonArray();
            for (JsonObject[] p : sequence(st)) {
                if (p[1] == l) {
                    break;
                }
                for (JsonObject k : Rows.byIds(st, "knowledges", array(p[1], "knowledge_ids"))) {
                    JsonObject item = infoOf(k, "name", "photo");
                    item.addProperty("unit_id", integer(p[0], "id"));
                    item.addProperty("id", integer(p[1], "id"));
                    item.addProperty("time", text(p[1], "duration"));
                    item.addProperty("second_name", text(p[1], "name"));
                    prev.add(item);
                }
            }
            o.add("prev_knowledges", prev);
            return o;
        });
        s.on("pad/course/setLessonFinish", c -> {
            JsonObject u = c.user();
            JsonObject unit = need(st, "units", "id", c.num("unit_id", 0), "没有该单元");
            Rows.toggle(u, "finished_lessons", integer(openLesson(st, u, unit, c.num("id", 0)), "id"), true);
            return ok();
        });
        s.on("pad/course/getLessonOpernDetail", c -> {
            JsonObject u = c.user();
            int unitId = c.num("unit_id", 0);
            JsonObject score;
            JsonObject o = ok();
            if (unitId == 0) {
                // A level's reward score: open once the user has reached that level.
                score = need(st, "scores", "id", c.num("id", 0), "没有该曲谱");
                JsonObject level = null;
                for (JsonObject lv : st.table("levels")) {
                    level = has(lv, "gift_score_ids", integer(score, "id")) ? lv : level;
                }
                if (level == null || integer(level, "id") > integer(currentLevel(st, u), "id")) {
                    throw new ApiError(1, "完成本Level课程后才能领取");
                }
                o.addProperty("has_learned", 0);
                o.addProperty("score", 0);
            } else {
                JsonObject unit = need(st, "units", "id", unitId, "没有该单元");
                JsonObject l = openLesson(st, u, unit, c.num("id", 0));
                score = need(st, "scores", "id", integer(l, "score_id"), "该课时没有曲谱");
                o.addProperty("has_learned", has(u, "finished_lessons", integer(l, "id")) ? 1 : 0);
                o.addProperty("score", integer(unit, "star"));
            }
            o.addProperty("name", text(score, "name"));
            o.addProperty("second_name", text(score, "second_name"));
            o.addProperty("desc", text(score, "desc"));
            o.addProperty("gtp_address", s.baseUrl() + "/res/caches/musicbookinfo/" + integer(score, "id") + ".html");
            return o;
        });
        s.on("pad/course/getGiftListByLevel", c -> {
            JsonObject level = need(st, "levels", "id", c.num("level", 0), "没有该Level");
            return Rows.page(Rows.byIds(st, "scores", array(level, "gift_score_ids")), c, sc -> {
                JsonObject o = new JsonObject();
                o.addProperty("unit_id", 0);
                o.addProperty("id", integer(sc, "id"));
                o.addProperty("name", text(sc, "name"));
                o.addProperty("author", text(Rows.user(st, integer(sc, "author_uid")), "nickname"));
                o.addProperty("photo", text(sc, "photo"));
                return o;
            });
        });
        s.on("pad/index190708/getBestStudyPath", c -> {
            JsonObject u = c.userOrNull();
            JsonObject path = need(st, "study_paths", "id", c.num("id", 0), "没有该学习路径");
            JsonObject d = new JsonObject();
            d.addProperty("name", text(path, "name"));
            d.addProperty("photo_address", text(path, "photo"));
            d.addProperty("nickname", text(Rows.user(st, integer(path, "teacher_uid")), "nickname"));
            Map<Integer, JsonArray> byLevel = new LinkedHashMap<>();
            int key = 0;
            for (JsonObject unit : Rows.byIds(st, "units", array(path, "unit_ids"))) {
                JsonArray items = byLevel.computeIfAbsent(integer(unit, "level"), k -> new JsonArray());
                for (JsonElement e : array(unit, "lessons")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("key", ++key);
                    item.addProperty("name", text(l, "name"));
                    item.addProperty("status", has(u, "finished_lessons", integer(l, "id")) ? 1 : 0);
                    item.addProperty("time", text(l, "duration"));
                    item.addProperty("type_name", integer(l, "lesson_type") == 1 ? "视频" : "曲谱");
                    item.addProperty("course_id", text(unit, "id"));
                    item.addProperty("lesson_id", text(l, "id"));
                    item.addProperty("tag", text(unit, "title"));
                    items.add(item);
                }
            }
            JsonArray sections = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byLevel.entrySet()) {
                JsonObject sec = new JsonObject();
                sec.addProperty("level_name", text(st.find("levels", "id", e.getKey()), "name"));
                sec.add("knowledges", e.getValue());
                sections.add(sec);
            }
            d.add("knowledges", sections);
            return ok(d);
        });

        // Creator workbench: the user's own single-song courses.
        s.on("my/course/getMyUploadCourseList", c -> {
            int uid = integer(c.user(), "uid");
            List<JsonObject> mine = where(st, "courses", r -> integer(r, "teacher_uid") == uid
                    && text(r, "vtype").equals(String.valueOf(c.num("vtype", 16))));
            mine.sort(Comparator.comparing((JsonObject r) -> text(r, "create_time")).reversed());
            return Rows.page(mine, c, r -> {
                JsonObject o = infoOf(r, "id", "name", "level");
                o.addProperty("author", text(r, "singer"));
                o.addProperty("photo_address", text(r, "photo"));
                o.addProperty("status", state(r));
                return o;
            });
        });
        s.on("my/course/getMySingleCourseInfo", c -> {
            JsonObject r = own(st, c);
            JsonObject d = infoOf(r, "id", "name", "photo", "example_video", "show_video", "opern_id", "user_like",
                    "learning_target", "singer", "level");
            d.addProperty("price", money(r, "price"));
            d.add("knowledges", map(knowledgesOf(st, r), k -> infoOf(k, "id", "name")));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement g : cfg.getAsJsonArray("outline_groups")) {
                groups.put(g.getAsString(), new JsonArray());
            }
            for (JsonObject l : lessons(r)) {
                groups.computeIfAbsent(typeName(l), k -> new JsonArray()).add(infoOf(l, "id", "name", "type_name"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("type_name", g.getKey());
                group.add("list", g.getValue());
                list.add(group);
            }
            d.add("list", list);
            return ok(d);
        });
        s.on("my/course/getReasonForCourseStateChange2", c -> {
            JsonObject o = ok();
            o.addProperty("datas", text(own(st, c), "reject_reason"));
            return o;
        });
        s.on("my/course/UploadFile", c -> {
            c.user();
            JsonObject o = ok();
            o.addProperty("datas", s.keep(onlyFile(c)));
            return o;
        });
        s.on("pad/opern/uploadOpernResources", c -> {
            c.user();
            JsonObject data = new JsonObject();
            data.addProperty("url", s.keep(onlyFile(c)));
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        s.on("pad/opern/addOpern", c -> {
            JsonObject u = c.user();
            List<String> images = c.all("resource_image[]");
            if (images.isEmpty()) {
                throw new ApiError(1, "请上传曲谱图片");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", st.nextId("score_uploads", "id"));
            row.addProperty("uid", integer(u, "uid"));
            row.addProperty("name", c.need("name"));
            row.addProperty("cover", c.str("cover"));
            row.addProperty("author", c.str("author"));
            row.addProperty("tag_id", c.num("tag_id", 0));
            JsonArray pages = new JsonArray();
            images.forEach(pages::add);
            row.add("pages", pages);
            row.addProperty("state", 2);
            row.addProperty("create_time", Rows.now());
            st.table("score_uploads").add(row);
            return ok();
        });
        s.on("my/course/addSingleOpernCourse", c -> {
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("id", st.nextId("courses", "id"));
            r.addProperty("name", c.need("title"));
            r.addProperty("teacher_uid", integer(u, "uid"));
            r.addProperty("vtype", "16");
            r.addProperty("state", 0);
            r.addProperty("create_time", Rows.now());
            r.add("lessons", new JsonArray());
            edit(r, c);
            st.table("courses").add(r);
            JsonObject o = ok();
            o.addProperty("datas", integer(r, "id"));
            return o;
        });
        s.on("my/course/editSingleOpernCourse", c -> {
            JsonObject r = own(st, c);
            if (state(r) == 2) {
                throw new ApiError(1, "课程审核中，不能修改");
            }
            edit(r, c);
            if (c.str("knowledges") != null) {
                JsonArray ids = new JsonArray();
                for (String k : c.str("knowledges").split("[,，\\s]+")) {
                    JsonObject kn = k.matches("\\d+") ? st.find("knowledges", "id", Integer.parseInt(k)) : st.findBy("knowledges", "name", k);
                    if (kn != null) {
                        ids.add(integer(kn, "id"));
                    }
                }
                r.add("knowledge_ids", ids);
            }
            if (c.str("list") != null && !c.str("list").isEmpty()) {
                JsonArray lessons = new JsonArray();
                int next = st.table("courses").stream().mapToInt(x -> lessons(x).stream().mapToInt(l -> integer(l, "id")).max().orElse(0)).max().orElse(0);
                for (JsonElement e : JsonParser.parseString(c.str("list")).getAsJsonArray()) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    if (integer(l, "id") == 0) {
                        l.addProperty("id", ++next);
                    }
                    lessons.add(l);
                }
                r.add("lessons", lessons);
            }
            if (c.str("example_video") != null) {
                r.addProperty("example_video", c.str("example_video"));
            }
            if (c.num("state", 0) == 2) {
                if (text(r, "name").isEmpty() || text(r, "photo").isEmpty() || lessons(r).isEmpty()) {
                    throw new ApiError(1, "请把课程信息填写完整");
                }
                r.addProperty("state", 2);
                r.remove("reject_reason");
            }
            return ok();
        });
        s.on("my/course/delSingleOpernCourse", c -> {
            st.table("courses").remove(own(st, c));
            return ok();
        });
        s.on("my/course/getCoursePrice", c -> {
            c.user();
            JsonObject o = ok();
            o.add("prices", cfg.get("prices"));
            return o;
        });
        s.on("pad/index190708/getKnowledges", c -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject k : st.table("knowledges")) {
                groups.computeIfAbsent(text(k, "type_name").isEmpty() ? "基础乐理" : text(k, "type_name"), x -> new JsonArray())
                        .add(infoOf(k, "id", "name"));
            }
            JsonArray list = new JsonArray();
            groups.forEach((name, items) -> {
                JsonObject g = new JsonObject();
                g.addProperty("type_name", name);
                g.add("list", items);
                list.add(g);
            });
            return ok(list);
        });

        // Discover: short videos.
        s.on("pad/index190708/getHotVideoList1", c -> {
            JsonObject u = c.userOrNull();
            List<JsonObject> videos = new ArrayList<>(st.table("videos"));
            videos.sort(Comparator.comparingInt((JsonObject v) -> integer(v, "num_hit")).reversed());
            return Rows.page(videos, c, v -> video(st, v, u));
        });
        s.on("pad/index190708/likeStatus", c -> {
            JsonObject u = c.user();
            JsonObject v = need(st, "videos", "id", c.num("id", 0), "没有该视频");
            Rows.toggle(v, "likes", integer(u, "uid"), c.num("action", 0) == 1);
            return ok();
        });
        s.on("pad/index190708/addVideoWatchTimes", c -> {
            JsonObject v = need(st, "videos", "id", c.num("id", 0), "没有该视频");
            v.addProperty("num_hit", integer(v, "num_hit") + 1);
            return ok();
        });
        s.on("pad/index190708/getVideoLikerList", c -> {
            JsonObject u = c.userOrNull();
            JsonObject v = need(st, "videos", "id", c.num("id", 0), "没有该视频");
            List<JsonObject> likers = new ArrayList<>();
            for (JsonElement id : array(v, "likes")) {
                JsonObject liker = Rows.user(st, id.getAsInt());
                if (liker != null) {
                    likers.add(liker);
                }
            }
            return Rows.page(likers, c, liker -> {
                JsonObject o = Rows.userItem(liker, u);
                o.addProperty("sex", text(liker, "gender"));
                return o;
            });
        });
    }

    // ---- courses ----

    static boolean live(JsonObject course) {
        return state(course) == LIVE;
    }

    private static int state(JsonObject course) {
        return course.has("state") ? integer(course, "state") : LIVE;
    }

    static JsonObject liveCourse(Store st, int id) {
        JsonObject course = st.find("courses", "id", id);
        if (course == null || !live(course)) {
            throw new ApiError(1, "课程不存在或已下架");
        }
        return course;
    }

    /** The course named by "id": the caller's own in any state, anyone else's only while live. */
    private static JsonObject shownCourse(Store st, Call c) {
        JsonObject u = c.userOrNull();
        JsonObject course = st.find("courses", "id", c.num("id", 0));
        return course != null && u != null && integer(course, "teacher_uid") == integer(u, "uid") ? course : liveCourse(st, c.num("id", 0));
    }

    /** The caller's own course (any state), named by "id". */
    private static JsonObject own(Store st, Call c) {
        int uid = integer(c.user(), "uid");
        JsonObject course = st.find("courses", "id", c.num("id", 0));
        if (course == null || integer(course, "teacher_uid") != uid) {
            throw new ApiError(1, "没有该课程");
        }
        return course;
    }

    private static void edit(JsonObject course, Call c) {
        String[][] fields = {{"title", "name"}, {"photo", "photo"}, {"singer", "singer"}, {"user_like", "user_like"},
                {"learning_target", "learning_target"}};
        for (String[] f : fields) {
            if (c.str(f[0]) != null) {
                course.addProperty(f[1], c.str(f[0]).trim());
            }
        }
        if (c.str("price") != null && !c.str("price").trim().isEmpty()) {
            course.addProperty("price", new java.math.BigDecimal(c.str("price").trim()));
        }
    }

    /**
     * Live courses, filtered by vtype, tag, level and "type" (free, hot, newst), as the request asks. A request that
     * names no vtype asks for single-song courses (16), whose rows open detail/single_course/.
     */
    private static List<JsonObject> filter(Store st, Call c, Integer tag) {
        String vtype = c.str("vtype") == null || c.str("vtype").isEmpty() ? "16" : c.str("vtype");
        String level = c.str("level") == null ? "" : c.str("level");
        String type = c.str("type") == null ? "" : c.str("type");
        List<JsonObject> out = where(st, "courses", r -> live(r)
                && vtype.equals(text(r, "vtype"))
                && (tag == null || has(r, "tag_ids", tag))
                && (level.isEmpty() || text(r, "level").equals(level))
                && (!"free".equals(type) || money(r, "price").signum() == 0));
        if ("hot".equals(type)) {
            out.sort(Comparator.comparingInt((JsonObject r) -> integer(r, "hit_num")).reversed());
        } else if ("newst".equals(type) || "new".equals(type)) {
            out.sort(Comparator.comparing((JsonObject r) -> text(r, "create_time")).reversed());
        }
        return out;
    }

    /** SingleCourseBean and CourseSimpleBean (and CourseBean) in one: getCourseList answers both. */
    static JsonObject courseItem(Store st, JsonObject r) {
        JsonObject teacher = Rows.user(st, integer(r, "teacher_uid"));
        JsonObject o = infoOf(r, "id", "name", "vtype", "level", "photo_address", "level_desc");
        o.addProperty("num_hits", text(r, "hit_num"));
        o.addProperty("author", text(teacher, "nickname"));
        o.addProperty("author_photo", text(teacher, "user_photo"));
        o.addProperty("teacher_nickname", text(teacher, "nickname"));
        o.addProperty("teacher_uid", integer(r, "teacher_uid"));
        o.addProperty("price", money(r, "price").toPlainString());
        o.addProperty("inline_price", money(r, "price_in_line").toPlainString());
        o.addProperty("display_price", money(r, "price").signum() > 0 ? 1 : 0);
        o.addProperty("total_lesson", lessons(r).size());
        o.addProperty("total_learning", where(st, "study_log", l -> integer(l, "course_id") == integer(r, "id"))
                .stream().mapToInt(l -> integer(l, "uid")).distinct().count());
        return o;
    }

    /** Copies fields; photo_address, level_id, level_desc and type_name come from the course's own names. */
    static JsonObject infoOf(JsonObject r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if ("photo_address".equals(f)) {
                o.addProperty(f, text(r, "photo"));
            } else if ("level_id".equals(f)) {
                o.addProperty(f, integer(r, "level"));
            } else if ("level_desc".equals(f)) {
                o.addProperty(f, integer(r, "level") > 0 ? "Level " + integer(r, "level") : "");
            } else if ("type_name".equals(f)) {
                o.addProperty(f, typeName(r));
            } else {
                o.add(f, r.has(f) ? r.get(f) : NUMBERS.contains(f) ? new com.google.gson.JsonPrimitive(0) : new com.google.gson.JsonPrimitive(""));
            }
        }
        return o;
    }

    private static String typeName(JsonObject lesson) {
        return text(lesson, "type_name").isEmpty() ? "课程内容" : text(lesson, "type_name");
    }

    static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(course, "lessons")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject lessonOf(JsonObject course, int id) {
        for (JsonObject l : lessons(course)) {
            if (integer(l, "id") == id) {
                return l;
            }
        }
        throw new ApiError(1, "没有该课时");
    }

    static boolean paid(Store st, JsonObject u, JsonObject course) {
        return u != null && OrderApi.owns(st, u, "1_" + text(course, "vtype"), integer(course, "id"));
    }

    /** A lesson plays when the course is free, bought, or the lesson is a free one. */
    private static boolean locked(Store st, JsonObject u, JsonObject course, JsonObject lesson) {
        return money(course, "price").signum() > 0 && integer(lesson, "free") != 1 && !paid(st, u, course);
    }

    /** Ids of the course's lessons the user has a study log for. */
    private static List<Integer> learned(Store st, JsonObject u, JsonObject course) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject l : st.table("study_log")) {
            if (u != null && integer(l, "uid") == integer(u, "uid") && integer(l, "course_id") == integer(course, "id")) {
                out.add(integer(l, "lesson_id"));
            }
        }
        return out;
    }

    static int learnedCount(Store st, JsonObject u, JsonObject course) {
        return (int) learned(st, u, course).stream().distinct().count();
    }

    private static JsonObject myRating(Store st, JsonObject u, JsonObject course) {
        for (JsonObject r : st.table("comments")) {
            if (u != null && "course".equals(text(r, "target")) && integer(r, "target_id") == integer(course, "id")
                    && integer(r, "uid") == integer(u, "uid") && integer(r, "reply_to") == 0) {
                return r;
            }
        }
        return null;
    }

    private static JsonArray scorePages(Store st, int scoreId) {
        JsonObject score = st.find("scores", "id", scoreId);
        return score == null ? new JsonArray() : array(score, "pages").deepCopy();
    }

    private static List<JsonObject> knowledgesOf(Store st, JsonObject course) {
        return Rows.byIds(st, "knowledges", array(course, "knowledge_ids"));
    }

    private static Object collect(Call c, JsonObject course, boolean on) {
        if (!Rows.toggle(c.user(), "course_collects", integer(course, "id"), on)) {
            throw new ApiError(1, on ? "已收藏" : "未收藏");
        }
        return ok();
    }

    /** The teacher's average first star over the ratings of the teacher's courses, "5.0" without any. */
    private static String teacherScore(Store st, int uid) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : st.table("comments")) {
            JsonObject course = "course".equals(text(r, "target")) ? st.find("courses", "id", integer(r, "target_id")) : null;
            if (course != null && integer(course, "teacher_uid") == uid && array(r, "stars").size() > 0) {
                sum += array(r, "stars").get(0).getAsInt();
                n++;
            }
        }
        return String.format("%.1f", n == 0 ? 5.0 : sum / n);
    }

    private static int sales(Store st, JsonObject course) {
        return OrderApi.buyers(st, "1_" + text(course, "vtype"), integer(course, "id"));
    }

    private static JsonObject courseDetail(Store st, JsonObject course, JsonObject u) {
        JsonObject cfg = st.config().getAsJsonObject("learning");
        int teacherUid = integer(course, "teacher_uid");
        JsonObject info = infoOf(course, "id", "name", "photo_address", "example_video", "desc", "purchase_desc");
        info.addProperty("price", money(course, "price"));
        info.addProperty("price_in_line", money(course, "price_in_line"));
        info.addProperty("total_count_sale", sales(st, course));
        info.addProperty("has_collect", has(u, "course_collects", integer(course, "id")) ? 1 : 0);
        info.addProperty("has_pay", paid(st, u, course) ? 1 : 0);
        info.addProperty("total_lesson", lessons(course).size());
        JsonObject t = Rows.user(st, teacherUid);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("uid", teacherUid);
        teacher.addProperty("nickname", text(t, "nickname"));
        teacher.addProperty("photo", text(t, "user_photo"));
        JsonArray titles = new JsonArray();
        titles.add(text(t, "signature"));
        teacher.add("title", titles);
        teacher.addProperty("score", teacherScore(st, teacherUid));
        List<JsonObject> own = where(st, "courses", r -> live(r) && integer(r, "teacher_uid") == teacherUid);
        teacher.addProperty("total_count_sale", own.stream().mapToInt(r -> sales(st, r)).sum());
        teacher.addProperty("total_duration", own.stream().flatMap(r -> lessons(r).stream()).mapToInt(l -> integer(l, "duration")).sum());
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("service", cfg.get("service"));
        d.add("teacher", teacher);
        d.add("list_lesson", map(lessons(course), l -> infoOf(l, "id", "name", "second_name")));
        own.removeIf(r -> r == course || !"1".equals(text(r, "vtype")));
        d.add("relative_list", map(own, r -> courseItem(st, r)));
        return d;
    }

    private static JsonObject singleDetail(Store st, JsonObject course, JsonObject u) {
        JsonObject cfg = st.config().getAsJsonObject("learning");
        JsonObject info = infoOf(course, "id", "name", "photo_address", "singer", "level_id", "level_desc", "tag",
                "example_video", "desc", "purchase_desc");
        info.addProperty("price", money(course, "price").toPlainString());
        info.addProperty("inline_price", money(course, "price_in_line").toPlainString());
        info.addProperty("has_pay", paid(st, u, course) ? 1 : 0);
        JsonObject score = st.find("scores", "id", integer(course, "opern_id"));
        info.addProperty("opern_id", score == null ? "" : text(score, "id"));
        info.addProperty("opern_title", text(score, "name"));
        info.addProperty("opern_desc", text(score, "desc"));
        JsonObject t = Rows.user(st, integer(course, "teacher_uid"));
        JsonObject teacher = new JsonObject();
        teacher.addProperty("nickname", text(t, "nickname"));
        teacher.addProperty("photo", text(t, "user_photo"));
        teacher.addProperty("education", text(t, "education"));
        teacher.addProperty("desc", text(t, "signature"));
        teacher.addProperty("uid", integer(t, "uid"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject l : lessons(course)) {
            groups.computeIfAbsent(typeName(l), k -> new JsonArray()).add(infoOf(l, "id", "name", "type_name", "duration"));
        }
        JsonArray list = new JsonArray();
        groups.forEach((name, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("type_name", name);
            g.add("list", items);
            list.add(g);
        });
        int id = integer(course, "id");
        List<JsonObject> ratings = where(st, "comments", r -> "course".equals(text(r, "target")) && integer(r, "target_id") == id
                && integer(r, "reply_to") == 0);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("teacher", teacher);
        d.add("list_lesson", list);
        d.add("relative_list", map(where(st, "courses", r -> live(r) && r != course && "16".equals(text(r, "vtype"))),
                r -> infoOf(r, "id", "name", "photo_address")));
        d.add("what_it_include", cfg.get("what_it_include"));
        d.add("questions", cfg.get("questions"));
        d.add("user_like", nameValue("适合人群", text(course, "user_like")));
        d.add("learning_target", nameValue("学习目标", text(course, "learning_target")));
        d.addProperty("total_comment", ratings.size());
        d.add("comment_list", map(ratings.subList(0, Math.min(3, ratings.size())), r -> evaluation(st, r)));
        return d;
    }

    private static JsonObject nameValue(String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        return o;
    }

    /** EvaluateBean: a rating with its replies. */
    private static JsonObject evaluation(Store st, JsonObject r) {
        JsonObject u = Rows.user(st, integer(r, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(r, "id"));
        o.addProperty("course_id", integer(r, "target_id"));
        o.addProperty("u_uid", integer(r, "uid"));
        o.addProperty("u_name", text(u, "nickname"));
        o.addProperty("u_photo", text(u, "user_photo"));
        o.addProperty("reply_id", integer(r, "reply_to"));
        o.addProperty("addtime", text(r, "addtime"));
        o.addProperty("content", text(r, "content"));
        o.addProperty("star1", array(r, "stars").size() > 0 ? array(r, "stars").get(0).getAsInt() : 0);
        List<JsonObject> replies = where(st, "comments", x -> integer(x, "reply_to") == integer(r, "id"));
        o.addProperty("total_reply", replies.size());
        o.add("reply_list", map(replies, x -> infoOf(x, "id", "content")));
        return o;
    }

    // ---- the level-based course ----

    /** Every unit lesson in study order: [unit, lesson], by level, then as the tables list them. */
    private static List<JsonObject[]> sequence(Store st) {
        List<JsonObject> units = new ArrayList<>(st.table("units"));
        units.sort(Comparator.comparingInt(u -> integer(u, "level")));
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject unit : units) {
            for (JsonElement l : array(unit, "lessons")) {
                out.add(new JsonObject[]{unit, l.getAsJsonObject()});
            }
        }
        return out;
    }

    static boolean courseVip(JsonObject u) {
        return u != null && text(u, "course_vip_expire").compareTo(Rows.today()) >= 0;
    }

    /** The lesson of the unit, if the user may take it now: its unit free or course VIP, every earlier lesson finished. */
    private static JsonObject openLesson(Store st, JsonObject u, JsonObject unit, int lessonId) {
        boolean earlierOpen = false;
        for (JsonObject[] p : sequence(st)) {
            if (p[0] == unit && integer(p[1], "id") == lessonId) {
                if (integer(unit, "free") != 1 && !courseVip(u)) {
                    throw new ApiError(1, "课程内容暂未解锁，请购买课程后，才能使用。");
                }
                if (earlierOpen) {
                    throw new ApiError(1, "上个小节课程还没有学习完成哦，快去学习吧~");
                }
                return p[1];
            }
            earlierOpen |= !has(u, "finished_lessons", integer(p[1], "id"));
        }
        throw new ApiError(1, "没有该课时");
    }

    /** The level of the first unfinished lesson (the last level when all are finished). */
    private static JsonObject currentLevel(Store st, JsonObject u) {
        List<JsonObject[]> seq = sequence(st);
        int level = seq.isEmpty() ? 1 : integer(seq.get(seq.size() - 1)[0], "level");
        for (JsonObject[] p : seq) {
            if (!has(u, "finished_lessons", integer(p[1], "id"))) {
                level = integer(p[0], "level");
                break;
            }
        }
        JsonObject row = st.find("levels", "id", level);
        return row == null ? new JsonObject() : row;
    }

    /** TodayBean: the units of a level (the current one when not given) with the user's progress. */
    private static JsonObject today(Store st, JsonObject cfg, JsonObject u, int level) {
        JsonObject current = currentLevel(st, u);
        int shown = level > 0 ? level : integer(current, "id");
        JsonObject o = ok();
        JsonArray list = new JsonArray();
        int total = 0;
        int done = 0;
        for (JsonObject unit : st.table("units")) {
            int count = array(unit, "lessons").size();
            int learned = 0;
            for (JsonElement l : array(unit, "lessons")) {
                learned += has(u, "finished_lessons", integer(l.getAsJsonObject(), "id")) ? 1 : 0;
            }
            if (integer(unit, "level") == integer(current, "id")) {
                total += count;
                done += learned;
            }
            if (integer(unit, "level") != shown) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", integer(unit, "id"));
            item.addProperty("title", text(unit, "title"));
            item.addProperty("second_name", text(unit, "second_title"));
            item.addProperty("learning_item", text(unit, "learning_item"));
            item.addProperty("knowledges_desc", text(unit, "knowledges_desc"));
            item.addProperty("lesson_count", count);
            item.addProperty("lesson_learned", learned);
            item.addProperty("state", learned == count ? 0 : 1);
            item.addProperty("star", integer(unit, "star"));
            // The app opens a unit whose is_free is 0 without the course VIP (DetailSystemCourseActivity).
            item.addProperty("is_free", integer(unit, "free") == 1 ? 0 : 1);
            list.add(item);
        }
        o.add("list", list);
        o.add("list_level", map(st.table("levels"), lv -> {
            JsonObject item = infoOf(lv, "id", "name");
            item.addProperty("state", integer(lv, "id") <= integer(current, "id") ? 0 : 1);
            return item;
        }));
        JsonObject cur = infoOf(current, "id", "name");
        cur.addProperty("progress", total == 0 ? 0 : (float) done / total); // a fraction: the app shows it times 100
        o.add("current_level", cur);
        o.addProperty("is_vip", courseVip(u) ? 1 : 0);
        o.addProperty("adv_image", text(cfg, "adv_image"));
        o.addProperty("adv_image_gray", text(cfg, "adv_image_gray"));
        o.addProperty("adv_status", integer(cfg, "adv_status"));
        return o;
    }

    // ---- videos ----

    /** MainDiscoverBean. */
    private static JsonObject video(Store st, JsonObject v, JsonObject viewer) {
        JsonObject author = Rows.user(st, integer(v, "uid"));
        JsonObject o = infoOf(v, "id", "uid", "num_hit", "opern_id", "name", "intro", "created", "duration", "url");
        o.addProperty("photo_addrss", text(v, "photo"));
        o.addProperty("author_nickname", text(author, "nickname"));
        o.addProperty("author_photo", text(author, "user_photo"));
        o.addProperty("like_status", viewer != null && has(v, "likes", integer(viewer, "uid")) ? 1 : 0);
        o.addProperty("is_follow", has(viewer, "follows", integer(v, "uid")) ? 1 : 0);
        o.addProperty("total_like", array(v, "likes").size());
        JsonArray likers = new JsonArray();
        for (JsonElement id : array(v, "likes")) {
            JsonObject like = new JsonObject();
            like.addProperty("user_photo", text(Rows.user(st, id.getAsInt()), "user_photo"));
            likers.add(like);
        }
        o.add("list_like", likers);
        JsonObject course = st.find("courses", "id", integer(v, "course_id"));
        if (course != null && live(course)) {
            JsonObject rel = new JsonObject();
            rel.addProperty("photo_address", text(course, "photo"));
            rel.addProperty("intro", text(course, "name"));
            rel.addProperty("jump_url", ("16".equals(text(course, "vtype")) ? "renrevel://detail/single_course/" : "renrevel://detail/course/")
                    + integer(course, "id"));
            o.add("relative_course", rel);
        }
        return o;
    }

    private static BackendServer.Upload onlyFile(Call c) {
        if (c.files.isEmpty()) {
            throw new ApiError(1, "没有上传文件");
        }
        return c.files.values().iterator().next();
    }

    /** The share's QR code as the app reads it: a PNG data URL. */
    static String qrCode(String text) throws Exception {
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(qrPng(text));
    }

    /** A QR code of the text, drawn black on white, as a PNG. */
    static byte[] qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 120, 120);
        byte[] grey = new byte[m.getWidth() * m.getHeight()];
        for (int i = 0; i < grey.length; i++) grey[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? 0 : (byte) 255;
        return CatalogApi.png(m.getWidth(), m.getHeight(), false, grey);
    }
}
