// Stand-in backend: start-up and account endpoints (app config, ad log, logins, SMS codes, user info, VIP, profile, invite codes).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Session;
import backend.BackendServer.Upload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * Users are rows of the "users" table: the fields of the app's UserInfoBean plus the server's own
 * (password, zone, phone, vip_expire "yyyy-MM-dd", lifelong_vip, invited_by, balance, follows: uids, collects: score ids).
 */
final class AccountApi {
    /** The UserInfoBean fields copied from a user row. */
    private static final String[] INFO_FIELDS = {"username", "register_type", "email", "user_photo", "background_image",
            "head_portrait_image", "head_portrait_type", "nickname", "third_party_qquid", "third_party_qqportrait",
            "third_party_qqnickname", "third_party_wxuid", "third_party_wxportrait", "third_party_wxnickname",
            "third_party_wbuid", "third_party_wbportrait", "third_party_wbnickname", "gender", "bday", "province",
            "city", "area", "signature", "status", "checktime", "addtime", "invite_code"};
    /** third_party_type 1, 2, 3 as the app sends it: WeChat, QQ, Weibo. */
    private static final String[] PLATFORMS = {"", "wx", "qq", "wb"};

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("app/init/config", c -> appConfig(st, c));
        s.on("dy/log/AdvLog", c -> {
            JsonObject entry = new JsonObject();
            for (String k : new String[]{"action", "order_id", "ip", "ua", "imei", "android_id", "oaid", "eqid", "channel"}) {
                entry.addProperty(k, c.str(k));
            }
            st.table("adv_log").add(entry);
            return ok();
        });

