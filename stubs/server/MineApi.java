// Stand-in back end, the Mine tab: profile, upload, phone binding, teacher, settings, messages: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class MineApi {

    private final Api api;
    /** The SMS codes sent and not yet used, by phone number. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** The messages each user got from what they did (check-ins), after the data file's, by user id. */
    private final Map<String, List<Object>> messages = new HashMap<>();

    MineApi(Api api) {
        this.api = api;
        api.route("/index/personal/personal_val", this::brief);
        api.route("/index/personal/personal_edit", this::edit);
        api.route("/android/sms/sendMsg", this::sendSms);
        api.route("/index/personal/get_teacher_qr_new", this::teacher);
        // the payment agreement, a page of the page host (CommonHtmlActivity type "5")
        api.pages.put("/android/main/payagreement", uri -> Api.str(api.data.getAsJsonObject("pages"), "5"));
    }

    /** {userid, token} → UserBrief {nick_name, sex: 1 male / 2 female / 0 secret, phone_number}. */
    Object brief(JsonObject p) {
        Api.User u = api.signedIn(p);
        return Api.map("nick_name", u.nickname, "sex", Integer.parseInt(u.sex == null || u.sex.isEmpty() ? "0" : u.sex),
                "phone_number", u.phone == null ? "" : u.phone);
    }

    /**
     * {userid, token, type 1, sex, avatar_url, nick_name} changes the profile (an empty avatar_url keeps the
     * old one); {userid, token, type 2, phone, code} binds the phone the SMS code was sent to.
     */
    Object edit(JsonObject p) {
        Api.User u = api.signedIn(p);
        if ("2".equals(Api.str(p, "type"))) {
            String phone = Api.str(p, "phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(Api.str(p, "code"))) throw new Api.Fail(0, "验证码错误");
            smsCodes.remove(phone);
            u.phone = phone;
            return null;
        }
        u.nickname = Api.str(p, "nick_name");
        u.sex = Api.str(p, "sex");
        if (!Api.str(p, "avatar_url").isEmpty()) u.headImg = Api.str(p, "avatar_url");
        return null;
    }

    /** {phone} → makes a 6-digit code for the phone and "sends" it: the SMS service is outside, so the code goes to the log. */
    Object sendSms(JsonObject p) {
        String phone = Api.str(p, "phone");
        if (!phone.matches("\\d{11}")) throw new Api.Fail(0, "手机号码不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return null;
    }

    /** {user_id} → TeacherModel {bake: the WeChat ID, value: the QR image URL} of the user's teacher (the teachers take users in turn). */
    Object teacher(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        JsonArray teachers = api.data.getAsJsonArray("teachers");
        JsonObject t = teachers.get((int) ((Long.parseLong(u.userId) - 1) % teachers.size())).getAsJsonObject();
        return Api.map("bake", Api.str(t, "wechat"), "value", Api.str(t, "qr"));
    }

    /** The user's messages: the data file's, then the user's own, oldest first. */
    List<Object> messages(Api.User u) {
        List<Object> all = new ArrayList<>();
        api.data.getAsJsonArray("messages").forEach(all::add);
        all.addAll(messages.getOrDefault(u.userId, List.of()));
        return all;
    }

    /** Adds a system message (type 2) for the user. */
    void tell(Api.User u, String content) {
        messages.computeIfAbsent(u.userId, id -> new ArrayList<>())
                .add(Api.map("type", 2, "content", content, "add_time", System.currentTimeMillis()));
    }
}
