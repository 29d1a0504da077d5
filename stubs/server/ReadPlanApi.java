// Stand-in back end, chapter exercises, reports, course comments, scheduled courses, the daily course: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

class ReadPlanApi {

    /** Sunday first, as DataFactory.getSpainWeekDays names the days the app looks up. */
    static final String[] WEEKDAYS = {"domingo", "lunes", "martes", "miércoles", "jueves", "viernes", "sábado"};

    /** One submitted set of answers to a chapter's or a daily reading's questions. */
    static class Record {
        int id;
        String userId, courseId, readingId;
        LocalDate day;
        List<Integer> answers = new ArrayList<>();
        List<Integer> results = new ArrayList<>();
    }

    private final Api api;
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    /** userId → course id (book_id) → {level, content}. */
    private final Map<String, Map<String, Map<String, Object>>> evaluations = new HashMap<>();

    private static final Map<Api, ReadPlanApi> BY_API = Collections.synchronizedMap(new WeakHashMap<>());

    ReadPlanApi(Api api) {
        this.api = api;
        BY_API.put(api, this);
        // chapter exercises, answer report, course comments
        api.route("/index/read/question_list", this::questionList);
        api.route("/index/read/answer", this::answer);
        api.route("/index/read/record", this::record);
        api.route("/index/read/evaluate_submit", this::evaluate);
        api.pages.put("/api/index/share", this::sharePage);
        // scheduled courses: sign-up sheet, plan, switching
        api.route("/android/course/getpreopen", this::preopen);
        api.route("/android/course/info", this::courseInfo);
        api.route("/android/course/getname", this::scheduledNames);
        // the daily course: words, reading, teaching article
        api.route("/android/course/dailyword", this::dailyWords);
        api.route("/android/course/dailyread", this::dailyRead);
        // the reader's reference explanation opens the same article screen: an article not in teachingArticles goes to the handler before this one
        Function<JsonObject, Object> otherArticles = api.handler("/android/learning/getArticleinfo");
        api.route("/android/learning/getArticleinfo", p -> {
            List<Object> found = articleInfo(p);
            return found.isEmpty() && otherArticles != null ? otherArticles.apply(p) : found;
        });
        Function<URI, Object> otherPages = api.pages.get("/api/index/readdetail");
        api.pages.put("/api/index/readdetail", uri -> {
            Object page = articlePage(uri);
            return page == null && otherPages != null ? otherPages.apply(uri) : page;
        });
        // word lists of the daily vocabulary: the dictionary's lists (DictApi), which also adds and removes the words
        api.route("/index/personal/getUserNewWordCategory", this::wordCategories);
    }

    /** The exercises of this server, for the reader's detail call (question_id: the user's record of a chapter). */
    static ReadPlanApi of(Api api) {
        return BY_API.get(api);
    }

    /** The id of the user's latest record of that chapter or daily reading, 0 when not yet answered. */
    int recordId(String userId, String readingId) {
        Record r = recordOf(userId, readingId);
        return r == null ? 0 : r.id;
    }

    // ---- chapter exercises ----

    /** {userid, id: chapter or daily reading id} → [ReadingQuestion]. */
    Object questionList(JsonObject p) {
        api.byId(p, "userid");
        return questionsOf(Api.str(p, "id"));
    }

    /** {course_id, daily_reading_id, answer1..answer5 (0 none, 1..3 = A..C), user_id} → {recordId}; all questions must be answered. */
    Object answer(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        List<JsonObject> questions = questionsOf(Api.str(p, "daily_reading_id"));
        if (questions.isEmpty()) throw new Api.Fail(0, "暂无习题");
        Record r = new Record();
        for (int i = 0; i < questions.size(); i++) {
            int a = Api.num(p, "answer" + (i + 1), 0);
            if (a < 1 || a > 3) throw new Api.Fail(0, "您还有题未作答！");
            r.answers.add(a);
            r.results.add("ABC".indexOf(Api.str(questions.get(i), "right_answer")) + 1 == a ? 1 : 0);
        }
        r.id = records.size() + 1;
        r.userId = u.userId;
        r.courseId = Api.str(p, "course_id");
        r.readingId = Api.str(p, "daily_reading_id");
        r.day = LocalDate.now();
        records.put(r.id, r);
        return Api.map("recordId", r.id);
    }

