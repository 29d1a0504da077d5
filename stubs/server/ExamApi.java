// Stand-in back end, the Exam tab: study materials, favourites, key-points articles: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ExamApi {

    private final Api api;
    /** When each user collected each material (seconds), by user id and material id. */
    private final Map<String, Map<Integer, Long>> collectTimes = new HashMap<>();
    /** The feedback the app sent on articles: {userid, articleid, content, …} in order. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    ExamApi(Api api) {
        this.api = api;
        // study materials
        api.route("/index/question/list", this::list);
        api.route("/index/question/confirm_pay", this::confirmPay);
        api.route("/android/learning/article", this::articles);
        api.pages.put("/api/index/learndetail", this::learnDetail);
        api.pages.put("/doc/", this::pdf);
        // favourites
        api.route("/android/learning/collect", this::collect);
        api.route("/android/learning/cancel", this::cancel);
        api.route("/android/learning/collectlist", this::collectList);
        // key points and feedback
        api.route("/android/dailyquestion/article", this::keyPointUrl);
        api.pages.put("/keypoint/", this::keyPoint);
        api.route("/android/feedback/add", this::feedback);
    }

    // ---- study materials ----

    /**
     * {userid, limit, page, keyword | type} → PageEntity of study materials: a keyword matches the
     * name or description; type 1 recommended, 2 welfare (the row's tags), 3 free; no type is all.
     * collect is 1 for the user's own favourites.
     */
    Object list(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        String keyword = Api.str(p, "keyword").toLowerCase(Locale.ROOT);
        int type = Api.num(p, "type", 0);
        List<Object> rows = new ArrayList<>();
        for (JsonObject d : documents()) {
            if (p.has("keyword") && !(Api.str(d, "name").toLowerCase(Locale.ROOT).contains(keyword)
                    || Api.str(d, "desc").toLowerCase(Locale.ROOT).contains(keyword))) continue;
            if (type == 3 && Double.parseDouble(Api.str(d, "price")) != 0) continue;
            if ((type == 1 || type == 2) && !d.getAsJsonArray("tags").contains(new JsonPrimitive(type))) continue;
            rows.add(row(d, u));
        }
        return Api.page(rows, p);
    }

    /**
     * {userid, project_id} → {code, message, istan} with istan at the top level: true while a paid
     * material is neither bought ("doc:<id>" owned) nor free to the user as a member ("会员免费").
     */
    Object confirmPay(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject d = document(Api.num(p, "project_id", 0));
        boolean paid = Double.parseDouble(Api.str(d, "price")) != 0;
        boolean istan = paid && !u.vip && !u.owned.contains("doc:" + d.get("id").getAsInt());
        return new Api.Raw(Api.map("code", 1, "message", "ok", "istan", istan));
    }

    /** {learningid} → [TeachingArticle {title, add_time, author, audio_url, pdf_url, content}] of the material. */
    Object articles(JsonObject p) {
        int id = document(Api.num(p, "learningid", 0)).get("id").getAsInt();
        List<Object> articles = new ArrayList<>();
        for (JsonObject a : articlesOf(id)) {
            articles.add(Api.map("title", Api.str(a, "title"), "add_time", a.get("add_time"),
                    "author", Api.str(a, "author"), "audio_url", Api.str(a, "audio_url"),
                    "pdf_url", Api.str(a, "pdf_url"), "content", Api.str(a, "content")));
        }
        return articles;
    }

    /** http://app-host.example/api/index/learndetail?learningid=<id>: the material's page, its cover and articles. */
    Object learnDetail(URI uri) {
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        JsonObject d = document(Integer.parseInt(query.replaceFirst(".*learningid=(\\d+).*", "$1")));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Api.str(d, "name")).append("</title></head><body><h1>").append(Api.str(d, "name"))
                .append("</h1><img src=\"").append(Api.str(d, "image")).append("\">");
        for (JsonObject a : articlesOf(d.get("id").getAsInt())) {
            html.append("<h2>").append(Api.str(a, "title")).append("</h2>").append(Api.str(a, "content"));
        }
        return html.append("</body></html>").toString();
    }

    /** The PDF of an article whose pdf_url (a path or a whole URL) has this path (/doc/<material>/<n>.pdf): one page with its title and text; else null. */
    Object pdf(URI uri) {
        for (JsonObject d : documents()) {
            for (JsonObject a : articlesOf(d.get("id").getAsInt())) {
                if (uri.getPath().equals(URI.create(Api.str(a, "pdf_url")).getPath())) {
                    return onePagePdf(Api.str(a, "title"), Api.str(a, "content").replaceAll("<[^>]*>", " ").trim());
                }
            }
        }
        return null;
    }

    // ---- favourites ----

    /** {learningid, userid} → adds the material to the user's favourites. */
    Object collect(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int id = document(Api.num(p, "learningid", 0)).get("id").getAsInt();
        if (u.collects.contains(id)) throw new Api.Fail(0, "已收藏");
        u.collects.add(id);
        collectTimes.computeIfAbsent(u.userId, k -> new HashMap<>()).put(id, System.currentTimeMillis() / 1000);
        return Api.map("learningid", id, "collect", 1);
    }

    /** {learningid, userid} → removes the material from the user's favourites. */
    Object cancel(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int id = Api.num(p, "learningid", 0);
        if (!u.collects.remove(Integer.valueOf(id))) throw new Api.Fail(0, "未收藏");
        collectTimes.getOrDefault(u.userId, new HashMap<>()).remove(id);
        return Api.map("learningid", id, "collect", 0);
    }

    /** {userid, limit, page} → PageEntity of CollectDocument {id, user_id, jt48_learning_material_id, status, collect_time, learningInfo}, newest first. */
    Object collectList(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<Object> rows = new ArrayList<>();
        for (int i = u.collects.size() - 1; i >= 0; i--) {
            int id = u.collects.get(i);
            rows.add(Api.map("id", i + 1, "user_id", Long.parseLong(u.userId), "jt48_learning_material_id", id,
                    "status", 1, "collect_time", collectTimes.getOrDefault(u.userId, new HashMap<>()).getOrDefault(id, 0L),
                    "learningInfo", row(document(id), u)));
        }
        return Api.page(rows, p);
    }

    // ---- key points and feedback ----

    /** {articleid} → the URL of the key-points page, as a JSON string. */
    Object keyPointUrl(JsonObject p) {
        return "http://app.example/keypoint/" + keyPoint(Api.num(p, "articleid", 0)).get("id").getAsInt();
    }

    /** http://app.example/keypoint/<id>: the key-points article as a page, else null. */
    Object keyPoint(URI uri) {
        String id = uri.getPath().substring("/keypoint/".length());
        if (!id.matches("\\d+")) return null;
        JsonObject k = keyPoint(Integer.parseInt(id));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Api.str(k, "title")
                + "</title></head><body><h1>" + Api.str(k, "title") + "</h1>" + Api.str(k, "content") + "</body></html>";
    }

    /** {userid (a number), articleid, content[, readingcourseid, dailyreadingid]} → keeps the feedback. */
    Object feedback(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", feedback.size() + 1);
        row.put("userid", u.userId);
        for (String key : new String[]{"articleid", "readingcourseid", "dailyreadingid", "content"}) {
            if (p.has(key)) row.put(key, Api.str(p, key));
        }
        feedback.add(row);
        return Api.map("id", row.get("id"));
    }

    // ---- helpers ----

    private List<JsonObject> documents() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("documents")) rows.add(e.getAsJsonObject());
        return rows;
    }

    private JsonObject document(int id) {
        for (JsonObject d : documents()) if (d.get("id").getAsInt() == id) return d;
        throw new Api.Fail(0, "资料不存在");
    }

    private List<JsonObject> articlesOf(int documentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("documentArticles")) {
            if (e.getAsJsonObject().get("document_id").getAsInt() == documentId) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private JsonObject keyPoint(int id) {
        for (JsonElement e : api.data.getAsJsonArray("keyPoints")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Api.Fail(0, "没有这篇要点");
    }

    /** A material as ExamDocument {id, name, desc, price, learning_count, image, status, collect} for this user. */
    private static Map<String, Object> row(JsonObject d, Api.User u) {
        int id = d.get("id").getAsInt();
        return Api.map("id", id, "name", Api.str(d, "name"), "desc", Api.str(d, "desc"), "price", Api.str(d, "price"),
                "learning_count", d.get("learning_count"), "image", Api.str(d, "image"), "status", d.get("status"),
                "collect", u.collects.contains(id) ? 1 : 0);
    }

    /** A one-page PDF 1.4 showing a title and a line of text in Helvetica (WinAnsi). */
    static byte[] onePagePdf(String title, String text) {
        String stream = "BT /F1 18 Tf 72 760 Td (" + pdfText(title) + ") Tj 0 -28 Td /F1 11 Tf (" + pdfText(text) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    /** Text for a PDF string: Latin-1 characters kept, others as '?', and the delimiters escaped. */
    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else b.append(c < 256 ? c : '?');
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
