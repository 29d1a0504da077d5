/*
 * Declares the server endpoints, which Retrofit turns into a client through ApiManager.getService.
 * Each method issues a POST to its path: doApiSign sends a raw body with JSON content headers, and
 * every other method is form-encoded, sending each params entry as a field in string form.
 * Retrofit rejects a null params map, or one holding a null key or value, with an
 * IllegalArgumentException. All methods but getForm emit the raw response body as a String for the
 * caller to parse, while getForm emits a converted UserBean. The Observables are cold, so each
 * subscription sends the request anew.
 */
package com.galronor.spainlandict.model;

import com.galronor.baseframework.base.pojo.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths beginning with a slash resolve against the host root of the base URL, so any path segment
 * in the base URL is dropped; getCollectGroup's path has no leading slash and resolves relative to
 * the base URL instead. Two pairs of methods share one path: getReadBanner and
 * getExerciseBannerList both post to /android/site/banner, and getDailyReadingSupport and
 * getDayLearingArticleList both post to /android/dailyquestion/article, so only the params sent
 * can tell each pair apart. Methods are grouped by feature, and the marked sections cover special
 * training, wrong-answer review and purchase.
 */
public interface ApiRequestService {

    /**
     * 用于获取服务端接口加签数据
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/index/base/getsign")
    Observable<String> doApiSign(@Body RequestBody route);

    /**
     * 用于通用的表单接口请求
     * 使用urlencoded格式，用于处理参数的键值对传递和获取
     */
    @FormUrlEncoded
    @POST("/form")
    Observable<UserBean> getForm(@FieldMap Map<String, Object> params);
    /**
     * 用于发送手机验证码
     */
    @FormUrlEncoded
    @POST("/android/sms/sendMsg")
    Observable<String> sendPhoneMessage(@FieldMap Map<String, Object> params);

    /**
     * 获取微信用户信息
     */
    @FormUrlEncoded
    @POST("/android/Wxlogin/get_user")
    Observable<String> getWXUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/index/personal/personal_val")
    Observable<String> getUserBriefInfo(@FieldMap Map<String, Object> params);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("/android/mine/personal_edit")
    Observable<String> modifyUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("/index/personal/signin")
    Observable<String> doUserSignIn(@FieldMap Map<String, Object> params);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("/android/mine/message")
    Observable<String> doUserMessage(@FieldMap Map<String, Object> params);

    /**
     * 获取会员等级
     */
    @FormUrlEncoded
    @POST("/index/personal/level")
    Observable<String> getMemberLevelInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取钜惠币充值记录
     */
    @FormUrlEncoded
    @POST("/android/level/record")
    Observable<String> getCoinRechargeRecord(@FieldMap Map<String, Object> params);

    /**
     * 获取邀请分享内容
     */
    @FormUrlEncoded
    @POST("/android/invite/share")
    Observable<String> getInviteShareContent(@FieldMap Map<String, Object> params);

    /**
     * 获取会员等级费用
     */
    @FormUrlEncoded
    @POST("/android/mine/members")
    Observable<String> getMemberFee(@FieldMap Map<String, Object> params);

    /**
     * 获取app富文本配置
     */
    @FormUrlEncoded
    @POST("/index/personal/get_rich_text")
    Observable<String> getAppHtmlText(@FieldMap Map<String, Object> params);

    /**
     * 查询指定单词变位
     */
    @FormUrlEncoded
    @POST("/android/lexicon/change")
    Observable<String> doVerbState(@FieldMap Map<String, Object> params);

    /**
     * 查询指定单词详情
     */
    @FormUrlEncoded
    @POST("/index/newword/search")
    Observable<String> doVocabularyInfo(@FieldMap Map<String, Object> params);

    /**
     * 快速查询单词列表
     */
    @FormUrlEncoded
    @POST("/index/newword/quickSearch")
    Observable<String> doContactVocabularyList(@FieldMap Map<String, Object> params);

    /**
     * 获取单词收藏组列表
     */
    @FormUrlEncoded
    @POST("index/personal/getUserNewWordCategory")
    Observable<String> getCollectGroup(@FieldMap Map<String, Object> params);