    /** {record_id} → DailyAnswerDetail: the day, word counts, the score, each answer right (1) or not, the questions, is_evaluate. */
    Object record(JsonObject p) {
        Record r = records.get(Api.num(p, "record_id", 0));
        if (r == null) throw new Api.Fail(0, "没有该答题记录");
        int right = (int) r.results.stream().filter(x -> x == 1).count();
        int sum = 0;
        for (Record other : records.values()) {
            if (other.userId.equals(r.userId) && other.courseId.equals(r.courseId)) sum += wordCount(other.readingId);
        }
        boolean evaluated = evaluations.getOrDefault(r.userId, Map.of()).containsKey(r.courseId);
        return Api.map("id", r.id, "day_index", dayIndex(r.readingId), "daily_word_count", wordCount(r.readingId),
                "sumWord", sum, "rigntPercent", right * 100 / r.results.size(), "answerRes", r.results,
                "dailyReadingQuestion", questionsOf(r.readingId), "is_evaluate", evaluated ? 1 : 0);
    }

    /** The report page that the answer report shows and shares: the score and each answer against the right one. */
    Object sharePage(URI uri) {
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        Record r = records.get(Integer.parseInt("0" + query.replaceAll("\\D", "")));
        if (r == null) return "<html><body><p>没有该答题记录</p></body></html>";
        StringBuilder html = new StringBuilder("<html><body><h3>答题报告</h3><ol>");
        List<JsonObject> questions = questionsOf(r.readingId);
        for (int i = 0; i < r.answers.size(); i++) {
            html.append("<li>").append(Api.str(questions.get(i), "subject")).append(" ")
                    .append("ABC".charAt(r.answers.get(i) - 1)).append(" / ")
                    .append(Api.str(questions.get(i), "right_answer")).append("</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    /** {user_id, book_id, level, content} → the user's rating of the course; a comment needs its text. */
    Object evaluate(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        if (Api.str(p, "content").trim().isEmpty()) throw new Api.Fail(0, "请填写评价内容");
        evaluations.computeIfAbsent(u.userId, k -> new LinkedHashMap<>()).put(Api.str(p, "book_id"),
                Api.map("level", Api.num(p, "level", 5), "content", Api.str(p, "content")));
        return null;
    }

    private List<JsonObject> questionsOf(String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("readingQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (id.equals(Api.str(q, "chapter_id")) || id.equals(Api.str(q, "reading_id"))) found.add(q);
        }
        return found;
    }

    /** A chapter's place in its course, or a daily reading's day_index. */
    private int dayIndex(String id) {
        JsonObject reading = dailyReading(id);
        if (reading != null) return reading.get("day_index").getAsInt();
        for (JsonElement c : api.data.getAsJsonArray("courses")) {
            JsonArray chapters = c.getAsJsonObject().getAsJsonArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                if (id.equals(Api.str(chapters.get(i).getAsJsonObject(), "id"))) return i + 1;
            }
        }
        return 0;
    }

    /** The Spanish words of a chapter or a daily reading. */
    private int wordCount(String id) {
        JsonArray paragraphs = null;
        JsonObject reading = dailyReading(id);
        if (reading != null) paragraphs = reading.getAsJsonArray("paragraphs");
        for (JsonElement c : api.data.getAsJsonArray("courses")) {
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapters")) {
                if (id.equals(Api.str(ch.getAsJsonObject(), "id"))) paragraphs = ch.getAsJsonObject().getAsJsonArray("paragraphs");
            }
        }
        int words = 0;
        if (paragraphs != null) {
            for (JsonElement e : paragraphs) words += Api.str(e.getAsJsonObject(), "es").split("\\s+").length;
        }
        return words;
    }

    // ---- scheduled courses ----

    /** {userid} → [CourseCategory {name, courseInfo: [CourseInfo]}], isbuy 1 for a course the user has signed up for. */
    Object preopen(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        Map<String, List<Object>> categories = new LinkedHashMap<>();
        for (JsonElement e : api.data.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            LocalDate start = LocalDate.now().plusDays(s.get("start").getAsInt());
            List<Object> infos = categories.computeIfAbsent(Api.str(s, "category"), k -> new ArrayList<>());
            infos.add(Api.map("id", s.get("id"), "scheduled_course_name", Api.str(s, "scheduled_course_name"),
                    "qrcode_url", Api.str(s, "image"), "sign_up_start_time", start.minusDays(30) + " 00:00:00",
                    "sign_up_end_time", start.plusDays(7) + " 23:59:59", "course_start_time", start + " 00:00:00",
                    "reading_course_id", s.get("id"), "course_status", "2", "tui", infos.isEmpty(),
                    "isbuy", signedUp(u, s) ? 1 : 0, "readCourse", readCourse(s)));
        }
        List<Object> list = new ArrayList<>();
        categories.forEach((name, infos) -> list.add(Api.map("name", name, "courseInfo", infos)));
        return list;
    }

    /** {courseid, userid} → CourseDetail: the course, its book, each day's reading with its date and marks, the rest days. */
    Object courseInfo(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject s = schedule(Api.str(p, "courseid"));
        LocalDate start = LocalDate.now().plusDays(s.get("start").getAsInt());
        List<JsonObject> readings = readingsOf(s);
        int opened = 0, done = 0;
        for (JsonObject r : readings) {
            if (!dayOf(s, r).isAfter(LocalDate.now())) opened++;
            if (recordOf(u.userId, Api.str(r, "id")) != null) done++;
        }
        int index = Math.max(0, Math.min(done, opened - 1));
        List<Object> days = new ArrayList<>();
        for (JsonObject r : readings) {
            LocalDate day = dayOf(s, r);
            Record rec = recordOf(u.userId, Api.str(r, "id"));
            days.add(Api.map("reading", readingInfo(s, r), "time", day + " 00:00:00", "date", weekday(day),
                    "istoday", day.equals(LocalDate.now()), "isok", !day.isAfter(LocalDate.now()), "index", index,
                    "newindex", opened, "check", rec == null ? null : Api.map("is_resign", rec.day.isAfter(day) ? 1 : 0)));
        }
        List<Object> restDays = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("rest_days")) restDays.add(start.plusDays(e.getAsInt()) + " 00:00:00");
        JsonObject b = s.getAsJsonObject("book");
        LocalDate last = readings.isEmpty() ? start : dayOf(s, readings.get(readings.size() - 1));
        Object book = Api.map("id", b.get("id"), "book_name", Api.str(b, "book_name"),
                "book_img_url", Api.str(b, "book_img_url"), "day_count", readings.size(),
                "time", Api.map("start", start.getDayOfMonth(), "end", last.getDayOfMonth()));
        return Api.map("id", s.get("id"), "reading_course_id", s.get("id"),
                "scheduled_course_name", Api.str(s, "scheduled_course_name"), "course_status", "4",
                "read_course", readCourse(s), "course_book", List.of(book), "daily_reading", days, "rest_day", restDays);
    }

