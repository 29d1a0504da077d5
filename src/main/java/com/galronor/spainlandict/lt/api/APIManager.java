/*
 * Wraps the app's HTTP calls to its backend. Each public method builds a JSON request body, most
 * often with the signed-in user's id read through PrefsUtil, and posts it with MyAsyncHttpClient
 * to one fixed endpoint. It hands the result back through one of the nested callback interfaces.
 * Replies arrive in an anonymous XBJsonResponse subclass, where a code of 1 (and, for the lexicon
 * search, also 2) counts as success and any other code goes to Failure, usually after
 * XBJsonResponse.showMsg shows the server's message. On success most methods bind the "data" field
 * with fastjson into a model or a list, while several purchase, collect, feedback and reminder
 * calls pass on the whole response object. The only shared state is the singleton from getInstance
 * and its page-size field limit, and no call order is required beyond PrefsUtil already holding a
 * user id.
 */
package com.galronor.spainlandict.lt.api;

import android.content.Context;
import android.util.Log;

import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.spainlandict.bean.PrivilegeBean;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.entity.exam.AnswerInfo;
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.galronor.spainlandict.entity.exam.ExerciseCategoryDetail;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.entity.pcenter.MemberInfo;
import com.galronor.spainlandict.entity.pcenter.ShareContent;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReadingDetail;
import com.galronor.spainlandict.entity.read.ReadingQuestion;
import com.galronor.spainlandict.entity.read.TeachingArticle;
import com.galronor.spainlandict.lt.model.BaseModel;
import com.galronor.spainlandict.lt.model.CdModel;
import com.galronor.spainlandict.lt.model.CourseDetailListModel;
import com.galronor.spainlandict.lt.model.CtoSModel;
import com.galronor.spainlandict.lt.model.CurrentCourseModel;
import com.galronor.spainlandict.lt.model.DcInfo;
import com.galronor.spainlandict.lt.model.DictListenModel;
import com.galronor.spainlandict.lt.model.ExamModel;
import com.galronor.spainlandict.lt.model.MemberModel;
import com.galronor.spainlandict.lt.model.OpenVipModel;
import com.galronor.spainlandict.lt.model.ParagraphModel;
import com.galronor.spainlandict.lt.model.ReadingDetailModel;
import com.galronor.spainlandict.lt.model.RemindListModel;
import com.galronor.spainlandict.lt.model.ScheduledModel;
import com.galronor.spainlandict.lt.model.ShareInfoModel;
import com.galronor.spainlandict.lt.model.ShareinfoMationModel;
import com.galronor.spainlandict.lt.model.SpecialTrainingModel;
import com.galronor.spainlandict.model.RemindTitleModel;
import com.galronor.spainlandict.model.TeacherModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the endpoint table as static constants and one instance method per endpoint. Callers
 * normally reach it through getInstance, but the implicit constructor is public. Any instance made
 * with new has its own limit field, separate from the singleton's.
 */
