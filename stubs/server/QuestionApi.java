// Stand-in back end, answering questions: answers, recordings, the wrong-question book, special training, comments: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The papers and their questions are data.json's "exams" (each question with its paper's place,
 * one question a page); a paper's pages from "ckbuypage" on are for members and for the owners of
 * the question pack "pack:&lt;paper id&gt;" (or of a check-in course "exercise:&lt;id&gt;" the
 * paper lists under "exercise"). The server scores each answer against the question's answer_num
 * (choices) or answer_content (fill-in; spoken answers have none and stay unscored).
 */
class QuestionApi {

    /** One answer of one user to one question. */
    static class Answer {
        int num, status, type;
        String content, audio;
        long time;
    }

    private final Api api;
    /** Answers by user id and question id. */
    private final Map<String, Map<Integer, Answer>> answers = new HashMap<>();
    /** The wrong-question book by user id: question ids, oldest first. */
    private final Map<String, Set<Integer>> wrong = new HashMap<>();
    /** The comments as data.json gives them and as the app adds to them. */
    private final JsonArray comments;

    QuestionApi(Api api) {
        this.api = api;
        comments = api.data.getAsJsonArray("questionComments").deepCopy();
        // the question page, the picker's answer states, answers
        api.route("/index/question/nomal_question_list", this::questionPage);
        api.route("/android/question/checklist", this::questionPage);
        api.route("/index/question/error_list", this::answerStates);
        api.route("/android/answer/answer", this::answer);
        // the wrong-question book
        api.route("/android/wrong/removeWrongT", this::removeWrong);
        api.route("/android/wrong/typelist", this::wrongTypes);
        api.route("/android/wrong/list", this::wrongQuestions);
        api.route("/android/wrong/showlist", this::wrongStates);
        // special training
        api.route("/android/special/typelist", this::levels);
        api.route("/android/special/questionlist", this::levelTypes);
        api.route("/android/special/list", this::specialQuestions);
        // comments
        api.route("/index/question/comment_list", this::commentList);
        api.route("/index/question/add_comment", this::addComment);
        api.route("/index/question/add_children_comment", this::addReply);
        api.route("/index/question/comment_like", this::likeComment);
        api.route("/index/question/children_comment_like", this::likeReply);
    }

    // ---- the question page ----

    /** {examid, page, userid, type | examtypeid} → PageEntity of question number page, with isbuy, ckbuypage, price. */
    Object questionPage(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject paper = paper(Api.num(p, "examid", 0));
        JsonArray questions = paper.getAsJsonArray("questions");
        int page = Math.max(1, Api.num(p, "page", 1));
        if (page > questions.size()) throw new Api.Fail(0, "没有这道题");
        boolean bought = bought(u, paper);
        if (!bought && page >= free(paper)) throw new Api.Fail(0, "购买本套试题后才能继续答题");
        JsonObject q = questions.get(page - 1).getAsJsonObject();
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("total", questions.size());
        entity.put("per_page", 1);
        entity.put("current_page", page);
        entity.put("last_page", questions.size());
        entity.put("data", List.of(subject(u, q)));
        entity.put("isbuy", bought);
        entity.put("ckbuypage", free(paper));
        entity.put("price", Api.str(paper, "price"));
        return entity;
    }

    /** {userid, examid, type, newtype} → one AnswerInfo a question of the paper, in order; or {examtypeid, questiontypeid} → the same for special training. */
    Object answerStates(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<JsonObject> questions = p.has("examid") ? list(paper(Api.num(p, "examid", 0)).getAsJsonArray("questions"))
                : special(u, Api.num(p, "examtypeid", 0), Api.num(p, "questiontypeid", 0));
        List<Object> states = new ArrayList<>();
        for (JsonObject q : questions) states.add(state(u, q));
        return states;
    }