        // SMS codes: printed on the console, never sent.
        s.on("user/register/VerifyCodeInternal", c -> {
            s.sendSmsCode(c.str("zone"), c.need("phone"), "login");
            return ok();
        });
        s.on("user/register/getCode", c -> {
            String zone = c.str("area_code");
            String phone = c.need("user_phone");
            int type = c.num("type", 1);
            JsonObject owner = byPhone(st, zone, phone);
            if ((type == 3 || type == 4) && owner == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            if (type == 4 && owner != c.user()) {
                throw new ApiError(1, "该手机号不是当前账号绑定的手机号");
            }
            s.sendSmsCode(zone, phone, "type " + type);
            return ok();
        });
        s.on("user/register/checkCode", c -> {
            String zone = c.str("area_code");
            String phone = c.need("user_phone");
            s.checkSmsCode(zone, phone, c.str("code"), false);
            Session session = c.session();
            if (session != null) {
                session.verified.add(BackendServer.phoneKey(zone, phone));
            }
            return ok();
        });

        // Logins: each success opens a session whose id goes back as PHPSESSID.
        s.on("user/login/LoginByCode", c -> {
            String zone = c.str("zone");
            String phone = c.need("phone");
            s.checkSmsCode(zone, phone, c.str("code"), true);
            JsonObject u = byPhone(st, zone, phone);
            boolean created = u == null;
            if (created) {
                u = newUser(st, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "phone");
                u.addProperty("zone", zone(zone));
                u.addProperty("phone", phone);
            }
            return loggedIn(s, u, created);
        });
        s.on("user/login/ios", c -> {
            JsonObject u = byPhone(st, c.str("country"), c.need("username"));
            return loggedIn(s, checkPassword(u, c.str("password"), "手机号或密码错误"), false);
        });
        s.on("user/login/chongchong", c -> {
            String name = c.need("username");
            JsonObject u = st.findBy("users", "username", name);
            if (u == null) {
                u = st.findBy("users", "phone", name);
            }
            if (u == null) {
                u = st.findBy("users", "email", name);
            }
            return loggedIn(s, checkPassword(u, c.str("password"), "账号或密码错误"), false);
        });
        s.on("cginfo/userinfo/loginapp", c -> {
            JsonObject u = st.findBy("users", "third_party_" + platform(c.num("third_party_type", 0)) + "uid", c.need("username"));
            if (u == null) {
                // The app registers the account with RegisterDirectly on this code.
                throw new ApiError(4, "该账号尚未注册");
            }
            return loggedIn(s, u, false);
        });
        s.on("cginfo/userinfo/RegisterDirectly", c -> {
            String p = platform(c.num("third_party_register_type", 0));
            String tpUid = c.need("third_party_uid");
            JsonObject u = st.findBy("users", "third_party_" + p + "uid", tpUid);
            boolean created = u == null;
            if (created) {
                String nick = c.str("nickname") == null ? "用户" : c.str("nickname");
                u = newUser(st, p + "_" + tpUid, nick, String.valueOf(c.num("third_party_register_type", 0)));
                bindPlatform(u, p, tpUid, nick, c.str("head_portrait_image"));
                u.addProperty("user_photo", c.str("head_portrait_image") == null ? "" : c.str("head_portrait_image"));
                u.addProperty("gender", c.num("gender", 0));
            }
            return loggedIn(s, u, created);
        });
        s.on("cginfo/userinfo/loginbindphone", c -> {
            JsonObject u = c.user();
            String zone = c.str("area_code");
            String phone = c.need("phone_num");
            s.checkSmsCode(zone, phone, c.str("phone_code"), true);
            JsonObject owner = byPhone(st, zone, phone);
            if (owner != null && owner != u) {
                throw new ApiError(1, "该手机号已绑定其他账号");
            }
            u.addProperty("zone", zone(zone));
            u.addProperty("phone", phone);
            JsonObject answer = ok(info(st, u, 0));
            answer.addProperty("PHPSESSID", c.session().id);
            return answer;
        });
        s.on("user/register/FindPwd1", c -> {
            if (byPhone(st, c.str("zone"), c.need("username")) == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            s.sendSmsCode(c.str("zone"), c.str("username"), "password");
            return ok();
        });
        s.on("user/register/FindPwd2", c -> {
            JsonObject u = byPhone(st, c.str("zone"), c.need("username"));
            if (u == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            String password = c.need("password");
            s.checkSmsCode(c.str("zone"), c.str("username"), c.str("code"), true);
            u.addProperty("password", password);
            return ok(info(st, u, 0));
        });

        // The logged-in user.
        s.on("my/home/getUserInfo", c -> ok(info(st, c.user(), 0)));
        s.on("common/user/GetVip", c -> ok(vipStatus(st, c.user())));
        s.on("cginfo/userinfo/updateuserinfo", c -> {
            JsonObject u = ownUser(c, c.str("uid"));
            String nickname = c.str("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                throw new ApiError(1, "昵称不能为空");
            }
            String[][] fields = {{"nickname", "nickname"}, {"birthday", "bday"}, {"province", "province"},
                    {"city", "city"}, {"area", "area"}, {"personal_profile", "signature"}};
            for (String[] f : fields) {
                if (c.str(f[0]) != null) {
                    u.addProperty(f[1], c.str(f[0]).trim());
                }
            }
            if (c.str("gender") != null) {
                u.addProperty("gender", c.num("gender", 0));
            }
            return ok();
        });
        s.on("cginfo/userinfo/uploadportraitimage", c -> {
            JsonObject u = ownUser(c, c.str("uid"));
            String url = s.keep(onlyFile(c));
            u.addProperty("user_photo", url);
            u.addProperty("head_portrait_image", url);
            u.addProperty("head_portrait_type", 1);
            return ok();
        });
        s.on("cginfo/userinfo/UploadHomePagePhoto", c -> {
            ownUser(c, c.str("uid")).addProperty("background_image", s.keep(onlyFile(c)));
            return ok();
        });
        s.on("cginfo/userinfo/setbindinglogin", c -> {
            JsonObject u = ownUser(c, c.str("id"));
            String p = platform(c.num("third_party_type", 0));
            String tpUid = c.need("third_party_uid");
            if (c.num("isbind", 0) == 0) {
                JsonObject owner = st.findBy("users", "third_party_" + p + "uid", tpUid);
                if (owner != null && owner != u) {
                    throw new ApiError(1, "该账号已绑定其他用户");
                }
                bindPlatform(u, p, tpUid, c.str("nickname"), c.str("head_portrait_image"));
            } else {
                if (!tpUid.equals(text(u, "third_party_" + p + "uid"))) {
                    throw new ApiError(1, "未绑定该账号");
                }
                bindPlatform(u, p, "", "", "");
            }
            return ok();
        });
        s.on("cginfo/userinfo/unregister", c -> {
            JsonObject u = c.user();
            if (!text(u, "phone").isEmpty()
                    && !c.session().verified.contains(BackendServer.phoneKey(text(u, "zone"), text(u, "phone")))) {
                throw new ApiError(1, "请先验证手机号");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", integer(u, "uid"));
            entry.addProperty("reason", c.str("reason"));
            st.table("unregistered").add(entry);
            st.table("users").remove(u);
            s.endSessions(integer(u, "uid"));
            return ok();
        });
        s.on("my/home/activity", c -> {
            JsonObject u = c.user();
            if ("get_invite_code".equals(c.str("m"))) {
                JsonObject o = ok();
                o.addProperty("invite_code", inviteCode(u));
                o.addProperty("invite_code_pic", text(st.config(), "invite_pic") + inviteCode(u) + ".png");
                return o;
            }
            if (!"set_invite_code".equals(c.str("m"))) {
                throw new ApiError(1, "unknown m: " + c.str("m"));
            }
            String code = c.need("code");
            JsonObject inviter = null;
            for (JsonObject other : st.table("users")) {
                if (code.equalsIgnoreCase(inviteCode(other))) {
                    inviter = other;
                }
            }
            if (inviter == null) {
                throw new ApiError(1, "邀请码不存在");
            }
            if (inviter == u) {
                throw new ApiError(1, "不能填写自己的邀请码");
            }
            if (integer(u, "invited_by") != 0) {
                throw new ApiError(1, "已填写过邀请码");
            }
            u.addProperty("invited_by", integer(inviter, "uid"));
            BigDecimal reward = new BigDecimal(text(st.config(), "invite_reward").isEmpty() ? "0" : text(st.config(), "invite_reward"));
            credit(st, u, reward, "填写邀请码奖励");
            credit(st, inviter, reward, "邀请好友奖励");
            return ok();
        });
    }

    /** ConfigBean's fields at the top level; the "ads" part only for users who are not VIP. */
    private static JsonObject appConfig(Store st, Call c) {
        JsonObject o = ok();
        JsonObject app = st.config().getAsJsonObject("app");
        for (Map.Entry<String, JsonElement> e : app.entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject u = c.userOrNull();
        boolean vip = c.num("isvip", 0) == 1 || (u != null && integer(vipStatus(st, u), "is_vip") == 1);
        if (!vip && st.config().has("ads")) {
            for (Map.Entry<String, JsonElement> e : st.config().getAsJsonObject("ads").entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** VipStatusBean.DataBean from the user's data: lifelong, or vip_expire not before today. */
    static JsonObject vipStatus(Store st, JsonObject u) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean lifelong = integer(u, "lifelong_vip") == 1;
        String expire = text(u, "vip_expire");
        JsonObject o = new JsonObject();
        o.addProperty("is_vip", lifelong || (!expire.isEmpty() && expire.compareTo(today) >= 0) ? 1 : 0);
        o.addProperty("expire_date", lifelong ? "" : expire);
        o.addProperty("is_lifelong_vip", lifelong ? "1" : "0");
        o.addProperty("lifelong_vip_price", text(st.config(), "lifelong_vip_price"));
        return o;
    }

    /** UserInfoBean of a user row, with the counts computed from the tables. */
    static JsonObject info(Store st, JsonObject u, int flagNewUser) {
        JsonObject o = new JsonObject();
        int uid = integer(u, "uid");
        o.addProperty("uid", uid);
        o.addProperty("id", String.valueOf(uid));
        for (String f : INFO_FIELDS) {
            if (u.has(f)) {
                o.add(f, u.get(f).deepCopy());
            }
        }
        o.addProperty("is_phone", text(u, "phone").isEmpty() ? 0 : 1);
        o.addProperty("num_follow", Store.array(u, "follows").size());
        int fans = 0;
        for (JsonObject other : st.table("users")) {
            if (Store.array(other, "follows").contains(u.get("uid"))) {
                fans++;
            }
        }
        o.addProperty("num_fans", fans);
        int collected = 0;
        for (JsonObject other : st.table("users")) {
            for (JsonElement id : Store.array(other, "collects")) {
                collected += integer(st.find("scores", "id", id.getAsInt()), "author_uid") == uid ? 1 : 0;
            }
        }
        o.addProperty("num_collected_by", collected);
        o.addProperty("flag_new_user", flagNewUser);
        o.addProperty("invite_code", inviteCode(u));
        o.addProperty("invite_code_pic", text(st.config(), "invite_pic") + inviteCode(u) + ".png");
        o.addProperty("service_type", "default");
        o.addProperty("is_register", flagNewUser == 1 ? "1" : "0");
        return o;
    }

    private static JsonObject loggedIn(BackendServer s, JsonObject u, boolean created) {
        if (integer(u, "status") != 0) {
            throw new ApiError(1, "账号已被禁用");
        }
        JsonObject answer = ok(info(s.store, u, created ? 1 : 0));
        answer.addProperty("PHPSESSID", s.login(integer(u, "uid")).id);
        return answer;
    }

    private static JsonObject checkPassword(JsonObject u, String password, String message) {
        if (u == null || text(u, "password").isEmpty() || !text(u, "password").equals(password)) {
            throw new ApiError(1, message);
        }
        return u;
    }

    /** The logged-in user, who must be the one the request names. */
    private static JsonObject ownUser(Call c, String uid) {
        JsonObject u = c.user();
        if (uid == null || !uid.trim().equals(text(u, "uid"))) {
            throw new ApiError(1, "无权修改该用户");
        }
        return u;
    }

    private static Upload onlyFile(Call c) {
        if (c.files.isEmpty()) {
            throw new ApiError(1, "没有上传文件");
        }
        return c.files.values().iterator().next();
    }

    private static JsonObject newUser(Store st, String username, String nickname, String registerType) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", st.nextId("users", "uid"));
        u.addProperty("username", username);
        u.addProperty("nickname", nickname);
        u.addProperty("register_type", registerType);
        u.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.addProperty("balance", 0);
        st.table("users").add(u);
        return u;
    }

    private static void bindPlatform(JsonObject u, String p, String uid, String nickname, String portrait) {
        u.addProperty("third_party_" + p + "uid", uid);
        u.addProperty("third_party_" + p + "nickname", nickname == null ? "" : nickname);
        u.addProperty("third_party_" + p + "portrait", portrait == null ? "" : portrait);
    }

    private static String platform(int type) {
        if (type < 1 || type > 3) {
            throw new ApiError(1, "不支持的第三方平台");
        }
        return PLATFORMS[type];
    }

    private static String zone(String zone) {
        return zone == null ? "86" : zone.replace("+", "").trim();
    }

    static JsonObject byPhone(Store st, String zone, String phone) {
        for (JsonObject u : st.table("users")) {
            if (!text(u, "phone").isEmpty() && BackendServer.phoneKey(text(u, "zone"), text(u, "phone"))
                    .equals(BackendServer.phoneKey(zone, phone))) {
                return u;
            }
        }
        return null;
    }

    /** The user's own invite code: the seed's, else one made from the uid. */
    static String inviteCode(JsonObject u) {
        String code = text(u, "invite_code");
        return code.isEmpty() ? String.format("RN%06d", integer(u, "uid")) : code;
    }

    /** Adds to the user's balance and to the "balance_log" table. */
    static void credit(Store st, JsonObject u, BigDecimal amount, String title) {
        BigDecimal balance = new BigDecimal(text(u, "balance").isEmpty() ? "0" : text(u, "balance")).add(amount);
        u.addProperty("balance", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", st.nextId("balance_log", "id"));
        entry.addProperty("uid", integer(u, "uid"));
        entry.addProperty("title", title);
        entry.addProperty("amount", amount);
        entry.addProperty("balance", balance);
        entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        st.table("balance_log").add(entry);
    }
}