public class APIManager {
    /**
     * Base for most endpoints. Paths below are joined to it by string concatenation when the class
     * loads, so changing it moves every constant built from it at once.
     */
    private static final String index_url = "http://api.example/index/";
    /**
     * Second base, used by the wrong-answer, learning, buyhub, course and some newword routes.
     * Each endpoint picks its base one by one, so check which base a constant uses before moving
     * it.
     */
    private static final String android_url = "http://api.example/android/";
    /**
     * Public host root and the only URL constant visible outside the class. None of the methods in
     * this class build a request from it.
     */
    public static final String baseRequestUrl = "http://api.example";
    /**
     * Banner list for the question bank. getSitiBanner posts an empty body here.
     */
    private static final String url_site_banner = index_url + "question/banner";
    private static final String url_examination_list = index_url + "question/exam_list";
    private static final String url_evaluate_submit = index_url + "read/evaluate_submit";
    private static final String url_mine_members = index_url + "personal/members";
    private static final String url_get_remind_title = index_url + "personal/get_remind_title";
    private static final String url_mine_teacher = index_url + "personal/get_teacher_qr_new";
    private static final String url_course_detail = index_url + "read/course_detail";
    private static final String url_question_member_course = index_url + "question/member_course";
    /**
     * Reverse-lookup and forward-search paths sit side by side under newword. reverseLexicon sends
     * "characters" to the first, and getVocabularyInfo sends "word" to the second.
     */
    private static final String url_lexicon_reverse = index_url + "newword/reverseSearch";
    private static final String url_lexicon_search = index_url + "newword/search";
    private static final String url_word_translate_search = index_url + "newword/article_word";
    private static final String url_feed_back = index_url + "newword/feedback";
    /**
     * Shared by getAnswerRecord and getZxAnswerRecord. The server can only tell those two requests
     * apart by the keys in the body.
     */
    private static final String url_get_error_exam = index_url + "question/error_list";
    private static final String url_check_exam_list = index_url + "question/exam_detail_list";
    private static final String url_get_exam_list = index_url + "question/list";
    private static final String url_get_share_info = index_url + "personal/share";
    private static final String url_personal_vip = index_url + "personal/personal_vip";
    /**
     * Target of both getPayDetail and getFeeDetail, which send identical bodies here.
     */
    private static final String url_examination_checklist = index_url + "question/exam_detail";
    private static final String url_example_more = index_url + "newword/example";
    private static final String url_test_example_more = index_url + "newword/testexample";
    private static final String url_get_remind_list = index_url + "personal/get_remind_list";
    private static final String url_add_remind = index_url + "personal/add_remind";
    private static final String url_update_remind = index_url + "personal/update_remind";
    private static final String url_del_remind = index_url + "personal/del_remind";
    /**
     * Word-collection groups live under the android base, while adding and deleting words (two
     * lines below) use the index base.
     */
    private static final String url_collect_groups = android_url + "newword/category";
    private static final String url_newword_add = index_url + "personal/addUserNewWord";
    private static final String url_newword_del = index_url + "personal/delUserNewWord";
    private static final String url_personal_privilege = index_url + "personal/privilege";
    private static final String url_get_course_getname = android_url + "course/getname";
    private static final String url_daily_read = android_url + "course/dailyread";
    private static final String url_pay_fail = android_url + "buyhub/payfail";
    /**
     * Resolves to the same string as url_buy_course, so buyNewCourse and both buyCourse overloads
     * reach one endpoint and differ only in the keys they send.
     */
    private static final String url_buy_course_book = index_url + "read/buy_course";
    private static final String url_buy_jtb_pay = android_url + "buyhub/buyjtb";
    private static final String url_buy_learning_materials = index_url + "question/buyLearningmaterials";
    private static final String url_buy_course = index_url + "read/buy_course";
    /**
     * Wrong-answer list under the android base. getErrorAnswerRecord posts "userid" and "type"
     * here.
     */
    private static final String url_get_error_record = android_url + "wrong/showlist";
    private static final String url_buy_exam_check = index_url + "question/buyExamCheck";
    private static final String url_buy_exam_check_two = index_url + "question/buySecondPay";
    /**
     * Buyhub path under the android base, used by buyBrushQuestions (capital Q). The next constant
     * has the same tail under the index base and serves buyBrushquestions, so the two methods
     * differ by one letter of their names and by endpoint.
     */
    private static final String url_buy_brush_questions = android_url + "buyhub/buyBrushquestions";
    private static final String url_buy_bru_shquestions = index_url + "question/buyBrushquestions";
    /**
     * confirm_pay path. isTan reads a top-level "istan" flag from its reply instead of the usual
     * "data".
     */
    private static final String url_learning_istan = index_url + "question/confirm_pay";
    private static final String url_remove_wrongT = android_url + "wrong/removeWrongT";
    private static final String url_get_exam_collect = android_url + "learning/collect";
    private static final String url_get_exam_collect_cancel = android_url + "learning/cancel";
    private static final String url_user_course = android_url + "course/usercourse";
    /**
     * Written out as a full literal instead of being built from a base constant, so changing the
     * bases leaves this path as it is.
     */
    private static final String url_course_info = "http://api.example/ios/course/info";
    private static final String url_readed_course = android_url + "course/readedcourse";
    private static final String url_try_course = android_url + "course/tryread";
    private static final String url_getArticleinfo = android_url + "learning/getArticleinfo";
    private static final String url_read_course = index_url + "read/course";
    private static final String url_read_subscribe = index_url + "read/subscribe";
    private static final String url_question_list = index_url + "read/question_list";
    private static final String url_free_course_detail = index_url + "read/reading_detail";
    private static final String url_member_course_detail = index_url + "read/member_detail";
    private static final String url_read_is_ending = index_url + "read/is_ending";
    /**
     * Question types under the android base. getSpecialTraining sends an empty body here.
     */
    private static final String url_get_special_training = android_url + "question/type";
    /**
     * shareinfo and shareinfomation (two lines below) are separate paths, used by getShareInfo and
     * getShareinfoMation.
     */
    private static final String url_get_share_info_detail = index_url + "personal/shareinfo";

    private static final String url_shareinfomation = index_url + "personal/shareinfomation";
    private static final String url_read_book = index_url + "read/article";
    /**
     * Target of getCourseList, getCourseDetailList and getReadCourseDetailList. Those three differ
     * only in the page and limit values they send.
     */
    private static final String url_ajax_course_detail = index_url + "read/ajax_course_detail";
    private static final String url_free_read_paragraph = index_url + "read/ajax_reading_detail";
    private static final String url_member_read_paragraph = index_url + "read/ajax_member_detail";
    /**
     * Order path for membership. openVip posts fee, jt_point and object_id here.
     */
    private static final String url_buy_open_vip = index_url + "personal/order";
    /**
     * Created lazily by getInstance and never reset, so it lives as long as the class is loaded.
     */
    private static APIManager manager;

    /**
     * Locks on the class, so two threads calling this for the first time cannot both see null and
     * each build a manager. Later calls still take the lock but only return the field.
     */
    public static synchronized APIManager getInstance() {
        if (manager == null) {
            manager = new APIManager();
        }
        return manager;
    }

    /**
     * Groups the callback contracts. Every callback gets the Context passed into the request
     * method, so a handler works with the same Context that started the call.
     */
    public interface APIManagerInterface {

        /**
         * Success and Failure take the same arguments, so the outcome is known only from which of
         * the two methods runs, not from the values passed.
         */
        interface baseBlock {
            void Success(Context context, JSONObject response, int code);

            void Failure(Context context, JSONObject response, int code);
        }

        /**
         * Success brings four lists of one element type plus a code, while Failure gets only the
         * raw response and no code.
         */
        interface custom_object<T> {
            void Success(Context context, List<T> list1, List<T> list2, List<T> list3, List<T> list4, int code);

            void Failure(Context context, JSONObject response);
        }

        /**
         * The main single-result callback. Here Success may receive null when the reply had no
         * "data" field. Methods that take this type raw hand the whole JSONObject to Success as a
         * plain Object, and the compiler does not check the type argument.
         */
        interface common_object<T> {
            void Success(Context context, T t);

            void Failure(Context context, JSONObject response);
        }

        /**
         * List counterpart of common_object. The list passed to Success comes from fastjson
         * parseArray and is null when "data" was missing.
         */
        interface common_list<T> {
            void Success(Context context, List<T> t);

            void Failure(Context context, JSONObject response);
        }

        /**
         * Success carries code, message and data as separate strings, leaving any parsing of data
         * to the caller.
         */
        interface no_object {
            void Success(Context context, int code, String msg, String data);