    /**
     * {questionid, answernum, answercontent, answeraudiourl, status, type, istemp, userid}: keeps the answer that
     * came (none for a question put into the book unanswered) and scores it; a wrong one, or one sent with
     * status 0 (the app's "add to the wrong-question book"), goes into the book.
     */
    Object answer(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject q = question(Api.num(p, "questionid", 0));
        String num = Api.str(p, "answernum"), content = Api.str(p, "answercontent"), audio = Api.str(p, "answeraudiourl");
        boolean given = !content.isEmpty() || !audio.isEmpty() || (!num.isEmpty() && !"0".equals(num));
        int status = 2;
        if (given) {
            Answer a = new Answer();
            a.num = num.matches("\\d+") ? Integer.parseInt(num) : 0;
            a.content = content;
            a.audio = audio;
            a.type = Api.num(p, "type", 3);
            a.time = System.currentTimeMillis() / 1000;
            if (Api.num(q, "sub_type", 0) == 2) status = a.num == Api.num(q, "answer_num", 0) ? 1 : 0;
            else if (!Api.str(q, "answer_content").isEmpty()) status = content.equals(Api.str(q, "answer_content")) ? 1 : 0;
            a.status = status;
            answers.computeIfAbsent(u.userId, k -> new HashMap<>()).put(q.get("id").getAsInt(), a);
        }
        if (status == 0 || "0".equals(Api.str(p, "status"))) {
            wrong.computeIfAbsent(u.userId, k -> new LinkedHashSet<>()).add(q.get("id").getAsInt());
        }
        return Api.map("questionid", q.get("id").getAsInt(), "status", status);
    }

    // ---- the wrong-question book ----

    /** {user_id, jt48_question_id} → takes the question out of the user's book. */
    Object removeWrong(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        if (!book(u).remove(Api.num(p, "jt48_question_id", 0))) throw new Api.Fail(0, "错题本里没有这道题");
        return null;
    }

