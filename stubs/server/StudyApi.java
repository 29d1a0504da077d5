// Stand-in back end, the level test, invitations and study reminders: the handlers of these calls,
// registered with Api.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Api.map;
import static server.Api.num;
import static server.Api.str;

class StudyApi {

    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final Api api;
    /** Every answer submitted, by its record id: {userid, question_id, answer_num, right}. */
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    /** Each user's last finished test, as the record ids the app sent. */
    private final Map<String, String> lastTest = new HashMap<>();
    /** Each user's reminders, in the order they were added. */
    private final Map<String, List<JsonObject>> reminders = new HashMap<>();
    private int nextId = 1;

    StudyApi(Api api) {
        this.api = api;
        // level test
        api.route("/index/personal/istest", this::isTest);
        api.route("/index/personal/gettestlist", this::testList);
        api.route("/index/personal/submit", this::submit);
        api.route("/android/test/results", this::results);
        api.route("/index/personal/last_results", this::lastResults);
        api.route("/index/personal/course", this::recommendedBooks);
        // invitations
        api.route("/index/personal/share", this::share);
        api.route("/index/personal/shareinfo", this::shareInfo);
        // reminders
        api.route("/index/personal/get_remind_title", p -> api.data.get("remindTitles"));
        api.route("/index/personal/get_remind_list", this::remindList);
        api.route("/index/personal/add_remind", this::addRemind);
        api.route("/index/personal/update_remind", this::updateRemind);
        api.route("/index/personal/del_remind", this::delRemind);
    }

    // ---- level test ----

    /** {userid, token} → true once the user has finished a test. */
    Object isTest(JsonObject p) {
        return lastTest.containsKey(api.signedIn(p).userId);
    }

    /** {userid, token, type} → the test's questions, without the user's earlier answers. */
    Object testList(JsonObject p) {
        api.signedIn(p);
        return api.data.get("measureQuestions");
    }

    /** {userid, token, question_id, answer_num: "1".."7", or "0" for none} → the new record's id. */
    Object submit(JsonObject p) {
        Api.User u = api.signedIn(p);
        JsonObject question = question(num(p, "question_id", 0));
        if (question == null) throw new Api.Fail(0, "题目不存在");
        int answer = num(p, "answer_num", 0);
        int right = str(question, "answer").charAt(0) - 'A' + 1;
        JsonObject record = new JsonObject();
        record.addProperty("userid", u.userId);
        record.addProperty("question_id", question.get("id").getAsInt());
        record.addProperty("answer_num", answer);
        record.addProperty("right", answer == right);
        int id = nextId++;
        records.put(id, record);
        return id;
    }

    /** {userid, token, test_str: "12,15,20"} → MeasureResult of those answers; it becomes the user's last test. */
    Object results(JsonObject p) {
        Api.User u = api.signedIn(p);
        Object result = score(u, str(p, "test_str"));
        lastTest.put(u.userId, str(p, "test_str"));
        return result;
    }

    /** {userid, token} → MeasureResult of the user's last test; none yet is a failure with its message. */
    Object lastResults(JsonObject p) {
        Api.User u = api.signedIn(p);
        if (!lastTest.containsKey(u.userId)) throw new Api.Fail(0, "暂无测试记录");
        return score(u, lastTest.get(u.userId));
    }

    /**
     * The level row of the data whose least number of right answers the test reaches: its level,
     * vocabulary and percentile, and the QR codes of the courses of that level.
     */
    private Object score(Api.User u, String recordIds) {
        int right = 0;
        for (String id : recordIds.split(",")) {
            JsonObject record = id.isBlank() ? null : records.get(Integer.parseInt(id.trim()));
            if (record == null || !str(record, "userid").equals(u.userId)) throw new Api.Fail(0, "测试记录有误");
            if (record.get("right").getAsBoolean()) right++;
        }
        JsonObject level = null;
        for (JsonElement e : api.data.getAsJsonArray("measureLevels")) {
            if (right >= e.getAsJsonObject().get("min_right").getAsInt()) level = e.getAsJsonObject();
        }
        List<Object> courses = new ArrayList<>();
        for (JsonObject c : coursesOfLevel(str(level, "level"))) {
            courses.add(map("qrcode_url", str(c, "image")));
        }
        return map("vocabulary", level.get("vocabulary"), "level", str(level, "level"),
                "percentage", str(level, "percentage"), "course_list", courses);
    }

