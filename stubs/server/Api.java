// Stand-in for the app's back end at http://api.example: one handler method per endpoint, answering
// from the data file (stubs/server/data.json unless -Dstub.data names another) and from what the app
// has sent so far (users, sign-ins), kept in memory. The start, login and the tabs' first calls are
// here; each area's calls are in its own class (DictApi, MineApi, PayApi, …), registered below.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class Api {

    /** A reply with a code other than 1; 200001 means "not logged in". */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer that is sent as it is, without the envelope (for calls whose reply has another shape). */
    public static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** One user as the data file gives it and as the app's calls change it. */
    public static class User {
        String userId, code, token, nickname, headImg, sex, phone;
        int jt_point, exp;
        boolean vip;
        /** The last day of membership (yyyy-MM-dd), for a member. */
        String vipEnd;
        List<String> signins = new ArrayList<>();
        List<Integer> collects = new ArrayList<>();
        /** What the user has bought or been granted, as "kind:id" ("course:1", "doc:2", …). */
        Set<String> owned = new LinkedHashSet<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject data;
    final List<User> users;
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    /** The files sent to /android/upload/file, by their path on the media host. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Pages and files of the page and media hosts by path prefix: HTML text or bytes, null for the default. */
    final Map<String, Function<URI, Object>> pages = new LinkedHashMap<>();

    public Api(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        users = GSON.fromJson(data.get("users"), new TypeToken<List<User>>() {}.getType());
        // start (MainActivity)
        routes.put("/index/personal/personal_vip", this::personalVip);
        routes.put("/index/personal/level", this::level);
        routes.put("/android/mine/message", this::messages);
        // login
        routes.put("/android/Wxlogin/get_user", this::wxUser);
        // uploads (avatars, recordings)
        routes.put("/android/upload/file", this::upload);
        pages.put("/upload/", uri -> uploads.get(uri.getPath()));
        // Home tab
        routes.put("/index/newword/quickSearch", this::quickSearch);
        // Read tab
        routes.put("/android/site/banner", this::banner);
        routes.put("/android/course/suggest", this::poster);
        routes.put("/index/personal/get_rich_text", this::richText);
        // Exam tab
        routes.put("/android/site/topcontent", this::topContent);
        routes.put("/index/question/recommend", this::recommend);
        // Mine tab
        routes.put("/index/personal/ckissign", this::checkSign);
        routes.put("/index/personal/signin", this::signIn);
        // the areas
        new DictApi(this);
        new DeviceApi(this);
        new MineApi(this);
        new PayApi(this);
        new StudyApi(this);
        new ReadApi(this);
        new ReadPlanApi(this);
        new ExamApi(this);
        new ExerciseApi(this);
        new QuestionApi(this);
    }

    /** Registers the handler of one endpoint of http://api.example. */
    void route(String path, Function<JsonObject, Object> handler) {
        routes.put(path, handler);
    }

    /** The handler an area has registered for that path, or null. */
    Function<JsonObject, Object> handler(String path) {
        return routes.get(path);
    }

    /** The page or file of a page or media host, or null when no area makes it. */
    synchronized Object page(URI uri) {
        for (Map.Entry<String, Function<URI, Object>> e : pages.entrySet()) {
            if (uri.getPath() != null && uri.getPath().startsWith(e.getKey())) return e.getValue().apply(uri);
        }
        return null;
    }

    /** Answers one call (its parameters as JSON text, or null) with the envelope {"code":1,"message":…,"data":…}. */
    public synchronized String call(String path, String json) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            JsonObject params = json == null || json.isBlank() ? new JsonObject()
                    : JsonParser.parseString(json).getAsJsonObject();
            Function<JsonObject, Object> handler = routes.get(path);
            if (handler == null) throw new Fail(404, "no stand-in for " + path);
            Object result = handler.apply(params);
            if (result instanceof Raw) return GSON.toJson(((Raw) result).body);
            reply.put("code", 1);
            reply.put("message", "ok");
            reply.put("data", result);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 0);
            reply.put("message", String.valueOf(e));
        }
        return GSON.toJson(reply);
    }

    // ---- start (MainActivity) ----

    /** {userid} → {type: 2 member / 1 not yet, msg}. */
    Object personalVip(JsonObject p) {
        User u = byId(p, "userid");
        int type = u.vip ? 2 : 1;
        return map("type", type, "msg", str(data.getAsJsonObject("memberDialog"), String.valueOf(type)));
    }

    /** {userid, token} → MemberLevel. */
    Object level(JsonObject p) {
        User u = signedIn(p);
        JsonArray levels = data.getAsJsonArray("levels");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (u.exp >= levels.get(i).getAsJsonObject().get("need_exp").getAsInt()) level = i;
        }
        JsonObject l = levels.get(level).getAsJsonObject();
        return map("nick_name", u.nickname, "avatar_url", u.headImg, "level_avatar", str(l, "avatar"),
                "jt_id", Long.parseLong(u.userId), "isvip", u.vip, "level", level + 1,
                "discount", l.get("discount"), "jt_point", String.valueOf(u.jt_point),
                "jt_point_list", data.get("jt_point_list"), "member", levels, "exp", u.exp,
                "content", str(data.getAsJsonObject("pages"), "3"));
    }

    /** {userid, token} → [{type, content, add_time}]. */
    Object messages(JsonObject p) {
        signedIn(p);
        return data.get("messages");
    }

    // ---- login ----

    /** {code} (the WeChat auth code) → the user for that code, made on first sign-in, with a new token. */
    Object wxUser(JsonObject p) {
        String code = str(p, "code");
        if (code.isEmpty()) throw new Fail(0, "缺少 code");
        User u = users.stream().filter(x -> code.equals(x.code)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.code = code;
            u.userId = String.valueOf(users.stream().mapToLong(x -> Long.parseLong(x.userId)).max().orElse(0) + 1);
            u.nickname = "用户" + u.userId;
            u.headImg = "http://media.example/avatar/" + u.userId + ".png";
            u.sex = "0";
            users.add(u);
        }
        u.token = UUID.randomUUID().toString();
        return map("userId", u.userId, "token", u.token, "nickname", u.nickname, "headImg", u.headImg,
                "sex", u.sex);
    }

    // ---- uploads ----

    /** A multipart "file" part → the URL on the media host where the file is now kept. */
    Object upload(JsonObject p) {
        if (str(p, "file").isEmpty()) throw new Fail(0, "没有文件");
        String path = "/upload/" + UUID.randomUUID() + "-" + str(p, "file_filename").replaceAll("[^\\w.-]", "_");
        uploads.put(path, java.util.Base64.getDecoder().decode(str(p, "file")));
        return "http://media.example" + path;
    }

    // ---- Home tab ----

    /** {word} → [{value, label}] of the words that start with it or whose label holds it. */
    Object quickSearch(JsonObject p) {
        String word = str(p, "word").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            if (!word.isEmpty() && (str(w, "name").startsWith(word) || str(w, "label").contains(word))) {
                found.add(map("value", str(w, "name"), "label", str(w, "label")));
            }
        }
        return found;
    }

    // ---- Read tab ----

    /** → [BannerEntity], one per course. */
    Object banner(JsonObject p) {
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            banners.add(map("id", c.get("id"), "key", "banner", "value", map("IsShow", "true",
                    "Url", "http://app.example/course/" + c.get("id"), "ImageUrl", str(c, "image"))));
        }
        return banners;
    }

    /** {page, limit} → PosterEntity {value: image URL} of the first course. */
    Object poster(JsonObject p) {
        JsonObject c = data.getAsJsonArray("courses").get(0).getAsJsonObject();
        return map("id", c.get("id"), "value", str(c, "image"));
    }

    /** {type} → the HTML page of that type, as a JSON string. */
    Object richText(JsonObject p) {
        String html = str(data.getAsJsonObject("pages"), str(p, "type"));
        if (html.isEmpty()) throw new Fail(0, "no page of type " + str(p, "type"));
        return html;
    }

    // ---- Exam tab ----

    /** → [{value}] notices. */
    Object topContent(JsonObject p) {
        List<Object> notices = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) notices.add(map("value", e.getAsString()));
        return notices;
    }

    /** {userid, limit, page} → PageEntity of study materials; collect is 1 for the user's own. */
    Object recommend(JsonObject p) {
        User u = users.stream().filter(x -> x.userId.equals(str(p, "userid"))).findFirst().orElse(null);
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("collect", u != null && u.collects.contains(d.get("id").getAsInt()) ? 1 : 0);
            docs.add(d);
        }
        return page(docs, p);
    }

    // ---- Mine tab ----

    /** {userid, token} → SignInfo {qiandao: 2 streak broken / 1, ct, tqd: streak days, type: 1 signed today / 0}. */
    Object checkSign(JsonObject p) {
        return signInfo(signedIn(p));
    }

    /** {userid, token:""} (the app sends no token here) → signs today in, adds the points, answers SignInfo. */
    Object signIn(JsonObject p) {
        User u = byId(p, "userid");
        String today = LocalDate.now().toString();
        if (u.signins.contains(today)) throw new Fail(0, "今日已签到");
        u.signins.add(today);
        u.jt_point += data.get("signPoints").getAsInt();
        return signInfo(u);
    }

    private Object signInfo(User u) {
        LocalDate day = LocalDate.now();
        boolean today = u.signins.contains(day.toString());
        if (!today) day = day.minusDays(1);
        int streak = 0;
        for (; u.signins.contains(day.toString()); day = day.minusDays(1)) streak++;
        boolean broken = streak == 0 && !u.signins.isEmpty();
        return map("qiandao", broken ? 2 : 1, "ct", data.get("signPoints"), "tqd", streak, "type", today ? 1 : 0);
    }

    // ---- helpers ----

    /** The user the call names by id and token; a missing user or a wrong token means "not logged in". */
    User signedIn(JsonObject p) {
        User u = byId(p, "userid");
        if (!str(p, "token").equals(u.token)) throw new Fail(200001, "请先登录");
        return u;
    }

    User byId(JsonObject p, String key) {
        String id = str(p, key);
        return users.stream().filter(x -> x.userId.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(200001, "请先登录"));
    }

    /** One page of rows as {total, per_page, current_page, last_page, data}. */
    static Object page(List<?> rows, JsonObject p) {
        int limit = Math.max(1, num(p, "limit", 10)), page = Math.max(1, num(p, "page", 1));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return map("total", rows.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (rows.size() + limit - 1) / limit),
                "data", rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key, int otherwise) {
        String s = str(o, key);
        return s.isEmpty() ? otherwise : Integer.parseInt(s);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