    /**
     * 单词收藏操作
     */
    @FormUrlEncoded
    @POST("/index/personal/addUserNewWord")
    Observable<String> collectVocabulary(@FieldMap Map<String, Object> params);

    /**
     * 生词移除操作
     */
    @FormUrlEncoded
    @POST("/index/personal/delUserNewWord")
    Observable<String> removeVocabulary(@FieldMap Map<String, Object> params);

    /**
     * 生词分组，同组下移动生词操作
     */
    @FormUrlEncoded
    @POST("/index/personal/moveUserNewWord")
    Observable<String> moveVocabulary(@FieldMap Map<String, Object> params);

    /**
     * 添加生词分组
     */
    @FormUrlEncoded
    @POST("/index/personal/addWordGroup")
    Observable<String> addCollectGroup(@FieldMap Map<String, Object> params);

    /**
     * 生词分组，编辑修改生词分组
     */
    @FormUrlEncoded
    @POST("/index/personal/wordGroupEdit")
    Observable<String> modifyVocabularyGroup(@FieldMap Map<String, Object> params);

    /**
     * 生词分组，删除生词分组
     */
    @FormUrlEncoded
    @POST("/index/personal/wordGroupDel")
    Observable<String> delVocabularyGroup(@FieldMap Map<String, Object> params);

    /**
     * 获取生词分组详情
     */
    @FormUrlEncoded
    @POST("/index/personal/getNewWord")
    Observable<String> getVocabularyGroupDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取帖子收藏列表
     */
    @FormUrlEncoded
    @POST("/android/learning/collectlist")
    Observable<String> getLearingCollectList(@FieldMap Map<String, Object> params);

    /**
     * 帖子收藏取消
     */
    @FormUrlEncoded
    @POST("/android/learning/cancel")
    Observable<String> doCancelCollectLearning(@FieldMap Map<String, Object> params);

    /**
     * 帖子内容收藏操作
     */
    @FormUrlEncoded
    @POST("/android/learning/collect")
    Observable<String> doCollectLearning(@FieldMap Map<String, Object> params);

    /**
     * 获取课程推荐
     */
    @FormUrlEncoded
    @POST("/index/personal/course")
    Observable<String> getTestRecom(@FieldMap Map<String, Object> params);

    /**
     * 获取上次测试提交结果
     */
    @FormUrlEncoded
    @POST("/index/personal/last_results")
    Observable<String> getLastMeasureRecord(@FieldMap Map<String, Object> params);

    /**
     * 通过id获取指定测试问卷内容
     */
    @FormUrlEncoded
    @POST("/android/test/results")
    Observable<String> getMeasureResultById(@FieldMap Map<String, Object> params);

    /**
     * 获取测试问卷列表
     */
    @FormUrlEncoded
    @POST("/index/personal/gettestlist")
    Observable<String> getMeasureSubjects(@FieldMap Map<String, Object> params);

    /**
     * 提交问卷答案
     */
    @FormUrlEncoded
    @POST("/index/personal/submit")
    Observable<String> submitMeasureAnswer(@FieldMap Map<String, Object> params);

    /**
     * 检验是否需要测试问卷
     */
    @FormUrlEncoded
    @POST("/index/personal/istest")
    Observable<String> checkMeasureRecord(@FieldMap Map<String, Object> params);

    /**
     * 获取日历栏签到数据
     */
    @FormUrlEncoded
    @POST("/index/personal/ckissign")
    Observable<String> checkSignInfo(@FieldMap Map<String, Object> params);

    /**
     * 修改个人简要信息，简要信息：话题，每日一句
     */
    @FormUrlEncoded
    @POST("/index/personal/personal_edit")
    Observable<String> modifyUserBriefInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取会员充值订单
     */
    @FormUrlEncoded
    @POST("/android/mine/order")
    Observable<String> getMemberOrder(@FieldMap Map<String, Object> params);

    /**
     * 获取赠送钜惠币订单信息
     */
    @FormUrlEncoded
    @POST("/android/level/point_order")
    Observable<String> getPointOrder(@FieldMap Map<String, Object> params);

    /**
     * 获取Banner
     */
    @FormUrlEncoded
    @POST("/android/site/banner")
    Observable<String> getReadBanner(@FieldMap Map<String, Object> params);

