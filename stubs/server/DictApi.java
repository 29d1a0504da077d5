// Stand-in back end, the dictionary: word pages, reverse search, word lists, error reports, the vocabulary book: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class DictApi {

    /** The word pages show this many book and exam examples; the "more" calls give all of them. */
    static final int SHOWN_EXAMPLES = 2;
    private static final Map<Api, DictApi> BY_API = new WeakHashMap<>();

    /** One word list of one user: the ids of its words, in the order they were collected. */
    static class Group {
        int id;
        String userId, name;
        List<Integer> words = new ArrayList<>();
    }

    private final Api api;
    private final List<Group> groups;
    /** The error reports sent to /index/newword/feedback: user_id, word, type, content. */
    private final List<Map<String, String>> feedbacks = new ArrayList<>();

    DictApi(Api api) {
        this.api = api;
        groups = Api.GSON.fromJson(api.data.get("wordGroups"),
                new com.google.gson.reflect.TypeToken<List<Group>>() {}.getType());
        BY_API.put(api, this);
        // word pages
        api.route("/index/newword/search", this::search);
        api.route("/index/newword/article_word", this::articleWord);
        api.route("/index/newword/example", this::moreExamples);
        api.route("/index/newword/testexample", this::moreTestExamples);
        api.route("/index/newword/reverseSearch", this::reverseSearch);
        api.pages.put("/api/index/showdata", this::conjugationPage);
        // word lists
        api.route("/android/newword/category", this::categories);
        api.route("/index/personal/addUserNewWord", this::addWord);
        api.route("/index/personal/delUserNewWord", this::deleteWord);
        api.route("/index/personal/addWordGroup", this::addGroup);
        // error reports
        api.route("/index/newword/feedback", this::feedback);
        // vocabulary book
        api.route("/index/personal/getNewWord", this::vocabularyBook);
        api.route("/index/personal/moveUserNewWord", this::moveWord);
        api.route("/index/personal/wordGroupDel", this::deleteGroup);
        api.route("/index/personal/wordGroupEdit", this::editGroup);
    }

    /** The dictionary area of a running Api (for tests that read what the server now holds). */
    public static DictApi of(Api api) {
        return BY_API.get(api);
    }

    /** The error reports received so far, each as user_id, word, type and content. */
    public List<Map<String, String>> feedbacks() {
        synchronized (api) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** The user's word lists by name, each with the words it holds. */
    public Map<String, List<String>> wordLists(String userId) {
        Map<String, List<String>> lists = new LinkedHashMap<>();
        synchronized (api) {
            for (Group g : groupsOf(userId)) {
                List<String> names = new ArrayList<>();
                for (int id : g.words) names.add(Api.str(word(id), "name"));
                lists.put(g.name, names);
            }
        }
        return lists;
    }

    // ---- word pages ----

    /**
     * {userid, word} → CdModel of the word (or of the verb the word is a form of), with the user's
     * collect state. A word the data doesn't hold gets code 2 with the word and the dictionary
     * sites only, every other list empty.
     */
    Object search(JsonObject p) {
        String asked = Api.str(p, "word").trim();
        JsonObject w = lookup(asked);
        Group collected = w == null ? null : collectedIn(Api.str(p, "userid"), w.get("id").getAsInt());
        List<Object> dictionary = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("dictionaries")) {
            JsonObject d = e.getAsJsonObject();
            dictionary.add(Api.map("name", Api.str(d, "name"),
                    "url", Api.str(d, "url") + (w == null ? asked : Api.str(w, "name")), "images", Api.str(d, "images")));
        }
        if (w == null) {
            Map<String, Object> empty = Api.map("name", asked, "isCollection", 0, "exampleCount", 0,
                    "exampleTestCount", 0, "dictionary", dictionary, "meaning_ch", List.of(), "sort_ch", List.of(),
                    "meaning_sp", List.of(), "sort_sp", List.of(), "irregularTest", List.of(), "example", List.of(),
                    "exampleTest", List.of());
            return new Api.Raw(Api.map("code", 2, "message", "未收录该词：" + asked, "data", empty));
        }
        List<Object> meaningCh = List.of(Api.map("nature", Api.str(w, "nature"),
                "meaning", List.of(Api.map("meaning", Api.str(w, "meaning"), "useing", List.of()))));
        List<Object> sortCh = new ArrayList<>(), sortSp = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("phrases")) {
            sortCh.add(Api.map("sort", Api.str(e.getAsJsonObject(), "sort"), "meaning", Api.str(e.getAsJsonObject(), "meaning")));
            sortSp.add(Api.map("sort", Api.str(e.getAsJsonObject(), "sort")));
        }
        JsonObject conjugation = w.getAsJsonObject("conjugation");
        List<Object> irregular = new ArrayList<>();
        if (conjugation.size() > 0) {
            List<String> forms = new ArrayList<>(), tenses = new ArrayList<>();
            for (Map.Entry<String, JsonElement> tense : conjugation.entrySet()) {
                List<String> row = new ArrayList<>();
                for (JsonElement f : tense.getValue().getAsJsonArray()) row.add(f.getAsString());
                forms.add(String.join(", ", row));
                tenses.add(tense.getKey());
            }
            irregular.add(Api.map("content_json", List.of(Api.map("example", forms, "interpretation", tenses))));
        }
        List<Object> examples = bookExamples(w), tests = testExamples(w);
        return Api.map("id", w.get("id"), "name", Api.str(w, "name"), "ischange", conjugation.size() > 0 ? "1" : "0",
                "isCollection", collected == null ? 0 : 1,
                "collectWord", collected == null ? null : Api.map("user_word_category_id", collected.id),
                "exampleCount", examples.size(), "exampleTestCount", tests.size(), "dictionary", dictionary,
                "meaning_ch", meaningCh, "sort_ch", sortCh,
                "meaning_sp", List.of(Api.map("nature", Api.str(w, "nature"), "meaning", Api.str(w, "meaning_es"),
                        "etymology", Api.str(w, "etymology"))),
                "sort_sp", sortSp, "irregularTest", irregular,
                "example", examples.subList(0, Math.min(SHOWN_EXAMPLES, examples.size())),
                "exampleTest", tests.subList(0, Math.min(SHOWN_EXAMPLES, tests.size())));
    }

    /** {user_id, word} → DcInfo {meaning_ch: HTML} for the word card. */
    Object articleWord(JsonObject p) {
        JsonObject w = lookup(Api.str(p, "word"));
        if (w == null) throw new Api.Fail(0, "未收录该词：" + Api.str(p, "word"));
        return Api.map("meaning_ch", "<b>" + Api.str(w, "nature") + "</b> " + Api.str(w, "meaning"));
    }

    /** {user_id, word} → every book example of the word; members only (code 5 for others). */
    Object moreExamples(JsonObject p) {
        return bookExamples(memberWord(p));
    }

    /** {user_id, word} → every exam example of the word; members only (code 5 for others). */
    Object moreTestExamples(JsonObject p) {
        return testExamples(memberWord(p));
    }

    /** {userid, characters} → CtoSModel: the Spanish words whose meaning holds the characters, and their examples. */
    Object reverseSearch(JsonObject p) {
        String characters = Api.str(p, "characters").trim();
        List<String> names = new ArrayList<>();
        List<Object> examples = new ArrayList<>();
        for (JsonElement e : api.data.getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            if (characters.isEmpty() || !Api.str(w, "label").contains(characters)) continue;
            names.add(Api.str(w, "name"));
            for (JsonElement x : w.getAsJsonArray("examples")) {
                examples.add(Api.map("example", Api.str(x.getAsJsonObject(), "es"), "meaning", Api.str(x.getAsJsonObject(), "zh")));
            }
        }
        if (names.isEmpty()) throw new Api.Fail(0, "没有找到“" + characters + "”的西语释义");
        return Api.map("name", String.join(", ", names), "exampleList", examples);
    }

    /** The conjugation page of the page host: ?wordid=… → an HTML table of the word's forms by tense. */
    Object conjugationPage(URI uri) {
        String id = uri.getQuery() == null ? "" : uri.getQuery().replaceFirst("(^|.*&)wordid=([^&]*).*", "$2");
        JsonObject w = id.matches("\\d+") ? word(Integer.parseInt(id)) : null;
        if (w == null) return "<!DOCTYPE html><html><body><p>没有这个单词</p></body></html>";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Api.str(w, "name")).append("</title></head><body><h1>").append(Api.str(w, "name")).append("</h1>");
        for (Map.Entry<String, JsonElement> tense : w.getAsJsonObject("conjugation").entrySet()) {
            html.append("<h2>").append(tense.getKey()).append("</h2><table>");
            String[] persons = {"yo", "tú", "él/ella", "nosotros", "vosotros", "ellos/ellas"};
            JsonArray forms = tense.getValue().getAsJsonArray();
            for (int i = 0; i < forms.size(); i++) {
                html.append("<tr><td>").append(persons[i]).append("</td><td>").append(forms.get(i).getAsString()).append("</td></tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- word lists ----

    /** {userid} → [WordGroup {id, name}] of the user. */
    Object categories(JsonObject p) {
        List<Object> rows = new ArrayList<>();
        for (Group g : groupsOf(api.byId(p, "userid").userId)) rows.add(Api.map("id", g.id, "name", g.name));
        return rows;
    }

    /** {wordcategoryid, dailywordid, type, userid} → puts the word into the user's list. */
    Object addWord(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        Group g = ownGroup(u, Api.str(p, "wordcategoryid"));
        int wordId = knownWord(p, "dailywordid");
        if (g.words.contains(wordId)) throw new Api.Fail(0, "该词已在词单“" + g.name + "”中");
        g.words.add(wordId);
        return null;
    }

    /** {wordcategoryid (0: every list), dailywordid, userid} → takes the word out of the user's list. */
    Object deleteWord(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        int wordId = knownWord(p, "dailywordid");
        boolean removed = false;
        for (Group g : groupsOf(u.userId)) {
            if (Api.num(p, "wordcategoryid", 0) == 0 || Api.num(p, "wordcategoryid", 0) == g.id) {
                removed |= g.words.remove((Integer) wordId);
            }
        }
        if (!removed) throw new Api.Fail(0, "词单里没有这个词");
        return null;
    }

    /** {group_name, userid, token} → a new, empty list of the user. */
    Object addGroup(JsonObject p) {
        Api.User u = api.signedIn(p);
        String name = Api.str(p, "group_name").trim();
        if (name.isEmpty()) throw new Api.Fail(0, "请输入词单名称");
        for (Group g : groupsOf(u.userId)) {
            if (g.name.equals(name)) throw new Api.Fail(0, "词单“" + name + "”已存在");
        }
        Group g = new Group();
        g.id = groups.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        g.userId = u.userId;
        g.name = name;
        groups.add(g);
        return Api.map("id", g.id, "name", g.name);
    }

    // ---- error reports ----

    /** {user_id, type: "0,2", content, word} → keeps the report. */
    Object feedback(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        if (Api.str(p, "type").isEmpty()) throw new Api.Fail(0, "请选择错误类型");
        if (Api.str(p, "word").isEmpty()) throw new Api.Fail(0, "缺少单词");
        Map<String, String> report = new LinkedHashMap<>();
        report.put("user_id", u.userId);
        report.put("word", Api.str(p, "word"));
        report.put("type", Api.str(p, "type"));
        report.put("content", Api.str(p, "content"));
        feedbacks.add(report);
        return null;
    }

    // ---- vocabulary book ----

    /** {userid, token} → [VocabularyGroup {id, name, word_count, word_list: [{id, name, word_desc}]}]. */
    Object vocabularyBook(JsonObject p) {
        // by the user id alone: the daily vocabulary sends the token "123"
        Api.User u = api.byId(p, "userid");
        List<Object> rows = new ArrayList<>();
        for (Group g : groupsOf(u.userId)) {
            List<Object> words = new ArrayList<>();
            for (int id : g.words) {
                JsonObject w = word(id);
                words.add(Api.map("id", id, "name", Api.str(w, "name"), "word_desc", Api.str(w, "nature") + " " + Api.str(w, "label"), "type", 2));
            }
            rows.add(Api.map("id", g.id, "name", g.name, "word_count", words.size(), "word_list", words));
        }
        return rows;
    }

    /** {userid, token, group_id, word_id, type} → the word leaves the user's other lists for that one. */
    Object moveWord(JsonObject p) {
        Api.User u = api.signedIn(p);
        Group to = ownGroup(u, Api.str(p, "group_id"));
        int wordId = knownWord(p, "word_id");
        for (Group g : groupsOf(u.userId)) g.words.remove((Integer) wordId);
        to.words.add(wordId);
        return null;
    }

    /** {userid, token, group_id} → the list and its words are gone. */
    Object deleteGroup(JsonObject p) {
        groups.remove(ownGroup(api.signedIn(p), Api.str(p, "group_id")));
        return null;
    }

    /** {userid, token, group_id, group_name} → the list's new name. */
    Object editGroup(JsonObject p) {
        Api.User u = api.signedIn(p);
        Group g = ownGroup(u, Api.str(p, "group_id"));
        String name = Api.str(p, "group_name").trim();
        if (name.isEmpty()) throw new Api.Fail(0, "请输入词单名称");
        g.name = name;
        return null;
    }

    // ---- helpers ----

    /** The word of that name (any case), else the verb that has it among its forms, else null. */
    private JsonObject lookup(String asked) {
        String name = asked.toLowerCase(Locale.ROOT);
        JsonObject form = null;
        for (JsonElement e : api.data.getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            if (Api.str(w, "name").equals(name)) return w;
            for (Map.Entry<String, JsonElement> tense : w.getAsJsonObject("conjugation").entrySet()) {
                for (JsonElement f : tense.getValue().getAsJsonArray()) {
                    if (form == null && f.getAsString().equals(name)) form = w;
                }
            }
        }
        return form;
    }

    private JsonObject word(int id) {
        for (JsonElement e : api.data.getAsJsonArray("words")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private int knownWord(JsonObject p, String key) {
        String id = Api.str(p, key);
        if (!id.matches("\\d+") || word(Integer.parseInt(id)) == null) throw new Api.Fail(0, "没有这个单词");
        return Integer.parseInt(id);
    }

    private JsonObject memberWord(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        if (!u.vip) throw new Api.Fail(5, "开通会员可查看全部例句");
        JsonObject w = lookup(Api.str(p, "word"));
        if (w == null) throw new Api.Fail(0, "未收录该词：" + Api.str(p, "word"));
        return w;
    }

    /** DictListenModel rows {id: course id, name, level, book_name, example, meaning} of the word's book examples. */
    private List<Object> bookExamples(JsonObject w) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("examples")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject course = null;
            for (JsonElement c : api.data.getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("id").getAsInt() == Api.num(x, "book", 0)) course = c.getAsJsonObject();
            }
            rows.add(Api.map("id", Api.num(x, "book", 0), "name", Api.str(course, "name"), "level", Api.str(course, "level"),
                    "book_name", Api.str(course, "book_name"), "example", Api.str(x, "es"), "meaning", Api.str(x, "zh")));
        }
        return rows;
    }

    /** ExampleTestBean rows {id: exam id, type, name, meaning, example} of the word's exam examples. */
    private List<Object> testExamples(JsonObject w) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("tests")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject exam = null;
            for (JsonElement c : api.data.getAsJsonArray("exams")) {
                if (c.getAsJsonObject().get("id").getAsInt() == Api.num(x, "exam", 0)) exam = c.getAsJsonObject();
            }
            rows.add(Api.map("id", Api.num(x, "exam", 0), "type", Api.num(exam, "type", 1), "name", Api.str(exam, "name"),
                    "meaning", Api.str(x, "zh"), "example", Api.str(x, "es")));
        }
        return rows;
    }

    private List<Group> groupsOf(String userId) {
        List<Group> own = new ArrayList<>();
        for (Group g : groups) if (g.userId.equals(userId)) own.add(g);
        return own;
    }

    private Group ownGroup(Api.User u, String id) {
        for (Group g : groupsOf(u.userId)) if (String.valueOf(g.id).equals(id)) return g;
        throw new Api.Fail(0, "没有这个词单");
    }

    private Group collectedIn(String userId, int wordId) {
        for (Group g : groupsOf(userId)) if (g.words.contains(wordId)) return g;
        return null;
    }
}
