// Stand-in back end, the exercise hub: drills, check-in courses and activities, the check-in plan:
// the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Api.map;
import static server.Api.num;
import static server.Api.str;

/**
 * data.json's "exercise" holds the hub: check-in courses ("oldCheck"), check-in activities
 * ("newCheck", one course over several exam types) and the regular drills ("exam"); each check-in
 * course and activity lists its days as the ids of the papers ("exams") answered on them, starting
 * "begin_days_ago" days before today. A course is the user's when "exercise:&lt;id&gt;" is owned (bought
 * through the checkout, or enrolled through membership); its paid second part, from day
 * "second_index" on, when "second:&lt;id&gt;" is.
 */
class ExerciseApi {

    private final Api api;
    /** The check-ins each user made, as "course id/day n" (or "/exam paper id") and the date it was made. */
    private final Map<String, Map<String, LocalDate>> checkIns = new HashMap<>();

    ExerciseApi(Api api) {
        this.api = api;
        // the hub
        api.route("/index/question/exam_list", this::hub);
        api.route("/index/question/banner", this::banner);
        api.route("/index/question/nomal_exam", this::drills);
        // check-in courses and activities
        api.route("/index/question/exam_detail", this::detail);
        api.route("/index/question/member_course", this::enrol);
        api.route("/index/question/exam_detail_list", this::plan);
        api.route("/index/question/buyExamCheck", p -> buy(p, "exercise:", "price"));
        api.route("/index/question/buyBrushquestions", p -> buy(p, "exercise:", "price"));
        api.route("/index/question/buySecondPay", p -> buy(p, "second:", "second_price"));
        // finishing a check-in
        api.route("/android/check/examcheck", this::checkIn);
        api.route("/index/question/punch_clock", this::checkIn);
        api.route("/index/question/answer", this::report);
        api.route("/index/personal/shareinfomation", p -> api.data.getAsJsonObject("exercise").get("share"));
    }

    /** {userid} → ExerciseCategoryDetail {oldCheck, newCheck, exam}, with the user's isbuy on each course. */
    Object hub(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject hub = api.data.getAsJsonObject("exercise");
        List<Object> oldCheck = new ArrayList<>(), newCheck = new ArrayList<>();
        for (JsonObject c : courses("oldCheck")) oldCheck.add(course(u, c));
        for (JsonObject c : courses("newCheck")) newCheck.add(course(u, c));
        return map("oldCheck", oldCheck, "newCheck", newCheck, "exam", hub.get("exam"));
    }

    /** {} → [BannerEntity], one per check-in course. */
    Object banner(JsonObject p) {
        List<Object> banners = new ArrayList<>();
        for (JsonObject c : courses("oldCheck")) {
            banners.add(map("id", c.get("id"), "key", "banner", "value", map("IsShow", "true",
                    "Url", "http://app.example/exercise/" + c.get("id"), "ImageUrl", str(c, "image_url"))));
        }
        return banners;
    }