    /**
     * 获取余句模仿分享内容
     */
    @FormUrlEncoded
    @POST("/android/course/suggest")
    Observable<String> getReadPoster(@FieldMap Map<String, Object> params);

    /**
     * 获取领取提前开放课程视频信息
     */
    @FormUrlEncoded
    @POST("/android/course/getpreopen")
    Observable<String> getPrepayCourseList(@FieldMap Map<String, Object> params);

    /**
     * 获取试读课列表信息
     */
    @FormUrlEncoded
    @POST("/android/course/tryread")
    Observable<String> getTryreadCourseList(@FieldMap Map<String, Object> params);

    /**
     * 获取已报名课程列表
     */
    @FormUrlEncoded
    @POST("/android/course/usercourse")
    Observable<String> getUserCourseList(@FieldMap Map<String, Object> params);

    /**
     * 获取课程详情
     */
    @FormUrlEncoded
    @POST("/android/course/info")
    Observable<String> getCoursePlanInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取每日一词列表
     */
    @FormUrlEncoded
    @POST("/android/course/dailyword")
    Observable<String> getCourseDailyVocabulary(@FieldMap Map<String, Object> params);

    /**
     * 获取每日一读内容
     */
    @FormUrlEncoded
    @POST("/android/course/dailyread")
    Observable<String> getDailyReadingDetail(@FieldMap Map<String, Object> params);

    /**
     * 提交每日一读答案
     */
    @FormUrlEncoded
    @POST("/index/read/answer")
    Observable<String> doSubmitDailyReadingAnswer(@FieldMap Map<String, Object> params);

    /**
     * 获取每日一读历史答题答案
     */
    @FormUrlEncoded
    @POST("/index/read/record")
    Observable<String> getReadingCheckAnswer(@FieldMap Map<String, Object> params);

    /**
     * 获取每日一读答案解析内容
     */
    @FormUrlEncoded
    @POST("/android/dailyquestion/article")
    Observable<String> getDailyReadingSupport(@FieldMap Map<String, Object> params);

    /**
     * 获取余句解析今日学习文章列表
     */
    @FormUrlEncoded
    @POST("/android/dailyquestion/article")
    Observable<String> getDayLearingArticleList(@FieldMap Map<String, Object> params);

    /**
     * 提交余句解析每日一读答案解析反馈
     */
    @FormUrlEncoded
    @POST("/android/feedback/add")
    Observable<String> doReadingSupportFeedback(@FieldMap Map<String, Object> params);

    /**
     * 提交余句解析每日一读答案解析收藏反馈
     */
    @FormUrlEncoded
    @POST("/index/read/feedback")
    Observable<String> doNewReadingSupportFeedback(@FieldMap Map<String, Object> params);

    /**
     * 获取余句解析内容
     */
    @FormUrlEncoded
    @POST("/android/learning/article")
    Observable<String> getLearingArticleList(@FieldMap Map<String, Object> params);

    /**
     * 获取考试公告列表
     */
    @FormUrlEncoded
    @POST("/android/site/topcontent")
    Observable<String> getExamNoticeList(@FieldMap Map<String, Object> params);

    /**
     * 获取推荐练习列表
     */
    @FormUrlEncoded
    @POST("/index/question/recommend")
    Observable<String> getExamRecommendList(@FieldMap Map<String, Object> params);

    /**
     * 获取练习列表
     */
    @FormUrlEncoded
    @POST("/index/question/list")
    Observable<String> getLearningDocumentList(@FieldMap Map<String, Object> params);

    /**
     * 获取练习列表
     */
    @FormUrlEncoded
    @POST("/index/question/nomal_question_list")
    Observable<String> getExerciseSubjectList(@FieldMap Map<String, Object> params);

    /**
     * 获取日常自听练习养成计划试题列表
     */
    @FormUrlEncoded
    @POST("/android/question/checklist")
    Observable<String> getExercisePlanSubjectList(@FieldMap Map<String, Object> params);

    /**
     * 获取日常自听练习栏目标题
     */
    @FormUrlEncoded
    @POST("/android/examination/list")
    Observable<String> getExerciseColumnList(@FieldMap Map<String, Object> params);