    /** {userid} → [MistakeData{type, num}]: the book's questions by question type. */
    Object wrongTypes(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int id : book(u)) counts.merge(Api.num(question(id), "type", 0), 1, Integer::sum);
        List<Object> types = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) types.add(Api.map("type", e.getKey(), "num", e.getValue()));
        return types;
    }

    /** {userid, type} → [ExamSubject] of the book's questions of that question type. */
    Object wrongQuestions(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<Object> subjects = new ArrayList<>();
        for (JsonObject q : wrongOfType(u, Api.num(p, "type", 0))) subjects.add(subject(u, q));
        return subjects;
    }

    /** {userid, type} → one AnswerInfo a question of that list. */
    Object wrongStates(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<Object> states = new ArrayList<>();
        for (JsonObject q : wrongOfType(u, Api.num(p, "type", 0))) states.add(state(u, q));
        return states;
    }

    // ---- special training ----

    /** → [SpecialLevel{exam_type_id, info{name}}]. */
    Object levels(JsonObject p) {
        List<Object> levels = new ArrayList<>();
        for (JsonObject l : list(api.data.getAsJsonArray("questionLevels"))) {
            levels.add(Api.map("exam_type_id", l.get("exam_type_id").getAsInt(), "info", Api.map("name", Api.str(l, "name"))));
        }
        return levels;
    }

    /** {examtypeid} → [{question_type_id}]: the question types on the free pages of that level's papers (the call carries no user). */
    Object levelTypes(JsonObject p) {
        List<Object> types = new ArrayList<>();
        for (int type : typesOf(Api.num(p, "examtypeid", 0))) types.add(Api.map("question_type_id", type));
        return types;
    }

    /** {userid, examtypeid, questiontypeid, newtype} → [ExamSubject] of that type in that level's papers that the user may open. */
    Object specialQuestions(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        List<Object> subjects = new ArrayList<>();
        for (JsonObject q : special(u, Api.num(p, "examtypeid", 0), Api.num(p, "questiontypeid", 0))) subjects.add(subject(u, q));
        return subjects;
    }

    // ---- comments ----

    /** {questionid, userid} → [SubjectComment] with their replies, like 1 where the user likes it. */
    Object commentList(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int questionId = Api.num(p, "questionid", 0);
        List<Object> list = new ArrayList<>();
        for (JsonObject c : list(comments)) {
            if (c.get("question_id").getAsInt() != questionId) continue;
            List<Object> replies = new ArrayList<>();
            for (JsonObject r : list(c.getAsJsonArray("replies"))) {
                replies.add(Api.map("id", r.get("id").getAsInt(), "subLike", liked(r, u), "len", r.getAsJsonArray("likes").size(),
                        "timestamp", r.get("timestamp").getAsLong(), "content", Api.str(r, "content"), "is_admin", 0,
                        "admin_username", "", "userInfo", userInfo(Api.str(r, "user_id"))));
            }
            list.add(Api.map("id", c.get("id").getAsInt(), "like", liked(c, u), "len", c.getAsJsonArray("likes").size(),
                    "timestamp", c.get("timestamp").getAsLong(), "content", Api.str(c, "content"),
                    "userInfo", userInfo(Api.str(c, "user_id")), "subComment", replies));
        }
        return list;
    }

    /** {questionid, content, userid} → the new comment's id. */
    Object addComment(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int questionId = question(Api.num(p, "questionid", 0)).get("id").getAsInt();
        JsonObject c = written(u, p);
        c.addProperty("id", nextId(comments));
        c.addProperty("question_id", questionId);
        c.add("replies", new JsonArray());
        comments.add(c);
        return Api.map("id", c.get("id").getAsInt());
    }

    /** {commentid, content, userid} → the new reply's id. */
    Object addReply(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonArray replies = comment(Api.num(p, "commentid", 0)).getAsJsonArray("replies");
        JsonObject r = written(u, p);
        int id = 1;
        for (JsonObject c : list(comments)) id = Math.max(id, nextId(c.getAsJsonArray("replies")));
        r.addProperty("id", id);
        replies.add(r);
        return Api.map("id", id);
    }

    /** {commentid, status: 1 like / 0 unlike, userid}. */
    Object likeComment(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        return like(comment(Api.num(p, "commentid", 0)), u, Api.num(p, "status", 1));
    }

    /** {subcommentid, status: 1 like / 0 unlike, userid}. */
    Object likeReply(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int id = Api.num(p, "subcommentid", 0);
        for (JsonObject c : list(comments)) {
            for (JsonObject r : list(c.getAsJsonArray("replies"))) {
                if (r.get("id").getAsInt() == id) return like(r, u, Api.num(p, "status", 1));
            }
        }
        throw new Api.Fail(0, "回复不存在");
    }

    // ---- helpers ----

    private JsonObject paper(int id) {
        for (JsonObject paper : list(api.data.getAsJsonArray("exams"))) {
            if (paper.get("id").getAsInt() == id) return paper;
        }
        throw new Api.Fail(0, "试卷不存在");
    }

    private JsonObject paperOf(int questionId) {
        for (JsonObject paper : list(api.data.getAsJsonArray("exams"))) {
            for (JsonObject q : list(paper.getAsJsonArray("questions"))) {
                if (q.get("id").getAsInt() == questionId) return paper;
            }
        }
        throw new Api.Fail(0, "题目不存在");
    }

    private JsonObject question(int id) {
        for (JsonObject q : list(paperOf(id).getAsJsonArray("questions"))) {
            if (q.get("id").getAsInt() == id) return q;
        }
        throw new Api.Fail(0, "题目不存在");
    }

    /** The first page behind the purchase gate. */
    private static int free(JsonObject paper) {
        return Api.num(paper, "ckbuypage", Integer.MAX_VALUE);
    }

    /** A member, the owner of the paper's question pack, or of a check-in course that holds the paper. */
    private static boolean bought(Api.User u, JsonObject paper) {
        if (u.vip || u.owned.contains("pack:" + paper.get("id").getAsInt())) return true;
        JsonArray courses = paper.getAsJsonArray("exercise");
        if (courses != null) {
            for (JsonElement c : courses) if (u.owned.contains("exercise:" + c.getAsInt())) return true;
        }
        return false;
    }

    /** The question as ExamSubject, with the user's answer, ifanswer and isinwronglist. */
    private Object subject(Api.User u, JsonObject q) {
        JsonObject s = q.deepCopy();
        Answer a = answers.getOrDefault(u.userId, Map.of()).get(q.get("id").getAsInt());
        s.addProperty("ifanswer", a == null ? 0 : 1);
        s.addProperty("isinwronglist", book(u).contains(q.get("id").getAsInt()) ? 1 : 0);
        if (a != null) s.add("answerinfo", Api.GSON.toJsonTree(answerInfo(u, q, a)));
        return s;
    }

    /** The picker's AnswerInfo of a question: ifanswer 1 right, 0 wrong, 2 answered unscored, -1 not answered. */
    private Object state(Api.User u, JsonObject q) {
        Answer a = answers.getOrDefault(u.userId, Map.of()).get(q.get("id").getAsInt());
        if (a == null) return Api.map("jt48_question_id", q.get("id").getAsInt(), "ifanswer", -1);
        return answerInfo(u, q, a);
    }

    private static Map<String, Object> answerInfo(Api.User u, JsonObject q, Answer a) {
        return Api.map("id", q.get("id").getAsInt(), "user_id", Integer.parseInt(u.userId),
                "jt48_question_id", q.get("id").getAsInt(), "user_choice_answer_num", a.num,
                "user_answer_content", a.content, "user_answer_audio_url", a.audio, "status", a.status,
                "type", a.type, "is_temp", 0, "answer_time", a.time, "ifanswer", a.status);
    }

    private Set<Integer> book(Api.User u) {
        return wrong.computeIfAbsent(u.userId, k -> new LinkedHashSet<>());
    }

    private List<JsonObject> wrongOfType(Api.User u, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : book(u)) {
            JsonObject q = question(id);
            if (Api.num(q, "type", 0) == type) list.add(q);
        }
        return list;
    }

    /** The questions of a type in a level's papers, those on free pages or in papers the user has bought. */
    private List<JsonObject> special(Api.User u, int level, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject paper : list(api.data.getAsJsonArray("exams"))) {
            if (Api.num(paper, "type", 0) != level) continue;
            List<JsonObject> questions = list(paper.getAsJsonArray("questions"));
            for (int i = 0; i < questions.size(); i++) {
                if (Api.num(questions.get(i), "type", 0) == type && (i + 1 < free(paper) || bought(u, paper))) {
                    list.add(questions.get(i));
                }
            }
        }
        return list;
    }

    private Set<Integer> typesOf(int level) {
        Set<Integer> types = new TreeSet<>();
        for (JsonObject paper : list(api.data.getAsJsonArray("exams"))) {
            if (Api.num(paper, "type", 0) != level) continue;
            List<JsonObject> questions = list(paper.getAsJsonArray("questions"));
            for (int i = 0; i < questions.size() && i + 1 < free(paper); i++) types.add(Api.num(questions.get(i), "type", 0));
        }
        return types;
    }

    private JsonObject comment(int id) {
        for (JsonObject c : list(comments)) {
            if (c.get("id").getAsInt() == id) return c;
        }
        throw new Api.Fail(0, "评论不存在");
    }

    /** A new comment or reply by the user; an empty text is refused. */
    private static JsonObject written(Api.User u, JsonObject p) {
        String content = Api.str(p, "content").trim();
        if (content.isEmpty()) throw new Api.Fail(0, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("user_id", u.userId);
        c.addProperty("content", content);
        c.addProperty("timestamp", System.currentTimeMillis() / 1000);
        c.add("likes", new JsonArray());
        return c;
    }

    private static Object like(JsonObject c, Api.User u, int status) {
        JsonArray likes = c.getAsJsonArray("likes");
        JsonArray kept = new JsonArray();
        for (JsonElement e : likes) if (!e.getAsString().equals(u.userId)) kept.add(e);
        if (status == 1) kept.add(u.userId);
        c.add("likes", kept);
        return Api.map("len", kept.size());
    }

    private static int liked(JsonObject c, Api.User u) {
        for (JsonElement e : c.getAsJsonArray("likes")) if (e.getAsString().equals(u.userId)) return 1;
        return 0;
    }

    private Object userInfo(String userId) {
        for (Api.User u : api.users) {
            if (u.userId.equals(userId)) return Api.map("nick_name", u.nickname, "avatar_url", u.headImg);
        }
        return Api.map("nick_name", "", "avatar_url", "");
    }

    private static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonElement e : rows) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    private static List<JsonObject> list(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        if (rows != null) for (JsonElement e : rows) list.add(e.getAsJsonObject());
        return list;
    }
}
