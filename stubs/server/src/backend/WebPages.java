// Stand-in backend: the web pages the app opens (plain HTML), uploaded files, placeholder images, IP lookup, the STS credentials and the OSS upload receiver.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendServer.Upload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static backend.Store.integer;
import static backend.Store.text;

final class WebPages {
    private WebPages() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        // Pages of the seed's "pages" table (path, title, body, links); the VIP page shows the caller's VIP state.
        s.onPath("/public/web/", c -> {
            JsonObject page = st.findBy("pages", "path", c.path);
            if (page == null) {
                return notFound(c);
            }
            StringBuilder body = new StringBuilder("<p>").append(esc(text(page, "body"))).append("</p>");
            JsonObject u = c.userOrNull();
            if (u != null) {
                body.append("<p>").append(esc(text(u, "nickname"))).append(" (UID ").append(text(u, "uid")).append(")</p>");
                if (c.path.contains("/vip/")) {
                    JsonObject vip = AccountApi.vipStatus(st, u);
                    body.append("<p>").append("1".equals(text(vip, "is_lifelong_vip")) ? "终身会员"
                            : integer(vip, "is_vip") == 1 ? "会员有效期至 " + text(vip, "expire_date") : "尚未开通会员").append("</p>");
                }
            }
            if (c.path.contains("/vip/")) {
                // The plans, each linking to the app's SVIP order screen.
                for (JsonElement plan : st.config().getAsJsonObject("shop").getAsJsonArray("vips")) {
                    body.append("<p><a href=\"renrevel://buy/svip/").append(text(plan.getAsJsonObject(), "vip_id")).append("\">")
                            .append(esc(text(plan.getAsJsonObject(), "name"))).append(" ¥").append(text(plan.getAsJsonObject(), "price")).append("</a></p>");
                }
            }
            // A page's own links, e.g. the workbench's to the app's course list and course creation.
            for (JsonElement link : Store.array(page, "links")) {
                body.append("<p><a href=\"").append(text(link.getAsJsonObject(), "href")).append("\">")
                        .append(esc(text(link.getAsJsonObject(), "text"))).append("</a></p>");
            }
            if (c.str("id") != null && c.path.endsWith("knowledge.html")) {
                JsonObject k = st.find("knowledges", "id", c.num("id", 0));
                if (k == null) {
                    return notFound(c);
                }
                body.append("<h2>").append(esc(text(k, "name"))).append("</h2><p>").append(esc(text(k, "desc"))).append("</p>");
            }
            return html(text(page, "title"), body.toString());
        });
        s.onPath("/res/caches/albuminfo/", c -> {
            JsonObject album = st.find("albums", "id", idOf(c.path));
            if (album == null) {
                return notFound(c);
            }
            StringBuilder body = new StringBuilder("<p>").append(esc(text(album, "desc"))).append("</p><ol>");
            for (JsonElement id : Store.array(album, "score_ids")) {
                body.append("<li>").append(esc(text(st.find("scores", "id", id.getAsInt()), "name"))).append("</li>");
            }
            return html(text(album, "name"), body.append("</ol>").toString());
        });
        s.onPath("/res/caches/musicbookinfo/", c -> {
            JsonObject score = st.find("scores", "id", idOf(c.path));
            return score == null ? notFound(c) : html(text(score, "name"),
                    "<p>" + esc(text(score, "second_name")) + "</p><p>" + esc(text(score, "desc")) + "</p>");
        });
        s.on("my/home/TeacherPage", c -> {
            JsonObject t = st.find("users", "uid", c.num("uid", c.num("id", 0)));
            if (t == null) {
                return notFound(c);
            }
            StringBuilder body = new StringBuilder("<p>").append(esc(text(t, "signature"))).append("</p><ul>");
            for (JsonObject course : st.table("courses")) {
                if (integer(course, "teacher_uid") == integer(t, "uid")) {
                    body.append("<li>").append(esc(text(course, "name"))).append("</li>");
                }
            }
            return html(text(t, "nickname"), body.append("</ul>").toString());
        });

        // Files uploaded through the API, and a solid placeholder for each image the seed names.
        s.onPath("/uploads/", c -> {
            Upload u = s.file(c.path.substring("/uploads/".length()));
            return u == null ? notFound(c) : new Reply(200, u.type, u.bytes);
        });
        s.onPath("/res/img/", c -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((c.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        });

        // The public-address lookups the app makes at start: the caller's address, in each source's format.
        s.onPath("/cityjson", c -> Reply.html("var returnCitySN = {\"cip\": \"" + c.remoteIp + "\", \"cid\": \"00\", \"cname\": \"本机\"};"));
        s.onPath("/getip.aspx", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("ip", c.remoteIp);
            return Reply.json(o);
        });

        // OSS: temporary credentials from the STS url, then the objects themselves under /oss/<bucket>/<key>.
        s.onPath("/sts-server/sts-server/sts.php", c -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            // The key id, secret and token are random hex that no code here checks, and Expiration
            // is always one hour ahead. A real STS token server returns keys that Alibaba Cloud
            // STS issues for OSS.
            o.addProperty("AccessKeyId", "STS." + BackendServer.randomHex(8));
            o.addProperty("AccessKeySecret", BackendServer.randomHex(16));
            o.addProperty("SecurityToken", BackendServer.randomHex(32));
            o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            return Reply.json(o);
        });
        Map<String, Upload> objects = new HashMap<>();
        s.onPath("/oss/", c -> {
            String key = c.path.substring("/oss/".length());
            // Any PUT or POST is stored as its whole raw body, with no signature check. For POST,
            // OSS instead reads a multipart form. The object's type is always
            // application/octet-stream, where OSS keeps the Content-Type it was sent. Objects live
            // only in this map, so they are lost when the server stops.
            if ("PUT".equals(c.method) || "POST".equals(c.method)) {
                objects.put(key, new Upload(key, "application/octet-stream", c.body));
                System.out.println("[backend] OSS object stored: " + key + " (" + c.body.length + " bytes)");
                return new Reply(200, "text/plain", new byte[0]);
            }
            Upload u = objects.get(key);
            return u == null ? notFound(c) : new Reply(200, u.type, u.bytes);
        });
    }

    private static int idOf(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "bad id: " + name);
        }
    }

    private static Reply html(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static Reply notFound(Call c) {
        return new Reply(404, "text/html; charset=utf-8", ("<h1>404</h1><p>" + esc(c.path) + "</p>").getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