    /**
     * 获取日常自听练习包列表
     */
    @FormUrlEncoded
    @POST("/android/examination/checkexamlist")
    Observable<String> getExercisePlanExamList(@FieldMap Map<String, Object> params);

    /**
     * 获取日常自听练习包详情
     */
    @FormUrlEncoded
    @POST("/index/question/exam_detail")
    Observable<String> getExercisePlanDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取平时测试轮播
     */
    @FormUrlEncoded
    @POST("/android/site/banner")
    Observable<String> getExerciseBannerList(@FieldMap Map<String, Object> params);

    /**
     * 获取日常自听练习列表
     */
    @FormUrlEncoded
    @POST("/index/question/nomal_exam")
    Observable<String> getExerciseExamList(@FieldMap Map<String, Object> params);

    /**
     * 提交自听练习试题答案
     */
    @FormUrlEncoded
    @POST("/android/answer/answer")
    Observable<String> answerExamSubject(@FieldMap Map<String, Object> params);

    /**
     * 检测是否已做过新每日习题，并返回习题题目列表
     */
    @FormUrlEncoded
    @POST("/android/check/examcheck")
    Observable<String> checkNewDailyExam(@FieldMap Map<String, Object> params);

    /**
     * 检测是否已做过旧的日常习题，并返回习题题目列表
     */
    @FormUrlEncoded
    @POST("/index/question/punch_clock")
    Observable<String> checkOldDailyExam(@FieldMap Map<String, Object> params);

    /**
     * 提交新每日习题,获取习题报告
     */
    @FormUrlEncoded
    @POST("/index/question/answer")
    Observable<String> getDailyExamReport(@FieldMap Map<String, Object> params);

    /**
     * 获得习题评论列表
     */
    @FormUrlEncoded
    @POST("/index/question/comment_list")
    Observable<String> getCommentList(@FieldMap Map<String, Object> params);

    /**
     * 添加习题评论
     */
    @FormUrlEncoded
    @POST("/index/question/add_comment")
    Observable<String> doSubjectComment(@FieldMap Map<String, Object> params);

    /**
     * 添加评论的回复
     */
    @FormUrlEncoded
    @POST("/index/question/add_children_comment")
    Observable<String> addSubComment(@FieldMap Map<String, Object> params);

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("/index/question/comment_like")
    Observable<String> doLikeComment(@FieldMap Map<String, Object> params);

    /**
     * 点赞子评论
     */
    @FormUrlEncoded
    @POST("/index/question/children_comment_like")
    Observable<String> doLikeSubComment(@FieldMap Map<String, Object> params);

    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("/index/question/info")
    Observable<String> getShareInfo(@FieldMap Map<String, Object> params);

    /*-------------专项练习---------------*/

    /**
     * 获取专项练习试题列表
     */
    @FormUrlEncoded
    @POST("/android/special/list")
    Observable<String> getSpecialTrainingSubjectList(@FieldMap Map<String, Object> params);

    /**
     * 获取专项练习类型列表
     */
    @FormUrlEncoded
    @POST("/android/special/questionlist")
    Observable<String> getSpecialTrainingTypeList(@FieldMap Map<String, Object> params);

    /**
     * 获取专项练习等级列表
     */
    @FormUrlEncoded
    @POST("/android/special/typelist")
    Observable<String> getSpecialTrainingLevelList(@FieldMap Map<String, Object> params);

    /*-------------专项练习---------------*/

    /*-------------错题巩固---------------*/

    /**
     * 获取错题巩固类型列表
     */
    @FormUrlEncoded
    @POST("/android/wrong/typelist")
    Observable<String> getWrongSubjectTypeList(@FieldMap Map<String, Object> params);

    /**
     * 获取错题巩固试题列表
     */
    @FormUrlEncoded
    @POST("/android/wrong/list")
    Observable<String> getWrongSubjectList(@FieldMap Map<String, Object> params);

    /*-------------错题巩固---------------*/

    /*-------------购买-------------------*/

    /**
     * 钜惠币支付-生成支付订单
     */
    @FormUrlEncoded
    @POST("/android/buyhub/buyjtb")
    Observable<String> buyJtb(@FieldMap Map<String, Object> params);

    /*-------------购买-------------------*/
}
