/*
 * Runs one exam or daily-check session one question at a time, with each page request returning
 * the question shown as the current subject. Extras from the launching intent choose normal or
 * check mode. The activity is the response listener for the list, comment and check requests, and
 * onSuccess dispatches on the request enum. refreshSubject rebuilds the whole question area from
 * currSubject, so every navigation, mode switch and restored answer ends there. Answers come from
 * choice taps, typed text or a recording. A recording is uploaded and its URL is kept as the user
 * answer. Two MediaPlayers, one for the question audio and one for the recorded answer, report
 * progress through UIHandler. Tapping a word in the question text opens a card that looks the word
 * up and can add it to a word list.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.PermissionUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.funs.UploadFileManager;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.common.utils.JsonParser;
import com.galronor.spainlandict.common.utils.dialog.DialogUtils;
import com.galronor.spainlandict.content.ScrollLayout;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.exam.AnswerInfo;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.entity.exam.ExamSubject;
import com.galronor.spainlandict.entity.exam.SubComment;
import com.galronor.spainlandict.entity.exam.SubjectCategory;
import com.galronor.spainlandict.entity.exam.SubjectComment;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.listener.OnCommentEventListener;
import com.galronor.spainlandict.listener.OnRequestDataListener;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.lt.adapter.LtSubjectIndexAdapter;
import com.galronor.spainlandict.lt.adapter.SelectEntity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.CdModel;
import com.galronor.spainlandict.lt.model.DcInfo;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.AddSubCommentRequestImpl;
import com.galronor.spainlandict.model.exam.AnswerSubjectRequestImpl;
import com.galronor.spainlandict.model.exam.CommentLikeRequestImpl;
import com.galronor.spainlandict.model.exam.CommentListRequestImpl;
import com.galronor.spainlandict.model.exam.DailyNewCheckRequestImpl;
import com.galronor.spainlandict.model.exam.DailyOldCheckRequestImpl;
import com.galronor.spainlandict.model.exam.ExerciseNormalSubjectRequestImpl;
import com.galronor.spainlandict.model.exam.ExercisePlanSubjectRequestImpl;
import com.galronor.spainlandict.model.exam.SubCommentLikeRequestImpl;
import com.galronor.spainlandict.model.exam.SubjectCommentRequestImpl;
import com.galronor.spainlandict.provider.exam.SubCommentViewProvider;
import com.galronor.spainlandict.provider.exam.SubjectCommentViewProvider;
import com.simple.imagepicker.util.PhotoPreviewUtils;
import com.yalantis.ucrop.util.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class ExerciseSubjectDetailActivity extends CustomTitleBaseActivity implements OnResponseListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Besides styling the title, this builds the recorder: 48000 Hz mono 16-bit PCM from the
     * microphone, a 20000 ms cap, and volume callbacks every 200 ms. It writes to the fixed file
     * from getSaveFilePath and reports to statusListener. record() uses idealRecorder without a
     * null check, so this setup must run before any recording starts.
     */
    @Override
    protected void setTitleStyle() {
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 48000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        IdealRecorder.getInstance().init(this);
        idealRecorder = IdealRecorder.getInstance();
        //设置录音文件保存的路径
        idealRecorder.setRecordFilePath(getSaveFilePath());
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(20000)
                .setVolumeInterval(200);
        idealRecorder.setStatusListener(statusListener);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lt_exam_subject);
        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_record)
    ImageView ivRecord;

    /**
     * Updates the prompt text and the microphone icon together, so the label and the icon always
     * describe the same recording state.
     */
    private void setRecord(String trim, int resId) {
        tvTips.setText(trim);
        ivRecord.setImageResource(resId);
    }

    @BindView(R.id.collect_tip)
    ImageView collectTip;
    @BindView(R.id.cd_danci)
    CardView cdDanci;
    @BindView(R.id.tv_danci)
    TextView tvDanci;
    @BindView(R.id.tv_cixing)
    TextView tvCixing;
    @BindView(R.id.ll_root)
    LinearLayout llroot;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_jx)
    TextView tvJx;

    @BindView(R.id.mScrollLayout)
    ScrollLayout mScrollLayout;

    @BindView(R.id.iv_bg)
    ImageView imgBg;
    /**
     * One animator is kept for the activity's lifetime and reused by every showAnimation call, so
     * its listeners have to be replaced rather than added again.
     */
    ValueAnimator animator;
    /**
     * Pulses the halo behind the record button while recording. The scale goes from 1 to 1.2 every
     * 600 ms, repeating without end, and alpha is 1.5 minus the scale, so the halo fades from 0.5
     * to 0.3 as it grows. A running animator returns early, so repeated start callbacks do not
     * restart the pulse.
     */
    private void showAnimation(){
        if ( animator == null) {
            animator= ValueAnimator.ofFloat(1f, 1.2f);
        }
        if (animator.isRunning()) return;
        imgBg.setVisibility(View.VISIBLE);
        final int minWidth= ScreenUtils.dip2px(this,90);
        // Clearing the old listeners first stops each call from stacking another update listener
        // that would set the scale and alpha more than once per frame.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float vaule = (float) animation.getAnimatedValue();
                imgBg.setScaleX(vaule);
                imgBg.setScaleY(vaule);
                imgBg.setAlpha((float) (1.5-vaule));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Resets the scale to 1 at the start so a pulse never begins from the size the
                // last cancel left behind.
                imgBg.setScaleX(1);
                imgBg.setScaleY(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Cancels only a running animator, but hides the halo in every case, so it is safe to call
     * from both the error callback and the stop callback.
     */
    private void stopAnimation(){
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        imgBg.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void doEvent() {
        // A long press starts recording. isRecording is set before the permission checks, so the
        // touch listener below calls stopRecord on release even when recording never began.
        ivRecord.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                isRecording=true;
                // Request code 906 is the microphone request. Its result arrives in
                // onRequestPermissionsResult, which starts recognition once the grant is in.
                if (!PermissionFun.hasAppPermissions(ExerciseSubjectDetailActivity.this, 906)) {
                    PermissionFun.requestAppPermissions(ExerciseSubjectDetailActivity.this, 906);
                    return false;
                }
                // The storage request uses code 101. onRequestPermissionsResult only saves its
                // flags, so after granting the user has to long-press again.
                if (!PermissionUtil.checkPermission(ExerciseSubjectDetailActivity.this)) {
                    // 没有此权限申请权限
                    ActivityCompat.requestPermissions(ExerciseSubjectDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    // 已经获取此权限，直接录制
                    setRecord("识别中",R.drawable.icon_record_shadow);
                    recognize();
                }
                return false;
            }
        });

        // Returning false leaves the event unconsumed, so the view still sees the long press that
        // starts recording. This listener only reacts to the finger lifting or the gesture being
        // cancelled.
        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 结束录制
                    if(isRecording) stopRecord();
                }
                return false;
            }
        });
        // The int extra "checkId" goes into dakaStatus, not checkId. showServerAnswer uses it to
        // hold back the finish dialog when it is 1 or 2. The lowercase "checkid" extra below is
        // the one that fills checkId.
        if(getIntent().hasExtra("checkId")){
            dakaStatus=getIntent().getIntExtra("checkId", 0);
        }
        if(getIntent().hasExtra("dakaId")){
            dakaId=getIntent().getIntExtra("dakaId", 0);
        }
        if (getIntent().hasExtra("newtype")) {
            newtype = getIntent().getStringExtra("newtype");
        }

        // examInfo must come from the "exam" extra. getAnswerRecord and setDefaultTitle read it
        // right away, with no null check.
        if(getIntent().getExtras()!=null){
            subjectType = getIntent().getExtras().getString("subjecttype");
            if(!NORMAL.equals(subjectType)){
                checkId = getIntent().getExtras().getInt("checkid");
            }
            examInfo = (ExamInfo) getIntent().getExtras().getSerializable("exam");
        }

        getAnswerRecord();

        setDefaultTitle(examInfo.getName());
        setDefaultShortcut(-1, "要点", new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExerciseSubjectDetailActivity.this, DailyExamArticleActivity.class);
                intent.putExtra("exam", examInfo);
                startActivity(intent);
            }
        });
        // The finish-check button appears only in check modes. showFinishDialog also reads its
        // visibility to choose between sending the check and showing a plain dialog.
        if(NORMAL.equals(subjectType)){
            mExamCheck.setVisibility(View.GONE);
        }else{
            mExamCheck.setVisibility(View.VISIBLE);
        }

        initCommentAdapter();
        // Only the question content is made word-selectable, and it is tagged "content". showDc
        // uses that tag to tell which text view the previous selection belongs to.
        setSelectableTextView((SelectableTextView) mSubjectContent, "content");
        tvJx.setSelected(false);
        mAnswerMode.setOnClickListener(currMultiClickListener);
        mAnalysisMode.setOnClickListener(currMultiClickListener);
        mLayoutPre.setOnClickListener(currMultiClickListener);
        mLayoutNext.setOnClickListener(currMultiClickListener);
        mCommentAction.setOnClickListener(currMultiClickListener);
        mReadingAction.setOnClickListener(currMultiClickListener);
        mAnswerPlayAction.setOnClickListener(currMultiClickListener);
        mLayoutChooseSubject.setOnClickListener(currMultiClickListener);
        mExamCheck.setOnClickListener(currMultiClickListener);
        mLayoutAnswerSubmit.setOnClickListener(currMultiClickListener);
        collectTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCollect();
            }
        });
        llroot.setOnClickListener(currMultiClickListener);

        mScrollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdDanci.setVisibility(View.GONE);
            }
        });
        // A tap on the scroll area schedules message 100, which hides the word card, 200 ms later.
        // A word tap that lands in the same gesture runs showDc, which removes the pending
        // message, so the card it opens is not hidden right away.
        mScrollLayout.setClickCallBack(new ScrollLayout.IScrollLayout() {
            @Override
            public void onClick() {
                if (mCurrHandler.hasMessages(100)) {
                    mCurrHandler.removeMessages(100);
                }
                mCurrHandler.sendEmptyMessageDelayed(100, 200);
            }
        });

        mAnswerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is mirrored into mAnswerText, which takes the input's place in
                // analysis mode. It is not stored as the answer for oral questions, because there
                // user_answer holds the uploaded recording URL.
                String trim = mAnswerInput.getText().toString();
                mAnswerText.setText(trim);
                if (currSubject != null && !isQuizQuestion()) {
                    currSubject.setUser_answer(trim);
                }
            }
        });
        // Both the recognizer and its dialog share mInitListener, which shows a toast with the
        // code when initialisation fails.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // 从第一题开始请求题目列表
        currPage = 1;
        requestSubjectList();
    }

    /**
     * Adds the current question to the wrong-question list. It sends the same answer payload as
     * doSubmitAnswerRequest, including the mode-based type code, but with status fixed at 0. On
     * success the local flag and the icon switch to the collected state.
     */
    private void enterCollect(){
        submitAnswerFlag = true;
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("questionid", currSubject.getId());

        int subType = currSubject.getSub_type();
        // sub_type 2 means a choice question: the choice number is sent and the text and audio
        // fields stay empty. Other questions send type 1 answers as an audio URL and the rest as
        // text.
        if (2 == subType) {
            // 选择题
            treeMap.put("answernum", currSubject.getUser_answer());
            treeMap.put("answercontent", "");
            treeMap.put("answeraudiourl", "");
        } else {
            if (1 == currSubject.getType()) {
                // 录音题
                treeMap.put("answernum", 0);
                treeMap.put("answercontent", "");
                treeMap.put("answeraudiourl", currSubject.getUser_answer());
            } else {
                // 填空题
                treeMap.put("answernum", 0);
                treeMap.put("answercontent", currSubject.getUser_answer());
                treeMap.put("answeraudiourl", "");
            }
        }

        // 收藏
        treeMap.put("status", 0);
        if (NORMAL.equals(subjectType)) {
            treeMap.put("type", 3);
        } else {
            if (NEW_CHECK.equals(subjectType)) {
                treeMap.put("type", 5);
            } else {
                treeMap.put("type", 4);
            }
        }
        treeMap.put("istemp", 0);
        treeMap.put("userid", user.getUserId());
        new AnswerSubjectRequestImpl(treeMap, new OnResponseListener() {
            @Override
            public void onSuccess(Enum flag, Object obj) {
                currSubject.setIsinwronglist(1);
                ivSc.setImageResource(R.drawable.vocabulary_collected);
            }

            @Override
            public void onFailed(ErrorBody error) {

            }
        }).onStart();
    }

    /**
     * Removes the question from the wrong-question list by id and, on success, clears the local
     * flag so the next refreshSubject draws the uncollected icon. The loading overlay is dismissed
     * on both outcomes.
     */
    void delQuestions(String qid){
        showLoading();
        APIManager.getInstance().removeWrongT(this, qid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                dismissLoading();
                currSubject.setIsinwronglist(0);
                ivSc.setImageResource(R.drawable.vocabulary_collection);
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                dismissLoading();
            }
        });
    }

    /**
     * Comments and sub-comments share one flat item list. MultiTypeAdapter picks the view provider
     * from each item's class. A one-span GridLayoutManager lays them out as a single column, and
     * nested scrolling is off so the list moves with the enclosing scroll view.
     */
    private void initCommentAdapter() {
        mCommentAdapter = new MultiTypeAdapter(mCommentItems);
        mCommentAdapter.register(SubjectComment.class, new SubjectCommentViewProvider(this, currCommentEventListener));
        mCommentAdapter.register(SubComment.class, new SubCommentViewProvider(this, currCommentEventListener));
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mCommentRecycler.setLayoutManager(manager);
        mCommentRecycler.setNestedScrollingEnabled(false);
        mCommentRecycler.setAdapter(mCommentAdapter);
    }

    @BindView(R.id.reading_action)
    ImageView mReadingAction;
    @BindView(R.id.mProgressView)
    SeekBar mProgressView;
    @BindView(R.id.mTimeDisplay)
    TextView mTimeDisplay;

    @BindView(R.id.mAnswerAnslysis)
    TextView mAnswerAnslysis;//解析
    @BindView(R.id.mLayoutAnalysis)
    LinearLayout mLayoutAnalysis;//解析布局

    @BindView(R.id.mLayoutComment)
    LinearLayout mLayoutComment;//评论布局
    @BindView(R.id.comment_action)
    LinearLayout mCommentAction;//评论按钮
    @BindView(R.id.mInputComment)
    EditText mInputComment;//评论输入框
    @BindView(R.id.mCommentColumn)
    TextView mCommentColumn;//评论专栏
    @BindView(R.id.mCommentRecycler)
    RecyclerView mCommentRecycler;//评论列表
    Items mCommentItems = new Items();
    MultiTypeAdapter mCommentAdapter;

    @BindView(R.id.answer_play_action)
    ImageView mAnswerPlayAction;//答案音频播放
    @BindView(R.id.mAnswerProgress)
    SeekBar mAnswerProgress;
    @BindView(R.id.mAnswerTime)
    TextView mAnswerTime;

    @BindView(R.id.mAnswerInput)
    EditText mAnswerInput;
    @BindView(R.id.mAnswerText)
    TextView mAnswerText;

    @BindView(R.id.mCorrectAnswer)
    TextView mCorrectAnswer;//正确答案

    @BindView(R.id.layout_choose_subject)
    LinearLayout mLayoutChooseSubject;//选题布局
    @BindView(R.id.layout_pre)
    LinearLayout mLayoutPre;//上一题
    @BindView(R.id.layout_next)
    LinearLayout mLayoutNext;//下一题
    @BindView(R.id.mLayoutAudioAns)
    LinearLayout mLayoutAudioAns;//答案音频排版
    @BindView(R.id.mLayoutVoiceAction)
    LinearLayout mLayoutVoiceAction;//答案录音

    @BindView(R.id.mLayoutChoice)
    LinearLayout mLayoutChoice;
    @BindView(R.id.mLayoutAudio)
    LinearLayout mLayoutAudio;
    @BindView(R.id.exam_check)
    TextView mExamCheck;//试卷完成
    @BindView(R.id.layout_answer_submit)
    TextView mLayoutAnswerSubmit;//提交答案

    @BindView(R.id.mLayoutOtherAnswer)
    LinearLayout mLayoutOtherAnswer;//其他类型答案

    @BindView(R.id.subject_intro)
    TextView mSubjectIntro; //题目描述
    @BindView(R.id.subject_image)
    ImageView mSubjectImage;//图片
    @BindView(R.id.subject_content)
    TextView mSubjectContent;//内容
    @BindView(R.id.subject_text)
    TextView mSubjectText;//题目1
    @BindView(R.id.subject_index)
    TextView mSubjectIndex; //当前题号
    @BindView(R.id.subject_total)
    TextView mSubjectTotal; //题目总数
    @BindView(R.id.subject_type)
    TextView mSubjectType;  //题型

    @BindView(R.id.analysis_mode)
    TextView mAnalysisMode;
    @BindView(R.id.answer_mode)
    TextView mAnswerMode;

    /**
     * Holds the option views of the current choice question. showChoiceView only builds options
     * when this is empty, so every navigation path clears it before requesting a new page.
     */
    List<View> answerBoxList = new ArrayList<>();

    /**
     * The 1-based number of the question on screen. Each page returns one question, so this is
     * both the page sent to the server and the question number shown.
     */
    int currPage = 1;
    private int totalPage;

    /**
     * Set to true when an answer or collect request starts. A successful or failed answer submit
     * resets it to false.
     */
    private volatile boolean submitAnswerFlag = false;
    /**
     * The last page response. requestSubjectList reads its purchase fields to decide whether a
     * page past the first may be loaded.
     */
    private PageEntity pageEntity;

    private String mEngineType = "cloud";
    private RecognizerDialog mIatDialog;

    private String language = "es_es";//识别语言
    private String resultType = "json";//结果类型

    /**
     * True while prepareAsync on the answer player is still running. Play taps during that window
     * only show a "preparing" toast.
     */
    boolean isAnswerMediaPlayerPrepared;
    /**
     * Same meaning as the answer flag above, for the question-audio player.
     */
    boolean isMediaPlayerPrepared;
    private boolean cyclic = false;//音频重复播放
    private StringBuffer buffer = new StringBuffer();
    private int seekBarProgressAnswer;
    private int seekBarProgress;
    /**
     * Maps question type ids to categories. It is loaded lazily in refreshSubject and gives the
     * label that isListeningQuestion and isQuizQuestion compare against.
     */
    Map<Integer, SubjectCategory> categoryMap;
    private ExamInfo examInfo;
    private ExamSubject currSubject;
    private SpeechRecognizer mIat;
    private int dakaId;
    MediaPlayer mAnswerMediaPlayer, mediaPlayer;

    /**
     * Every worker thread in this class posts through this one handler, so all view updates from
     * playback polling and selection dismissal run on the main thread.
     */
    final UIHandler mCurrHandler = new UIHandler(this);
    private LtSubjectIndexAdapter subjectIndexAdapter;
    private LtSubjectIndexAdapter ltSubjectIndexAdapter;
    /**
     * Placeholder answer flags, one per page, indexed by currPage minus 1. refreshSubject,
     * isExamFinished and the submit callback use them to decide when the whole exam is answered.
     */
    private List<AnswerInfo> subjectIndexs = new ArrayList<>();
    /**
     * The server's answer record for the exam, loaded by getAnswerRecord. It backs the
     * question-picker grid, so choice submits update it in place and notify the adapter.
     */
    private List<AnswerInfo> ltSubjectIndexs = new ArrayList<>();

    private List<ExamSubject> subjectList = new ArrayList<>();
    private int dakaStatus;//打卡状态
    private Dialog chooseSubjectDialog;

    public static final String NORMAL = "normal";
    public static final String NEW_CHECK = "new";
    public static final String OLD_CHECK = "old";
    private String mReadingMp3Url;
    String subjectType;
    int checkId;
    private String newtype;

    /**
     * 是否是听力题
     *
     * @return
     */
    private boolean isListeningQuestion() {
        // Reads the type label that refreshSubject set, so the result describes the current
        // question only after refreshSubject has run for it.
        return "听力题".equals(mSubjectType.getText().toString());
    }

    /**
     * 是否是口语题
     *
     * @return
     */
    private boolean isQuizQuestion() {
        // Oral questions keep a recording URL in user_answer. This check stops typed text and the
        // server's stored URL from overwriting an answer just recorded.
        return "口语题".equals(mSubjectType.getText().toString());
    }

    /**
     * The full URL last prepared by the question player. startMediaPlayer compares against it to
     * resume rather than reload, and clears it when a question has no audio.
     */
    private String lastAudio;// 上一次音频播放地址
    private String preAudioUrl;// 前一道题的  听力音频
    private int preQuestionIndex;// 前一道题的  听力音频  题号进行比较

    /**
     * Returns true only when a raw audio URL was saved on leaving a listening question, the
     * current question is also a listening one with audio, and it has the same question_index and
     * an equal URL. Consecutive sub-questions of one passage then keep the player going instead of
     * restarting it.
     */
    private boolean isSameAudioPre(ExamSubject subject) {
        // 题号
        Log.e("听力音频索引", preQuestionIndex + " ::: " + subject.getQuestion_index());
        if (!StringUtil.isEmpty(preAudioUrl)
                && isListeningQuestion()
                && subject != null && !StringUtil.isEmpty(subject.getAudio_url())
                && subject.getQuestion_index() == preQuestionIndex) {
            return TextUtils.equals(subject.getAudio_url(), preAudioUrl);
        } else {
            return false;
        }
    }

    private SelectEntity mSelectEntity;
    private SelectEntity preEntity;
    /**
     * Opens or toggles the word card for a tapped word. Any pending hide from the scroll-area tap
     * is cancelled first. A highlight left on a different text view is cleared by posting through
     * the handler. Tapping the word already shown while the card is visible closes the card
     * instead of reloading it. Errors are swallowed, so a failed lookup leaves the card as it was.
     */
    public void showDc(SelectEntity selectEntity){
        try {
            if (mCurrHandler.hasMessages(100)) {
                mCurrHandler.removeMessages(100);
            }
            if (selectEntity == null) {
                return;
            }

            // 取消上一个Word的边框
            if (preEntity != null && !preEntity.getOriginal().equals(selectEntity.getOriginal())) {
                // The previous entity is copied into a field before being posted, so the runnable
                // still clears that word after preEntity is moved to the new selection below.
                mSelectEntity = new SelectEntity(preEntity.getView(), preEntity.getWord(), preEntity.getOriginal());
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mSelectEntity.getView().dismissSelected();
                    }
                };
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mCurrHandler.post(runnable);
                    }
                }).start();
            }
            final String text = selectEntity.getWord();
            if (cdDanci.getVisibility() == View.VISIBLE && TextUtils.equals(text, tvDanci.getText().toString())) {
                cdDanci.setVisibility(View.GONE);
                return;
            }
            cdDanci.setVisibility(View.VISIBLE);
            tvDanci.setText(text);
            tvCixing.setText("");

            // 调接口
            getVocabularyInfo(text);// 获取生词信息
            getWordTranslate(text);// 获取词性解释
            // Opening the full dictionary entry also finishes this activity, so the exam session
            // closes rather than waiting for a result.
            tvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(ExerciseSubjectDetailActivity.this, DictDefinitionActivity.class)
                            .putExtra("word", tvDanci.getText().toString()),1);
                    finish();
                }
            });
            preEntity = selectEntity;
        } catch (Exception ignored) {

        }
    }
    private CdModel vocabularyEntity;
    /**
     * 获取生词信息
     */
    void getVocabularyInfo(String word){
        // A null model hides the collect icon and leaves vocabularyEntity holding the previous
        // word, so the collect button can still act on that earlier entry. An isCollection of 0
        // shows the outline icon and any other value shows the filled one.
        APIManager.getInstance().getVocabularyInfo(this, word, new APIManager.APIManagerInterface.common_object<CdModel>() {
            @Override
            public void Success(Context context, CdModel model) {
                if (model == null) {
                    collectTip.setVisibility(View.GONE);
                    return;
                }
                vocabularyEntity = model;
                collectTip.setVisibility(View.VISIBLE);
                if (model.getIsCollection() == 0) {
                    collectTip.setImageResource(R.drawable.vocabulary_collection);
                } else {
                    collectTip.setImageResource(R.drawable.vocabulary_collected);
                }
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                collectTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取词性解释
     */
    private void getWordTranslate(String word) {
        APIManager.getInstance().getWordTranslate(this, word, new APIManager.APIManagerInterface.common_object<DcInfo>() {
            @Override
            public void Success(Context context, DcInfo dcinfo2) {
                if (dcinfo2 == null) {
                    return;
                }
                // The meaning arrives as HTML and is rendered as styled text. A null response
                // leaves the line empty.
                tvCixing.setText(Html.fromHtml(dcinfo2.getMeaning_ch()));
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }


    /**
     * 生词收藏点击事件
     */
    private void clickCollect(){

        // 是生词就取消生词，不是就收藏
        if (vocabularyEntity != null && 1 == vocabularyEntity.getIsCollection()) {
            doRemoveWord2();
        } else {
            requestCollectGroups2("collect");
        }
    }

    // 我的生词库
    private List<WordGroup> wordGroups;

    /**
     * @param tag {"remove","collect"}
     *            获取生词分组，remove 时移除当前生词，collect 时选择分组收藏该生词
     */
    void requestCollectGroups2(String tag){
        // tag chooses the follow-up once the lists arrive: "remove" removes the current word and
        // "collect" keeps the lists and opens the picker. Any other tag does nothing, and failures
        // are ignored.
        APIManager.getInstance().requestCollectGroups(this, new APIManager.APIManagerInterface.common_list<WordGroup>() {
            @Override
            public void Success(Context context, List<WordGroup> wordGroups) {
                if ("remove".equals(tag)) {
                    doRemoveWord2();
                } else if ("collect".equals(tag)) {
                    ExerciseSubjectDetailActivity.this.wordGroups = wordGroups;
                    showChooseWordGroupDialog2(wordGroups);
                }
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    /**
     * 移除当前生词
     */
    private void doRemoveWord2() {
        // The list id falls back to 0 when the word has no collection record. vocabularyEntity is
        // still dereferenced for the word id, so this needs a prior successful lookup.
        long user_word_category_id = 0;
        if (vocabularyEntity != null) {
            CdModel.CollectWordBean collectWordBean = vocabularyEntity.getCollectWord();
            if (collectWordBean != null) {
                user_word_category_id = collectWordBean.getUser_word_category_id();
            }
        }
        APIManager.getInstance().doRemoveWord(this, user_word_category_id + "", vocabularyEntity.getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                ToastUtil.ToastInfo(context, "移除生词成功");
                collectTip.setImageResource(R.drawable.vocabulary_collection);
                // The icon is switched at once for feedback, then the lookup runs again so
                // vocabularyEntity matches the server before the next toggle.
                getVocabularyInfo(tvDanci.getText().toString());// 刷新生词信息
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    /**
     * 弹框在底部，选择收藏的生词库
     *
     * @param wordGroups 生词库list
     */
    private void showChooseWordGroupDialog2(List<WordGroup> wordGroups) {
        List<ItemBean> items = new ArrayList<>();
        for (WordGroup wordGroup : wordGroups) {
            items.add(new ItemBean(wordGroup.getName(), wordGroup.getId()));
        }
        // The picker is two fifths of the screen tall. Position -1 is the create-new-list entry
        // and opens the creation screen. Any other position maps to the list id kept in the
        // ItemBean built above.
        MyDialog.createCollectDanciDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, items, new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                if (position == -1) {
                    startActivityForResult(new Intent(ExerciseSubjectDetailActivity.this, CreateWordGroupActivity.class),999);
                } else {
                    doCollectWord(items.get(position).getValue());
                }
            }
        });
    }

    /**
     * 收藏生词
     *
     * @param value 生词库id
     */
    private void doCollectWord(int value) {
        // Without a looked-up word there is no id to send, so the tap is ignored.
        if (vocabularyEntity == null) return;
        APIManager.getInstance().doCollectWord(this, value + "", vocabularyEntity.getId() + "", "2", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                ToastUtil.ToastInfo(context, "已收藏，可在生词库查看");
                collectTip.setImageResource(R.drawable.vocabulary_collected);
                getVocabularyInfo(tvDanci.getText().toString());// 收藏生词，之后刷新
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    private void setSelectableTextView(final SelectableTextView textView, final String original) {
        textView.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {

            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                // Fast repeat taps are dropped before showDc, so a double tap does not open the
                // card and then close it through the same-word toggle.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                showDc(new SelectEntity(textView, word, original));
            }
        });
    }

    /**
     * Keeps the finish dialog to at most one appearance per activity instance. It is set to false
     * when the dialog shows, whether from a restored answer or a submit.
     */
    boolean isFirstShow = true;
    IdealRecorder.RecordConfig recordConfig;
    private IdealRecorder idealRecorder;
    private boolean isRecording = false;

    /**
     * Recorder callbacks. A start shows the pulse, an error or a stop resets the button and the
     * halo, and a saved file goes straight to uploadFileRequest. The URL from the upload becomes
     * the answer.
     */
    private StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            showToast("开始说话");
            isRecording=true;
            showAnimation();
        }

        @Override
        public void onRecordData(short[] data, int length) {
        }

        @Override
        public void onVoiceVolume(int volume) {
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            showToast(errorMsg);
            setRecord("未识别到语音，点击重试",R.mipmap.icon_no_record);
            stopAnimation();
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            uploadFileRequest(fileUri);
        }

        @Override
        public void onFileSaveFailed(String error) {
        }

        // isRecording is cleared here, so a finger lifted after an automatic stop, such as the
        // time cap, does not call stop again.
        @Override
        public void onStopRecording() {
            isRecording = false;
            showToast("说话结束");
            setRecord("请按住说话",R.mipmap.icon_record);
            stopAnimation();
        }
    };

    /**
     * 获取录音文件保存的路径
     *
     * @return
     */
    private String getSaveFilePath() {
        // Every recording goes to the same file under the external storage root, so each new one
        // overwrites the last. The directory is created on first use.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "msc");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, "answer.wav");
        return file.getAbsolutePath();
    }

    /**
     * 开始录制: the recorder set up in setTitleStyle records to getSaveFilePath and reports to
     * statusListener.
     */
    private void record() {
        idealRecorder.start();
    }

    /**
     * 结束录制
     */
    private void stopRecord() {
        // Exceptions from stopping are swallowed, since the touch listener can call this when the
        // recorder is not running.
        try {
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holding the activity through a WeakReference lets queued progress messages run after the
     * activity is gone without keeping it alive. Messages that arrive once it has been collected
     * are dropped.
     */
    private class UIHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakActivity;

        UIHandler(ExerciseSubjectDetailActivity activity) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakActivity.get() != null) {
                switch (msg.what) {
                    // Messages 0 and 1 come from the polling threads every 500 ms while the
                    // matching player runs. Message 100 is the delayed hide of the word card.
                    case 0:// 听力音频进度
                        dynamicDisplayTime();
                        break;
                    case 1:// 答案音频进度
                        dynamicAnswerMediaDisplayTime();
                        break;
                    case 100:// 隐藏单词卡片
                        if (preEntity != null && preEntity.getView() != null) {
                            preEntity.getView().dismissSelected();
                        }
                        cdDanci.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Bridges taps inside comment rows to requests. A sub-comment tap opens the reply dialog, and
     * a like tap sends the opposite state. For example, likeNum 1, already liked, sends status 0
     * to unlike.
     */
    private OnCommentEventListener currCommentEventListener = new OnCommentEventListener() {
        @Override
        public void doComment(Integer commentId) {
            //子评论
            showCommentInputDialog(commentId);
        }

        @Override
        public void doLike(Integer commentId, Integer likeNum) {
            //点赞, 0 取消点赞，1 点赞

            if (1 == likeNum) {
                doCommentLike(commentId, 0);
            } else {
                doCommentLike(commentId, 1);
            }
        }

        @Override
        public void doSubLike(Integer subCommentId, Integer likeNum) {
            //点赞, 0 取消点赞，1 点赞
            if (1 == likeNum) {
                doSubCommentLike(subCommentId, 0);
            } else {
                doSubCommentLike(subCommentId, 1);
            }
        }
    };

    /**
     * Likes or unlikes a sub-comment. flag 1 is a like and 0 an unlike. On success the whole
     * comment list is fetched again so the counts match the server.
     */
    private void doSubCommentLike(int subCommentId, final int flag) {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("subcommentid", subCommentId);
        treeMap.put("status", flag);
        treeMap.put("userid", user.getUserId());
        new SubCommentLikeRequestImpl(treeMap, new OnResponseListener() {
            @Override
            public void onSuccess(Enum flag1, Object obj) {
                if (1 == flag) {
                    showToast("点赞成功");
                } else {
                    showToast("取消点赞成功");
                }
                requestCommentList();
            }

            @Override
            public void onFailed(ErrorBody error) {
                if (1 == flag) {
                    showToast("点赞失败");
                } else {
                    showToast("取消点赞失败");
                }
            }
        }).onStart();
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showToast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * The shared click handler for the bottom bar, the mode tabs and the players. It drops fast
     * double taps, and any open word card is closed and its highlight cleared before the tapped
     * action runs.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastDoubleClick()){
                return;
            }
            if (cdDanci.getVisibility() == View.VISIBLE) {
                cdDanci.setVisibility(View.GONE);
                if (preEntity != null && preEntity.getView() != null) {
                    preEntity.getView().dismissSelected();
                }
            }
            switch (v.getId()) {
                case R.id.button_voice: // 语音点击事件
                    // Questions of a type other than 1 that are already answered refuse a new
                    // recording. Recording questions can always be recorded again.
                    if (currSubject.getType() != 1 && 1 == currSubject.getIfanswer()) {
                        showToast("您已经回答了");
                        return;
                    }
                    if (!PermissionFun.hasAppPermissions(ExerciseSubjectDetailActivity.this, 906)) {
                        PermissionFun.requestAppPermissions(ExerciseSubjectDetailActivity.this, 906);
                        return;
                    }
                    recognize();
                    break;
                case R.id.reading_action://听力音频播放
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // The flag is true only while preparation is pending, so taps in that window
                    // get a toast instead of a second start.
                    if (isMediaPlayerPrepared) {
                        showToast("播放器准备中...");
                        return;
                    }
                    try {
                        // isPlaying throws on a released or errored player. The catch then treats
                        // the tap as a fresh start.
                        if (mediaPlayer.isPlaying()) {
                            readingPause();
                        } else {
                            startMediaPlayer(true);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "== " + Log.getStackTraceString(e));
                        startMediaPlayer(true);
                    }
                    break;
                case R.id.analysis_mode://解析模式
                    if (currSubject == null) {
                        return;
                    }
                    // Analysis mode opens only after an answer has been recorded as submitted.
                    // Entering it also loads the comments that the mode shows.
                    if (1 == currSubject.getIfanswer()) {
                        currSubject.setSubject_mode(1);
                        refreshSubject();
                        requestCommentList();
                    } else {
                        showToast("答题之后才能查看解析模式");
                    }
                    break;
                case R.id.answer_mode://答题模式
                    if (currSubject == null) {
                        return;
                    }
                    currSubject.setSubject_mode(0);
                    refreshSubject();
                    break;
                // Going back a page saves the listening audio first, so isSameAudioPre can keep
                // the shared passage playing on the previous question.
                case R.id.layout_pre://上一题
                    // 听力题保存上一题  音频地址，语音题索引
                    // 判断是否为听力题
                    if (isListeningQuestion()) {
                        preAudioUrl = currSubject.getAudio_url();
                        preQuestionIndex = currSubject.getQuestion_index();
                    }

                    if (currPage > 1) {
                        currPage = currPage - 1;
                        answerBoxList.clear();
                        requestSubjectList();
                    }
                    break;
                case R.id.layout_next://下一题
                    layoutNext();
                    break;
                case R.id.answer_play_action: //答案音频播放
                    if (mAnswerMediaPlayer == null) {
                        mAnswerMediaPlayer = new MediaPlayer();
                    }
                    if (isAnswerMediaPlayerPrepared) {
                        showToast("播放器准备中...");
                        return;
                    }
                    try {
                        if (mAnswerMediaPlayer.isPlaying()) {
                            answerMediaPause();
                        } else {
                            startAnswerMediaPlayer();
                        }
                    } catch (Exception e) {
                        startAnswerMediaPlayer();
                    }
                    break;

                case R.id.comment_action: //评论提交
                    doSubjectComment();
                    break;
                case R.id.layout_choose_subject://选择题目
                    showChooseSubjectDialog();
                    break;
                case R.id.exam_check://完成测试
                    doExamFinishCheck();
                    break;
                case R.id.layout_answer_submit:
                    doSubjectAnswerSubmit(false);
                    break;
                case R.id.ll_root:
                    cdDanci.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Keyed by each recognition result's sn and kept in insertion order, so partial results join
     * up in the order they arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Recognition runs through the recorder: it records to a file that is uploaded when saving
     * finishes. The speech recognizer above is not started from here.
     */
    public void recognize() {
        record();
    }

    public void showRecogText(final String message) {
        Log.i(TAG, "showRecogText: message=" + message);
    }

    /**
     * 参数设置
     */
    public void setSpeachParam() {
        //清空参数
        mIat.setParameter("params", null);
        //设置听写参数
        mIat.setParameter("engine_type", mEngineType);
        mIat.setParameter("result_type", resultType);
        //设置语言
        if (language.equals("zh_cn")) {
            String lag = "zh_cn";
            Log.e(TAG, "language:" + language);
            // 设置语言
            mIat.setParameter("language", lag);
            // 设置语言区域
            mIat.setParameter("accent", "mandarin");
        } else {
            mIat.setParameter("language", language);
        }
        Log.e(TAG, "last language:" + mIat.getParameter("language"));
        // 设置静音超时，即语音输入超时后是否继续录音
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音，范围{0~10000}
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号，1（有标点）
        mIat.setParameter("asr_ptt", "1");
        //音频保存格式与路径
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/answer.wav");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showToast("开始说话");
            showAnimation();
        }

        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
            setRecord("未识别到语音，点击重试",R.mipmap.icon_no_record);
            stopAnimation();
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showToast("结束说话");
            setRecord("请按住说话", R.mipmap.icon_record);
            stopAnimation();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.i(TAG, "onResult: isLast=" + isLast);
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.e(TAG, "返回音频数据：" + data.length + "----" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 按 sn 汇总识别结果，最后一段结果到达后上传录音文件
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each partial result is stored under its sn, and a later result with the same sn replaces
        // the earlier text. When parsing fails the entry goes under a null key. The joined text is
        // only logged. On the last result the saved WAV at the fixed path is uploaded as the
        // answer.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn;
        try {
            sn = new JSONObject(results.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
            sn = null;
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.i(TAG, "printResult: resultBuffer.toString()=" + resultBuffer.toString());
        if (isLast) {
            uploadFileRequest(Environment.getExternalStorageDirectory() + "/msc/answer.wav");
        }
    }

    /**
     * 听力音频播放
     */
    private void startMediaPlayer(boolean isAutoPlay) {
        // A question without audio clears lastAudio, so the next question with audio is prepared
        // fresh. URLs without "http" are relative and get a host prefix.
        String url = currSubject.getAudio_url();
        if (TextUtils.isEmpty(url)) {
            lastAudio = "";
            return;
        }
        if (!url.contains("http")) {
            url = "http://media.example" + url;
        }
        // When the URL equals the one already prepared, the player is not reloaded. With autoplay
        // and a paused player it resumes from its current position and restarts polling. If that
        // fails, lastAudio is cleared and the method runs again, which forces a full reload.
        if (!TextUtils.isEmpty(url) && url.equals(lastAudio)) {
            Log.e(TAG, "当前音频相同");
            if (isAutoPlay) {
                try {
                    if (!mediaPlayer.isPlaying()) {
                        long currentPosition = getCurrentPosition();
                        long mediaDuration = getMediaDuration();
                        mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
                        lastAudio = url;
                        readingPlay();
                        startTimeObserverThread();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "== " + Log.getStackTraceString(e));
                    lastAudio = "";
                    startMediaPlayer(true);
                }
            }
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // A player that throws on isPlaying is in an unusable state and is replaced. A playing
            // one is stopped and replaced. Otherwise reset returns it to idle so setDataSource is
            // allowed.
            boolean playing = true;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                playing = false;
            }
            if (playing) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
            }
        }
        mReadingAction.setImageResource(R.drawable.reading_pause);

        try {
            // The flag is raised before preparing and cleared in onPrepared. Errors from
            // setDataSource are swallowed, which leaves the flag raised and blocks later play taps
            // until another call resets it.
            isMediaPlayerPrepared = true;
            Log.e(TAG, " 音频： " + url);
            mediaPlayer.setDataSource(url);
            //异步准备，完成后在 OnPreparedListener 中播放音频
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
        final String finalUrl = url;
        // These listeners are set after prepareAsync. That works because, on the main thread, the
        // prepared callback is delivered through the looper only after this method returns.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isMediaPlayerPrepared = false;
                long currentPosition = getCurrentPosition();
                long mediaDuration = getMediaDuration();
                mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
                lastAudio = finalUrl;
                // Without autoplay, as when refreshSubject shows a new question, the audio is only
                // prepared and its total time shown, and the user starts it with the play button.
                if (isAutoPlay) {
                    readingPlay();
                    startTimeObserverThread();
                }
            }
        });

        //当MP3播放完成后的动作
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        //播放MP3发生错误时的动作
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "OnErrorListener");
                return true;
            }
        });
        // The seek bar runs 0 to 100. Progress is stored on every change and seeking happens only
        // when the drag ends, so the player gets one seek per drag.
        mProgressView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "开始滑动");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "停止滑动");
                seekTo(seekBarProgress);
            }
        });

        // This closing reset puts the bar at 0 and shows the play icon, overriding the pause icon
        // set above. readingPlay sets the pause icon again once an autoplay start really begins.
        mProgressView.setProgress(0);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.drawable.reading_play);
    }



    /**
     * Plays the user's recorded answer, which user_answer holds as a URL, and does nothing when it
     * is empty. Unlike the question player this always reloads and always plays once prepared. On
     * completion it refreshes the time, shows the play icon and resets the player for the next
     * tap.
     */
    private void startAnswerMediaPlayer() {
        if (TextUtils.isEmpty(currSubject.getUser_answer())) {
            return;
        }

        final String url = currSubject.getUser_answer();

        if (mAnswerMediaPlayer == null) {
            mAnswerMediaPlayer = new MediaPlayer();
        }
        String audioUrl = url;
        if (!audioUrl.contains("http")) {
            audioUrl = "http://media.example" + audioUrl;
        }

        mAnswerPlayAction.setImageResource(R.drawable.reading_pause);

        if (mAnswerMediaPlayer == null) {
            mAnswerMediaPlayer = new MediaPlayer();
        } else {
            boolean playing = true;
            try {
                playing = mAnswerMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mAnswerMediaPlayer.release();
                mAnswerMediaPlayer = new MediaPlayer();
                playing = false;
            }
            if (playing) {
                mAnswerMediaPlayer.stop();
                mAnswerMediaPlayer.release();
                mAnswerMediaPlayer = new MediaPlayer();
            }
            mAnswerMediaPlayer.reset();
        }
        mAnswerPlayAction.setImageResource(R.drawable.reading_pause);
        try {
            isAnswerMediaPlayerPrepared = true;
            mAnswerMediaPlayer.setDataSource(audioUrl);
            //异步准备，完成后在 OnPreparedListener 中播放音频
            mAnswerMediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
        mAnswerMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isAnswerMediaPlayerPrepared = false;
                long currentPosition = getAnswerPlayerCurrentPosition();
                long mediaDuration = getAnswerMediaDuration();
                mAnswerTime.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
                mAnswerPlayAction.setImageResource(R.drawable.reading_pause);
                answerMediaPlay(url);
                startAnswerTimeObserverThread();
            }
        });

        //当MP3播放完成后的动作
        mAnswerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    dynamicAnswerMediaDisplayTime();
                    mAnswerPlayAction.setImageResource(R.drawable.reading_play);
                    mAnswerMediaPlayer.reset();
                } catch (Exception e) {

                }
            }
        });

        //播放MP3发生错误时的动作
        mAnswerMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "OnErrorListener");
                return true;
            }
        });

        mAnswerProgress.setProgress(0);
        mAnswerTime.setText("0:00/0:00");
        mAnswerPlayAction.setImageResource(R.drawable.reading_play);
    }

    /**
     * 动态设置进度
     */
    private void refreshProgress(long currentPosition, long totalLength) {
        // Turns milliseconds into a 0 to 100 bar value. For example, 30000 of 120000 gives 25.
        // Before preparation both values are 0 and the result is 0. At 100 the icon goes back to
        // play, because the completion listener of this player does nothing.
        int progress = (int) ((currentPosition * 1.0f / totalLength * 1.0f) * 100);

        mProgressView.setProgress(progress);
        if (progress == 100) {
            mReadingAction.setImageResource(R.drawable.reading_play);
        }
    }

    /**
     * Same percentage as refreshProgress, for the answer player. For example, 4500 of 9000 gives
     * 50.
     */
    private void refreshAnswerMediaProgress(long currentPosition, long totalLength) {
        int progress = (int) ((currentPosition * 1.0f / totalLength * 1.0f) * 100);

        mAnswerProgress.setProgress(progress);
        if (progress == 100) {
            mAnswerPlayAction.setImageResource(R.drawable.reading_play);
        }
    }

    /**
     * Runs on the main thread for handler message 0. It reads both times once, then updates the
     * label and the bar from those same values.
     */
    private void dynamicDisplayTime() {
        long currentPosition = getCurrentPosition();
        long mediaDuration = getMediaDuration();
        mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
        refreshProgress(currentPosition, mediaDuration);
    }

    private void dynamicAnswerMediaDisplayTime() {
        long answerPlayerCurrentPosition = getAnswerPlayerCurrentPosition();
        long answerMediaDuration = getAnswerMediaDuration();
        mAnswerTime.setText(getTimeStr(answerPlayerCurrentPosition) + "/" + getTimeStr(answerMediaDuration));
        refreshAnswerMediaProgress(answerPlayerCurrentPosition, answerMediaDuration);
    }

    /**
     * 获取当前进度
     */
    private void startTimeObserverThread() {
        // Polls every 500 ms while the question player reports playing, posting message 0 for the
        // UI thread. The loop ends by itself on pause, completion or release, so each new play has
        // to start another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isMediaPlaying()) {
                        mCurrHandler.sendEmptyMessage(0);
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取当前进度
     */
    private void startAnswerTimeObserverThread() {
        // The answer-player version of the poller, posting message 1. It also stops as soon as
        // isAnswerMediaPlaying turns false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isAnswerMediaPlaying()) {
                        mCurrHandler.sendEmptyMessage(1);
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 当前音频是否正在播放
     *
     * @return
     */
    private boolean isMediaPlaying() {
        // isPlaying throws in some player states, such as after release. Those count as not
        // playing, which also ends the polling loops.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前音频是否正在播放
     *
     * @return
     */
    private boolean isAnswerMediaPlaying() {
        try {
            return mAnswerMediaPlayer != null && mAnswerMediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取总长度
     *
     * @return
     */
    private long getMediaDuration() {
        // Returns 0 when there is no player or the call throws, so callers can always format and
        // divide the result.
        long duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
                Log.e(TAG, "===== " + duration);
            }
            return duration;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return 0;
        }
    }

    /**
     * 获取总长度
     *
     * @return
     */
    private long getAnswerMediaDuration() {
        long duration = 0;
        try {
            if (mAnswerMediaPlayer != null) {
                duration = mAnswerMediaPlayer.getDuration();
            }
            return duration;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取当前进度
     */
    private long getCurrentPosition() {
        long position = 0;
        try {
            if (mediaPlayer != null) {
                position = mediaPlayer.getCurrentPosition();
            }
            return position;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取当前进度
     */
    private long getAnswerPlayerCurrentPosition() {
        long position = 0;
        try {
            if (mAnswerMediaPlayer != null) {
                position = mAnswerMediaPlayer.getCurrentPosition();
            }
            return position;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 进度定位
     *
     * @param progress 百分比进度
     */
    public void seekTo(int progress) {
        // progress is a percentage of the duration. For example, 30 on a 200000 ms track seeks to
        // 60000 ms. The display is refreshed at once instead of waiting for the next poll.
        try {
            if (mediaPlayer != null) {
                long duration = getMediaDuration();
                int location = (int) ((duration * progress) / 100L);
                mediaPlayer.seekTo(location);

                dynamicDisplayTime();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 进度定位
     *
     * @param progress 百分比进度
     */
    private void seekToAnswer(int progress) {
        try {
            if (mAnswerMediaPlayer != null) {
                long duration = mAnswerMediaPlayer.getDuration();
                int location = (int) ((duration * progress) / 100L);
                mAnswerMediaPlayer.seekTo(location);
                dynamicAnswerMediaDisplayTime();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 播放
     *
     * @param url
     */
    private void answerMediaPlay(String url) {
        try {
            if (mAnswerMediaPlayer == null || TextUtils.isEmpty(url)) {
                return;
            }
            mAnswerMediaPlayer.start();
            mAnswerPlayAction.setImageResource(R.drawable.reading_pause);
        } catch (Exception e) {
        }
    }

    /**
     * 继续播放
     */
    private void readingPlay() {
        String url = currSubject.getAudio_url();
        try {
            if (mediaPlayer == null || TextUtils.isEmpty(url)) {
                return;
            }
            // Refuses while preparation is pending, since starting an unprepared player would
            // throw and the exception would be swallowed.
            if (isMediaPlayerPrepared) {
                showToast("播放器准备中...");
                return;
            }
            mediaPlayer.start();
            mReadingAction.setImageResource(R.drawable.reading_pause);
        } catch (Exception e) {
        }
    }

    /**
     * 暂停
     */
    private void readingPause() {
        // When the player is not playing it is started first, so the pause always comes from a
        // started state. The icon shows play afterwards either way.
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                mediaPlayer.pause();
                mReadingAction.setImageResource(R.drawable.reading_play);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 暂停
     */
    private void answerMediaPause() {
        try {
            if (mAnswerMediaPlayer != null) {
                if (!mAnswerMediaPlayer.isPlaying()) {
                    mAnswerMediaPlayer.start();
                }
                mAnswerMediaPlayer.pause();
                mAnswerPlayAction.setImageResource(R.drawable.reading_play);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重置
     */
    private void readingReset() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer.reset();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止
     */
    private void readingStop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 重置
     */
    private void answerMediaReset() {
        if (mAnswerMediaPlayer != null) {
            mAnswerMediaPlayer.reset();
        }
    }

    /**
     * 停止
     */
    private void answerMediaStop() {
        if (mAnswerMediaPlayer != null) {
            mAnswerMediaPlayer.stop();
        }
    }

    /**
     * 退出
     */
    private void mediaDestory() {
        // Stops and releases both players. Each is wrapped on its own, so a failure on one still
        // lets the other be released.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }

        try {
            if (mAnswerMediaPlayer != null) {
                if (mAnswerMediaPlayer.isPlaying()) {
                    mAnswerMediaPlayer.stop();
                }
                mAnswerMediaPlayer.release();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Formats milliseconds as minutes and zero-padded seconds. For example, 65000 gives "1:05" and
     * 754000 gives "12:34".
     */
    private String getTimeStr(long mediaDuration) {
        long seconds = mediaDuration / 1000;
        long min = seconds / 60;
        long second = seconds % 60;
        return min + ":" + (second < 10 ? "0" + second : second);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The recorder is stopped and both players released before the base class tears down the
        // activity.
        stopRecord();
        mediaDestory();
        super.onDestroy();
    }

    /**
     * Rebuilds the entire question area from currSubject: the type label, text, image, navigation
     * buttons, options or input, submit button, mode views, audio and the saved server answer.
     * Callers change the subject or its mode first, then call this.
     */
    private void refreshSubject() {
        if (currSubject == null) {
            showToast("数据有误");
            return;
        }
        if (categoryMap == null) {
            categoryMap = DataFactory.getSpecialCategoryMap();
        }
        // While the analysis toggle is on, each answered question opens in analysis mode. Once it
        // is off, every question is forced back to answer mode.
        if (isOpenParseBtn) {
            if (1 == currSubject.getIfanswer()) {
                currSubject.setSubject_mode(1);
            }
        } else {
            currSubject.setSubject_mode(0);
        }
        ivSc.setImageResource(currSubject.getIsinwronglist() == 0 ? R.drawable.vocabulary_collection : R.drawable.vocabulary_collected);
        SubjectCategory subjectCategory = categoryMap.get(currSubject.getType());
        if (subjectCategory != null) {
            mSubjectType.setText(subjectCategory.getName());
        } else {
            mSubjectType.setText("未知题型");
        }
        mSubjectText.setText("题目" + currPage);
        // Line breaks in the description are turned into HTML breaks before rendering, since
        // Html.fromHtml would otherwise fold them into spaces.
        mSubjectIntro.setText(Html.fromHtml(currSubject.getDescription().replaceAll("\n", "<br>")));

        if (!TextUtils.isEmpty(currSubject.getImage_url())) {
            mSubjectImage.setVisibility(View.VISIBLE);
            ImageLoaderUtils.show(mSubjectImage, currSubject.getImage_url());
            mSubjectImage.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(currSubject.getImage_url());
                    PhotoPreviewUtils.previewImg(imgs, 0, getSupportFragmentManager());
                }
            });
        } else {
            mSubjectImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(currSubject.getContent())) {
            mSubjectContent.setText(Html.fromHtml(currSubject.getContent().replaceAll("\n", "<br>")));
        } else {
            mSubjectContent.setText("");
        }

        // The previous button hides on page 1 and the next button on the last page.
        // isNeedJumpToNext reads the next button's visibility to decide whether a submit moves on.
        if (1 == currPage) {
            mLayoutPre.setVisibility(View.GONE);
        } else {
            mLayoutPre.setVisibility(View.VISIBLE);
        }
        if (currPage == totalPage) {
            mLayoutNext.setVisibility(View.GONE);
        } else {
            mLayoutNext.setVisibility(View.VISIBLE);
        }
        mSubjectIndex.setText(currPage + "");
        // A null or zero answer_num means the question has no options, so the text or audio area
        // is shown instead.
        if (currSubject.getAnswer_num() == null || currSubject.getAnswer_num() == 0) {
            mLayoutChoice.removeAllViews();
            mLayoutChoice.setVisibility(View.GONE);
            mLayoutOtherAnswer.setVisibility(View.VISIBLE);
        } else {
            mLayoutChoice.setVisibility(View.VISIBLE);
            mLayoutOtherAnswer.setVisibility(View.GONE);
            showChoiceView(currSubject);
        }


        mAnswerInput.setText(currSubject.getUser_answer());
        if (1 == currSubject.getIfanswer()) {
            //情况1:答案已录入或选择
            subjectIndexs.get(currPage - 1).setIfanswer(1);
            mAnswerInput.setEnabled(true);
        } else {
            mAnswerInput.setEnabled(true);
        }
        // Choice questions have no submit button, because tapping an option submits it. Others
        // hide the button only in analysis mode.
        if (2 == currSubject.getSub_type()) {
            mLayoutAnswerSubmit.setVisibility(View.GONE);
        } else {
            if (1 == currSubject.getSubject_mode()) {
                //已经答过题，且解析模式
                mLayoutAnswerSubmit.setVisibility(View.GONE);
            } else {
                mLayoutAnswerSubmit.setVisibility(View.VISIBLE);
            }
            mLayoutAnswerSubmit.setText("提交");
        }
        mLayoutAnswerSubmit.setText("提交");
        showModeRelativeView(currSubject);
        displaySubjectAudioView(currSubject);
        displayAnswerAudioView(currSubject);
        showServerAnswer();
    }

    /**
     * Copies the answer saved on the server back into currSubject so it is shown again. Recording
     * questions take the audio URL, but an oral question keeps a recording made locally and not
     * yet replaced. Choice questions take the option number and repaint the options. Fill-in
     * questions take the text and put it in the input.
     */
    private void showServerAnswer() {
        if (currSubject.getIfanswer() == 0) {
            return;
        }
        AnswerInfo answerinfo = currSubject.getAnswerinfo();
        if (answerinfo == null) {
            return;
        }
        if (1 == currSubject.getType()) {
            if (!TextUtils.isEmpty(answerinfo.getUser_answer_audio_url())) {
                if (isQuizQuestion()) {
                    if (TextUtils.isEmpty(currSubject.getUser_answer())) {
                        currSubject.setUser_answer(answerinfo.getUser_answer_audio_url());
                    }
                } else {
                    currSubject.setUser_answer(answerinfo.getUser_answer_audio_url());
                }
                mLayoutAudioAns.setVisibility(View.VISIBLE);
                mLayoutAnswerSubmit.setVisibility(View.VISIBLE);
                initAnswerMediaPlayerUI();
            }
            return;
        } else {
            if (2 == currSubject.getSub_type()) {
                //选择题
                currSubject.setUser_answer(answerinfo.getUser_choice_answer_num() + "");
                refreshQuestionStyle();
            } else {
                //填空题
                currSubject.setUser_answer(answerinfo.getUser_answer_content());
                mAnswerInput.setText(answerinfo.getUser_answer_content());
            }
        }

        // A completed exam shows the finish dialog once per activity. It stays hidden when
        // dakaStatus is 1 or 2.
        if (isExamFinished() && isFirstShow) {
            if(dakaStatus != 2 && dakaStatus != 1){
                isFirstShow = false;
                showFinishDialog();
            }
        }
    }


    /**
     * Parses the stored answer as a 1-based option number. Empty or non-numeric answers, such as
     * text answers, give 0, which matches no option.
     */
    private int getUserAnswerValue() {
        if (TextUtils.isEmpty(currSubject.getUser_answer())) {
            return 0;
        } else {
            try {
                return Integer.parseInt(currSubject.getUser_answer());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private int getCorrectAnswerValue() {
        return currSubject.getAnswer_num();
    }

    /**
     * Saves the chosen option both as user_answer text and in answerinfo. answerinfo is created
     * when the subject has none.
     */
    private void setUserChoiceAnswer(int num) {
        AnswerInfo answerinfo = currSubject.getAnswerinfo();
        currSubject.setUser_answer(num + "");
        if (answerinfo != null) {
            answerinfo.setUser_choice_answer_num(num);
        } else {
            answerinfo = new AnswerInfo();
            answerinfo.setUser_choice_answer_num(num);
            currSubject.setAnswerinfo(answerinfo);
            try {
                ltSubjectIndexs.get(currPage).setUser_choice_answer_num(num);
            } catch (Exception e) {
                ltSubjectIndexs.get(currPage - 1).setUser_choice_answer_num(num);
            }
        }
    }

    /**
     * Repaints every option from the 1-based user and correct answers turned 0-based. For example,
     * user 2 and correct 3: in answer mode index 1 turns red and the rest grey. In analysis mode
     * index 2 also turns blue with the correct icon and index 1 gets the wrong icon. Unanswered
     * questions give -1, which matches no index.
     */
    private void refreshQuestionStyle() {
        int userAnswerValue = getUserAnswerValue() - 1;
        int cAnswerValue = getCorrectAnswerValue() - 1;

        int paddingLR = DensityUtil.dip2px(this, 20);
        int paddingTB = DensityUtil.dip2px(this, 12);
        for (int index = 0; index < answerBoxList.size(); index++) {
            View view = answerBoxList.get(index);
            TextView textView = (TextView) view.findViewById(R.id.check_text);
            ImageView stateIcon = (ImageView) view.findViewById(R.id.state_icon);
            stateIcon.setVisibility(View.GONE);
            if (index == userAnswerValue) {
                if (index == cAnswerValue) {
                    //正确
                    view.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_blue));
                    textView.setTextColor(getResources().getColor(R.color.font_blue));
                } else {
                    //错误
                    view.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_red));
                    textView.setTextColor(getResources().getColor(R.color.font_red));
                }
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_gray));
                textView.setTextColor(getResources().getColor(R.color.font_black));
            }
            //解析模式中，标出正确答案和答错的选项
            if (1 == currSubject.getSubject_mode()) {
                if (index == cAnswerValue || index == userAnswerValue) {
                    stateIcon.setVisibility(View.VISIBLE);
                    if (index == cAnswerValue) {
                        view.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_blue));
                        textView.setTextColor(getResources().getColor(R.color.font_blue));
                        stateIcon.setImageResource(R.drawable.blue_correct);
                    }
                    if (index == userAnswerValue) {
                        if (userAnswerValue != cAnswerValue) {
                            stateIcon.setImageResource(R.drawable.answer_wrong);
                        }
                    }
                }
            }

            // Padding is set again at the end because changing the background replaces the
            // drawable padding set at inflation.
            view.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        }
    }

    /**
     * 答案是完成
     *
     * @return
     */
    private boolean isExamFinished() {
        // Returns false only when the placeholders number exactly totalPage and at least one has
        // ifanswer 0. In every other case the result is true.
        if (subjectIndexs.size() == totalPage) {
            for (AnswerInfo vaule : subjectIndexs) {
                if (vaule.getIfanswer() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the option boxes by turning the subject into JSON and reading answer_a, answer_b and
     * so on until one is empty. Gson leaves out null fields, so a missing key makes getString
     * throw, and the catch then ends the loop with the options already built. The "A.", "B."
     * labels run in step with the keys.
     */
    private void showChoiceView(final ExamSubject subject) {
        if (answerBoxList.size() == 0) {
            mLayoutChoice.removeAllViews();
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(subject));
                final int value_a = StringUtil.charToAscii('a');
                int value_A = StringUtil.charToAscii('A');
                int index = value_a;
                while (true) {
                    String key = "answer_" + StringUtil.asciiToChar(index + "");
                    if (TextUtils.isEmpty(jsonObject.getString(key))) {
                        break;
                    }
                    View checkBoxView = View.inflate(this, R.layout.layout_check_box, null);
                    TextView textView = (TextView) checkBoxView.findViewById(R.id.check_text);
                    ImageView stateIcon = (ImageView) checkBoxView.findViewById(R.id.state_icon);
                    stateIcon.setVisibility(View.GONE);

                    ImageView ivAnswer = (ImageView) checkBoxView.findViewById(R.id.iv_answer);
                    // Choice answer type 2 means each option value is an image URL, shown in the
                    // image view with only the letter as text.
                    if (subject.getChoice_answer_type() != 2) {
                        textView.setText(StringUtil.asciiToChar(value_A + "") + ". " + Html.fromHtml(jsonObject.getString(key)));
                        ivAnswer.setVisibility(View.GONE);
                    } else {
                        textView.setText(StringUtil.asciiToChar(value_A + "") + ". ");
                        ivAnswer.setVisibility(View.VISIBLE);
                        ImageUtils.setImageUrlDefaultPlaceholder(this, ivAnswer, jsonObject.getString(key));
                    }

                    final int finalIndex = index;
                    checkBoxView.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Maps the key letter back to a 1-based number: the key "answer_c"
                            // gives 'c' minus 'a' plus 1, which is 3.
                            int userChoiceNum = finalIndex - value_a + 1;
                            if (getUserAnswerValue() == userChoiceNum) {
                                setUserChoiceAnswer(userChoiceNum);
                            } else {
                                setUserChoiceAnswer(userChoiceNum);
                            }
                            refreshQuestionStyle();
                            // The submit is delayed 200 ms so the red or blue highlight shows
                            // before the request starts and, on success, moves on to the next
                            // page.
                            mCurrHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doSubjectAnswerSubmit(true);
                                    initAnswerMediaPlayerUI();
                                }
                            }, 200);
                        }
                    });
                    answerBoxList.add(checkBoxView);
                    mLayoutChoice.addView(checkBoxView);
                    //增加间隔线
                    View lineView = new View(this);
                    lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 10)));
                    lineView.setBackgroundColor(getResources().getColor(R.color.white));
                    mLayoutChoice.addView(lineView);
                    index++;
                    value_A++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even when the boxes already exist, so a change of mode or answer on the same
        // question repaints without building them again.
        refreshQuestionStyle();
    }

    /**
     * Answer mode shows the input and hides analysis and comments. Analysis mode does the reverse
     * and fills in the explanation and the correct answer.
     */
    private void showModeRelativeView(ExamSubject currSubject) {
        if (currSubject.getSubject_mode() == 0) {
            //答题模式
            mAnswerMode.setTextColor(getResources().getColor(R.color.white));
            mAnswerMode.setBackground(getResources().getDrawable(R.drawable.left_half_green_box));
            mAnalysisMode.setTextColor(getResources().getColor(R.color.font_black));
            mAnalysisMode.setBackground(getResources().getDrawable(R.drawable.right_half_gray_blank));
            mLayoutComment.setVisibility(View.GONE);
            mLayoutAnalysis.setVisibility(View.GONE);
            mAnswerInput.setVisibility(View.VISIBLE);
            mAnswerText.setVisibility(View.GONE);
            mCommentRecycler.setVisibility(View.GONE);
            tvJx.setSelected(false);
        } else {
            //解析模式
            mAnswerMode.setTextColor(getResources().getColor(R.color.font_black));
            mAnswerMode.setBackground(getResources().getDrawable(R.drawable.left_half_gray_blank));

            mAnalysisMode.setTextColor(getResources().getColor(R.color.white));
            mAnalysisMode.setBackground(getResources().getDrawable(R.drawable.right_half_green_shape));

            mLayoutComment.setVisibility(View.VISIBLE);
            mLayoutAnalysis.setVisibility(View.VISIBLE);

            mAnswerInput.setVisibility(View.GONE);
            mAnswerText.setVisibility(View.VISIBLE);
            mAnswerAnslysis.setText(currSubject.getAnalysis());
            tvJx.setSelected(true);
            if (currSubject.getAnswer_num() == null || currSubject.getAnswer_num() == 0) {
                mCorrectAnswer.setText(currSubject.getAnswer_content());
            } else {
                // Turns a 1-based option number into its letter through the character code. For
                // example, 3 gives 3 + 65 - 1 = 67, which is 'C'.
                String value_A = (currSubject.getAnswer_num() + StringUtil.charToAscii('A') - 1) + "";
                mCorrectAnswer.setText(StringUtil.asciiToChar(value_A));
            }

            mCommentRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A question without audio hides the player and pauses any sound still running. A question
     * with new audio prepares it without playing. Audio shared with the previous listening
     * question is left alone so playback carries on.
     */
    private void displaySubjectAudioView(ExamSubject currSubject) {
        if (TextUtils.isEmpty(currSubject.getAudio_url())) {
            mLayoutAudio.setVisibility(View.GONE);
            readingPause();
        } else {
            mLayoutAudio.setVisibility(View.VISIBLE);
            if (!isSameAudioPre(currSubject)) {
                Log.e(TAG, " == 听力题不相同");
                startMediaPlayer(false);
            }
        }

    }

    /**
     * Only type 1 questions use recorded answers. For them the text input and its mirror are
     * hidden, the playback row shows once a recording URL exists, and the record control shows
     * only in answer mode.
     */
    private void displayAnswerAudioView(ExamSubject subject) {
        if (1 != subject.getType()) {
            mLayoutAudioAns.setVisibility(View.GONE);
            mLayoutVoiceAction.setVisibility(View.GONE);
        } else {
            mAnswerInput.setVisibility(View.GONE);
            mAnswerText.setVisibility(View.GONE);

            if (TextUtils.isEmpty(subject.getUser_answer())) {
                mLayoutAudioAns.setVisibility(View.GONE);
            } else {
                mLayoutAudioAns.setVisibility(View.VISIBLE);
            }
            if (subject.getSubject_mode() == 0) {
                mLayoutVoiceAction.setVisibility(View.VISIBLE);
            } else {
                mLayoutVoiceAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In check modes finishing the exam sends the daily check right away. In normal mode a plain
     * centred dialog is shown, four fifths of the screen wide.
     */
    private void showFinishDialog() {
        if (mExamCheck.getVisibility() == View.VISIBLE) {
            doExamFinishCheck();
        } else {
            final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_answer_finish);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = MyApplication.fullScreenWidth * 4 / 5;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            ImageView ivClose = (ImageView) dialog.getWindow().findViewById(R.id.feedback_close);
            ivClose.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The picker dialog is built once and reused. Each opening binds the grid again, sets the
     * focus to the current page and fetches the answer record if the grid data is still empty.
     * Picking a cell loads that page, 1-based, through the same purchase check as the other
     * navigation.
     */
    private void showChooseSubjectDialog() {
        if (chooseSubjectDialog == null) {
            chooseSubjectDialog = new MyDialog(this, R.style.MyDialogTheme);
            chooseSubjectDialog.getWindow().setContentView(R.layout.dialog_choose_subject);
            chooseSubjectDialog.setCanceledOnTouchOutside(true);
            Window window2 = chooseSubjectDialog.getWindow();
            WindowManager.LayoutParams layoutParams2 = window2.getAttributes();
            layoutParams2.width = MyApplication.fullScreenWidth;
            layoutParams2.height = MyApplication.fullScreenHeight * 2 / 5;
            window2.setGravity(Gravity.BOTTOM);
            window2.setAttributes(layoutParams2);
        }
        GridView gridView = (GridView) chooseSubjectDialog.getWindow().findViewById(R.id.subject_index_grid);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseSubjectDialog.dismiss();
                currPage = position + 1;
                answerBoxList.clear();
                ltSubjectIndexAdapter.setFocusIndex(currPage);
                requestSubjectList();
            }
        });
        // Rebuilds the placeholders when their count no longer matches totalPage, so every page
        // index the grid can produce exists in subjectIndexs.
        if (subjectIndexs.size() != totalPage) {
            subjectIndexs.clear();
            for (int index = 0; index < totalPage; index++) {
                subjectIndexs.add(new AnswerInfo());
            }
        }

        if (ltSubjectIndexAdapter == null) {
            ltSubjectIndexAdapter = new LtSubjectIndexAdapter(this, ltSubjectIndexs, R.layout.item_subject_index);
        }
        ltSubjectIndexAdapter.setFocusIndex(currPage);
        gridView.setAdapter(ltSubjectIndexAdapter);
        if (ltSubjectIndexs.size() == 0) {
            getAnswerRecord();
        }

        if (chooseSubjectDialog != null && !chooseSubjectDialog.isShowing()) {
            Log.e(TAG, "点击了选择  显示");
            chooseSubjectDialog.show();
        }
    }

    /**
     * Posts the main comment box's text. The response comes back to this activity's onSuccess,
     * which clears the box and reloads the list.
     */
    private void doSubjectComment() {
        UserBean user = LocalData.getUser(this);
        String content = mInputComment.getText().toString();
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("questionid", currSubject.getId());
        treeMap.put("content", content);
        treeMap.put("userid", user.getUserId());
        new SubjectCommentRequestImpl(treeMap, this).onStart();
    }

    /**
     * Replies to a comment. The loading overlay stays until the response reaches onSuccess or
     * onFailed.
     */
    private void doCommentSubComment(final int commentId, String content) {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("commentid", commentId);
        treeMap.put("content", content);
        treeMap.put("userid", user.getUserId());
        showLoading();
        new AddSubCommentRequestImpl(treeMap, this).onStart();
    }

    // 点赞：0 代表取消点赞，1代表点赞
    private void doCommentLike(int commentId, final int flag) {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("commentid", commentId);
        treeMap.put("status", flag);
        treeMap.put("userid", user.getUserId());
        new CommentLikeRequestImpl(treeMap, new OnResponseListener() {
            @Override
            public void onSuccess(Enum flag2, Object obj) {
                if (1 == flag) {
                    showToast("点赞成功");
                } else {
                    showToast("取消点赞成功");
                }
                requestCommentList();
            }

            @Override
            public void onFailed(ErrorBody error) {
                if (1 == flag) {
                    showToast("点赞失败");
                } else {
                    showToast("取消点赞失败");
                }
            }
        }).onStart();
    }

    /**
     * A full-width dialog pinned to the bottom of the screen for replying to one comment. The
     * dialog closes before the reply is sent.
     */
    private void showCommentInputDialog(final int commentId) {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_sub_comment);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = MyApplication.fullScreenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        final EditText input_content = (EditText) dialog.getWindow().findViewById(R.id.input_content);
        TextView submit = (TextView) dialog.getWindow().findViewById(R.id.submit);
        submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String content = input_content.getText().toString();
                doCommentSubComment(commentId, content);
            }
        });
    }

    /**
     * Page 1 is always free. Later pages load when the set is bought, or while currPage is below
     * the free limit. For example, with a limit of 4, pages 1 to 3 load and page 4 opens the fee
     * dialog.
     */
    private void requestSubjectList() {
        if (currPage == 1) {
            getSubjectList();
        } else {
            if (pageEntity.isIsbuy()) {
                getSubjectList();
            } else {
                if (currPage < pageEntity.getCkbuypage()) {
                    getSubjectList();
                } else {
                    showExamFee(examInfo);
                }
            }
        }
    }

    /**
     * Normal mode uses the general question request with type "-1". Check modes use the plan
     * request with the exam's type id. Both answer with REQUEST_EXAM_SUBJECT_LIST in onSuccess.
     */
    void getSubjectList() {
        UserBean user = LocalData.getUser(this);
        TreeMap treeMap = new TreeMap();
        treeMap.put("examid", examInfo.getId());
        treeMap.put("page", currPage);
        treeMap.put("userid", user.getUserId());
        if (NORMAL.equals(subjectType)) {
            treeMap.put("type", "-1");
            new ExerciseNormalSubjectRequestImpl(treeMap, this).onStart();
        } else {
            treeMap.put("examtypeid", examInfo.getType());
            new ExercisePlanSubjectRequestImpl(treeMap, this).onStart();
        }
        Log.e(TAG, "getSubjectList: " + treeMap);
    }

    /**
     * The new-style check sends checkid, examid and userid. The old style also sends the exam's
     * index as "day". Success opens the daily result screen with request code 1111.
     */
    private void doExamFinishCheck() {
        UserBean user = LocalData.getUser(this);

        TreeMap treeMap = new TreeMap();
        treeMap.put("checkid", dakaId);
        treeMap.put("examid", examInfo.getId());
        treeMap.put("userid", user.getUserId());
        if(NEW_CHECK.equals(subjectType)){
            new DailyNewCheckRequestImpl(treeMap, this).onStart();
        }else{
            treeMap.put("day", examInfo.getIndex());
            new DailyOldCheckRequestImpl(treeMap, this).onStart();
        }
        Log.e(TAG, "doExamFinishCheck: " + treeMap);
    }

    /**
     * 单个答题提交
     */
    private void doSubjectAnswerSubmit(boolean isFromSelect) {
        // The request is built and started while holding the activity's monitor.
        synchronized (this) {
            doSubmitAnswerRequest(isFromSelect);
        }
    }

    private void uploadFileRequest(String fileUri) {
        // The subject is captured now, so the uploaded URL is stored on the recorded question even
        // if the user has moved to another one by the time the upload ends. Views are updated
        // through runOnUiThread because the callback's thread is not guaranteed to be the main
        // one.
        final ExamSubject subject = currSubject;
        UploadFileManager.getInstance().start(fileUri, new OnRequestDataListener() {
            @Override
            public void callback(String url) {
                subject.setUser_answer(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutAudioAns.setVisibility(View.VISIBLE);
                        mLayoutAnswerSubmit.setVisibility(View.VISIBLE);
                        if (currSubject.getType() != 1) {
                            mLayoutVoiceAction.setVisibility(View.GONE);
                        }
                        initAnswerMediaPlayerUI();
                    }
                });
            }
        });
    }

    /**
     * Builds and sends one answer. The type code comes from the mode: 3 normal, 5 new check, 4 old
     * check. On success the question is marked answered. The finish dialog may show, and the view
     * moves to the next page unless this was the last.
     */
    private void doSubmitAnswerRequest(boolean isFromSelect) {
        // 没有选项、输入框可见且内容为空时不提交
        if (mLayoutChoice.getChildCount() == 0 && mAnswerInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mAnswerInput.getText().toString())) {
            return;
        }
        submitAnswerFlag = true;
        UserBean user = LocalData.getUser(this);
        TreeMap treeMap = new TreeMap();
        treeMap.put("questionid", currSubject.getId());
        // For choice questions the status is 1 when the chosen number equals answer_num and 0
        // otherwise. A non-numeric answer also gives 0. The result is written to the picker's
        // record and the grid is refreshed.
        if (2 == currSubject.getSub_type()) {
            // 选择题
            treeMap.put("answernum", currSubject.getUser_answer());
            treeMap.put("answercontent", "");
            treeMap.put("answeraudiourl", "");
            try {
                if (Integer.valueOf(currSubject.getUser_answer()).equals(currSubject.getAnswer_num())) {
                    treeMap.put("status", 1);
                    ltSubjectIndexs.get(currPage - 1).setIfanswer(1);
                } else {
                    treeMap.put("status", 0);
                    ltSubjectIndexs.get(currPage - 1).setIfanswer(0);
                }
            } catch (Exception e) {
                treeMap.put("status", 0);
                ltSubjectIndexs.get(currPage - 1).setIfanswer(0);
            }
            if (ltSubjectIndexAdapter != null) {
                ltSubjectIndexAdapter.notifyDataSetChanged();
            }
        } else {
            if (1 == currSubject.getType()) {
                // 录音题
                treeMap.put("answernum", 0);
                treeMap.put("answercontent", "");
                treeMap.put("answeraudiourl", currSubject.getUser_answer());
            } else {
                // 填空题
                treeMap.put("answernum", 0);
                treeMap.put("answercontent", currSubject.getUser_answer());
                treeMap.put("answeraudiourl", "");
            }
            // For text and recording answers, a question without a reference answer is sent with
            // status 2. Otherwise the status is 1 only when the answer exactly equals the
            // reference, case included.
            if (TextUtils.isEmpty(currSubject.getAnswer_content())) {
                treeMap.put("status", 2);//未知
            } else {
                if (currSubject.getUser_answer().equals(currSubject.getAnswer_content())) {
                    treeMap.put("status", 1);
                } else {
                    treeMap.put("status", 0);
                }
            }

        }
        if (NORMAL.equals(subjectType)) {
            treeMap.put("type", 3);//试题 题目类型 考试 type=3; 复核 type=4
        } else {
            if (NEW_CHECK.equals(subjectType)) {
                treeMap.put("type", 5);
            } else {
                treeMap.put("type", 4);
            }
        }
        treeMap.put("istemp", 0);
        treeMap.put("userid", user.getUserId());
        // The subject and page index are captured before sending, so the success callback marks
        // the question that was answered even if currPage has changed since.
        final ExamSubject examSubject = currSubject;
        final int currIndex = currPage - 1;
        new AnswerSubjectRequestImpl(treeMap, new OnResponseListener() {
            @Override
            public void onSuccess(Enum flag, Object obj) {
                if (currPage == totalPage) {
                    showToast("提交成功");
                }
                submitAnswerFlag = false;
                examSubject.setIfanswer(1);
                if (currSubject.getAnswerinfo() != null) {
                    currSubject.getAnswerinfo().setUser_answer_content(mAnswerInput.getText().toString());
                }
                if (subjectIndexs.size() > 0) {
                    AnswerInfo answerinfo = subjectIndexs.get(currIndex);
                    answerinfo.setIfanswer(1);
                }
                if (isExamFinished() && isFirstShow) {
                    isFirstShow = false;
                    showFinishDialog();
                }

                // The next button is hidden on the last page, so a successful submit moves on
                // everywhere except there.
                if (isNeedJumpToNext()) {
                    layoutNext();
                }
            }

            @Override
            public void onFailed(ErrorBody error) {
                submitAnswerFlag = false;
                showToast(error.getMessage());
            }
        }).onStart();

        Log.e(TAG, "答题: " + treeMap);
    }

    /**
     * Moving forward saves listening audio the same way the previous-page path does, then clears
     * the option views so the new question builds its own.
     */
    private void layoutNext() {
        // 听力题保存上一题  音频地址，语音题索引
        // 判断是否为听力题
        if (isListeningQuestion()) {
            preAudioUrl = currSubject.getAudio_url();
            preQuestionIndex = currSubject.getQuestion_index();
        }

        currPage = currPage + 1;
        answerBoxList.clear();
        requestSubjectList();
    }

    /**
     * 是否需要跳转下一页
     *
     * @return
     */
    private boolean isNeedJumpToNext() {
        boolean isNeedJump = mLayoutNext.getVisibility() == View.VISIBLE;
        return isNeedJump;
    }

    private void requestCommentList() {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("questionid", currSubject.getId());
        treeMap.put("userid", user.getUserId());
        new CommentListRequestImpl(treeMap, this).onStart();
    }

    /**
     * Fills one placeholder per page after the first page load, which sets totalPage. When the
     * list already has entries it is left unchanged.
     */
    private void doSubjectIndexDataThread() {
        if (subjectIndexs.size() > 0) {
            return;
        } else {
            for (int index = 0; index < totalPage; index++) {
                subjectIndexs.add(new AnswerInfo());
            }
        }
    }

    @Override
    public void onSuccess(Enum flag, Object obj) {
        dismissLoading();
        if (flag == RequestEnum.REQUEST_EXAM_SUBJECT_LIST) {
            pageEntity = (PageEntity) obj;
            // total is the number of pages, and with one question per page it is also the question
            // count shown after the slash.
            totalPage = pageEntity.getTotal();
            mSubjectTotal.setText("/" + pageEntity.getTotal());
            Gson gson = new Gson();
            // The page data comes back untyped. Turning it into JSON and reading it back with a
            // TypeToken turns it into ExamSubject objects.
            List<ExamSubject> subjectList = gson.fromJson(gson.toJson(pageEntity.getData()), new TypeToken<List<ExamSubject>>() {
            }.getType());
            this.subjectList.clear();
            this.subjectList.addAll(subjectList);

            if (subjectList != null && subjectList.size() > 0) {
                currSubject = subjectList.get(0);
                doSubjectIndexDataThread();
                refreshSubject();
            } else {
                showToast("获取题目失败");
            }
        } else if (flag == RequestEnum.REQUEST_EXAM_SUBJECT_COMMENT) {
            showToast("评论成功");
            mInputComment.setText("");
            requestCommentList();
        } else if (flag == RequestEnum.REQUEST_EXAM_NEW_CHECK || flag == RequestEnum.REQUEST_EXAM_OLD_CHECK) {
            readingPause();
            Intent intent = new Intent(this, ExamDailyResultActivity.class);
            intent.putExtra("examid", examInfo.getId());
            startActivityForResult(intent, 1111);
        } else if (flag == RequestEnum.REQUEST_EXAM_COMMENT_LIST) {
            List<SubjectComment> commentList = (List<SubjectComment>) obj;
            mCommentItems.clear();
            if (commentList != null && commentList.size() > 0) {
                // Each comment is followed right away by its sub-comments, so the flat list keeps
                // replies under their parent in one column.
                for (SubjectComment subjectComment : commentList) {
                    mCommentItems.add(subjectComment);
                    mCommentItems.addAll(subjectComment.getSubComment());
                }
                mCommentColumn.setText("全部评论");
            } else {
                mCommentColumn.setText("我要评论");
            }
            mCommentAdapter.notifyDataSetChanged();
        } else if (flag == RequestEnum.REQUEST_EXAM_SUB_COMMENT) {
            showToast("评论成功");
            requestCommentList();
        } else if (flag == RequestEnum.REQUEST_EXAM_ANSWER_SUBJECT) {
            getAnswerRecord();
        }
    }

    @Override
    public void onFailed(ErrorBody error) {
        dismissLoading();
        if (!TextUtils.isEmpty(error.getMessage())) {
            if (TextUtils.equals("未知错误", error.getMessage())) {
                return;
            }
            DialogUtils.showConfirmDialog(this, error.getMessage());
        }
    }

    /**
     * Returns false and shows the message at the first denied entry. An empty result array, from a
     * cancelled request, returns false.
     */
    private boolean checkPermissions(int[] grantResults, String message) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            showToast(message);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each requested permission is recorded through PermissionFun whether granted or not. Only
        // 906, the microphone request, goes on to start recording.
        for (String permission : permissions) {
            PermissionFun.savePermissionFlag(this, permission);
        }
        switch (requestCode) {
            case 906:
                if (!checkPermissions(grantResults, "录音功能需要授权麦克风权限之后才能使用")) return;
                recognize();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the daily result screen: an OK result restarts the exam from page 1 with fresh
        // placeholders, and any other result closes this screen. 10 comes back from the membership
        // or purchase screens and requests the page again with fresh purchase state.
        if (1111 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                currPage = 1;
                subjectIndexs.clear();
                requestSubjectList();
            } else {
                finish();
            }
        } else if (requestCode == 10 && resultCode == 10) {
            requestSubjectList();
        }
    }

    /**
     * Shown when a page is blocked by purchase. currPage is stepped back one, so after the
     * increment in layoutNext the counter again matches the question on screen. Both buttons open
     * a payment screen with request code 10.
     */
    public void showExamFee(ExamInfo document) {
        currPage = currPage - 1;
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_document_fee);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setAttributes(layoutParams);

        FrameLayout layout_close = (FrameLayout) dialog.getWindow().findViewById(R.id.layout_close);
        layout_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        dialog_title.setText(document.getName());

        TextView pay_member = (TextView) dialog.getWindow().findViewById(R.id.pay_member);
        pay_member.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(ExerciseSubjectDetailActivity.this, MemberFeeActivity.class), 10);
            }
        });

        TextView pay_document = (TextView) dialog.getWindow().findViewById(R.id.pay_document);
        pay_document.setText("购买本套资料￥" + document.getPrice());
        pay_document.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ExerciseSubjectDetailActivity.this, LtPayBookConfirmActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("item", "购买试题");
                intent.putExtra("object_id", document.getId()+"");
                intent.putExtra("amount", pageEntity.getPrice());
                intent.putExtra("jtb", "");
                startActivityForResult(intent, 10);
            }
        });
    }

    void getAnswerRecord() {
        APIManager
                .getInstance()
                .getAnswerRecord(this, "" + examInfo.getId(), "" + examInfo.getType(), newtype, answerRecordListener);
    }

    /**
     * Replaces the picker's data with the server's answer record, so the grid shows which
     * questions are done. Failures leave the old data in place.
     */
    final APIManager.APIManagerInterface.common_list<AnswerInfo> answerRecordListener = new APIManager.APIManagerInterface.common_list<AnswerInfo>() {
                    @Override
                    public void Success(Context context, List<AnswerInfo> data) {
                        ltSubjectIndexs.clear();
                        ltSubjectIndexs.addAll(data);
                        if (ltSubjectIndexAdapter != null) {
                            ltSubjectIndexAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Failure(Context context, JSONObject object) {
                    }
                };

    /**
     * The analysis toggle's state. refreshSubject reads it to choose the mode for each question it
     * shows.
     */
    private boolean isOpenParseBtn = false;

    @OnClick({R.id.iv_sc, R.id.tv_jx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sc:
                if (currSubject.getIsinwronglist() == 1) {
                    delQuestions(currSubject.getId() + "");
                } else {
                    enterCollect();
                }
                break;
            case R.id.tv_jx:
                if (tvJx.isSelected()) {
                    isOpenParseBtn = false;
                    if (currSubject == null) {
                        return;
                    }
                    tvJx.setSelected(false);
                    currSubject.setSubject_mode(0);
                    refreshSubject();
                } else {
                    if (currSubject == null) {
                        return;
                    }
                    if (1 == currSubject.getIfanswer()) {
                        isOpenParseBtn = true;
                        tvJx.setSelected(true);
                        currSubject.setSubject_mode(1);
                        refreshSubject();
                        requestCommentList();
                    } else {
                        showToast("答题之后才能查看解析模式");
                    }
                }
                break;
        }
    }

    private void initAnswerMediaPlayerUI() {
    }


}