    /** {userid} → [ScheduledModel {id, scheduled_course_name}] of the courses the user has signed up for. */
    Object scheduledNames(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<Object> names = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (signedUp(u, s)) names.add(Api.map("id", Api.str(s, "id"), "scheduled_course_name", Api.str(s, "scheduled_course_name")));
        }
        return names;
    }

    private boolean signedUp(Api.User u, JsonObject s) {
        return u.owned.contains("course:" + Api.str(s, "id"));
    }

    private Object readCourse(JsonObject s) {
        return Api.map("id", s.get("id"), "course_name", Api.str(s, "course_name"), "book_name",
                Api.str(s.getAsJsonObject("book"), "book_name"), "desc", Api.str(s, "desc"),
                "cur_price", Api.str(s, "cur_price"), "origin_price", Api.str(s, "origin_price"),
                "reading_level", s.get("reading_level"), "jt_point", "0", "course_desc_pic_url", Api.str(s, "image"));
    }

    private Object readingInfo(JsonObject s, JsonObject r) {
        return Api.map("id", r.get("id"), "reading_book_id", s.getAsJsonObject("book").get("id"),
                "day_index", r.get("day_index"), "chapter_index", r.get("day_index"), "title", Api.str(r, "title"),
                "desc", Api.str(r, "desc"), "article_id", r.get("article_id"), "daily_word_count", wordCount(Api.str(r, "id")),
                "sound_url", soundUrl(r));
    }

    private JsonObject schedule(String id) {
        for (JsonElement e : api.data.getAsJsonArray("schedules")) {
            if (id.equals(Api.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Api.Fail(0, "没有该课程");
    }

    private List<JsonObject> readingsOf(JsonObject s) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("dailyReadings")) {
            if (Api.str(e.getAsJsonObject(), "schedule_id").equals(Api.str(s, "id"))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private JsonObject dailyReading(String id) {
        for (JsonElement e : api.data.getAsJsonArray("dailyReadings")) {
            if (id.equals(Api.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The date of a daily reading: the course's start (days from today in the data) plus its day. */
    private static LocalDate dayOf(JsonObject s, JsonObject r) {
        return LocalDate.now().plusDays(s.get("start").getAsInt() + r.get("day").getAsInt());
    }

    private static String weekday(LocalDate day) {
        return WEEKDAYS[day.getDayOfWeek().getValue() % 7];
    }

    private static String soundUrl(JsonObject r) {
        return "http://media.example/daily/" + Api.str(r, "id") + ".mp3";
    }

    private Record recordOf(String userId, String readingId) {
        Record found = null;
        for (Record r : records.values()) {
            if (r.userId.equals(userId) && r.readingId.equals(readingId)) found = r;
        }
        return found;
    }

    // ---- the daily course ----

    /** {readcourseid, readbookid, courseid, indexday, userid} → [DailyVocabulary] of that day, is_add_newword 1 for a word in one of the user's lists. */
    Object dailyWords(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject s = schedule(Api.str(p, "courseid"));
        JsonObject r = openedReading(s, Api.num(p, "indexday", 0));
        List<Integer> listed = new ArrayList<>();
        for (JsonElement g : wordListsFromServer(u)) {
            for (JsonElement w : g.getAsJsonObject().getAsJsonArray("word_list")) listed.add(w.getAsJsonObject().get("id").getAsInt());
        }
        List<Object> words = new ArrayList<>();
        for (JsonElement id : r.getAsJsonArray("words")) {
            JsonObject w = word(id.getAsInt());
            words.add(Api.map("id", w.get("id"), "word", Api.str(w, "name"), "word_desc", Api.str(w, "label"),
                    "word_phonetics", "", "sound_url", "http://media.example/word/" + Api.str(w, "id") + ".mp3",
                    "courseid", r.get("id"), "day_index", r.get("day_index"), "reading_course_id", s.get("id"),
                    "reading_book_id", s.getAsJsonObject("book").get("id"), "type", 1,
                    "is_add_newword", listed.contains(w.get("id").getAsInt()) ? 1 : 0));
        }
        return words;
    }

    /** {readcourseid, readbookid, courseid, indexday, userid} → DailyReadingDetail: paragraphs timed on its audio, questions, the user's record. */
    Object dailyRead(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject s = schedule(Api.str(p, "courseid"));
        JsonObject r = openedReading(s, Api.num(p, "indexday", 0));
        List<Object> paragraphs = new ArrayList<>();
        JsonArray source = r.getAsJsonArray("paragraphs");
        for (int i = 0; i < source.size(); i++) {
            JsonObject para = source.get(i).getAsJsonObject();
            paragraphs.add(Api.map("id", r.get("id").getAsInt() * 100 + i + 1, "content", Api.str(para, "es"),
                    "translate", Api.str(para, "zh"), "sound_start_time", String.valueOf(i), "is_pic", 0,
                    "paragraph_index", i + 1, "daily_reading_id", r.get("id"), "is_need_new_line", 0));
        }
        Record rec = recordOf(u.userId, Api.str(r, "id"));
        return Api.map("id", r.get("id"), "reading_book_id", s.getAsJsonObject("book").get("id"),
                "title", Api.str(r, "title"), "desc", Api.str(r, "desc"), "day_index", r.get("day_index"),
                "sound_url", soundUrl(r), "daily_word_count", wordCount(Api.str(r, "id")), "article_id", r.get("article_id"),
                "articleTime", Api.map("value", 500), "paragraph", paragraphs, "question", questionsOf(Api.str(r, "id")),
                "recordid", rec == null ? 0 : rec.id);
    }

    /** The course's reading of that day_index, once its day has come. */
    private JsonObject openedReading(JsonObject s, int dayIndex) {
        for (JsonObject r : readingsOf(s)) {
            if (r.get("day_index").getAsInt() == dayIndex) {
                if (dayOf(s, r).isAfter(LocalDate.now())) throw new Api.Fail(0, "课程未开课");
                return r;
            }
        }
        throw new Api.Fail(0, "没有该天的课程");
    }

    private JsonObject word(int id) {
        for (JsonElement e : api.data.getAsJsonArray("words")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Api.Fail(0, "没有该单词");
    }

    /** {id: article id} → [TeachingArticle] with its audio on the media host. */
    List<Object> articleInfo(JsonObject p) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("teachingArticles")) {
            JsonObject a = e.getAsJsonObject();
            if (Api.str(a, "id").equals(Api.str(p, "id"))) {
                found.add(Api.map("id", a.get("id"), "title", Api.str(a, "title"), "author", Api.str(a, "author"),
                        "add_time", a.get("add_time"), "audio_url", "http://media.example/article/" + Api.str(a, "id") + ".mp3",
                        "pdf_url", Api.str(a, "pdf_url"), "content", Api.str(a, "content")));
            }
        }
        return found;
    }

    /** The article page the teaching article shows (readid = article id), null for one not in teachingArticles. */
    Object articlePage(URI uri) {
        String id = uri.getQuery() == null ? "" : uri.getQuery().replaceAll("\\D", "");
        for (JsonElement e : api.data.getAsJsonArray("teachingArticles")) {
            JsonObject a = e.getAsJsonObject();
            if (Api.str(a, "id").equals(id)) {
                return "<html><body><h3>" + Api.str(a, "title") + "</h3>" + Api.str(a, "content") + "</body></html>";
            }
        }
        return null;
    }

    // ---- word lists ----

    /** {userid} → [WordGroup {id, name}], the lists that /index/personal/getNewWord holds for the user. */
    Object wordCategories(JsonObject p) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : wordListsFromServer(api.byId(p, "userid"))) {
            groups.add(Api.map("id", g.getAsJsonObject().get("id"), "name", Api.str(g.getAsJsonObject(), "name")));
        }
        return groups;
    }

    /** The user's lists as /index/personal/getNewWord answers them, whichever area serves it. */
    private JsonArray wordListsFromServer(Api.User u) {
        JsonObject reply = JsonParser.parseString(api.call("/index/personal/getNewWord",
                Api.GSON.toJson(Api.map("userid", u.userId, "token", u.token)))).getAsJsonObject();
        if (reply.get("code").getAsInt() != 1) throw new Api.Fail(reply.get("code").getAsInt(), Api.str(reply, "message"));
        return reply.getAsJsonArray("data");
    }
}