    /** {type} → [ExamInfo] the papers of that type (an exam type, or a drill group's id, as the callers send it). */
    Object drills(JsonObject p) {
        List<Object> papers = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("exams")) {
            JsonObject paper = e.getAsJsonObject().deepCopy();
            if (!str(paper, "type").equals(str(p, "type"))) continue;
            paper.addProperty("num", paper.getAsJsonArray("questions").size());
            paper.remove("questions");
            papers.add(paper);
        }
        return papers;
    }

    /**
     * {userid, examtypeid, checktypeid: the course's id, type: "old" / "new"} → ExerciseNewDetail: the
     * course, its outline (the days' papers), isbuy, isTan (0 for a free course), isbuySecond.
     */
    Object detail(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject c = course(str(p, "checktypeid"));
        JsonObject detail = course(u, c).deepCopy();
        // an activity lists its exam types; its detail (days and outline) is of the one the app picked
        if (c.get("exam_type").isJsonArray()) detail.addProperty("exam_type", num(p, "examtypeid", 0));
        detail.addProperty("test_days", days(c, p).size());
        detail.addProperty("isTan", Double.parseDouble(str(c, "price")) > 0 ? 1 : 0);
        detail.addProperty("isover", false);
        detail.addProperty("isbuySecond", u.owned.contains("second:" + str(c, "id")));
        detail.addProperty("isVip", u.vip ? 1 : 0);
        List<Object> outline = new ArrayList<>();
        for (JsonElement day : days(c, p)) outline.add(map("name", str(paper(day.getAsInt()), "name")));
        detail.add("examList", Api.GSON.toJsonTree(outline));
        detail.remove("days");
        return detail;
    }

    /** {userid, object_id, type: "1"} → a member is enrolled in the course; a second enrolment is refused. */
    Object enrol(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject c = course(str(p, "object_id"));
        if (!u.vip) throw new Api.Fail(0, "会员未开通");
        if (!u.owned.add("exercise:" + str(c, "id"))) throw new Api.Fail(0, "您已报名该课程");
        return map("id", c.get("id"));
    }

    /**
     * {examtypeid, checkid: the course's id, type, userid} → [DailyExam] one a day (an activity's of the
     * picked exam type only): its paper as exam
     * (index: the day), isok for the days up to today, istoday, check: 2 once checked in on the day, 1 checked
     * in after it (a make-up), else 0.
     */
    Object plan(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject c = course(str(p, "checkid"));
        if (Double.parseDouble(str(c, "price")) > 0 && !u.owned.contains("exercise:" + str(c, "id"))) {
            throw new Api.Fail(0, "请先报名课程");
        }
        LocalDate first = LocalDate.now().minusDays(num(c, "begin_days_ago", 0));
        List<Object> days = new ArrayList<>();
        int index = 0;
        for (JsonElement day : days(c, p)) {
            LocalDate date = first.plusDays(index++);
            JsonObject paper = paper(day.getAsInt()).deepCopy();
            paper.remove("questions");
            paper.addProperty("index", index);
            Map<String, LocalDate> done = checkIns.getOrDefault(u.userId, Map.of());
            LocalDate checked = done.getOrDefault(str(c, "id") + "/day" + index, done.get(str(c, "id") + "/exam" + day));
            days.add(map("isok", !date.isAfter(LocalDate.now()), "istoday", date.equals(LocalDate.now()),
                    "time", date.toString(), "check", checked == null ? 0 : checked.isAfter(date) ? 1 : 2, "exam", paper));
        }
        return days;
    }

    /** {user_id, type: channel, jt_type: "0" coins used / "1" not, id: the course's id} → the checkout's order. */
    Object buy(JsonObject p, String kind, String priceField) {
        Api.User u = api.byId(p, "user_id");
        JsonObject c = course(str(p, "id"));
        double price = Double.parseDouble(str(c, priceField));
        int coins = "0".equals(str(p, "jt_type")) ? (int) Math.min(u.jt_point, Math.ceil(price)) : 0;
        return PayApi.of(api).order(u, kind + str(c, "id"), price, coins, str(p, "type"));
    }

    /** {checkid, examid, userid[, day]} → the check-in of that course's day (or, without a day, its paper) is kept, dated today. */
    Object checkIn(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        String day = p.has("day") ? "/day" + str(p, "day") : "/exam" + str(p, "examid");
        checkIns.computeIfAbsent(u.userId, k -> new LinkedHashMap<>()).putIfAbsent(str(p, "checkid") + day, LocalDate.now());
        return map("count", checkIns.get(u.userId).size());
    }

    /** {examid, userid} → [AnswerEntity{answerInfo}]: the paper's answers as the server scored them (status 0: wrong or none). */
    Object report(JsonObject p) {
        JsonObject states = com.google.gson.JsonParser.parseString(api.call("/index/question/error_list",
                Api.GSON.toJson(map("userid", str(p, "userid"), "examid", str(p, "examid"))))).getAsJsonObject();
        if (states.get("code").getAsInt() != 1) throw new Api.Fail(states.get("code").getAsInt(), str(states, "message"));
        List<Object> report = new ArrayList<>();
        for (JsonElement state : states.getAsJsonArray("data")) {
            // a question left unanswered counts as not right
            if (!state.getAsJsonObject().has("status")) state.getAsJsonObject().addProperty("status", 0);
            report.add(map("answerInfo", state));
        }
        return report;
    }

    /** The course as the hub lists it, with the user's isbuy and begin_time (seconds) from begin_days_ago. */
    private JsonObject course(Api.User u, JsonObject c) {
        JsonObject shown = c.deepCopy();
        shown.addProperty("isbuy", u.owned.contains("exercise:" + str(c, "id")) ? 1 : 0);
        shown.addProperty("begin_time", LocalDate.now().minusDays(num(c, "begin_days_ago", 0))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        shown.addProperty("test_days", c.getAsJsonArray("days").size());
        return shown;
    }

    /** The course's days; an activity's only those whose paper is of the exam type the app picked ({examtypeid}). */
    private List<JsonElement> days(JsonObject c, JsonObject p) {
        List<JsonElement> days = new ArrayList<>();
        for (JsonElement day : c.getAsJsonArray("days")) {
            if (!c.get("exam_type").isJsonArray() || num(paper(day.getAsInt()), "type", 0) == num(p, "examtypeid", 0)) days.add(day);
        }
        return days;
    }

    private JsonObject course(String id) {
        for (String list : new String[]{"oldCheck", "newCheck"}) {
            for (JsonObject c : courses(list)) if (str(c, "id").equals(id)) return c;
        }
        throw new Api.Fail(0, "课程不存在");
    }

    private List<JsonObject> courses(String list) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonObject("exercise").getAsJsonArray(list)) found.add(e.getAsJsonObject());
        return found;
    }

    private JsonObject paper(int id) {
        for (JsonElement e : api.data.getAsJsonArray("exams")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Api.Fail(0, "试卷不存在");
    }
}