    /** {user_id, level} → the books of that level: [{id, book_name, chinese_name, book_assessment_img_url}]. */
    Object recommendedBooks(JsonObject p) {
        api.byId(p, "user_id");
        List<Object> books = new ArrayList<>();
        for (JsonObject c : coursesOfLevel(str(p, "level"))) {
            books.add(map("id", c.get("id"), "book_name", str(c, "book_name"), "chinese_name", str(c, "name"),
                    "book_assessment_img_url", str(c, "image")));
        }
        return books;
    }

    private List<JsonObject> coursesOfLevel(String level) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("courses")) {
            if (str(e.getAsJsonObject(), "level").equals(level)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private JsonObject question(int id) {
        for (JsonElement e : api.data.getAsJsonArray("measureQuestions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- invitations ----

    /** {userid} → ShareContent {qrimg_url: the user's invitation QR, day: days since the first check-in}. */
    Object share(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        return map("qrimg_url", "http://media.example/invite/" + u.userId + ".png", "day", u.signins.size());
    }

    /** {userid} → ShareInfoModel {num: coins per invitation, list: the nicknames of the friends the user invited}. */
    Object shareInfo(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<String> invited = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("invitations")) {
            if (str(e.getAsJsonObject(), "inviter").equals(u.userId)) invited.add(str(e.getAsJsonObject(), "nickname"));
        }
        return map("num", api.data.get("invitePoints"), "list", invited);
    }

    // ---- reminders ----

    /** {userid} → the user's reminders as RemindListModel, with the days they ring on as showDay. */
    Object remindList(JsonObject p) {
        return reminders.getOrDefault(api.byId(p, "userid").userId, List.of());
    }

    /** {userid, time, type, remind_id, status, day1..day7, alias} → adds a reminder. */
    Object addRemind(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject reminder = new JsonObject();
        reminder.addProperty("id", nextId++);
        fill(reminder, p);
        reminders.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(reminder);
        return reminder.get("id");
    }

    /** {userid, id, status} switches a reminder on or off; with time, type, remind_id, day1..day7 it changes it. */
    Object updateRemind(JsonObject p) {
        JsonObject reminder = reminder(p);
        if (p.has("time")) fill(reminder, p);
        else reminder.addProperty("status", num(p, "status", 0));
        return reminder.get("id");
    }

    /** {userid, id} → deletes the reminder. */
    Object delRemind(JsonObject p) {
        JsonObject reminder = reminder(p);
        reminders.get(str(p, "userid")).remove(reminder);
        return reminder.get("id");
    }

    private JsonObject reminder(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        for (JsonObject r : reminders.getOrDefault(u.userId, List.of())) {
            if (str(r, "id").equals(str(p, "id"))) return r;
        }
        throw new Api.Fail(0, "提醒不存在");
    }

    private void fill(JsonObject reminder, JsonObject p) {
        JsonObject title = null;
        for (JsonElement e : api.data.getAsJsonArray("remindTitles")) {
            if (str(e.getAsJsonObject(), "id").equals(str(p, "remind_id"))) title = e.getAsJsonObject();
        }
        if (title == null || str(p, "time").isEmpty()) throw new Api.Fail(0, "请选择提醒时间和板块");
        reminder.addProperty("type", str(p, "type"));
        reminder.addProperty("status", num(p, "status", 1));
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            reminder.addProperty("day" + i, str(p, "day" + i));
            if ("1".equals(str(p, "day" + i))) days.append(days.length() == 0 ? "" : "、").append(WEEKDAYS[i - 1]);
        }
        reminder.addProperty("showDay", showDay(days.toString()));
        JsonObject record = new JsonObject();
        record.addProperty("time", str(p, "time"));
        reminder.add("remindrecord", record);
        reminder.add("remindinfo", title);
    }

    /** The days as a preset's name when they are exactly its days (every day, the weekend, workdays), else listed. */
    private static String showDay(String days) {
        switch (days) {
            case "周一、周二、周三、周四、周五、周六、周日":
                return "每天";
            case "周六、周日":
                return "周末";
            case "周一、周二、周三、周四、周五":
                return "工作日";
            default:
                return days;
        }
    }
}
