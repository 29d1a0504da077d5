// Stand-in back end, the Read tab: course lists, course pages, chapters: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ReadApi {

    private final Api api;
    /** The courses each user saved to "my courses", by user id. */
    private final Map<String, Set<Integer>> subscribed = new HashMap<>();
    /** The chapters each user has read to the end, by user id (data.json "readProgress", then is_ending). */
    private final Map<String, Set<Integer>> finished = new HashMap<>();
    /** Each chapter's audio, made on first request: the WAV file and the paragraphs' start times in seconds. */
    private final Map<Integer, Object[]> audio = new HashMap<>();

    ReadApi(Api api) {
        this.api = api;
        for (JsonElement e : api.data.getAsJsonArray("readProgress")) {
            JsonObject row = e.getAsJsonObject();
            for (JsonElement id : row.getAsJsonArray("chapters")) done(Api.str(row, "userId")).add(id.getAsInt());
        }
        api.route("/index/read/course", this::courses);
        api.route("/index/read/subscribe", this::subscribe);
        api.route("/index/read/course_detail", this::courseDetail);
        api.route("/index/read/ajax_course_detail", this::catalogue);
        api.route("/index/read/member_detail", this::chapterDetail);
        api.route("/index/read/reading_detail", this::chapterDetail);
        api.route("/index/read/ajax_member_detail", this::paragraphs);
        api.route("/index/read/ajax_reading_detail", this::paragraphs);
        api.route("/index/read/is_ending", this::ending);
        api.route("/android/learning/getArticleinfo", this::explanation);
        api.pages.put("/read/audio/", this::chapterAudio);
        api.pages.put("/api/index/readdetail", this::explanationPage);
        api.pages.put("/api/index/share2", this::readingReport);
    }

    /** {user_id, page, type: 0 all courses / 1 free courses / 2 the user's saved ones, limit} → a page of CourseBrief. */
    Object courses(JsonObject p) {
        int type = Api.num(p, "type", 0);
        Api.User u = type == 2 ? api.byId(p, "user_id") : user(p);
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            boolean saved = u != null && saved(u).contains(c.get("id").getAsInt());
            if (type == 1 && c.get("type").getAsInt() != 1 || type == 2 && !saved) continue;
            rows.add(Api.map("id", c.get("id"), "type", c.get("type"), "name", Api.str(c, "name"),
                    "book_name", Api.str(c, "book_name"), "describe", Api.str(c, "describe"),
                    "book_assessment_img_url", Api.str(c, "image"), "level", Api.str(c, "level"),
                    "is_subscribe", saved ? "1" : "0", "reading_status", readingStatus(u, c)));
        }
        return Api.page(rows, p);
    }

    /** {user_id, book_id} → the course's new is_subscribe, "1" saved or "0" taken out of "my courses". */
    Object subscribe(JsonObject p) {
        Set<Integer> saved = saved(api.byId(p, "user_id"));
        int id = course(p, "book_id").get("id").getAsInt();
        if (!saved.remove(id)) saved.add(id);
        return saved.contains(id) ? "1" : "0";
    }

    /** {user_id, id} → CourseDetail {book_name, book_assessment_img_url, content, status: "1" readable in full / "2" to be bought, money}. */
    Object courseDetail(JsonObject p) {
        JsonObject c = course(p, "id");
        return Api.map("id", c.get("id"), "book_name", Api.str(c, "book_name"),
                "book_assessment_img_url", Api.str(c, "image"), "content", Api.str(c, "content"),
                "status", owns(user(p), c) ? "1" : "2", "money", Api.str(c, "money"));
    }

    /** {user_id, page, id, limit} → {total, data: [{id, is_money, chapterType: 1 read / 2 open / 0 not yet, desc}]}. */
    Object catalogue(JsonObject p) {
        JsonObject c = course(p, "id");
        Api.User u = user(p);
        List<Object> rows = new ArrayList<>();
        List<JsonObject> chapters = chapters(c);
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject ch = chapters.get(i);
            rows.add(Api.map("id", ch.get("id"), "is_money", Api.str(ch, "is_money"),
                    "chapterType", chapterType(u, chapters, i), "desc", Api.str(ch, "desc")));
        }
        return Api.page(rows, p);
    }

    /**
     * {user_id, book_id, id} → ReadingDetailModel of the chapter; status "1" when the user may read it, "0" when
     * it is locked; question_id the user's record of its exercises (ReadPlanApi), 0 before they are answered.
     */
    Object chapterDetail(JsonObject p) {
        JsonObject c = course(p, "book_id");
        Api.User u = user(p);
        List<JsonObject> chapters = chapters(c);
        int i = index(chapters, p);
        JsonObject ch = chapters.get(i);
        String up = i == 0 ? "-1" : open(u, c, chapters.get(i - 1)) ? Api.str(chapters.get(i - 1), "id") : "0";
        String next = i == chapters.size() - 1 ? "-1" : open(u, c, chapters.get(i + 1)) ? Api.str(chapters.get(i + 1), "id") : "0";
        return Api.map("article_id", ch.has("explanation") ? Api.str(ch.getAsJsonObject("explanation"), "id") : "", "readable", u != null && (u.vip || owns(u, c)) ? 1 : 0,
                "money", Api.str(c, "money"), "next_id", next, "up_id", up,
                "question_id", u == null ? 0 : ReadPlanApi.of(api).recordId(u.userId, Api.str(ch, "id")),
                "desc", Api.str(ch, "summary"), "title", Api.str(ch, "desc"), "book_name", Api.str(c, "book_name"),
                "status", open(u, c, ch) ? "1" : "0", "sound_url", "http://media.example/read/audio/" + Api.str(ch, "id") + ".wav");
    }

    /** {user_id, book_id, page, id, limit} → {data: [Paragraph]}, refused for a member chapter of a course the user doesn't own. */
    Object paragraphs(JsonObject p) {
        JsonObject c = course(p, "book_id");
        JsonObject ch = chapters(c).get(index(chapters(c), p));
        if (!open(user(p), c, ch)) throw new Api.Fail(0, "开通会员或购买本课程后可阅读本章");
        double[] starts = (double[]) audio(ch)[1];
        List<Object> rows = new ArrayList<>();
        List<JsonElement> paragraphs = ch.getAsJsonArray("paragraphs").asList();
        for (int i = 0; i < paragraphs.size(); i++) {
            JsonObject para = paragraphs.get(i).getAsJsonObject();
            rows.add(Api.map("id", ch.get("id").getAsInt() * 100 + i + 1, "paragraph_index", i + 1,
                    "daily_reading_id", ch.get("id"), "content", Api.str(para, "es"), "translate", Api.str(para, "zh"),
                    "sound_start_time", String.format(java.util.Locale.ROOT, "%.2f", starts[i]),
                    "is_pic", 0, "pic_url", "", "is_need_new_line", 0));
        }
        return Api.map("data", rows);
    }

    /** {user_id, book_id, id} → marks the chapter read to the end for the user. */
    Object ending(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        JsonObject c = course(p, "book_id");
        JsonObject ch = chapters(c).get(index(chapters(c), p));
        if (!open(u, c, ch)) throw new Api.Fail(0, "开通会员或购买本课程后可阅读本章");
        done(u.userId).add(ch.get("id").getAsInt());
        return Api.map("id", ch.get("id"));
    }

    /** {id: a chapter's explanation id} → [TeachingArticle {title, add_time, author, audio_url, pdf_url, content}], empty when none has it. */
    Object explanation(JsonObject p) {
        List<Object> found = new ArrayList<>();
        JsonObject a = explanationOf(Api.str(p, "id"));
        if (a != null) {
            found.add(Api.map("id", a.get("id"), "title", Api.str(a, "title"), "add_time", a.get("add_time"),
                    "author", Api.str(a, "author"), "audio_url", "", "pdf_url", "", "content", Api.str(a, "content")));
        }
        return found;
    }

    /** /api/index/readdetail?readid= on the page host: the explanation's text. */
    Object explanationPage(URI uri) {
        JsonObject a = explanationOf(String.valueOf(uri.getQuery()).replaceAll("\\D", ""));
        return a == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>"
                + Api.str(a, "title") + "</h3>" + Api.str(a, "content") + "</body></html>";
    }

    /** /read/audio/<chapter id>.wav on the media host: the chapter read by espeak-ng, paragraph after paragraph. */
    Object chapterAudio(URI uri) {
        String id = uri.getPath().replaceAll("\\D", "");
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            for (JsonObject ch : chapters(e.getAsJsonObject())) {
                if (Api.str(ch, "id").equals(id)) return audio(ch)[0];
            }
        }
        return null;
    }

    /** /api/index/share2?daily_reading_id=&user_id= on the page host: the reading report of one chapter. */
    Object readingReport(URI uri) {
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(uri.getQuery()).split("&")) q.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("^[^=]*=?", ""));
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            for (JsonObject ch : chapters(e.getAsJsonObject())) {
                if (!Api.str(ch, "id").equals(q.get("daily_reading_id"))) continue;
                boolean read = done(q.get("user_id")).contains(ch.get("id").getAsInt());
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h2>"
                        + Api.str(e.getAsJsonObject(), "book_name") + "</h2><p>" + Api.str(ch, "desc") + "</p><p>"
                        + (read ? "已读完本章，共 " + ch.getAsJsonArray("paragraphs").size() + " 段" : "尚未读完本章") + "</p></body></html>";
            }
        }
        return null;
    }

    // ---- helpers ----

    private JsonObject explanationOf(String id) {
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            for (JsonObject ch : chapters(e.getAsJsonObject())) {
                if (ch.has("explanation") && Api.str(ch.getAsJsonObject("explanation"), "id").equals(id)) {
                    return ch.getAsJsonObject("explanation");
                }
            }
        }
        return null;
    }

    /** The user the call names, or null when nobody is signed in (lists and pages are shown to everyone). */
    private Api.User user(JsonObject p) {
        String id = Api.str(p, "user_id");
        return api.users.stream().filter(x -> x.userId.equals(id)).findFirst().orElse(null);
    }

    private Set<Integer> saved(Api.User u) {
        return subscribed.computeIfAbsent(u.userId, k -> new LinkedHashSet<>());
    }

    private Set<Integer> done(String userId) {
        return finished.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashSet<>());
    }

    private JsonObject course(JsonObject p, String key) {
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(Api.str(p, key))) return e.getAsJsonObject();
        }
        throw new Api.Fail(0, "没有这门课程");
    }

    private static List<JsonObject> chapters(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("chapters")) list.add(e.getAsJsonObject());
        return list;
    }

    private static int index(List<JsonObject> chapters, JsonObject p) {
        for (int i = 0; i < chapters.size(); i++) {
            if (Api.str(chapters.get(i), "id").equals(Api.str(p, "id"))) return i;
        }
        throw new Api.Fail(0, "没有这一章");
    }

    /** A member course (type 0) is the members'; any course is the buyer's ("course:<id>" granted by the checkout). */
    private static boolean owns(Api.User u, JsonObject c) {
        return c.get("type").getAsInt() != 0 || u != null && (u.vip || u.owned.contains("course:" + Api.str(c, "id")));
    }

    /** A free chapter is open to everyone, a member chapter ("is_money" "1") to who owns its course. */
    private static boolean open(Api.User u, JsonObject c, JsonObject ch) {
        return "0".equals(Api.str(ch, "is_money")) || owns(u, c);
    }

    private int chapterType(Api.User u, List<JsonObject> chapters, int i) {
        Set<Integer> done = done(u == null ? null : u.userId);
        if (done.contains(chapters.get(i).get("id").getAsInt())) return 1;
        return i == 0 || done.contains(chapters.get(i - 1).get("id").getAsInt()) ? 2 : 0;
    }

    /** "0" nothing read yet, "2" reading, "3" every chapter read. */
    private String readingStatus(Api.User u, JsonObject c) {
        Set<Integer> done = done(u == null ? null : u.userId);
        long read = chapters(c).stream().filter(ch -> done.contains(ch.get("id").getAsInt())).count();
        return read == 0 ? "0" : read == chapters(c).size() ? "3" : "2";
    }

    /** The chapter's audio: espeak-ng's Spanish voice for each paragraph, joined into one WAV file, and where each paragraph starts. */
    private synchronized Object[] audio(JsonObject ch) {
        return audio.computeIfAbsent(ch.get("id").getAsInt(), id -> {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            List<JsonElement> paragraphs = ch.getAsJsonArray("paragraphs").asList();
            double[] starts = new double[paragraphs.size()];
            int rate = 22050;
            for (int i = 0; i < paragraphs.size(); i++) {
                starts[i] = pcm.size() / 2.0 / rate;
                ByteBuffer wav = ByteBuffer.wrap(speak(Api.str(paragraphs.get(i).getAsJsonObject(), "es")))
                        .order(ByteOrder.LITTLE_ENDIAN);
                for (int at = 12; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4)) {
                    String name = new String(wav.array(), at, 4, StandardCharsets.US_ASCII);
                    if (name.equals("fmt ")) rate = wav.getInt(at + 12);
                    if (name.equals("data")) pcm.write(wav.array(), at + 8, Math.min(wav.getInt(at + 4), wav.limit() - at - 8));
                }
            }
            byte[] data = pcm.toByteArray();
            ByteBuffer b = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
            return new Object[]{b.array(), starts};
        });
    }

    /** The text spoken by espeak-ng in Spanish, as a WAV file. */
    private static byte[] speak(String text) {
        try {
            File out = File.createTempFile("read-chapter", ".wav");
            try {
                Process process = new ProcessBuilder("espeak-ng", "-v", "es", "-b", "1", "-w", out.getPath())
                        .redirectErrorStream(true).start();
                try (OutputStream stdin = process.getOutputStream()) {
                    stdin.write(text.getBytes(StandardCharsets.UTF_8));
                }
                process.getInputStream().readAllBytes();
                if (process.waitFor() != 0) throw new IOException("espeak-ng failed");
                return Files.readAllBytes(out.toPath());
            } finally {
                out.delete();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