            void Failure(Context context, JSONObject response);
        }
    }

    /**
     * Page size sent by getCurrentCourse, getReadedCourse, getTryCourse, getReadCourse and
     * getCourseDetailList. It sits on the shared instance and is not final, so changing it changes
     * the page size of every later call from those five methods.
     */
    int limit = 5;

    //购买打包知识币
    public void butJtb(final Context context, String fee, final String type, final APIManagerInterface.common_object<String> block) {
        // Builds a coin-bundle order. The same fee string is sent both as "fee" and as "jt_point",
        // and object_id is the fixed string "0". The put calls can only fail with JSONException,
        // which is logged, and the request is then posted with whatever keys were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("fee", fee);
            jsonObject.put("type", type);
            jsonObject.put("jt_point", fee);
            jsonObject.put("object_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reply handling lives in this anonymous XBJsonResponse. onMySuccess gets the status code
        // the handler pulled from the reply, and onMyFailure forwards to Failure without showing
        // any message.
        MyAsyncHttpClient.post(context, url_buy_jtb_pay, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // Only code 1 counts as success. Codes such as 0 or -1 take the else branch, which
                // calls Failure and then has showMsg display the server's message.
                if (code == 1) {
                    try {
                        // Success receives "data" as a plain string. If the key is missing,
                        // getString throws, the catch only logs, and neither Success nor Failure
                        // runs for this request.
                        String o = response.getString("data");
                        block.Success(context, o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                // Reached when XBJsonResponse reports failure. The raw response and code are
                // passed along, and no message is shown here.
                block.Failure(context, response);
            }
        });
    }


    //购买会员
    public void openVip(final Context context, String objectId, String fee, String jtPoint, final String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Membership order with the user id, the fee (normalised on the next line), type, jt_point
        // and object_id as given. On code 1 Success gets the whole response object instead of its
        // "data" field, so callers read order fields from it themselves.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            // Double.valueOf parses fee, and a numeric zero is replaced by the literal "0": "0.00"
            // is sent as "0", while "19.90" is sent unchanged. A null fee throws
            // NullPointerException and text such as "abc" throws NumberFormatException. Neither is
            // a JSONException, so both escape openVip before any request is sent.
            jsonObject.put("fee", Double.valueOf(fee) == 0 ? "0" : fee);
            jsonObject.put("type", type);
            jsonObject.put("jt_point", jtPoint);
            jsonObject.put("object_id", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_open_vip, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    // Failure is called before showMsg, so the callback runs first and the
                    // server's message is displayed after it.
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	购买学习资料
//    参数：user_id = "", type = "", id = "", jt_type = "", jt_point = ""
    public void buyLearningMaterials(final Context context, String id, String fee, String jtPoint, final String type, final APIManagerInterface.common_object<JSONObject> block) {
        // jt_type starts at 0 and becomes 1 only when jtPoint parses to a value above zero. "3"
        // gives 1, "0" or "-2" gives 0, and null or "abc" also leave 0 because the catch swallows
        // the parse exception.
        int jt_type = 0;
        try {
            if (Double.parseDouble(jtPoint) > 0) {
                jt_type = 1;
            } else {
                jt_type = 0;
            }
        } catch (Exception e) {

        }
        // This endpoint takes "user_id" and "id" instead of "userid" and "object_id", and no fee
        // key is sent. The fee parameter is accepted but not put into the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("jt_point", jtPoint);
            jsonObject.put("jt_type", jt_type == 0 ? "1" : "0");
            jsonObject.put("id", id);
            // Writes the whole request body, user id included, to the log at error level under the
            // tag TAG.
            Log.e("TAG", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_learning_materials, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // On code 1 the whole response goes to Success. Callers needing the order details
                // read them from that object.
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	购买订单/续费订单
//    参数：userid, object_id, type, fee, jt_point
    public void buyCourse(final Context context, String objectId, String fee, String jtPoint, final String type, final APIManagerInterface.common_object<JSONObject> block) {
        // First of two buyCourse overloads. Java picks this one when four strings follow the
        // Context, and the other when three do. This one sends userid, object_id, fee and
        // jt_point, and the other sends user_id, id and jt_type, to the same path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            // Same zero rule as openVip: "0.0" becomes "0". A null or non-numeric fee throws
            // before the request is built.
            jsonObject.put("fee", Double.valueOf(fee) == 0 ? "0" : fee);
            jsonObject.put("type", type);
            jsonObject.put("jt_point", jtPoint);
            jsonObject.put("object_id", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	支付调用失败接口
//    Userid和orderid
    public void payFail(final Context context, String orderid, final APIManagerInterface.common_object block) {
        // Reports a failed payment for the given orderid. The callback is raw, so Success gets the
        // full response JSONObject typed as Object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_pay_fail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // Even this failure report goes through the usual code check. A reply code other
                // than 1 shows the server message and calls Failure.
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	我的课程接口
//    参数：userid, page, limit
//    请求方式：post
//    参数类型：JSON
    public void getCurrentCourse(final Context context, int page, final APIManagerInterface.common_object<CurrentCourseModel> block) {
        // Paged list of the user's courses. page comes from the caller and the page size from the
        // limit field, 5 unless changed. Both are sent as JSON numbers, so a call with page 3
        // sends page 3 and limit 5.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_user_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    // The model starts null and stays null when "data" is missing, but Success is
                    // still called with it, so callers must handle a null model on code 1.
                    CurrentCourseModel arrayList = null;
                    try {
                        String O = response.getString("data");

                        // fastjson binds the "data" text to CurrentCourseModel by matching field
                        // names. Only the org.json JSONException thrown by getString is caught
                        // here.
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CurrentCourseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	学完的课程接口
//    参数同上
    public void getReadedCourse(final Context context, int page, final APIManagerInterface.common_object<CurrentCourseModel> block) {
        // Same body and binding as getCurrentCourse, posted to the finished-courses path under the
        // android base. Both lists page by the shared limit field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_readed_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    // As in getCurrentCourse, a missing "data" field still leads to Success with
                    // null.
                    CurrentCourseModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CurrentCourseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	试读课程接口
//    参数同上
    public void getTryCourse(final Context context, int page, final APIManagerInterface.common_object<CurrentCourseModel> block) {
        // Third of the course-list trio, differing only in endpoint. A change to the
        // CurrentCourseModel binding affects all three and getReadCourse as well.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_try_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CurrentCourseModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CurrentCourseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	特训题购买接口
//    Userid：用户id   objectid:对象id   fee：毛钱   jt_point：知识币   type：类型
//    请求方式：post
//    参数类型：JSON
    public void buyBrushQuestions(final Context context, String objectid, String fee, String jtPoint, final String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Question-pack purchase on the android buyhub path. A zero fee is sent as "0", so "0.0"
        // becomes "0". The similarly named buyBrushquestions further down posts jt_type and id to
        // the index base.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("fee", Double.valueOf(fee) == 0 ? "0" : fee);
            jsonObject.put("type", type);
            jsonObject.put("jt_point", jtPoint);
            jsonObject.put("object_id", objectid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_brush_questions, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    5、	判断是否需要再次试探
//    Userid：用户id   Projectid：专项id
//    请求方式：post
//    参数类型：JSON
    public void isTan(final Context context, String projectid, final APIManagerInterface.common_object<Boolean> block) {
        // The project id is sent under "project_id", with an underscore unlike the parameter name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("project_id", projectid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_learning_istan, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    try {
                        // Reads a boolean "istan" from the top level of the reply, not from
                        // "data". If the key is absent or holds something that cannot be read as a
                        // boolean, the exception is only logged and neither callback runs.
                        block.Success(context, response.getBoolean("istan"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	练习题错题查看接口
//    参数：Userid examid type newtype
    public void getAnswerRecord(final Context context, String examid, String type, String newtype, final APIManagerInterface.common_list<AnswerInfo> block) {
        // Wrong-answer list for a practice exam, filtered by examid, type and newtype. It shares
        // url_get_error_exam with getZxAnswerRecord, so the keys sent decide which list the server
        // returns.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("examid", examid);
            jsonObject.put("type", type);
            jsonObject.put("newtype", newtype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_error_exam, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<AnswerInfo> arrayList = null;
                    try {
                        String O = response.getString("data");
                        // parseArray turns the JSON array text into a list of AnswerInfo. If
                        // "data" was missing the list stays null and Success still runs with null.
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, AnswerInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	专项题错题查看接口
//    参数：Userid examtypeid questiontypeid newtype

    public void getZxAnswerRecord(final Context context, String examtypeid, String questiontypeid, String newtype, final APIManagerInterface.common_list<AnswerInfo> block) {
        // Posts to the same path as getAnswerRecord, but with examtypeid and questiontypeid
        // instead of examid and type. Both methods share newtype and the AnswerInfo binding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("examtypeid", examtypeid);
            jsonObject.put("questiontypeid", questiontypeid);
            jsonObject.put("newtype", newtype);
            // Logs the request body under the tag "answ" at error level before it is sent.
            Log.e("answ", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_error_exam, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<AnswerInfo> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, AnswerInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	特训题错题查看
//    参数：Userid  type
    public void getErrorAnswerRecord(final Context context, String type, final APIManagerInterface.common_list<AnswerInfo> block) {
        // Uses the android wrong/showlist path with only userid and type. It yields the same
        // AnswerInfo list type as the two error-list calls above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_error_record, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<AnswerInfo> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, AnswerInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	分享
//    参数：Userid
    public void getShare(final Context context, final APIManagerInterface.common_object<ShareContent> block) {
        // Sends only the user id to the personal share path and binds "data" to ShareContent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_share_info, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ShareContent arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ShareContent.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	分享内容
//    参数：Userid
    public void getShareInfo(final Context context, final APIManagerInterface.common_object<ShareInfoModel> block) {
        // Same single-key body as getShare, but it posts to the shareinfo path and binds to
        // ShareInfoModel. The two share calls differ only in endpoint and model.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_share_info_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ShareInfoModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ShareInfoModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	特训题列表接口	{}
    public void getSpecialTraining(final Context context, final APIManagerInterface.common_list<SpecialTrainingModel> block) {
        // The body is an empty JSON object with no user id, so the request is the same whoever is
        // signed in.
        JSONObject jsonObject = new JSONObject();
        MyAsyncHttpClient.post(context, url_get_special_training, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<SpecialTrainingModel> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, SpecialTrainingModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success runs with the parsed list, or with null if "data" was missing.
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //    3、	专项题列表接口
//    参数：Userid page type keyword limit
    public void getExam(final Context context, int page, String type, String keyword, final APIManagerInterface.common_object<ExamModel> block) {
        // page comes from the caller while limit is fixed at 10 here, so changing the limit field
        // does not affect this list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            // An empty type leaves the "type" key out of the body. A null type throws
            // NullPointerException at equals before anything is sent.
            if (!type.equals("")) {
                jsonObject.put("type", type);
            }
            // keyword is put in every case, so an empty string is sent as it is.
            jsonObject.put("keyword", keyword);
            // With page 2 and this limit of 10, the request asks the server for the second group
            // of ten.
            jsonObject.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_exam_list, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ExamModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ExamModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	文章收藏接口
//    参数：learningid Userid
    public void doDocumentCollect(final Context context, String learningid, final APIManagerInterface.common_object getCourseCat) {
        // Adds an article to the user's collection by learningid. The raw callback receives the
        // whole response on code 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("learningid", learningid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_exam_collect, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {

                    getCourseCat.Success(context, response);
                } else {
                    getCourseCat.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                getCourseCat.Failure(context, response);
            }
        });
    }

    //    2、	文章取消收藏接口
//    参数：learningid Userid
    public void disDocumentCollect(final Context context, String learningid, final APIManagerInterface.common_object getCourseCat) {
        // Same body as doDocumentCollect, posted to the learning cancel path to remove the article
        // from the collection.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("learningid", learningid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_exam_collect_cancel, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {

                    getCourseCat.Success(context, response);
                } else {
                    getCourseCat.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                getCourseCat.Failure(context, response);
            }
        });
    }

    //            1、	课程名称接口
//    参数：Userid
    public void getScheduled(final Context context, final APIManagerInterface.common_list<ScheduledModel> block) {
        // Course-name list from the android course path, bound to ScheduledModel items.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_course_getname, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<ScheduledModel> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, ScheduledModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	错题知识删除接口
//    参数：Userid 知识点id   jt48_question_id
    public void removeWrongT(final Context context, String questionId, final APIManagerInterface.common_object getCourseCat) {
        // Removes one question from the wrong-answer list. This endpoint takes "user_id" and
        // "jt48_question_id", unlike the "userid" key that getErrorAnswerRecord sends to the other
        // wrong path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("jt48_question_id", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_remove_wrongT, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {

                    getCourseCat.Success(context, response);
                } else {
                    getCourseCat.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                getCourseCat.Failure(context, response);
            }
        });
    }

    //        2、	反馈接口
//    参数：type user_id word content
    public void frrdBack(final Context context, String type, String word, String content, final APIManagerInterface.common_object getCourseCat) {
        // Sends feedback on a word as type, content and word, plus user_id. On code 1 the raw
        // callback gets the whole response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_feed_back, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {

                    getCourseCat.Success(context, response);
                } else {
                    getCourseCat.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                getCourseCat.Failure(context, response);
            }
        });
    }

    //    1、	学习文章接口
    public void requestDocumentArticle(final Context context, String id, final APIManagerInterface.common_list<TeachingArticle> block) {
        // The body carries only the article id, with no user id. "data" is an array bound to a
        // list of TeachingArticle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_getArticleinfo, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<TeachingArticle> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, TeachingArticle.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	最新学习文章接口
    public void requestNewDocumentArticle(final Context context, String id, final APIManagerInterface.common_list<TeachingArticle> block) {
        // Same body and binding as requestDocumentArticle, but posted to the read article path
        // under the index base. The endpoint is the only difference.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_read_book, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<TeachingArticle> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, TeachingArticle.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    6、	分享规则
    public void getShareinfoMation(final Context context, final APIManagerInterface.common_object<ShareinfoMationModel> block) {
        // Empty body. "data" is bound to ShareinfoMationModel on code 1.
        JSONObject jsonObject = new JSONObject();

        MyAsyncHttpClient.post(context, url_shareinfomation, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ShareinfoMationModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ShareinfoMationModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //    1.	获取老师信息接口
//    参数：user_id
    public void getTeacher(final Context context, final APIManagerInterface.common_object<TeacherModel> block) {
        // Only "user_id" is sent, and "data" is bound to TeacherModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_mine_teacher, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    TeacherModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, TeacherModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	反查接口
//    参数： characters userid
    public void reverseLexicon(final Context context, String characters, final APIManagerInterface.common_object<CtoSModel> block) {
        // Sends the text to look up under "characters" with the user id, and binds the reply to
        // CtoSModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("characters", characters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_lexicon_reverse, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CtoSModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CtoSModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	课程详情
//    参数：user_id，id
    public void getCourseDetails(final Context context, String id, final APIManagerInterface.common_object<CourseDetail> block) {
        // Sends user_id and the course id, and binds "data" to CourseDetail. A missing "data"
        // still gives Success with null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CourseDetail arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CourseDetail.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    public void getDailyRead(final Context context, String courseid, String readcourseid, String readbookid, String indexday, final APIManagerInterface.common_object<DailyReadingDetail> block) {
        // Four caller-supplied ids locate one day's reading: readcourseid, readbookid, indexday
        // and courseid. courseid is the first parameter but is put last, and all four are Strings,
        // so swapped arguments compile and send wrong ids without error.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("readcourseid", readcourseid);
            jsonObject.put("readbookid", readbookid);
            jsonObject.put("indexday", indexday);
            jsonObject.put("courseid", courseid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_daily_read, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    DailyReadingDetail arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, DailyReadingDetail.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //3、	查字用接口
//    参数: user_id word
    public void getWordTranslate(final Context context, String word, final APIManagerInterface.common_object<DcInfo> block) {
        // Looks up one word for an article and binds "data" to DcInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_word_translate_search, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    DcInfo arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, DcInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    // Unlike most methods, a code other than 1 reaches Failure without showMsg, so
                    // no server message is shown and the caller decides what to display.
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	词库搜索接口
//    参数：
//    Word userid
    public void getVocabularyInfo(final Context context, String word, final APIManagerInterface.common_object<CdModel> block) {
        // Dictionary search by word for the user, bound to CdModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_lexicon_search, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {

                // Codes 1 and 2 both go to Success with the bound CdModel, so a code-2 reply is
                // handled like a code-1 reply. Any other code goes to Failure without a message
                // being shown. A code-2 reply lacking "data" gives Success with null.
                if (code == 1 || code == 2) {
                    CdModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CdModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	题库轮播图列表
    public void getSitiBanner(final Context context, final APIManagerInterface.common_list<BannerEntity> block) {
        // Empty body. The banner array in "data" is bound to a list of BannerEntity.
        JSONObject jsonObject = new JSONObject();

        MyAsyncHttpClient.post(context, url_site_banner, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<BannerEntity> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, BannerEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //    1、	考试列表
//    参数：userid(用户id)
    public void getExaminationList(final Context context, final APIManagerInterface.common_object<ExerciseCategoryDetail> block) {
        // Sends the user id and binds the reply to a single ExerciseCategoryDetail, not a list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_examination_list, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ExerciseCategoryDetail arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ExerciseCategoryDetail.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	会员信息，订单信息
//    参数：userid(用户id)
    public void getVipInfo2(final Context context, final APIManagerInterface.common_object<MemberInfo> block) {
        // Sends the same body to the same members path as getVipInfo. The only difference is that
        // "data" is bound to MemberInfo here and to OpenVipModel there.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_mine_members, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    MemberInfo arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, MemberInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	会员信息，订单信息
//    参数：userid(用户id)
    public void getVipInfo(final Context context, final APIManagerInterface.common_object<OpenVipModel> block) {
        // Twin of getVipInfo2 binding to OpenVipModel. A change to the members reply affects both
        // models.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_mine_members, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    OpenVipModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, OpenVipModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	付费考试考点详情
//    参数：examtypeid(考试类别id)，checktypeid，type，userid(用户id)
    void getPayDetail(final Context context, String examTypeId, String checkid, String type, final APIManagerInterface.common_object<ExerciseNewDetail> block) {

        // Package-private, so only classes in this package can call it. Its body, endpoint and
        // binding match getFeeDetail, and the checkid parameter is sent as "checktypeid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("examtypeid", examTypeId);
            jsonObject.put("checktypeid", checkid);
            jsonObject.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_examination_checklist, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ExerciseNewDetail arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ExerciseNewDetail.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	付费考试考点详情
//    参数：examtypeid(考试类别id)，checktypeid，type，userid(用户id)
    public void getFeeDetail(final Context context, String examTypeId, String checkid, String type, final APIManagerInterface.common_object<ExerciseNewDetail> block) {
        // Public call for exam detail. It sends userid, examtypeid, checktypeid (from checkid) and
        // type, and binds "data" to ExerciseNewDetail.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("examtypeid", examTypeId);
            jsonObject.put("checktypeid", checkid);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_examination_checklist, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ExerciseNewDetail arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ExerciseNewDetail.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	课程详情
//    参数：userid（用户id）,object_id(课程id或题目id)，type
    public void getMemberCourse(final Context context, String type, String object_id, final APIManagerInterface.common_object<BaseModel> block) {
        // The parameter order is type then object_id, while the body puts object_id first. Both
        // are Strings, so swapped arguments compile silently. "data" is bound to BaseModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("object_id", object_id);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_question_member_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    BaseModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, BaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	会员到期弹窗数据接口
//    参数：userid
//    请求方式：post
//    参数类型：json
    public void getMemberDialog(final Context context, String userId, final APIManagerInterface.common_object<MemberModel> block) {
        // The only method here that takes the user id as an argument instead of reading PrefsUtil,
        // so it queries whatever id the caller passes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_personal_vip, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    MemberModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, MemberModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	课程考点（课程/考点）列表
//    参数：examtypeid，checkid，type，userid（用户id）
    public void getExamDailyPlanDetail(final Context context, String examtypeid, String checkid, String type, final APIManagerInterface.common_list<DailyExam> block) {
        // Sends the check id under "checkid", whereas getFeeDetail sends its similar value as
        // "checktypeid". It posts to the exam detail list path and binds an array of DailyExam.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examtypeid", examtypeid);
            jsonObject.put("checkid", checkid);
            jsonObject.put("type", type);
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_check_exam_list, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<DailyExam> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, DailyExam.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	收藏夹列表
//    Userid
    public void requestCollectGroups(final Context context, final APIManagerInterface.common_list<WordGroup> block) {
        // Lists the user's word-collection groups from the android newword path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_collect_groups, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<WordGroup> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, WordGroup.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    // A code other than 1 goes to Failure without showMsg, so the caller handles
                    // any message.
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	单词收藏、取消收藏接口
//    参数：wordcategoryid   dailywordid  类型   userid
    public void doCollectWord(final Context context, String wordcategoryid, String dailywordid, String type, final APIManagerInterface.common_object block) {
        // Collect and un-collect both go through this call. type is passed through unchanged, and
        // the server picks the action from it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wordcategoryid", wordcategoryid);
            jsonObject.put("dailywordid", dailywordid);
            jsonObject.put("type", type);
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_newword_add, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {

                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	单词删除接口
//    wordcategoryid  dailywordid userid
    public void doRemoveWord(final Context context, String wordcategoryid, String dailywordid, final APIManagerInterface.common_object block) {
        // Sends the same two ids as doCollectWord but without type, to the delete path. The raw
        // callback gets the whole response on success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wordcategoryid", wordcategoryid);
            jsonObject.put("dailywordid", dailywordid);
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_newword_del, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	2、系统课程/畅游精读列表
//    参数：user_id，page，type，limit
    public void getReadCourse(final Context context, int page, int type, final APIManagerInterface.common_object<CurrentCourseModel> block) {
        // type is an int here and goes out as a JSON number, together with page and the shared
        // limit field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("type", type);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_read_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CurrentCourseModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CurrentCourseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    订阅
//    参数：user_id,book_id
    public void toSubscribe(final Context context, String bookid, final APIManagerInterface.common_object<String> block) {
        // Subscribes the user to a book by book_id. On code 1 Success gets "data" as a string, and
        // a reply without "data" is logged with neither callback run.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_read_subscribe, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    try {
                        String o = response.getString("data");
                        block.Success(context, o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    系统课程列表
//    参数：user_id，id,page,limit
    public void getCourseList(final Context context, int limt, String id, final APIManagerInterface.common_object<CourseDetailListModel> block) {
        // Always asks for page "1", sent as a string, with the caller's page size in limt. For
        // example, limt 20 requests the first twenty entries. Paging further needs
        // getCourseDetailList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("page", "1");
            jsonObject.put("id", id);
            jsonObject.put("limit", limt);
            // Logs the request body under the tag TAG at error level.
            Log.e("TAG", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_ajax_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CourseDetailListModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CourseDetailListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    系统课程列表
//    参数：user_id，id,page,limit
    public void getCourseDetailList(final Context context, String page, String id, final APIManagerInterface.common_object<CourseDetailListModel> block) {
        // Here page comes from the caller as a string and the page size from the limit field, so
        // page "2" with the default limit asks for the second group of five.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("id", id);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_ajax_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CourseDetailListModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CourseDetailListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    系统课程列表
//    参数：user_id，id,page,limit
    public void getReadCourseDetailList(final Context context, String page, String id, final APIManagerInterface.common_object<CourseDetailListModel> block) {
        // Same endpoint and body as getCourseDetailList, but the limit is fixed at 100, which
        // makes larger pages than the default of 5.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("page", page);
            jsonObject.put("id", id);
            jsonObject.put("limit", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_ajax_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    CourseDetailListModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, CourseDetailListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //    精读书免费课程详情
//    参数：user_id，id,book_id,
    public void getFreeReadingDetail(final Context context, String bookid, String id, final APIManagerInterface.common_object<ReadingDetailModel> block) {
        // Sends user_id, book_id and the course id to the free reading-detail path, and binds
        // "data" to ReadingDetailModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_free_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ReadingDetailModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ReadingDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //   精读书
//    参数：user_id，id,book_id,
    public void getReadingDetail(final Context context, String bookid, String id, final APIManagerInterface.common_object<ReadingDetailModel> block) {
        // Same keys and model as getFreeReadingDetail, but posted to the member-detail path. The
        // endpoint is the only difference.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_member_course_detail, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ReadingDetailModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ReadingDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //    1、	文章段落（精读书 免费试用课程）
//    参数：user_id，book_id，page，id，limit
    public void freeReadParagraph(final Context context, String bookid, String id, final APIManagerInterface.common_object<ParagraphModel> block) {
        // Requests page 1 with a fixed limit of 99 from the free-paragraph path, so the caller
        // cannot choose a page. "data" is bound to ParagraphModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("page", 1);
            jsonObject.put("id", id);
            jsonObject.put("limit", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_free_read_paragraph, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ParagraphModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ParagraphModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	判断是否是该文章最后一段，判断文章是否学习结束
//    参数：user_id，book_id，id
    public void requestParaComplete(final Context context, String bookid, String id, final APIManagerInterface.common_object<BaseModel> block) {
        // Asks the is_ending path about an article by book_id and id, and binds the reply to
        // BaseModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_read_is_ending, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    BaseModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, BaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    // A code other than 1 goes to Failure without showMsg, so no message is shown
                    // for this check.
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	文章段落（精读书 会员课程）
//    参数：user_id，book_id，page，id，limit
    public void memberReadParagraph(final Context context, String bookid, String id, final APIManagerInterface.common_object<ParagraphModel> block) {
        // Member counterpart of freeReadParagraph, with the same fixed page 1 and limit 99, posted
        // to the member paragraph path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("page", 1);
            jsonObject.put("id", id);
            jsonObject.put("limit", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_member_read_paragraph, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    ParagraphModel arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseObject(O, ParagraphModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	评估接口
//    user_id, book_id, level, content
    public void evaluateSubmit(final Context context, String bookid, String level, String content, final APIManagerInterface.common_object block) {
        // Submits an evaluation for a book: level and content are sent as given, and the raw
        // callback receives the whole response on code 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("book_id", bookid);
            jsonObject.put("level", level);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_evaluate_submit, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {

                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    7、	新购买课程接口
//    user_id 用户id   type购买类型  jt_type 购买方式  id 购买id
    public void buyNewCourse(final Context context, String id, String jt_type, String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Posts to url_buy_course_book, the same path as both buyCourse overloads. jt_type arrives
        // already chosen by the caller, not worked out from a point value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("id", id);
            jsonObject.put("type", type);
            jsonObject.put("jt_type", jt_type);

            // Logs the request body under the tag "===" at error level.
            Log.e("===", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_course_book, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	知识考查列表
//    参数：userid，id（文章id）
    public void getQuestionList(final Context context, String article_id, final APIManagerInterface.common_list<ReadingQuestion> block) {
        // The article id is sent as "id" together with "userid", and "data" is bound to a list of
        // ReadingQuestion.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("id", article_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_question_list, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<ReadingQuestion> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, ReadingQuestion.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    // A code other than 1 goes to Failure without showMsg.
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //2、	更多例句
//    参数：user_id(用户id)，word
    public void getMoreExample(final Context context, String word, final APIManagerInterface.common_list<DictListenModel> block) {
        // Extra example sentences for one word, bound to a list of DictListenModel. A code other
        // than 1 goes to Failure without a message shown.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_example_more, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<DictListenModel> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, DictListenModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    1、	获取已经提交的闹钟列表
//    参数：userid(用户id)
    public void getRemindList(final Context context, final APIManagerInterface.common_list<RemindListModel> block) {
        // Fetches the user's saved reminders. "data" is bound to a list of RemindListModel, or
        // null if the field is missing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_get_remind_list, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<RemindListModel> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, RemindListModel.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    2、	获取提醒类别标题
    public void getRemindTitle(final Context context, final APIManagerInterface.common_list<RemindTitleModel> block) {
        // Empty body, so the titles do not depend on the user. They are bound to a list of
        // RemindTitleModel.
        JSONObject jsonObject = new JSONObject();

        MyAsyncHttpClient.post(context, url_get_remind_title, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<RemindTitleModel> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, RemindTitleModel.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    block.Success(context, arrayList);
                } else {
                    block.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    3、	配置学习提醒
//    参数：userid（用户id），time，type，remind_id，status，day1-day7，alias
    public void addRemind(final Context context, String time, String type, String remind_id, String status, String day1, String day2, String day3, String day4, String day5, String day6,
                          String day7, final APIManagerInterface.common_object block) {
        // Every schedule field is passed through as a string: time, type, remind_id, status and
        // the seven day flags. "alias" is filled with the user id, the same value as "userid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("time", time);
            jsonObject.put("type", type);
            jsonObject.put("remind_id", remind_id);
            jsonObject.put("status", status);
            jsonObject.put("day1", day1);
            jsonObject.put("day2", day2);
            jsonObject.put("day3", day3);
            jsonObject.put("day4", day4);
            jsonObject.put("day5", day5);
            jsonObject.put("day6", day6);
            jsonObject.put("day7", day7);
            jsonObject.put("alias", PrefsUtil.getUserId(context));
            // Logs the full reminder body at error level before posting.
            Log.e("设置学习提醒", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_add_remind, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	闹钟更新接口
//    参数：userid（用户id），id，time，type，remind_id，status，day1-day7，alias
    public void updateRemind(final Context context, String id, String time, String type, String remind_id, String status, String day1, String day2, String day3, String day4, String day5, String day6,
                             String day7, final APIManagerInterface.common_object block) {
        // Same keys as addRemind plus "id", which picks the saved reminder entry to overwrite. It
        // is sent to the update path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("id", id);
            jsonObject.put("time", time);
            jsonObject.put("type", type);

            jsonObject.put("remind_id", remind_id);
            jsonObject.put("status", status);
            jsonObject.put("day1", day1);
            jsonObject.put("day2", day2);
            jsonObject.put("day3", day3);
            jsonObject.put("day4", day4);
            jsonObject.put("day5", day5);
            jsonObject.put("day6", day6);
            jsonObject.put("day7", day7);
            jsonObject.put("alias", PrefsUtil.getUserId(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_update_remind, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    5、	闹钟更新/暂停接口
//    参数：userid（用户id），id（闹钟列表id），status
    public void updateRemindStatus(final Context context, String id, String status, final APIManagerInterface.common_object block) {
        // Posts only id and status to the same update path as updateRemind, without the time, type
        // or day fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("id", id);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_update_remind, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    6、	闹钟删除接口
//    参数：userid（用户id），id（闹钟列表id）
    public void delRemindStatus(final Context context, String id, final APIManagerInterface.common_object block) {
        // Deletes one reminder entry by id for the current user. The raw callback gets the whole
        // response on success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_del_remind, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	考点训练，模拟考试，真题购买
//    参数：user_id(用户id) type(当前考点类别id) jt_type(购买方式) id(当前考点id)
    public void buyExamCheck(final Context context, String id, String jt_type, String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Buys exam content by id with a caller-chosen jt_type, using "user_id" and "type". The
        // whole reply goes to Success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("jt_type", jt_type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_exam_check, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    4、	考点训练，模拟考试，真题购买
//    参数：user_id(用户id) type(当前考点类别id) jt_type(购买方式) id(当前考点id)
    public void buyExamCheckTwo(final Context context, String id, String jt_type, String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Same body as buyExamCheck, but posted to the buySecondPay path, so the choice between
        // the two methods is only about which endpoint is hit.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("jt_type", jt_type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_exam_check_two, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }


    //        2.	特训题，精选题，套卷，练习题，专项题，句式辨析 购买接口
//        参数：user_id(用户id) type jt_type(购买方式) id
    public void buyBrushquestions(final Context context, String id, String jt_type, String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Posts user_id, type, jt_type and id to the index question path. buyBrushQuestions above
        // instead sends fee and object_id to the android buyhub path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("jt_type", jt_type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_bru_shquestions, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //	    privilege 获取特权
    public void privilege(Context context, final APIManagerInterface.common_object<PrivilegeBean> privilege) {
        // Only userid is sent. The reply is then handled differently from the fastjson methods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", PrefsUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_personal_privilege, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    try {
                        // GsonUtil parses the whole reply text, not just "data", into
                        // PrivilegeBean. Any exception during parsing is caught and logged, and
                        // then neither callback runs.
                        PrivilegeBean privilegeBean = GsonUtil.GsonToBean(response.toString(), PrivilegeBean.class);
                        privilege.Success(context, privilegeBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A code other than 1 goes to Failure without showMsg.
                    privilege.Failure(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                privilege.Failure(context, response);
            }
        });
    }

    //    5、	测试例句
//    参数：  word user_id
    public void getMoreTestExample(final Context context, String word, final APIManagerInterface.common_list<CdModel.ExampleTestBean> block) {
        // Binds "data" to the nested CdModel.ExampleTestBean type, so this list shares its element
        // class with CdModel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_test_example_more, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    List<CdModel.ExampleTestBean> arrayList = null;
                    try {
                        String O = response.getString("data");
                        arrayList = com.alibaba.fastjson.JSONObject.parseArray(O, CdModel.ExampleTestBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, arrayList);
                } else {
                    // A code other than 1 goes to Failure without a message shown.
                    block.Failure(context, response);
                }

            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });
    }

    //    6、	我的课程购买
//    user_id type jt_type id
    public void buyCourse(final Context context, String id, String jt_type, String type, final APIManagerInterface.common_object<JSONObject> block) {
        // Second buyCourse overload, with three strings after the Context. It sends user_id, type,
        // jt_type and id to the same path as the four-string overload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", PrefsUtil.getUserId(context));
            jsonObject.put("type", type);
            jsonObject.put("jt_type", jt_type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAsyncHttpClient.post(context, url_buy_course, jsonObject, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 1) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        });

    }
}
