/*
 * Shows one part of a reading course and reads it aloud. Part details and paragraphs come from
 * APIManager, and the paragraphs go into mList, which ReadAdapter draws in rvContent. With
 * playType 1 the part's sound_url plays in a MediaPlayer and the highlighted paragraph follows the
 * playback time. With playType 0, getContent sends one paragraph at a time to TextTransferThread,
 * whose callbacks advance speakIndex until the list runs out. At the end of a part, the sequence
 * setting decides between reloading the same part and moving through readcourseList to the next
 * one, while the sleep timer, settings popups (via ReadPopEvent) and notification buttons all act
 * on the same shared state fields, and UIHandler runs the 500 ms progress loop, the timer expiry
 * and delayed UI messages on the main looper.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.MemoryFile;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.util.FileUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.YiwenBean;
import com.galronor.baseframework.base.utils.ContextUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.NotificationControler;
import com.galronor.spainlandict.NotificationService;
import com.galronor.spainlandict.PermissionUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TextSpeechUtil;
import com.galronor.spainlandict.TextTransferThread;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.controller.read.DailyReadingAnswerActivity;
import com.galronor.spainlandict.controller.read.DailyReadingQuestionActivity;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.entity.read.Paragraph;
import com.galronor.spainlandict.lt.activity.LtExamDocumentArticleActivity;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.activity.mine.picker_view.CollectionUtil;
import com.galronor.spainlandict.lt.adapter.ReadAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.ReadPopEvent;
import com.galronor.spainlandict.lt.model.BaseModel;
import com.galronor.spainlandict.lt.model.CdModel;
import com.galronor.spainlandict.lt.model.CourseDetailListModel;
import com.galronor.spainlandict.lt.model.DcInfo;
import com.galronor.spainlandict.lt.model.ParagraphModel;
import com.galronor.spainlandict.lt.model.ReadingDetailModel;
import com.galronor.spainlandict.lt.pop.ShowSettingPop;
import com.galronor.spainlandict.lt.pop.SoundPop;
import com.galronor.spainlandict.lt.pop.SpeedPop;
import com.galronor.spainlandict.lt.pop.TimingPop;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.Global;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.yalantis.ucrop.util.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 阅读
 */
public class ReadingActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cd_danci)
    CardView cdDanci;
    @BindView(R.id.tv_danci)
    TextView tvDanci;
    @BindView(R.id.tv_cixing)
    TextView tvCixing;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_parte)
    TextView tvParte;
    @BindView(R.id.iv_yiwen)
    ImageView ivYiwen;
    ImageView ivHy;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_qtzy)
    TextView tvQtzy;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.tv_ckjy)
    TextView tvCkjy;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_ydxh)
    TextView tvYdxh;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_ds)
    TextView tvDs;
    @BindView(R.id.tv_zt)
    TextView tvZt;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_syp)
    ImageView ivSyp;
    @BindView(R.id.ll_bs)
    LinearLayout llBs;
    @BindView(R.id.tv_bs)
    TextView tvBs;
    @BindView(R.id.tv_bs1)
    TextView tvBs1;
    @BindView(R.id.iv_xyp)
    ImageView ivXyp;
    @BindView(R.id.iv_bf)
    ImageView ivBf;
    @BindView(R.id.http_webview)
    WebView webview;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.ll_ai)
    LinearLayout llAi;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.collect_tip)
    ImageView collectTip;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.topPart)
    LinearLayout topPart;

    /**
     * Shared by both modes: initMedia fills it for original audio, while onStartPlayer and
     * onComplete swap in the player holding synthesized speech, so the progress, speed and pause
     * code act on whichever player is current.
     */
    MediaPlayer mediaPlayer;

    /**
     * Text of the paragraph most recently handed to the converter thread by getContent.
     */
    String content;
    /**
     * Static and set from the launching intent; isNeedPay treats "2" as a course still to be paid
     * for, and judgeIsGouMai lets paid parts load when it is "1".
     */
    private static String status;
    private long dailywordid;

    AlertDialog alertDialog;//购买vip提示框
    private LinearLayoutManager mLayoutManager;

    private int type;//0:每日阅读  1:免费阅读
    /**
     * One-based position of the current part, moved by getIndexDay after a detail load and floored
     * at 1; it is used for the header number before readcourseList exists, and by getLastPart.
     */
    private int indexDay = 1;
    /**
     * Id of the part on screen; replaced by every successful detail fetch and sent with
     * completion, share-page, report and exercise requests.
     */
    private String courseId;
    /**
     * Course id sent alongside every part request.
     */
    private String readcourseid;

    private ReadAdapter mAdapter;

    /**
     * Passed by reference to ReadAdapter in initAdapter, so the loaders clear and refill this same
     * list and then call notifyDataSetChanged.
     */
    List<Paragraph> mList = new ArrayList<>();

    /**
     * Index into mList of the paragraph being synthesized; getContent skips picture entries and
     * ends the part once this reaches mList.size().
     */
    int speakIndex = 0;
    /**
     * Changed by the speech-mode paths; original audio is checked through mediaPlayer.isPlaying()
     * instead.
     */
    int isSpeak = 0;//0 停止 1 正在播放 2 暂停

    /**
     * Set when a prepare finishes and cleared when initMedia starts a new one; readingPlay refuses
     * to start before that.
     */
    boolean isMediaPlayerPrepared;
    /**
     * Parsed with Float.parseFloat by setSpeedPlayer; "0.8", "1.0" and "1.2" also get a label in
     * tvBs1, while other values only appear in tvBs.
     */
    String speed = "1.0";
    private int seekBarProgress;//播放进度
    boolean settingVisibility;//底部设置是否显示
    /**
     * A value of 1 lets the translation dialog open; any other value shows the VIP prompt instead.
     * Set from each detail, and forced to 1 when the VIP screen returns result 10.
     */
    int readable = 0;//是否可以看译文 默认不可以
    String articleid = "";

    private Dialog yiwenDialog;
    private SoundPop soundPop;
    private TimingPop timingPop;
    private SpeedPop speedPop;
    private ShowSettingPop showSettingPop;

    private Map<Integer, Integer> contentLength = new HashMap<>();

    private int playType = 0;//0:AI朗读  1:原声音频
    /**
     * soundType and playType are changed together in initStatus and onEvent; there, soundType 2 is
     * the value paired with playType 1.
     */
    private int soundType = 0;//0 ai朗读女声 1 AI朗读男声 2 原声音频

    /**
     * ID_REQUEST_TIME is the delayed message that ends a sleep timer; ID_TRANSFERING carries a
     * loading text that is shown one second after onLoading.
     */
    private static final int ID_REQUEST_TIME = 100;
    private static final int ID_TRANSFERING = 200;

    public static final int ID_JIESUO_NEXT_DAY = 1001;//解锁下一篇
    /**
     * Message whose obj is an Integer; UIHandler hands it to mAdapter.setSelec.
     */
    public static final int ID_CLICK_WORD_DELAY = 9001;

    /**
     * Static and null until the first detail fetch succeeds, which is why clickUpDay,
     * showHuiyuanDialog and gotoNext check it; clickLookLxt refreshes it as well.
     */
    public static ReadingDetailModel curMemberModel;//当前篇的详情
    private List<WordGroup> wordGroups; //生词本
    /**
     * Set by getVocabularyInfo for the word on the card; clickCollect reads getIsCollection from
     * it to choose between removing and collecting.
     */
    private CdModel vocabularyEntity;//生词信息

    public static final String TAG = ReadingActivity.class.getSimpleName();

    /**
     * Created while the activity is constructed, so its messages run on the main looper; it is
     * also handed to ReadAdapter.
     */
    final UIHandler mCurrHandler = new UIHandler(this);

    //是否首次点击译文
    private boolean isFirstClick = true;
    /**
     * TextUtils.equals tolerates a null status, so a launch without that extra counts as not
     * needing payment.
     */
    public static boolean isNeedPay() {
        return TextUtils.equals(status, "2");
    }
    private int timingStatus = 0;//0 不计时 1 关闭当前声音 关闭定时 2 听完本章 3 有定时
    private int isClickNextDay = 0;//0 不是点击；1 下一篇；-1 上一篇
    /**
     * Starts as the intent value and is overwritten by the list total whenever the course list is
     * fetched; getLastPart compares indexDay with it.
     */
    private int total = 0;//总篇数
    private String voicer = "gabriela";
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    private SharedPreferences mSharedPreferences;
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    private String mEngineType = "cloud";
    MemoryFile memFile;
    /**
     * Byte offset where writeToFile places the next chunk in memFile, advanced by each chunk's
     * length.
     */
    public volatile long mTotalSize = 0;
    /**
     * Chunks collected by mTtsListener's buffer events and written out when synthesis completes.
     */
    private Vector<byte[]> container = new Vector<byte[]>();

    /**
     * Static pixel value of 80dp, set at the start of initView before getOffset reads it.
     */
    private static int off = 0;

    /**
     * Cancels a pending sleep-timer expiry, if there is one.
     */
    private void removeCountMesage(){
        if (mCurrHandler!=null && mCurrHandler.hasMessages(ID_REQUEST_TIME)){
            mCurrHandler.removeMessages(ID_REQUEST_TIME);
        }
    }
    /**
     * Any earlier countdown is cancelled first, so only one expiry message is pending at a time;
     * for example, setDs(600000) fires ten minutes after the latest call.
     */
    private void sendCountMessage(long timeThresh){
        removeCountMesage();
        if (mCurrHandler!=null){
            mCurrHandler.sendEmptyMessageDelayed(ID_REQUEST_TIME, timeThresh);
        }
    }
    /**
     * Same display refresh as dynamicDisplayTime but without its not-playing check, so the labels
     * fill in right after prepare even when the audio does not auto-start.
     */
    private void initAudioPrepared() {
        int currentPosition = getCurrentPosition();
        long duration = getMediaDuration();
        tvTotal.setText(getTimeStr(duration));
        tvNow.setText(getTimeStr(currentPosition));
        refreshProgress(currentPosition,duration);
    }
    //动态调整时间进度
    private void dynamicDisplayTime(){
        // Returns early while a player exists but is paused, or when isPlaying throws on a
        // released player; otherwise it refreshes the labels, seek bar, paragraph highlight and
        // notification. For example, position 75000 ms of 300000 shows "1:15" and "5:00" with
        // progress 25.
        try {
            if (mediaPlayer!=null && !mediaPlayer.isPlaying()){
                return;
            }
        } catch (Exception e){
            return;
        }
        int currentPosition = getCurrentPosition();
        long duration = getMediaDuration();
        tvTotal.setText(getTimeStr(duration));
        tvNow.setText(getTimeStr(currentPosition));
        refreshProgress(currentPosition,duration);
        // Only original audio maps the time to a paragraph; speech mode sets the highlight in
        // getContent instead.
        if(mAdapter != null && playType == 1){
            int nowIndex = getLightParagraphPosition(currentPosition);
            Log.e(TAG, currentPosition + " ======================= " + nowIndex);
            mAdapter.setNowIndex(nowIndex);
        }
        if (mNotify != null){
            // The notification gets the same 0–100 percentage as the seek bar; for example, 75000
            // of 300000 gives 25.
            mNotify.showRecordNotify((int) (1.0f*currentPosition/duration*100f) ,getTimeStr(currentPosition)
                    ,getTimeStr(getMediaDuration()),curMemberModel.getBook_name(),"",judgeIsPlaying());
            mNotify.updateTitleImage(CourseDetailsActivity.bookName,CourseDetailsActivity.desc,CourseDetailsActivity.imgUrl);
        }
    }

    /**
     * Returns the index of the paragraph whose begin time (in seconds) covers the position,
     * assuming begin times ascend. Example: begins 0, 12.5 and 30 with a position of 20000 ms give
     * 20 s, which fails index 0's range and lies in [12.5, 30), so the result is 1. At 40000 ms
     * the loop reaches the last index and returns 2. A time before the first begin returns 0, and
     * an empty list returns -1.
     */
    private int getLightParagraphPosition(int currentPosition) {
        if(mList != null && mList.size() != 0){
            //毫秒转秒,播放的时间
            double seconds = currentPosition / 1000.0;
            int size = mList.size();
            for(int i = 0; i < size ; i++){
                if(i == 0 && seconds <= mList.get(0).getBeginTime()){
                    return i;
                }
                if(i == (size - 1)){
                    return i;
                }
                if(seconds >= mList.get(i).getBeginTime() && seconds < mList.get(i+1).getBeginTime()){
                    //当前播放的时间小于下一个段落的开始时间
                    return i ;
                }
            }
        }
        return -1;
    }

    /**
     * Treats the seek bar as a 0–100 scale, matching seekTo. A zero duration gives NaN, which the
     * int cast turns into 0.
     */
    private void refreshProgress(long currentPosition, long duration) {
        seekbar.setProgress((int) (1.0f*currentPosition/duration*100f));
    }

    /**
     * Converts milliseconds to "m:ss" with unpadded minutes: 125000 becomes 125 s, which is
     * "2:05"; 3725000 becomes "62:05".
     */
    private String getTimeStr(long duration) {
        long second = duration / 1000;
        long min = second / 60;
        long sec = second % 60;
        return min+":"+(sec < 10 ? ("0" +sec) : sec);
    }

    /**
     * Called from getReadingDetail's success before isClickNextDay is reset to 0, so one click
     * moves indexDay by one. Loop replay (3) keeps the value, a restart from the first part (2)
     * sets it to 1, and next or previous clicks add or subtract 1. For example, 3 with a previous
     * click gives 2, and 1 with a previous click drops to 0 and is raised back to 1.
     */
    private int getIndexDay(){
        if(localPlayerStatus == 3){
            //单章循环，篇数不变
        }else if(localPlayerStatus == 2){
            indexDay = 1;
        }else if(isClickNextDay == 1){//点击下一篇
            indexDay++;
        }else if(isClickNextDay == -1){//点击上一篇
            indexDay--;
        }
        if(indexDay <= 0){
            indexDay = 1;
        }
        return indexDay;
    }

    /**
     * Starts the activity for a result with request code 11, the same value onBackPressed passes
     * to setResult.
     */
    public static void newInstance(Activity activity, String courseid, String readcourseid,int type,int indexDay,String status,int total) {
        Intent intent = new Intent(activity, ReadingActivity.class);
        intent.putExtra("courseId", courseid);
        intent.putExtra("readcourseid", readcourseid);
        intent.putExtra("type", type);
        intent.putExtra("indexDay", indexDay);
        intent.putExtra("status", status);
        intent.putExtra("total", total);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reading;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Asks for storage write access with request code 101 when PermissionUtil's check fails;
        // loading continues either way.
        if (!PermissionUtil.checkPermission(this)) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);//自定义的code
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // off must be set before getOffset, which subtracts it from half the screen height.
        off = ScreenUtils.dip2px(this, 80);
        getOffset();

        // The converter thread is created and started before initStatus, which calls
        // mThread.setVoice.
        mThread = new TextTransferThread(iSpeechTextResult);
        mThread.startRun();

        // Notification buttons are routed to onCheckListener; onDestroy removes the listener and
        // stops the service.
        mNotify = NotificationControler.getInstance(this);
        mNotify.setEnable(true);
        mNotify.startService(this);
        mNotify.addOnCheckListener(onCheckListener);

        hideState(true);
        // Sizes the top spacer view to the status-bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int height = PrefsUtil.getStatusBarHeight(this);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

        tvTitle.setText("当日阅读");
        //courseId 其实是每日阅读详情id，readcourseid才是课程id
        courseId = getIntent().getStringExtra("courseId");
        type = getIntent().getIntExtra("type", 0);
        readcourseid = getIntent().getStringExtra("readcourseid");
        indexDay = getIntent().getIntExtra("indexDay", 1);
        status = getIntent().getStringExtra("status");
        total = getIntent().getIntExtra("total",0);
        // initAdapter runs before any fetch because every fetch callback writes into mAdapter.
        initAdapter();
        EventBusUtil.post(this);
        // Daily reading (0) goes through getDetail, which first checks the part against the course
        // list; free reading loads the detail directly.
        if (type == 0 ) {//每日阅读
            getDetail(courseId,"");

        } else {//免费阅读
            getFreeReadingDetail(courseId);
        }

        initTts();
        // initStatus restores the saved settings and needs mThread and the bound views to be
        // ready.
        initStatus();

        cdDanci.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onClick(View view) {
                super.onClick(view);
                if(cdDanci.getVisibility() == View.VISIBLE){
                    cdDanci.setVisibility(View.GONE);
                    // In speech mode, closing the word card resumes reading when it is paused
                    // (isSpeak 2), which undoes the pause from showDc.
                    if (playType == 0) {
                        if (isSpeak == 2) {
                            isSpeak = 1;
                            resumeSpeaking();
                        }
                    } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        readingPause();
                    }
                }
            }
        });
        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dictionary page for the word currently on the card.
                startActivityForResult(new Intent(ReadingActivity.this, DictDefinitionActivity.class)
                        .putExtra("word", tvDanci.getText().toString()),1);
            }
        });
    }

    /**
     * sep is a 0–100 percentage of the duration, computed in long arithmetic; for example, 200000
     * ms at 30 seeks to 60000 ms. Exceptions from a player in the wrong state are swallowed.
     */
    public void seekTo(final int sep) {
        try {
            if (mediaPlayer != null) {
                int newPosition =(int)(getMediaDuration() * sep / 100);
                mediaPlayer.seekTo(newPosition);
                dynamicDisplayTime();
            }
        }catch (Exception e){

        }
    }

    void initStatus() {

        // Only releasing the thumb seeks, using the last value stored by onProgressChanged, so
        // dragging does not seek repeatedly.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                seekBarProgress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(TAG,"开始滑动");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG,"停止滑动");
                seekTo(seekBarProgress);
            }
        });

        Drawable drawable;
        Resources resources = getResources();
        // "0" means sequential reading; any other value, including empty, shows single-part
        // looping, which matches how gotoNext and the end-of-part code read this setting.
        if (PrefsUtil.getString(this,Global.sequence).equals("0")) {
            drawable = resources.getDrawable(R.mipmap.icon_read_sxyd);
            tvYdxh.setText("顺序阅读");
        } else {
            drawable = resources.getDrawable(R.mipmap.icon_read_dzxh);
            tvYdxh.setText("单章循环");
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvYdxh.setCompoundDrawables(null, drawable, null, null);

        // An empty preference falls back to "1.0" without writing it back.
        speed = PrefsUtil.getString(this, Global.speed);
        if (!speed.equals("")) {
            tvBs.setText(speed);
            if (speed.equals("1.0")) {
                tvBs1.setText("常速播放");
            } else if (speed.equals("0.8")) {
                tvBs1.setText("0.8X速率");
            } else if (speed.equals("1.2")) {
                tvBs1.setText("1.2X速率");
            }
        } else {
            speed = "1.0";
        }
        if (!PrefsUtil.getString(this, Global.textsize).equals("")) {
            // The stored value is a size step: each text view gets the step times 2 plus its base
            // size, so step 2 gives 22, 18, 18 and 16.
            tvName.setTextSize((Integer.parseInt(PrefsUtil.getString(this, Global.textsize)) * 2) + 18);
            tvParte.setTextSize((Integer.parseInt(PrefsUtil.getString(this, Global.textsize)) * 2) + 14);
            tvQtzy.setTextSize((Integer.parseInt(PrefsUtil.getString(this, Global.textsize)) * 2) + 14);
            tvZy.setTextSize((Integer.parseInt(PrefsUtil.getString(this, Global.textsize)) * 2) + 12);

        }
        // A saved background colour is parsed, and setColor then picks the matching palette; with
        // no saved colour, the default title colours are set here.
        if (!PrefsUtil.getString(this, Global.backgroud).equals("")) {
            llRoot.setBackgroundColor(Color.parseColor(PrefsUtil.getString(this, Global.backgroud)));
            llBase.setBackgroundColor(Color.parseColor(PrefsUtil.getString(this, Global.backgroud)));
            setColor();
        } else {
            ivBack.setImageResource(R.drawable.back);
            rlTitle.setBackgroundColor(Color.parseColor("#40A85D"));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            view.setBackgroundColor(Color.parseColor("#40A85D"));
            llSetting.setBackgroundColor(Color.parseColor("#F9F9F9"));
            llBottom.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        // Timer codes: "1" is off, "2" stops after this part, and "3" to "5" are countdowns of 10,
        // 15 and 30 minutes that setDs starts afresh from now; for example, "4" gives 900000 ms.
        if (!PrefsUtil.getString(this, Global.timing).equals("")) {
            if (PrefsUtil.getString(this, Global.timing).equals("1")) {
                tvDs.setText("关闭定时");
                timingStatus = 1;
            } else if (PrefsUtil.getString(this, Global.timing).equals("2")) {
                tvDs.setText("听完本章");
                timingStatus = 2;
            } else if (PrefsUtil.getString(this, Global.timing).equals("3")) {
                tvDs.setText("10分钟");
                setDs(10 * 60 * 1000);
            } else if (PrefsUtil.getString(this, Global.timing).equals("4")) {
                tvDs.setText("15分钟");
                setDs(15 * 60 * 1000);
            } else if (PrefsUtil.getString(this, Global.timing).equals("5")) {
                tvDs.setText("30分钟");
                setDs(30 * 60 * 1000);
            }
        }

        // Voice codes: "1" is the male AI voice, "2" the female AI voice and "5" original audio;
        // "3" and "4" only change the label and keep the field defaults. With no saved value, the
        // male AI voice is used.
        if (!PrefsUtil.getString(this, Global.sound).equals("")) {
            if (PrefsUtil.getString(this, Global.sound).equals("1")) {
                tvSg.setText("AI男声");
                playType = 0;//AI朗读
                soundType = 1;
                mThread.setVoice("MALE");
                // The voice reset runs off the main thread and reads soundType when it runs,
                // calling init() for 0 and resetMale() otherwise.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeak != null) {
                            if (soundType == 0) {
                                mSpeak.init();
                            } else {
                                mSpeak.resetMale();
                            }
                        }
                    }
                }).start();
            } else if (PrefsUtil.getString(this, Global.sound).equals("2")) {
                tvSg.setText("AI女声");
                soundType = 0;
                mThread.setVoice("FEMALE");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeak != null) {
                            if (soundType == 0) {
                                mSpeak.init();
                            } else {
                                mSpeak.resetMale();
                            }
                        }
                    }
                }).start();
            } else if (PrefsUtil.getString(this, Global.sound).equals("3")) {
                tvSg.setText("情感男声");
            } else if (PrefsUtil.getString(this, Global.sound).equals("4")) {
                tvSg.setText("情感女声");
            } else if (PrefsUtil.getString(this, Global.sound).equals("5")) {
                tvSg.setText("青禾语音");
                playType = 1;//原声音频
                soundType = 2;
            }
        } else {
            playType = 0;//AI朗读
            tvSg.setText("AI男声");
            soundType = 1;
            mThread.setVoice("MALE");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mSpeak != null) {
                        if (soundType == 0) {
                            mSpeak.init();
                        } else {
                            mSpeak.resetMale();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Daily reading must pass the course-list check in judgeCourseIsJiesuo before loading; free
     * reading fetches the detail at once.
     */
    void getDetail(String courseid,String xyp) {
        //每日阅读获取当前
        if (type == 0) {
            judgeCourseIsJiesuo(courseid,xyp);
        } else {
            getFreeReadingDetail(courseid);
        }
    }

    // 判断是否购买
    private void judgeIsGouMai(CourseDetailListModel.DataBean data,String xyp) {
        if (type == 0 && isNeedPay()) {

        }
        // Decides whether a listed part may load. A free part (getIs_money "0"), or a paid one
        // when status is "1", loads its detail if its chapter type is 1 or 2. Otherwise a
        // next-button request ("xyp") only shows a toast and restores the header, and other
        // requests restart from the first part. A paid part without status "1" restarts from the
        // first part in sequential mode and shows the VIP dialog in loop mode.
        String courseid = data.getId()+"";
        if (type == 0) {//每日阅读
            if (data.getIs_money().equals("0")) {
                if (data.getChapterType() == 2 || data.getChapterType() == 1) {
                    getReadingDetail(courseid);
                } else {
                    if ("xyp".equals(xyp)){
                        com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(ReadingActivity.this,"别急，还有课程未完成，要循序渐进的学习哦~");
                        if (curMemberModel != null) {
                            mAdapter.setHeaderText(curMemberModel.getBook_name(),"parte "+indexDay,curMemberModel.getDesc(),curMemberModel.getTitle());
                        }
                    }else {
                        playFirstPart();
                    }
                }

            } else {
                if (TextUtils.equals(status, "1")) {
                    if (data.getChapterType() == 2 || data.getChapterType() == 1) {
                        getReadingDetail(courseid);
                    } else {
                        if ("xyp".equals(xyp)){
                            com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(ReadingActivity.this,"别急，还有课程未完成，要循序渐进的学习哦~");
                            if (curMemberModel != null) {
                                mAdapter.setHeaderText(curMemberModel.getBook_name(),"parte "+indexDay,curMemberModel.getDesc(),curMemberModel.getTitle());
                            }
                        }else {
                            playFirstPart();
                        }
                    }
                } else {
                    if (PrefsUtil.getString(this, Global.sequence).equals("0")) {
                        Log.e("%%%%","播放第一篇3");
                        playFirstPart();
                    } else {
                        showHuiyuanDialog();
                    }
                }
            }
        }
    }
    /**
     * Fetches page "1" of the course list and hands every entry whose id string equals courseid to
     * judgeIsGouMai; if none matches, a toast says "except". Failures are ignored, leaving the
     * screen as it was.
     */
    void judgeCourseIsJiesuo(String courseid,String xyp) {
        Log.e("===",courseid);
        APIManager.getInstance().getReadCourseDetailList(this, "1", readcourseid, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel object) {
                boolean isNeedFindDetail = false;
                if(object != null){
                    List<CourseDetailListModel.DataBean> readcourseList = object.getData();
                    if(readcourseList != null && readcourseList.size() != 0){
                        for (CourseDetailListModel.DataBean data : readcourseList){
                            String currPartId = data.getId()+"";
                            if(TextUtils.equals(currPartId,courseid)){
                                isNeedFindDetail = true;
                                judgeIsGouMai(data ,xyp);
                            }
                        }
                    }
                }
                if(isNeedFindDetail == false){
                    com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(ReadingActivity.this,"except");
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {

            }
        });
    }

    /**
     * isPlaying throws IllegalStateException on a released player, and that case counts as not
     * playing here.
     */
    private boolean judgeIsPlaying() {
        try {
            return mediaPlayer!= null&&mediaPlayer.isPlaying();
        }catch (IllegalStateException e){
            return false;
        }
    }

    /**
     * Prepares sound_url asynchronously and starts it when ready if isAutoPlayer is set.
     */
    private void initMedia(boolean isAutoPlayer) {
        // mediaDestory releases the player without clearing the field, and isPlaying on a released
        // player throws IllegalStateException, so the catch below replaces such a player.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        boolean isPlaying;
        try {
            isPlaying = mediaPlayer.isPlaying();
        }catch (IllegalStateException e){
            mediaPlayer = new MediaPlayer();
            isPlaying = false;
        }
        // A playing player is released and replaced rather than reset.
        if (isPlaying){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }
        // Cleared before prepareAsync so readingPlay refuses to start until onPrepared sets it. If
        // setDataSource throws, prepare is never called and the flag stays false.
        isMediaPlayerPrepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(sound_url);
            Log.e(TAG,"  音频地址："+sound_url);
            setSpeedPlayer();
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "=== 播放器准备好");
                isMediaPlayerPrepared = true;
                tvTotal.setText(getTimeStr(mp.getDuration()));
                initAudioPrepared();
                // Only a requested auto-play starts playback and the 500 ms progress loop;
                // otherwise the player waits for the play button.
                if (isAutoPlayer) {
                    readingPlay();
                    startTimeObserverThread();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "播放完");
                dynamicDisplayTime();
                if (PrefsUtil.getString(ReadingActivity.this, Global.backgroud).equals("#262423")) {
                    ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                } else {
                    ivBf.setImageResource(R.mipmap.icon_read_bf);
                }
                // Hands the end of the part to localAudioComplete, which picks the next part or
                // stops for the timer.
                localAudioComplete();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "出错");
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener and an error does not advance to the next part.
                return true;
            }
        });
    }

    // 获取当天阅读详情
    void getFreeReadingDetail(String courseid) {

        // Loads a free-reading part: it stores the model and courseId, starts loading the share
        // page and fills the header and footer. It then sets sound_url before FreeReadParagraph,
        // whose player setup reads it.
        APIManager.getInstance().getFreeReadingDetail(this, readcourseid, courseid, new APIManager.APIManagerInterface.common_object<ReadingDetailModel>() {
            @Override
            public void Success(Context context, ReadingDetailModel object) {
                curMemberModel = object;
                ReadingActivity.this.courseId = courseid;
                // showData builds its page address from the courseId assigned just above.
                showData();
                articleid = object.getArticle_id();
                readable = object.getReadable();
                if(TextUtils.isEmpty(object.getTitle())){
                    tvName.setVisibility(View.GONE);
                }else{
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(object.getTitle());
                }
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(object.getBook_name());
                mAdapter.setHeaderText(object.getBook_name(),"parte "+getParteDay(),object.getDesc(),object.getTitle());

                // A restart from the first part (2) is cleared here only in speech mode; in audio
                // mode the paragraph loader still needs the status so it can auto-play.
                if(localPlayerStatus == 2 && playType == 0){
                    //从第一首开始播放且为AI朗读时重置状态
                    localPlayerStatus = 0;
                }

                if (TextUtils.isEmpty(object.getDesc())) {
                    tvZy.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    tvQtzy.setVisibility(View.GONE);
                } else {
                    view4.setVisibility(View.VISIBLE);
                    tvQtzy.setVisibility(View.VISIBLE);
                    tvZy.setVisibility(View.VISIBLE);
                    tvZy.setText(object.getDesc());
                }

                // Footer label: free reading offers the report; otherwise a nonzero question id
                // means answers exist, and zero means the exercise is still open.
                String tvText = (type == 1) ? "生成阅读报告" : object.getQuestion_id() != 0 ? "查看答题报告" : "查看练习题";
                mAdapter.setFooterLxtText(tvText);
                mAdapter.setReadable(readable);
                sound_url = object.getSound_url();
                FreeReadParagraph();

            }

            @Override
            public void Failure(Context context, JSONObject error) {


            }
        });

    }

    /**
     * Replaces mList with the free part's paragraphs and restarts playback; the UI work is posted
     * to mCurrHandler so it runs on the main looper.
     */
    void FreeReadParagraph() {
        showDialogLoading();
        APIManager.getInstance().freeReadParagraph(this, readcourseid, courseId, new APIManager.APIManagerInterface.common_object<ParagraphModel>() {
            @Override
            public void Success(Context context, ParagraphModel object) {
                mList.clear();
                mList.addAll(object.getData());
                mCurrHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        // In audio mode, the new part auto-plays when the player was playing or
                        // when localPlayerStatus shows the part was reached automatically (1, 2 or
                        // 3), and that status is then reset to 0. Otherwise the player is prepared
                        // without starting and the play icon is shown.
                        if(playType == 1){
                            //原声音频 在mediaplayer中播放
                            if((mediaPlayer != null && mediaPlayer.isPlaying()) || (localPlayerStatus == 1) || (localPlayerStatus == 2) || (localPlayerStatus == 3)){
                                //播放器完成  或者从第一首开始  或者不是从第一首开始
                                localPlayerStatus = 0;
                                initMedia(true);
                            }else{
                                initMedia(false);
                                if (PrefsUtil.getString(ReadingActivity.this, Global.backgroud).equals("#262423")) {
                                    ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                                } else {
                                    ivBf.setImageResource(R.mipmap.icon_read_bf);
                                }
                            }
                            return;
                        }
                        // Speech mode stops the current paragraph and restarts at 0; reading
                        // continues only when isSpeak is still 1, so a paused reader stays paused
                        // on the new part.
                        pauseText();
                        speakIndex = 0;
                        if (isSpeak == 1) {
                            startSpeaking();//重新开始下播放
                        }
                    }
                });
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }
    /**
     * Marks the given part finished in the local list, so generateReadReport can pass without
     * refetching. Only the first match is changed; a missing id changes nothing. With no list yet
     * (loop mode), the list is fetched instead, with the parts the server has marked read.
     */
    private void setChapterType(String completedId) { //更新本地目录数据，1代表已读完
        if (readcourseList.size() == 0) {
            getReadCourseDetailList("complete", "");
            return;
        }
        for (int i = 0; i< readcourseList.size();i++){
            if(completedId.equals(""+readcourseList.get(i).getId())){
                readcourseList.get(i).setChapterType(1);
                break;
            }
        }
    }

    /**
     * Both callers, getContent and localAudioComplete, call this only for free reading (type other
     * than 0).
     */
    void requestParaComplete() {
        showDialogLoading();
        // The part this request completes: a move to the next part can change courseId first.
        String completedId = courseId;
        APIManager.getInstance().requestParaComplete(this, readcourseid, courseId, new APIManager.APIManagerInterface.common_object<BaseModel>() {
            @Override
            public void Success(Context context, BaseModel object) {
                hideProgressDialog();
                Log.e(TAG," ==="+courseId);
                setChapterType(completedId);
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }

    private void resetPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(sound_url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same paragraph refresh as FreeReadParagraph for the daily-reading path, but done directly in
     * the callback instead of being posted to mCurrHandler.
     */
    void memberReadParagraph(String id) {
        showDialogLoading();
        APIManager.getInstance().memberReadParagraph(this, readcourseid, id, new APIManager.APIManagerInterface.common_object<ParagraphModel>() {
            @Override
            public void Success(Context context, ParagraphModel object) {
                hideProgressDialog();
                mList.clear();
                mList.addAll(object.getData());
                mAdapter.notifyDataSetChanged();
                // Same auto-play rule as FreeReadParagraph: a playing player or status 1, 2 or 3
                // auto-starts the new audio and resets the status to 0.
                if(playType == 1){
                    //原声音频 在mediaplayer中播放
                    if((mediaPlayer != null && mediaPlayer.isPlaying()) || (localPlayerStatus == 1) || (localPlayerStatus == 2) || (localPlayerStatus == 3)){
                        //播放器完成  或者从第一首开始  或者不是从第一首开始
                        localPlayerStatus = 0;
                        initMedia(true);
                    }else{
                        initMedia(false);
                        if (PrefsUtil.getString(ReadingActivity.this, Global.backgroud).equals("#262423")) {
                            ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                        } else {
                            ivBf.setImageResource(R.mipmap.icon_read_bf);
                        }
                    }
                    return;
                }
                pauseText();
                speakIndex = 0;
                if (isSpeak == 1) {
                    startSpeaking();//重新开始下播放
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }

    //获取阅读详情
    void getReadingDetail(String id) {
        // Loads a daily-reading part's detail and then its paragraphs. On success, getIndexDay
        // runs before isClickNextDay is cleared, and a restart (2) or loop (3) status is reset
        // only for speech mode.
        Log.e(TAG, "courseId: " + id);

        APIManager.getInstance().getReadingDetail(this, readcourseid, id, new APIManager.APIManagerInterface.common_object<ReadingDetailModel>() {
            @Override
            public void Success(Context context, ReadingDetailModel object) {
                curMemberModel = object;
                ReadingActivity.this.courseId = id;
                getIndexDay();
                isClickNextDay = 0;
                articleid = object.getArticle_id();
                readable = object.getReadable();

                tvName.setText(object.getTitle());
                mAdapter.setHeaderText(object.getBook_name(),"parte "+getParteDay(),object.getDesc(),object.getTitle());
                if((localPlayerStatus == 2 || localPlayerStatus == 3) && playType == 0){
                    //从第一首或单章循环播放且为AI朗读时重置状态
                    localPlayerStatus = 0;
                }
                if (TextUtils.isEmpty(object.getDesc())) {
                    tvZy.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    tvQtzy.setVisibility(View.GONE);
                } else {
                    view4.setVisibility(View.VISIBLE);
                    tvQtzy.setVisibility(View.VISIBLE);
                    tvZy.setVisibility(View.VISIBLE);
                    tvZy.setText(object.getDesc());
                }

                tvName.setVisibility(View.VISIBLE);
                tvName.setText(object.getBook_name());
                String tvText = (type == 1) ? "生成阅读报告" : object.getQuestion_id() != 0 ? "查看答题报告" : "查看练习题";
                mAdapter.setFooterLxtText(tvText);
                mAdapter.setReadable(readable);

                sound_url = object.getSound_url();//重新赋值音频
                // Paragraphs load only for status "1" or "2"; with any other status the previous
                // paragraphs and player stay in place while the header already shows the new part.
                if (TextUtils.equals(object.getStatus(), "1")) {
                    memberReadParagraph(id);
                } else if (TextUtils.equals(object.getStatus(), "2")) {
                    memberReadParagraph(id);
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {

            }
        });
    }

    /**
     * Applies a choice from the settings popups: type 1 is speed, 2 background colour, 3 text-size
     * step, 4 timer code and 5 voice code, using the same codes as initStatus. Events arrive only
     * between onResume and onStop, while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadPopEvent event) {
        if (event.type == 1) {
            tvBs.setText(event.value);
            speed = event.value;

            if (event.value.equals("1.0")) {
                tvBs1.setText("常速播放");
            } else if (event.value.equals("0.8")) {
                tvBs1.setText("0.8X速率");
            } else if (event.value.equals("1.2")) {
                tvBs1.setText("1.2X速率");
            }
            // Changes the current player at once; a later synthesized player gets the speed in
            // onStartPlayer or onComplete.
            setSpeedPlayer();
        } else if (event.type == 2) {
            llRoot.setBackgroundColor(Color.parseColor(event.value));
            llBase.setBackgroundColor(Color.parseColor(event.value));
            setColor();
            mAdapter.notifyDataSetChanged();
        } else if (event.type == 3) {
            tvName.setTextSize((Integer.parseInt(event.value) * 2) + 18);
            tvParte.setTextSize((Integer.parseInt(event.value) * 2) + 14);
            tvQtzy.setTextSize((Integer.parseInt(event.value) * 2) + 14);
            tvZy.setTextSize((Integer.parseInt(event.value) * 2) + 12);
            mAdapter.notifyDataSetChanged();

        } else if (event.type == 4) {
            // The old countdown is cancelled first, so choices "1" and "2" leave no timer running.
            removeCountMesage();
            if (event.value.equals("1")) {
                tvDs.setText("关闭定时");
                timingStatus = 1;

            } else if (event.value.equals("2")) {
                tvDs.setText("听完本章");
                timingStatus = 2;
            } else if (event.value.equals("3")) {
                tvDs.setText("10分钟");
                setDs(10 * 60 * 1000);
            } else if (event.value.equals("4")) {
                tvDs.setText("15分钟");
                setDs(15 * 60 * 1000);
            } else if (event.value.equals("5")) {
                tvDs.setText("30分钟");
                setDs(30 * 60 * 1000);
            }
        } else if (event.type == 5) {
            // Each voice branch returns early when that voice is already active, so the reset
            // after the branches runs only on an actual switch.
            if (event.value.equals("5")) {
                if(playType == 1){
                    return;
                }
                tvSg.setText("青禾语音");
                soundType = 2;
                playType = 1;
                pauseSpeaking();
                mAdapter.setNowIndex(-1);
                // initMedia replaces the just-released player and prepares the original audio
                // without starting it.
                mediaDestory();
                initMedia(false);
            } else if (event.value.equals("1")) {
                if(soundType == 1){
                    return;
                }
                tvSg.setText("AI男声");
                soundType = 1;
                playType = 0;
                mAdapter.setNowIndex(-1);
                mediaDestory();
                mThread.setVoice("MALE");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeak != null) {
                            if (soundType == 0) {
                                mSpeak.init();
                            } else {
                                mSpeak.resetMale();
                            }
                        }
                    }
                }).start();
            } else if (event.value.equals("2")) {
                if(soundType == 0){
                    return;
                }
                tvSg.setText("AI女声");
                playType = 0;
                soundType = 0;
                mAdapter.setNowIndex(-1);
                mediaDestory();
                mThread.setVoice("FEMALE");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeak != null) {
                            if (soundType == 0) {
                                mSpeak.init();
                            } else {
                                mSpeak.resetMale();
                            }
                        }
                    }
                }).start();
            }
            // After a switch nothing is playing: the labels, seek bar, notification and play icon
            // return to their idle state, and isSpeak goes to 0.
            tvTotal.setText("00:00");
            tvNow.setText("00:00");
            isSpeak = 0;
            seekbar.setProgress(0);
            mNotify.showRecordPlayNotify(false);
            ivBf.setImageResource(R.mipmap.icon_read_bf);

        }
    }
    /**
     * Marks a countdown as active (3), records its length on the handler and schedules the expiry;
     * for example, 15 minutes is 900000 ms.
     */
    private void setDs(long timeMiles) {
        timingStatus = 3;
        mCurrHandler.setTimeThresh(timeMiles);
        sendCountMessage(timeMiles);
    }

    /**
     * Handles the four message kinds used here: word selection for the adapter, the self-repeating
     * progress refresh (what 0), the timer expiry and the delayed loading text.
     */
    public class UIHandler extends Handler {
        private long timeThresh;
        private long count;
        private final WeakReference<BaseActivity> mWeakActivity;

        public void setTimeThresh(long timeThresh) {
            this.timeThresh = timeThresh;
        }

        public long getTimeThresh() {
            return timeThresh;
        }

        UIHandler(ReadingActivity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            // The weak-reference check drops messages once the activity has been collected.
            if (null == mWeakActivity || null == mWeakActivity.get()) {
                return;
            }
            if (msg.what == ID_CLICK_WORD_DELAY){
                if(mAdapter != null){
                    mAdapter.setSelec((int)msg.obj);
                }
            } else if (msg.what == 0) {
                // Refreshes, then reschedules itself every 500 ms; removing the pending message
                // first keeps a single refresh queued. The loop keeps running while paused, since
                // dynamicDisplayTime only returns early, and it ends with
                // removeCallbacksAndMessages in onDestroy.
                dynamicDisplayTime();
                if (mCurrHandler.hasMessages(0)) {
                    mCurrHandler.removeMessages(0);
                }
                mCurrHandler.sendEmptyMessageDelayed(0, 500);
            }else if (msg.what == ID_REQUEST_TIME){
                // On timer expiry, the saved timer becomes "1" (off), and whichever mode is active
                // is paused with the play icon reset.
                ToastUtil.showCustomToast(ReadingActivity.this,"定时设置已到");
                timingStatus = 1;
                PrefsUtil.setString(ReadingActivity.this, Global.timing, "1");
                tvDs.setText("关闭定时");
                removeCountMesage();
                if (playType == 1){//原声音频
                    readingPause();
                }else {
                    isSpeak = 2;
                    pauseSpeaking();
                }
                if (PrefsUtil.getString(ReadingActivity.this, Global.backgroud).equals("#262423")) {
                    ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                } else {
                    ivBf.setImageResource(R.mipmap.icon_read_bf);
                }
            }else if(msg.what == ID_TRANSFERING) {
                // The text comes from onLoading, which sends it one second late, so short
                // conversions never show it.
                String error  = (String) msg.obj;
                showBlackLoading(error);
            }
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cd_danci:
                startActivity(new Intent(ReadingActivity.this, DictDefinitionActivity.class)
                        .putExtra("word", tvDanci.getText().toString()));
                break;
            case R.id.collect_tip://收藏
                clickCollect();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_bf:
                // Taps closer together than CommonUtils allows are rejected with a toast, as with
                // the part buttons.
                if(CommonUtils.isFastDoubleClick()){
                    ToastUtil.showCustomToast(this,"点击过快");
                    Log.e(TAG,"点击3 ");
                    return;
                }
                // The foreground notification service is started on first play if it is not
                // already running.
                if (!NotificationService.isStartService) { //启动前台服务
                    NotificationService.newInstance(this);
                }

                // Original audio simply toggles the player. Speech cycles isSpeak from 0 to 1
                // (start from speakIndex), from 1 to 2 (pause) and from 2 to 1 (resume).
                if(playType == 1){//原声音频

                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying()) {
                            readingPlay();
                            startTimeObserverThread();
                        } else {
                            readingPause();
                        }
                    }
                    return;
                }

                if (isSpeak == 0) {
                    isSpeak = 1;
                    startSpeaking();
                    ivBf.setImageResource(R.mipmap.icon_read_zanting);
                } else if (isSpeak == 1) {
                    isSpeak = 2;
                    pauseSpeaking();
                } else if (isSpeak == 2) {
                    isSpeak = 1;
                    resumeSpeaking();
                }
                break;
            case R.id.iv_more:
                if (settingVisibility) {
                    llSetting.setVisibility(View.GONE);
                    settingVisibility = false;
                    if (PrefsUtil.getString(this, Global.backgroud).equals("#262423")) {
                        ivMore.setImageResource(R.mipmap.icon_read_hei_cd);
                    } else {
                        ivMore.setImageResource(R.mipmap.icon_read_more);
                    }
                } else {
                    llSetting.setVisibility(View.VISIBLE);
                    settingVisibility = true;
                    ivMore.setImageResource(R.mipmap.icon_read_sq);
                }
                break;
            case R.id.iv_syp:
                if(CommonUtils.isFastDoubleClick()){
                    ToastUtil.showCustomToast(this,"点击过快");
                    Log.e(TAG,"点击2 ");
                    return;
                }
                clickUpDay();
                break;
            case R.id.iv_xyp:
                if(CommonUtils.isFastDoubleClick()){
                    ToastUtil.showCustomToast(this,"点击过快");
                    Log.e(TAG,"点击4 ");
                    return;
                }
                // The "xyp" tag makes judgeIsGouMai answer a not-yet-open next part with a toast
                // instead of restarting from the first part.
                getNextCourseId("xyp");
                break;
            case R.id.layout_word_play://播放
                startSpeakingWord();
                break;
            case R.id.ll_bs:
                // backgroundAlpha dims the window here, and each popup's dismiss listener restores
                // it to 1.
                backgroundAlpha(0.5f);
                if (speedPop == null) {
                    showSpeedPop();
                } else {
                    speedPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ll_content:
                // Paused reading resumes only when the card was open and speech mode is active; a
                // tap with the card already closed changes nothing else.
                boolean cardWasOpen = cdDanci.getVisibility() == View.VISIBLE;
                cdDanci.setVisibility(View.GONE);
                if (cardWasOpen && playType == 0) {
                    if (isSpeak == 2) {
                        isSpeak = 1;
                        resumeSpeaking();
                    }
                }
                break;
            case R.id.rl_yw:
                // A readable value of 1 opens the translation menu; any other value shows the VIP
                // prompt.
                if(isFirstClick){isFirstClick = false; }
                if (readable != 1) {
                    showDialog();
                } else {
                    showYiwenDialog();
                }
                break;
            case R.id.tv_ckjy:
                // Playback pauses before the article page opens.
                if (playType == 1) {
                    readingPause();
                } else {
                    pauseSpeaking();
                }
                Intent intent = new Intent(this, LtExamDocumentArticleActivity.class);
                intent.putExtra("articleid", articleid);
                intent.putExtra("daily_reading", courseId);
                intent.putExtra("reading_course_id", readcourseid);
                startActivity(intent);
                break;
            case R.id.tv_ds:
                backgroundAlpha(0.5f);
                if (timingPop == null) {
                    showTimingPop();
                } else {
                    timingPop.setDefault();
                    timingPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_lxt:
                Log.e("TAG", "onViewClicked: "+curMemberModel);
                // Free reading generates a shareable report; daily reading opens the exercises
                // once a detail has loaded. The adapter's clickLxt does the same.
                if(type == 1){
                    generateReadReport();
                }else{
                    if(curMemberModel != null){
                        toSubjectExercise();
                    }
                }
                break;
            case R.id.tv_sg:
                backgroundAlpha(0.5f);
                if (soundPop == null) {
                    showSoundPop();
                } else {
                    soundPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_ydxh:
                Drawable drawable;
                Resources resources = getResources();
                // Toggle: "0" becomes "1", and any other stored value becomes "0".
                if (!PrefsUtil.getString(this, Global.sequence).equals("0")) {
                    PrefsUtil.setString(this, Global.sequence, "0");
                    drawable = resources.getDrawable(R.mipmap.icon_read_sxyd);
                    tvYdxh.setText("顺序阅读");
                } else {
                    PrefsUtil.setString(this, Global.sequence, "1");
                    drawable = resources.getDrawable(R.mipmap.icon_read_dzxh);
                    tvYdxh.setText("单章循环");
                }
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvYdxh.setCompoundDrawables(null, drawable, null, null);
                break;
            case R.id.tv_zt:
                backgroundAlpha(0.5f);
                if (showSettingPop == null) {
                    showSetting();
                } else {
                    showSettingPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In a paid daily course, an Up_id of "0" shows the VIP dialog, and "-1" means this is the
     * first part. Otherwise the previous part loads with isClickNextDay set to -1, so getIndexDay
     * lowers indexDay when the detail arrives. Without a model, the current part is reloaded.
     */
    private void clickUpDay() {
        if( curMemberModel != null && TextUtils.equals(curMemberModel.getUp_id(), "0") && type == 0 && isNeedPay()){
            showHuiyuanDialog();
            return;
        }
        if( curMemberModel != null && TextUtils.equals(curMemberModel.getUp_id(), "-1")){
            ToastUtil.showMsg("当前是第一天~");
            return;
        }
        isClickNextDay = -1;
        if(curMemberModel != null){
            getDetail(curMemberModel.getUp_id()+"",""); //播放上一首
        }else {
            getDetail(courseId,"");
        }
    }

    /**
     * A collected word is removed; otherwise the word groups are fetched and a chooser is shown.
     */
    private void clickCollect() {
        if (null != vocabularyEntity && 1 == vocabularyEntity.getIsCollection()) {
            doRemoveWord(); //取消收藏
        } else {
            requestCollectGroups("collect"); //收藏
        }
    }

    /**
     * Built once and reused; its entries come from DataFactory. Entry 0 turns full translation off
     * and calls setShowClose(false), entry 1 turns it on when readable, and entry 2 turns it off
     * with setShowClose(true).
     */
    private void showYiwenDialog() {
        if(yiwenDialog == null) {
            if(yiwenList == null) {
                yiwenList = DataFactory.getYiwenlist();
            }
            yiwenDialog = MyDialog.createYiwenDialog(this, "译文", MyApplication.fullScreenHeight / 3, yiwenList,
                    new OnMultiClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {
                            if(position == 0){
                                if(mAdapter.isAllShow()){
                                    ivYiwen.setImageResource(R.mipmap.icon_read_yiwen);
                                    mAdapter.setAllShow(false);
                                }
                                mAdapter.setShowClose(false);
                            }else if(position == 1){
                                if (readable != 1) {
                                    showDialog();
                                } else {
                                    ivYiwen.setImageResource(R.mipmap.icon_read_yi_sel);
                                    mAdapter.setAllShow(true);
                                    mAdapter.setShowClose(true);
                                }
                            }else if(position == 2){
                                if(mAdapter.isAllShow()){
                                    ivYiwen.setImageResource(R.mipmap.icon_read_yiwen);
                                    mAdapter.setAllShow(false);
                                }
                                mAdapter.setShowClose(true);
                            }

                        }
                    });
        }else{
            yiwenDialog.show();
        }

    }

    public void isFirstClickYW() {
        if(isFirstClick){
            isFirstClick = false;
        }
    }

    /**
     * Reuses one dialog but sets its content and listeners again on each call. Closing it finishes
     * the activity, and opening VIP uses request code 10, which onActivityResult handles. Without
     * a model, the buy button stays hidden.
     */
    public synchronized void showHuiyuanDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_open_or_buy_vip);
        TextView openView = window.findViewById(R.id.tv_open);
        TextView buyView = window.findViewById(R.id.tv_buy);
        View cancel = window.findViewById(R.id.iv_close);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        openView.setOnClickListener(view -> {
            alertDialog.dismiss();
            startActivityForResult(new Intent(ReadingActivity.this, OpenVipActivity.class),10);
        });
        if (curMemberModel == null) {
            buyView.setVisibility(View.GONE);
            return;
        }
        buyView.setText("购买本课程￥"+curMemberModel.getMoney());
        buyView.setOnClickListener(view -> {
            alertDialog.dismiss();
            BuyBookActivity.newInstance(ReadingActivity.this, readcourseid,curMemberModel.getMoney(),"",readcourseid);
        });
    }

    /**
     * Creates a new dialog on each call; closing it only dismisses it, unlike showHuiyuanDialog.
     */
    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_open_vip);
        TextView openView = window.findViewById(R.id.tv_open);

        View cancel = window.findViewById(R.id.iv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(ReadingActivity.this, OpenVipActivity.class),10);
            }
        });
    }

    /**
     * Popups are built on first use and then reused by onViewClicked, which dims the window before
     * showing them; the dismiss listener restores full brightness.
     */
    void showSoundPop() {
        soundPop = new SoundPop(View.inflate(this, R.layout.pop_sound, null), this);
        soundPop.setBackgroundDrawable(new BitmapDrawable());
        soundPop.setFocusable(true);
        soundPop.setOutsideTouchable(true);
        soundPop.update();
        soundPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        soundPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //压暗后重置背景颜色的设置
                backgroundAlpha(1f);
            }
        });

    }

    void showTimingPop() {
        timingPop = new TimingPop(View.inflate(this, R.layout.pop_timing, null), this);
        timingPop.setBackgroundDrawable(new BitmapDrawable());
        timingPop.setFocusable(true);
        timingPop.setOutsideTouchable(true);
        timingPop.update();
        timingPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        timingPop.setDefault();
        timingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //压暗后重置背景颜色的设置
                backgroundAlpha(1f);
            }
        });
    }

    void showSpeedPop() {
        speedPop = new SpeedPop(View.inflate(this, R.layout.pop_speed, null), this);
        speedPop.setBackgroundDrawable(new BitmapDrawable());
        speedPop.setFocusable(true);
        speedPop.setOutsideTouchable(true);
        speedPop.update();
        speedPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        speedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //压暗后重置背景颜色的设置
                backgroundAlpha(1f);
            }
        });
    }

    void showSetting() {
        showSettingPop = new ShowSettingPop(View.inflate(this, R.layout.pop_show_setting, null), this);
        showSettingPop.setBackgroundDrawable(new BitmapDrawable());
        showSettingPop.setFocusable(true);
        showSettingPop.setOutsideTouchable(true);
        showSettingPop.update();
        showSettingPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        showSettingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //压暗后重置背景颜色的设置
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * The notification listener is removed before the controller stops, so no button press reaches
     * a destroyed activity. Then the speech util, player and converter thread are shut down, and
     * every pending handler message, including the progress loop and the timer, is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (mNotify != null){
            mNotify.removeOnCheckListener(onCheckListener);
            mNotify.onDestroy();
            mNotify.stopService();
        }
        if (mSpeak != null) mSpeak.onDestroy();
        mediaDestory();
        mThread.stopRun();
        if (mCurrHandler != null) {
            mCurrHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration follows the visible lifetime, so events sent after onStop are not delivered
        // here.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 开始朗读
     */
    public void startSpeaking() {
        setParam();
        getContent();
    }

    /**
     * Runs the speech loop: each text paragraph is highlighted and sent to the converter, whose
     * completion callbacks raise speakIndex and call back in. Picture paragraphs are skipped at
     * once; for example, [text, picture, text] at index 1 moves straight to 2. In audio mode this
     * only resets speakIndex.
     */
    void getContent() {
        if(playType == 1){//原声音频  如果切换则从头再播

            speakIndex = 0;
            return;
        }
        if (speakIndex < mList.size()) {
            if (mList.get(speakIndex).getIs_pic() == 0) {
                content = mList.get(speakIndex).getContent();
                mAdapter.setNowIndex(speakIndex);
                Log.e(TAG, " 开始转写 speakIndex: " + speakIndex +  " == "+content );
                mThread.sendRequest(content);
            } else {
                speakIndex++;
                getContent();
            }

        } else {
            // Past the last paragraph, free reading reports completion and the stop-after-part
            // timer ends the chain. Otherwise sequential mode moves on, while loop mode reloads
            // this part with status 3.
            if (type != 0) {
                requestParaComplete();
            }
            if (timingStatus == 2) {//听完本章

                ToastUtil.showCustomToast(this, "定时设置已到");
                timingStatus = 1;
                PrefsUtil.setString(this, Global.timing, "1");
                tvDs.setText("关闭定时");
                return;
            }
            if (PrefsUtil.getString(this, Global.sequence).equals("0")) {
                getNextCourseId("");
            } else {
                localPlayerStatus = 3;
                getDetail(courseId,"");
            }
        }
    }

    private void setParam() {

    }

    // 设置播放速度，需要API23
    private void setSpeedPlayer() {
        // A speed that does not parse, or a player in the wrong state, throws into the empty catch
        // and leaves the speed unchanged.
        try {
            if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = new PlaybackParams();
                params.setSpeed(Float.parseFloat(speed));
                mediaPlayer.setPlaybackParams(params);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Appends a chunk at mTotalSize; the MemoryFile is created with 1920000 bytes on first use.
     * For example, chunks of 4000 and 6000 bytes land at offsets 0 and 4000, leaving mTotalSize at
     * 10000. Null or empty chunks are ignored.
     */
    private void writeToFile(byte[] buffer2) throws IOException {
        if (buffer2 == null || buffer2.length == 0) {
            return;
        }

        if (memFile == null) {
            Log.e("MscSpeechLog_", "ffffffffff");
            String path1 = Environment.getExternalStorageDirectory() + "/1.pcm";

            memFile = new MemoryFile(path1, 1920000);
            memFile.allowPurging(false);
        }
        memFile.writeBytes(buffer2, 0, (int) mTotalSize, buffer2.length);
        mTotalSize += buffer2.length;
    }

    /**
     * The caller sets isSpeak; this only resumes the converter's player and updates the
     * notification and icon.
     */
    private void resumeSpeaking() {
        if (mThread != null) {
            mThread.startPlayer();
        }
        mNotify.showRecordPlayNotify(true);
        ivBf.setImageResource(R.mipmap.icon_read_zanting);
    }

    private boolean isMediaPlaying() {

        return mediaPlayer != null && mediaPlayer.isPlaying();

    }

    /**
     * Returns zero when there is no player or the call throws, and the progress maths turns that
     * into 0.
     */
    private long getMediaDuration(){
        try {
            if(mediaPlayer != null) return mediaPlayer.getDuration();
        }catch (Exception e){
        }
        return 0;
    }

    private int getCurrentPosition(){
        try {
            if(mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        }catch (Exception e){
        }
        return 0;
    }

    /**
     * Does nothing without a URL or player, and before onPrepared it shows a toast asking the user
     * to wait. It does not restart the progress loop, so callers follow it with
     * startTimeObserverThread.
     */
    private void readingPlay() {
        if(TextUtils.isEmpty(sound_url)){
            return;
        }
        if (mediaPlayer == null || TextUtils.isEmpty(sound_url)) {
            return;
        }
        if(!isMediaPlayerPrepared){
            ContextUtil.showToast("播放器准备中...");
            return;
        }
        mediaPlayer.start();
        mNotify.showRecordPlayNotify(true);
        ivBf.setImageResource(R.mipmap.icon_read_zanting);

    }

    /**
     * Drops any pending refresh and sends one now, so repeated play calls leave a single 500 ms
     * chain.
     */
    private void startTimeObserverThread() {
        if (mCurrHandler.hasMessages(0)) {
            mCurrHandler.removeMessages(0);
        }
        mCurrHandler.sendEmptyMessage(0);
    }

    /**
     * Any failure is swallowed, and the notification and play icon are updated even if the pause
     * failed.
     */
    private void readingPause() {
        try {
            if (mediaPlayer != null){
                try {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    mediaPlayer.pause();
                }catch (Exception e){

                }
                mNotify.showRecordPlayNotify(false);

                if (PrefsUtil.getString(this, Global.backgroud).equals("#262423")) {
                    ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                } else {
                    ivBf.setImageResource(R.mipmap.icon_read_bf);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Pauses the converter player without touching isSpeak or the icons, so the loaders can stop
     * the old paragraph and still decide from isSpeak whether to restart.
     */
    private void pauseText() {
        if (mThread != null) {
            mThread.pausePlayer();
        }
    }

    /**
     * 暂停朗读
     */
    private void pauseSpeaking() {
        // isSpeak moves from 1 to 2 only when the converter thread exists. Without it, state and
        // icons stay as they were.
        if (mThread != null) {
            mThread.pausePlayer();
            mNotify.showRecordPlayNotify(false);
            if (isSpeak == 1) {
                isSpeak = 2;
            }

            mNotify.showRecordPlayNotify(false);
            if (PrefsUtil.getString(this, Global.backgroud).equals("#262423")) {
                ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
            } else {
                ivBf.setImageResource(R.mipmap.icon_read_bf);
            }
        }
    }

    /**
     * 返回时暂停播放并关闭页面
     */
    @Override
    public void onBackPressed() {
        // Pauses whatever mediaPlayer holds, then returns result 11, the request code newInstance
        // used.
        readingPause();
        setResult(11);
        finish();
    }

    //显示释义界面 并对其赋值
    public void showDc(String word) {
        // Opens the word card, clears the old meaning, starts both lookups and pauses playback;
        // closing the card by tapping it or the content resumes paused speech.
        cdDanci.setVisibility(View.VISIBLE);
        tvDanci.setText(word);
        tvCixing.setText("");

        getVocabularyInfo(word);

        getWordTranslate(word);
        if(this.playType == 1){//原声音频
            readingPause();
        }else {
            pauseSpeaking();
        }
    }

    private void getWordTranslate(String word) {
        APIManager.getInstance().getWordTranslate(this, word, new APIManager.APIManagerInterface.common_object<DcInfo>() {
            @Override
            public void Success(Context context, DcInfo object) {
                if (null == object) {
                    return;
                }
                // The meaning arrives as HTML and is rendered with Html.fromHtml.
                tvCixing.setText(Html.fromHtml(object.getMeaning_ch()));
            }

            @Override
            public void Failure(Context context, JSONObject error) {
            }
        });
    }

    void getVocabularyInfo(String word) {
        APIManager.getInstance().getVocabularyInfo(this, word, new APIManager.APIManagerInterface.common_object<CdModel>() {
            @Override
            public void Success(Context context, CdModel object) {
                // A null entry or a failure hides the collect icon, and vocabularyEntity then
                // keeps its previous value.
                if (null == object) {
                    collectTip.setVisibility(View.GONE);
                    return;
                }
                vocabularyEntity = object;
                collectTip.setVisibility(View.VISIBLE);
                if (object.getIsCollection() == 0) {
                    collectTip.setImageResource(R.drawable.vocabulary_collection);
                } else {
                    collectTip.setImageResource(R.drawable.vocabulary_collected);
                }

            }

            @Override
            public void Failure(Context context, JSONObject error) {
                collectTip.setVisibility(View.GONE);
            }
        });
    }

    //每个词的读音
    public void startSpeakingWord() {
        // Word pronunciation goes through mSpeak directly, separate from the paragraph converter
        // thread.
        mSpeak.playText(tvDanci.getText().toString());
    }

    void initAdapter() {
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter shares mList and mCurrHandler and calls back for scrolling, the exercise or
        // report button, the article button and closing the word card.
        mAdapter = new ReadAdapter(this, mList, R.layout.item_read_paragraph, mCurrHandler, type, new ReadAdapter.IScrollPosition() {
            @Override
            public void scrollToPosition(View view, int position) {
                smoothMoveToPosition(rvContent,position);
            }

            @Override
            public void clickLxt() {
                Log.e("TAG", "onViewClicked: "+curMemberModel);
                if(type == 1){
                    generateReadReport();
                }else{
                    if(curMemberModel != null){
                        toSubjectExercise();
                    }
                }
            }

            @Override
            public void clickCkjy() {
                if (playType == 1) {
                    readingPause();
                } else {
                    pauseSpeaking();
                }
                Intent intent = new Intent(ReadingActivity.this, LtExamDocumentArticleActivity.class);
                intent.putExtra("articleid", articleid);
                intent.putExtra("daily_reading", courseId);
                intent.putExtra("reading_course_id", readcourseid);
                startActivity(intent);
            }

            @Override
            public void cdItem() {
                if(cdDanci.getVisibility() == View.VISIBLE){
                    cdDanci.setVisibility(View.GONE);
                }
            }
        });
        rvContent.setLayoutManager(mLayoutManager);
        rvContent.setAdapter(mAdapter);
        // A smoothMoveToPosition that cannot finish in one step sets mShouldScroll or
        // mShouldScrollFirst. When scrolling settles, the move runs again with the target now laid
        // out, and each flag is cleared first so the retry happens once.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(mShouldScrollFirst && newState == RecyclerView.SCROLL_STATE_IDLE){
                    mShouldScrollFirst = false;
                    smoothMoveToPosition(rvContent,mToPosition);
                }
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvContent,mToPosition);
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    void initTts() {

    }


    /**
     * Used for single-word pronunciation and for the male and female voice resets.
     */
    TextSpeechUtil mSpeak = new TextSpeechUtil();
    private SpeechSynthesizer mTts;

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.e("TAG", "InitListener init() code = " + code);
            if (code != 0) {
                Log.e("TAG","初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
            seekbar.setProgress(mPercentForPlaying);

        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
            // On a clean completion, the buffered chunks are written and saved, and the next
            // paragraph is requested; an error only shows its description, which ends the chain.
            if (error == null) {
                DebugLog.LogD("播放完成,"+container.size());
                try {
                    for (int i = 0; i < container.size(); i++) {
                        writeToFile(container.get(i));
                    }
                } catch (IOException e1) {
                }

                FileUtil.saveFile(memFile, mTotalSize, Environment.getExternalStorageDirectory() + "/1.pcm");

                speakIndex++;
                getContent();
            } else if (error != null) {
                ToastUtil.showMsg(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = bundle.getString("session_id");
            }

            // 合成的音频数据
            if (21001 == eventType) {
                // For event 21001, the bundle's "buffer" bytes are appended to container for
                // onCompleted.
                byte[] buf = bundle.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
                container.add(buf);
            }
        }
    };

    private NotificationControler mNotify;


    /*****************************   监听播放音乐操作  *****************************/

    NotificationService.OnCheckListener onCheckListener = new NotificationService.OnCheckListener() {
        @Override
        public void playOrPause(boolean play) {//播放或者暂停
            // For notification play or pause in audio mode, the behaviour matches the play button;
            // in speech mode it drives the converter player without changing isSpeak.
            Log.e(TAG, "playOrPause: " + play);
            if (playType == 1){//原声音频
                if (play) {
                    readingPlay();
                    startTimeObserverThread();
                }else {
                    readingPause();
                }
            }else{
                if (null != mThread) {
                    if (play) {
                        mThread.startPlayer();
                        mNotify.showRecordPlayNotify(true);
                        ivBf.setImageResource(R.mipmap.icon_read_zanting);
                    } else {
                        mThread.pausePlayer();
                        mNotify.showRecordPlayNotify(false);
                        if (PrefsUtil.getString(ReadingActivity.this, Global.backgroud).equals("#262423")) {
                            ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
                        } else {
                            ivBf.setImageResource(R.mipmap.icon_read_bf);
                        }
                    }
                }
            }
        }

        @Override
        public void close() {
            // Skipped once the activity is destroyed.
            synchronized (this){
                if (!isDestroyed()){
                    onBackPressed();
                }
            }
        }

        @Override
        public void onPre() {//上一篇
            Log.e(TAG, "上一首 ");
            // Previous and next share the fast-click guard. Next passes an empty tag, so
            // judgeIsGouMai takes its non-"xyp" branch.
            if(CommonUtils.isFastDoubleClick()){
                ToastUtil.showCustomToast(ReadingActivity.this,"点击过快");
                Log.e(TAG,"点击6 ");
                return;
            }
            clickUpDay();
        }

        @Override
        public void onNext() {
            Log.e(TAG, "下一首 ");
            if(CommonUtils.isFastDoubleClick()){
                ToastUtil.showCustomToast(ReadingActivity.this,"点击过快");
                Log.e(TAG,"点击1 ");
                return;
            }
            getNextCourseId("");
        }
    };

    /**
     * Needs the current part marked as chapter type 1 in readcourseList, which setChapterType does
     * after a completion request; an empty list or an unmarked part only shows a toast. After that
     * it needs permission 908 and a fully loaded share page before capturing the web view.
     */
    public void generateReadReport() {
        boolean isFindReport = false;
        for (int i = 0; i< readcourseList.size();i++){
            if(!courseId.equals(""+readcourseList.get(i).getId())){
                continue;
            }
            if(readcourseList.get(i).getChapterType() == 1){
                isFindReport = true;
            }
            break;
        }
        if (!isFindReport){
            ToastUtil.showCustomToast(ReadingActivity.this, "别急，还没有听完音频哦~");
            return;
        }
        if (!PermissionFun.hasAppPermissions(ReadingActivity.this, 908)) {
            PermissionFun.requestAppPermissions(ReadingActivity.this, 908);
            return;
        }
        // isLoad turns true when the share page reaches progress 100; until then the user is asked
        // to wait.
        if(!isLoad){
            ToastUtil.showMsg("正在加载，请稍候");
        }else {
            dismissCustomLoading();
            createSharePageView();
        }
    }
    /**
     * 生成分享图片
     */
    private void createSharePageView() {
        // Shares a bitmap of the web view as it is currently drawn.
        ShareUtils.shareImage(this, com.galronor.spainlandict.common.utils.FileUtil.getViewBitmap(webview), "青禾社西语学习分享到");
    }
    /**
     * Reset by showData before each load.
     */
    private boolean isLoad;//每日阅读分享是否加载完成
    private class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                isLoad = true;
            }
        }

    }
    /**
     * Loads the share page for the current part and user into webview; SSL errors cancel the load.
     */
    private void showData() {
        isLoad = false;
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        // 设置DOM Storage缓存
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 21) {

            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String url = "http://app.example/api/index/share2?daily_reading_id=" + courseId + "&user_id=" + PrefsUtil.getUserId(this);
        webview.loadUrl(url);
        Log.e(TAG + " 分享", url);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();

            }
        });
        webview.setWebChromeClient(new webChromeClient());

    }


    /**
     * Handles a tapped paragraph; -1 is ignored. In audio mode, the player seeks to the
     * paragraph's begin time, converted from seconds and rounded up (12.3456 s gives 12345.6, so
     * 12346 ms), and starts if paused. In speech mode, reading restarts from that paragraph.
     */
    public void selectContent(final int position){
        cdDanci.setVisibility(View.GONE);
        if(position == -1){
            Log.e(TAG, "=== 出现错误：-1: "+position);
            return;
        }
        if (!NotificationService.isStartService) {//启动前台服务
            NotificationService.newInstance(this);
        }
        if(playType == 1){//原声音频
            if(mediaPlayer != null){
                if(mList != null && mList.size() > 0){
                    double beginTime = mList.get(position).getBeginTime();//单位是秒
                    double ceil = Math.ceil(1000*beginTime);
                    mediaPlayer.seekTo((int)ceil);//ceil()方法是向上取整。
                    dynamicDisplayTime();
                }
                if(!mediaPlayer.isPlaying()){
                    readingPlay();
                    startTimeObserverThread();
                }
            }
        }else{
            isSpeak = 1;
            ivBf.setImageResource(R.mipmap.icon_read_zanting);
            setParam();
            speakIndex = position;
            getContent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The VIP screen returning 10 unlocks translations and closes the page; an exercise or
        // answer screen returning ID_JIESUO_NEXT_DAY moves on to the next part.
        if (requestCode == 10 && resultCode == 10) {
            readable = 1;
            mAdapter.setReadable(readable);
            finish();
        }else if(requestCode== ID_JIESUO_NEXT_DAY && resultCode == ID_JIESUO_NEXT_DAY){//播放下一篇

            getNextCourseId("");
        }
    }


    private TextTransferThread mThread;
    /**
     * Converter callbacks. Except for onStart, each one returns once the activity is destroyed and
     * otherwise moves its work onto mCurrHandler or a delayed message.
     */
    TextSpeechUtil.ISpeechTextResult iSpeechTextResult = new TextSpeechUtil.ISpeechTextResult() {
        @Override
        public void onStart() {
            showBlackLoading("语音合成中，请稍等");

        }

        @Override
        public void onStartPlayer(final MediaPlayer mediaPlayer) {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            mCurrHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Adopting the converter's player lets the speed, progress and pause code act
                    // on synthesized speech.
                    ReadingActivity.this.mediaPlayer = mediaPlayer;
                    setSpeedPlayer();
                    mNotify.showRecordPlayNotify(true);
                    startTimeObserverThread();
                }
            });
        }

        @Override
        public void onPausePlayer() {

        }

        @Override
        public void onOneComplete() {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            mCurrHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The paragraph has finished, so reading moves to the next one.
                    speakIndex++;
                    Log.e(TAG, " onOneComplete: "+speakIndex);
                    getContent();
                }
            });
        }

        @Override
        public void onComplete(final File tempMp3) {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            mCurrHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // Plays the finished file in a fresh player that is prepared synchronously,
                    // after the old one is released. Closing the stream after setDataSource is
                    // allowed, since the player keeps its own descriptor.
                    try {
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                            } catch (IllegalStateException e) {
                            }
                            mediaPlayer = null;
                        }
                        mediaPlayer = new MediaPlayer();
                        FileInputStream fis = new FileInputStream(tempMp3);
                        try {
                            mediaPlayer.setDataSource(fis.getFD());
                        } finally {
                            fis.close();
                        }
                        setSpeedPlayer();
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        startTimeObserverThread();
                        mNotify.showRecordPlayNotify(true);
                        ivBf.setImageResource(R.mipmap.icon_read_zanting);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            });
        }

        @Override
        public void onError(String code, String message) {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            mCurrHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the loading view is hidden here; speakIndex stays put and getContent is
                    // not called, so reading stops at this paragraph.
                    hideProgressDialog();
                }
            });
        }

        @Override
        public void onLoading(String error) {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            if(mCurrHandler.hasMessages(ID_TRANSFERING)){
                mCurrHandler.removeMessages(ID_TRANSFERING);
            }
            // Each call replaces any pending text, and onDismissLoading cancels it, so the text
            // appears only if no dismissal arrives within one second.
            Message message = new Message();
            message.what = ID_TRANSFERING;
            message.obj = error;
            mCurrHandler.sendMessageDelayed(message, 1000);
        }

        @Override
        public void onDismissLoading(String error) {
            if (ReadingActivity.this.isDestroyed()){
                return;
            }
            if(mCurrHandler.hasMessages(ID_TRANSFERING)) {
                mCurrHandler.removeMessages(ID_TRANSFERING);
            }
            mCurrHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // An empty error means success and nothing more happens here; otherwise a
                    // message is shown and the failed paragraph is skipped.
                    if(TextUtils.isEmpty(error)){
                        return;
                    }else {
                        ToastUtil.showCustomToast(ReadingActivity.this, error);
                        Log.e(TAG," 转写失败：播下一个   "+speakIndex);
                        speakIndex++;
                        getContent();
                    }
                }
            });
        }
    };
    private String sound_url;
    /**
     * Stops and releases the player but keeps the reference; initMedia recognises the released
     * player when isPlaying throws and replaces it.
     */
    private void mediaDestory() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }catch (Exception e){
        }
    }
    /**
     * Set to 1 by localAudioComplete, 2 by playFirstPart and 3 by loop reloads; the paragraph
     * loaders read any of these as auto-play and reset the value to 0.
     */
    private int localPlayerStatus = 0;//0 点击 1自动播放完成 2从第一首播放 3从非第一首播放
    void localAudioComplete(){
        // Handles the end of the original audio, mirroring the end branch of getContent. Status 1
        // is set before moving on so the next part auto-plays; a loop reload uses 3, which also
        // makes getIndexDay keep indexDay.
        if (type != 0 ) {
            requestParaComplete();
        }
        if (timingStatus == 2) {//听完本章

            ToastUtil.showCustomToast(this, "定时设置已到");
            timingStatus = 1;
            PrefsUtil.setString(this, Global.timing, "1");
            tvDs.setText("关闭定时");
            return;
        }
        localPlayerStatus = 1;
        if (PrefsUtil.getString(this, Global.sequence).equals("0")) {
            getNextCourseId("");
        } else {
            localPlayerStatus = 3;
            getDetail(courseId,"");
        }
    }


    /************************************ 添加至生词本  **********************************/
    private List<YiwenBean> yiwenList;

    /**
     * Position -1 opens the create-group page with request code 999; any other entry collects the
     * word into that group's id.
     */
    private void showChooseWordGroupDialog(List<WordGroup> entities) {
        List<ItemBean> itemBeans = new ArrayList<>();
        for (WordGroup wordGroup : entities) {
            ItemBean itemBean = new ItemBean(wordGroup.getName(), wordGroup.getId());
            itemBeans.add(itemBean);
        }
        MyDialog.createCollectDanciDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, itemBeans,
                new OnMultiClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (position == -1) {
                            startActivityForResult(new Intent(ReadingActivity.this,
                                    CreateWordGroupActivity.class),999);
                        } else {
                            doCollectWord(itemBeans.get(position).getValue());
                        }
                    }
                });
    }

    void requestCollectGroups(String tag){
        APIManager.getInstance().requestCollectGroups(this, new APIManager.APIManagerInterface.common_list<WordGroup>() {
            @Override
            public void Success(Context context, List<WordGroup> object) {
                // "remove" ignores the fetched groups and removes the word, while "collect" keeps
                // them and shows the chooser. Failures are ignored.
                if ("remove".equals(tag)) {
                    doRemoveWord();
                } else if ("collect".equals(tag)) {
                    wordGroups = object;
                    showChooseWordGroupDialog(wordGroups);
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {

            }
        });
    }

    //从生词本收藏
    private void doCollectWord(int userWordCategoryId) {
        if (null == vocabularyEntity) {
            return;
        }
        APIManager.getInstance().doCollectWord(this,
                String.valueOf(userWordCategoryId),
                String.valueOf(vocabularyEntity.getId()),
                "2", new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context,"已收藏，可在生词库查看");
                        collectTip.setImageResource(R.drawable.vocabulary_collected);
                        getVocabularyInfo(tvDanci.getText().toString());//重新获取是否收藏
                    }

                    @Override
                    public void Failure(Context context, JSONObject error) {

                    }
                });
    }

    //从生词本移除
    private void doRemoveWord() {
        // Without collect information, the category id sent is 0.
        long userWordCategoryId = 0;
        if (null != vocabularyEntity) {
            CdModel.CollectWordBean collectWord = vocabularyEntity.getCollectWord();
            if (null != collectWord) {
                userWordCategoryId = collectWord.getUser_word_category_id();
            }
        }
        APIManager.getInstance().doRemoveWord(this,
                String.valueOf(userWordCategoryId),
                String.valueOf(vocabularyEntity.getId()),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context,"移除生词成功");
                        collectTip.setImageResource(R.drawable.vocabulary_collection);
                        getVocabularyInfo(tvDanci.getText().toString());//重新获取是否收藏
                    }

                    @Override
                    public void Failure(Context context, JSONObject error) {

                    }
                });
    }


    /**
     * Scrolls so that the paragraph at position ends up near the middle. Targets above or below
     * the visible range are scrolled into view first and re-run from the scroll listener once
     * idle; a visible target is moved by getCenter's offset for the gravity left by the previous
     * step.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // Measured once and cached; until the view is laid out it reads 0, which makes getCenter
        // return 0.
        if(recyclerViewHeight == 0){
            recyclerViewHeight = mRecyclerView.getHeight();
            Log.e(TAG, " == recyclerHeight: "+recyclerViewHeight);
        }
        // 第一个可见位置
        int firstItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) { // 第一种可能:跳转位置在第一个可见位置之前
            Log.e(TAG, "跳转位置在第一个可见位置之前: " + position +" firstItem: "+firstItem+ " lastItem: "+lastItem);
            locateGravity = 1;//居中
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScrollFirst = true;
        } else if (position <= lastItem) { // 第二种可能:跳转位置在第一个可见位置之后
            // Child index of the target among the attached views, used only when it lies within
            // getChildCount().
            final int movePosition = position - firstItem;
            Log.e(TAG, " === position - firstItem: "+movePosition+"  getChildCount: "+mRecyclerView.getChildCount());
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {

                int itemHeight = mRecyclerView.getChildAt(movePosition).getHeight();
                int topY = mRecyclerView.getChildAt(movePosition).getTop();
                Log.e(TAG, (topY) + "height: "+itemHeight+" === 跳转位置在第一个可见位置之后， 最后一个之前: " + position +" firstItem: "+firstItem+ " lastItem: "+lastItem);
                //判断当条目部分被截取时，下一页
                if(topY + itemHeight > recyclerViewHeight && topY>0){
                    Log.e(TAG, (topY) + " ===跳转位置在最后可见项之后: " + position +" firstItem: "+firstItem+ " lastItem: "+lastItem + "  childCount: "+mRecyclerView.getChildCount());
                    // The target is partly cut off at the bottom, so the list scrolls further down
                    // and finishes centering after the scroll stops.
                    locateGravity = 2;//居下
                    if (!CollectionUtil.isEmpty(mList)) {
                        mList.size();
                    }

                    int i = position + 1;
                    if(i < mRecyclerView.getChildCount()){
                        mRecyclerView.smoothScrollToPosition(i);
                    }else{
                        mRecyclerView.smoothScrollToPosition(position);
                    }
                    mToPosition = position;
                    mShouldScroll = true;
                    return;
                }
                // The target is cut off at the top with no pending gravity, so the list scrolls up
                // a quarter of its height and retries once idle with gravity 3.
                if(locateGravity == 3 || locateGravity == 0 ){
                    if(topY < 0){
                        Log.e(TAG, topY+ " ========== =====跳转位置在第一个可见位置之前: " + position +" firstItem: "+firstItem+ " lastItem: "+lastItem);
                        locateGravity = 3;//位置  第一个
                        mRecyclerView.smoothScrollBy(0, -(recyclerViewHeight/4));
                        mToPosition = position;
                        mShouldScrollFirst = true;
                        return;
                    }
                }
                // Example with height 1000 and item 200: gravity 1 gives -400, gravity 2 gives 400
                // and gravity 0 gives no move; gravity is then cleared to 0.
                int offset = getCenter(itemHeight,topY);
                Log.e(TAG,   "itemHeight: "+itemHeight+" top: "+topY+   "  offset: "+offset +"   "+ (topY -offset));

                mRecyclerView.smoothScrollBy(0, offset);
                locateGravity = 0;
            }else {
                Log.e(TAG, " 不动");
            }
        } else { // 第三种可能:跳转位置在最后可见项之后
            Log.e(TAG, "跳转位置在最后可见项之后: " + position +" firstItem: "+firstItem+ " lastItem: "+lastItem  );
            int i = position +1;
            locateGravity = 2;//居下
            if(i < mRecyclerView.getChildCount()){
                mRecyclerView.smoothScrollToPosition(i);
            }else{
                mRecyclerView.smoothScrollToPosition(position);
            }
            mToPosition = position;
            mShouldScroll = true;

        }
    }

    /**
     * Set when a scroll must be finished later; the scroll listener in initAdapter reads and
     * clears it.
     */
    private boolean mShouldScroll;
    private int mToPosition;//记录跳转位置

    /**
     * Set after scrolling toward an earlier item; the scroll listener reads and clears it once
     * scrolling is idle.
     */
    private boolean mShouldScrollFirst;

    private int recyclerViewHeight = 0;
    /**
     * 0 means nothing pending, 1 centre after scrolling up, 2 after scrolling down and 3 after a
     * top correction; getCenter reads it.
     */
    private int locateGravity = 0;//居中
    private int extraHeight = 0;
    private int titleHeight =0;
    private int screenHeight = 0;
    private int statusHeight = 0;

    /**
     * Returns the dy for smoothScrollBy. Gravity 1 gives minus (half height minus half item), 2
     * gives the same value as a positive number, 3 compares the item's centre with the middle, and
     * 0 returns 0. Example: height 1000, item 200 and top 100 with gravity 3 put the centre at
     * 200, below 500, so the result is 200 − 500 = −300.
     */
    private int getCenter(int item ,int topY){

        if(recyclerViewHeight == 0 || item == 0){
            Log.e(TAG, recyclerViewHeight+"=="+item+" Pianyiliang :" + 0 + "  locateGravity:"+locateGravity);
            return 0;
        }

        int Pianyiliang = 0;
        if(locateGravity == 1){//居中
            Pianyiliang = recyclerViewHeight/2 - item/ 2 ;//屏幕中央位置
            Pianyiliang = -Pianyiliang;
        }else if(locateGravity == 2){
            Pianyiliang = recyclerViewHeight/2 - item / 2 ;
        }else if(locateGravity == 3){
            //条目中心位置
            int bottomY = topY + item / 2;
            if(bottomY >= recyclerViewHeight/2 ){
                Pianyiliang = recyclerViewHeight/2 - bottomY;
            }else{
                Pianyiliang = recyclerViewHeight/2 - bottomY;
                Pianyiliang = -Pianyiliang;
            }
        }
        Log.e(TAG,  this.recyclerViewHeight+"=="+item+" 22 Pianyiliang :" + Pianyiliang + "  locateGravity:"+locateGravity);



        return Pianyiliang;
    }

    /**
     * Caches the screen, title, extra and status-bar heights on the first call; only the screen
     * height and off affect the result, so a 2000 px screen with off 240 gives 760.
     */
    private int getOffset(){
        if(screenHeight <= 0){
            screenHeight = getScreenHeight(this);
        }
        if(titleHeight <= 0){
            titleHeight = ScreenUtils.dip2px(this,44);
        }
        if(extraHeight <= 0){
            extraHeight = ScreenUtils.dip2px(this,160);
        }
        if(statusHeight <= 0){
            statusHeight = getStatusBarHeight(this);
        }

        int offset = screenHeight/2 - off;
        Log.e(TAG, screenHeight+"  ==offset: "+offset  );
        return offset;
    }

    /**
     * Returns the height in pixels of the default display's size.
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Course parts in list order, numbered 1, 2, 3 and so on by the fetchers; used to find the
     * next part, the header number and whether the report is unlocked. Empty until
     * getReadCourseDetailList or playFirstPart fills it.
     */
    List<CourseDetailListModel.DataBean> readcourseList = new ArrayList<>();
    /**
     * Refetches and renumbers the list; tag "next" then continues with gotoNext, while "complete"
     * only refreshes the list so chapter types reflect the server.
     */
    void getReadCourseDetailList(String tag,String clickXyp) {
        APIManager.getInstance().getReadCourseDetailList(this, pageIndex + "", readcourseid, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel object) {
                readcourseList.clear();
                total = object.getTotal();
                readcourseList.addAll(object.getData());
                int readcourseParte = 0;
                for (CourseDetailListModel.DataBean bean : readcourseList) {
                    readcourseParte++;
                    bean.setNumber(readcourseParte);
                }
                if ("next".equals(tag)) {
                    gotoNext(clickXyp);
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {

            }
        });
    }
    /**
     * Finds the part after courseId: ids 31, 32 and 33 with courseId "32" give "33", and "33"
     * gives "-1". A courseId not in the list leaves the id empty. isClickNextDay is set to 1 so
     * getIndexDay counts up when the detail arrives.
     */
    void gotoNext(String clickXyp) {
        int i = 0;
        String nextCourseId = "";
        for(i = 0;i<readcourseList.size();i++){
            if(courseId.equals(""+readcourseList.get(i).getId())){
                if(i == readcourseList.size() - 1){
                    //最后一个 无更多
                    nextCourseId = "-1";
                    break;
                }
                nextCourseId = ""+readcourseList.get(i+1).getId();
                break;
            }
        }
        // A next id of "0" in a paid daily course restarts from the first part when sequential
        // with a countdown running; otherwise it asks for VIP.
        if( TextUtils.equals(nextCourseId, "0") && type == 0 && isNeedPay()){
            if (PrefsUtil.getString(this, Global.sequence).equals("0")&& timingStatus == 3) {
                Log.e("%%%%","播放第一篇1");
                playFirstPart();
            } else {
                showHuiyuanDialog();
            }
            return;
        }
        // At the end of the list, sequential mode starts over from the first part and loop mode
        // stays where it is.
        if(TextUtils.equals(nextCourseId, "-1")){
            if (PrefsUtil.getString(this, Global.sequence).equals("0")) {
                Log.e("%%%%","播放第一篇2");
                playFirstPart();
            }
            return;
        }
        isClickNextDay = 1;
        if(curMemberModel != null) {
            getDetail(nextCourseId + "", clickXyp);
        }else{
            getDetail(courseId,clickXyp);
        }
    }
    /**
     * Refetches the list and loads its first part (id 0 when the list is empty) with status 2, so
     * getIndexDay returns to 1 and the paragraph loader auto-plays.
     */
    private void playFirstPart() {
        APIManager.getInstance().getReadCourseDetailList(this, pageIndex + "", readcourseid, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel object) {
                readcourseList.clear();
                total = object.getTotal();
                readcourseList.addAll(object.getData());
                int readcourseParte = 0;
                for (CourseDetailListModel.DataBean bean : readcourseList) {
                    readcourseParte++;
                    bean.setNumber(readcourseParte);
                }
                int firstId = 0;
                if (readcourseList != null && readcourseList.size() > 0) {
                    CourseDetailListModel.DataBean dataBean = readcourseList.get(0);
                    firstId = dataBean.getId();
                }
                localPlayerStatus = 2;//播放第一首
                getDetail(firstId + "","");  //播放本课程第一篇 重新获取数据 mp3 url
            }

            @Override
            public void Failure(Context context, JSONObject error) {

            }
        });
    }
    /**
     * Fetches the list first when it is still empty, then continues the same way from that fetch.
     */
    void getNextCourseId(String clickXyp) {
        if (readcourseList.size() == 0){
            getReadCourseDetailList("next",clickXyp);
            return;
        }
        gotoNext(clickXyp);

    }


    /**
     * Pauses playback, then opens the exercises for the current part.
     */
    private void toSubjectExercise() {

        if(playType == 1){//原声音频
            readingPause();
        }else {
            pauseSpeaking();
        }
        clickLookLxt(courseId);
    }
    /**
     * Refetches the detail so the question id is current; a nonzero id opens the answer page and
     * zero opens the question page. Both are started for result ID_JIESUO_NEXT_DAY, which
     * onActivityResult turns into the next part.
     */
    void clickLookLxt(String courseid) {
        showCustomLoading();

        Log.e(TAG, "courseId: " + courseid);

        APIManager.getInstance().getReadingDetail(this, readcourseid, courseid, new APIManager.APIManagerInterface.common_object<ReadingDetailModel>() {
            @Override
            public void Success(Context context, ReadingDetailModel object) {
                dismissCustomLoading();
                curMemberModel = object;
                String tvText = (type == 1) ? "生成阅读报告" : object.getQuestion_id() != 0 ? "查看答题报告" : "查看练习题";
                mAdapter.setFooterLxtText(tvText);

                if(curMemberModel.getQuestion_id() != 0){//查看答题报告
                    Intent intent = new Intent(ReadingActivity.this, DailyReadingAnswerActivity.class);
                    intent.putExtra("recordid", String.valueOf(curMemberModel.getQuestion_id()));
                    intent.putExtra("courseid", courseid);
                    intent.putExtra("readingid", String.valueOf(readcourseid));
                    intent.putExtra("articleid",String.valueOf(curMemberModel.getArticle_id()));
                    intent.putExtra("isEndPart",getLastPart());
                    startActivityForResult(intent,ID_JIESUO_NEXT_DAY);
                }else{
                    Intent intent = new Intent(ReadingActivity.this, DailyReadingQuestionActivity.class);
                    intent.putExtra("courseid", courseid);//章节id（一天的id）
                    intent.putExtra("readId", readcourseid);//课程id
                    intent.putExtra("articleid",curMemberModel.getArticle_id());
                    intent.putExtra("isEndPart",getLastPart());
                    intent.putExtra("from",TAG);
                    startActivityForResult(intent,ID_JIESUO_NEXT_DAY);
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                dismissCustomLoading();
            }
        });


    }

    /**
     * Returns 1 when total is known and indexDay equals it (total 20 and indexDay 20), and 0
     * otherwise, including when total is 0.
     */
    private int getLastPart() {
        if (total == 0){
            return 0;
        }else if(indexDay == total){//点击的最后一页
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * With the list loaded, returns the part's list number; with no list, indexDay; if the list
     * does not contain courseId, "1".
     */
    private String getParteDay() {
        if (readcourseList != null && readcourseList.size() != 0) {
            for (CourseDetailListModel.DataBean dataBean : readcourseList) {
                if (courseId.equals(""+dataBean.getId())) {
                    return ""+dataBean.getNumber();
                }
            }

        }else {
            return "" + indexDay;
        }
        return "" + 1;
    }

    /**
     * Recolours the page for the saved background. "#262423" has its own palette and icon set, and
     * every other value gets the shared light set, with extra colours only for "#FFFFFF",
     * "#F6F0E0" and "#DBFFE6". The play icon follows isSpeak, not the media player.
     */
    void setColor(){
        if (PrefsUtil.getString(this, Global.backgroud).equals("#262423")) {
            tvName.setTextColor(Color.parseColor("#BABABA"));
            tvParte.setTextColor(Color.parseColor("#BABABA"));
            tvQtzy.setTextColor(Color.parseColor("#BABABA"));
            tvZy.setTextColor(Color.parseColor("#BABABA"));
            ivBack .setImageResource(R.drawable.back);
            rlTitle.setBackgroundColor(Color.parseColor("#2E2E2E"));
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundColor(Color.parseColor("#2E2E2E"));
            view1.setBackgroundColor(Color.parseColor("#222222"));
            view2.setBackgroundColor(Color.parseColor("#222222"));
            view3.setBackgroundColor(Color.parseColor("#222222"));
            view4.setBackgroundColor(Color.parseColor("#222222"));
            tvCkjy.setBackgroundResource(R.drawable.bg_505052_25);
            mAdapter.setFooterLxtBackground(R.drawable.bg_505052_25);
            mAdapter.setHeaderBackground(R.drawable.bg_505052_25);
            seekbar.getThumb().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            seekbar.getProgressDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);//修改进度颜色
            llSetting.setBackgroundColor(Color.parseColor("#1C1C1C"));
            llBottom.setBackgroundColor(Color.parseColor("#1C1C1C"));
            tvBs.setBackgroundResource(R.drawable.bg_b4_70_bian);
            tvBs.setTextColor(Color.parseColor("#b4b4b6"));

            if(mAdapter.isAllShow()){
                ivYiwen.setImageResource(R.mipmap.icon_read_yiwen);
            }else{
                ivYiwen.setImageResource(R.mipmap.icon_read_hei_yw);
            }
            Resources resources = getResources();
            Drawable drawable;
            if (!PrefsUtil.getString(this,Global.sequence).equals("0")) {
                drawable = resources.getDrawable(R.mipmap.icon_read_hei_dq);
            }else {
                drawable = resources.getDrawable(R.mipmap.icon_read_sxyd);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvYdxh.setCompoundDrawables(null, drawable, null, null);

            drawable = getResources().getDrawable(R.mipmap.icon_read_hei_ns);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSg.setCompoundDrawables(null, drawable, null, null);

            drawable = getResources().getDrawable(R.mipmap.icon_read_hei_ds);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDs.setCompoundDrawables(null, drawable, null, null);

            drawable = getResources().getDrawable(R.mipmap.icon_read_hei_zt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZt.setCompoundDrawables(null, drawable, null, null);

            ivSyp.setImageResource(R.mipmap.icon_read_hei_sys);
            ivXyp.setImageResource(R.mipmap.icon_read_hei_xxs);

            if (isSpeak == 1) {
                ivBf.setImageResource(R.mipmap.icon_read_zanting);
            } else {
                ivBf.setImageResource(R.mipmap.icon_read_hei_bf);
            }
            if (!settingVisibility) {
                ivMore.setImageResource(R.mipmap.icon_read_hei_cd);
            } else {
                ivMore.setImageResource(R.mipmap.icon_read_sq);
            }
        } else {
            if (!settingVisibility) {
                ivMore.setImageResource(R.mipmap.icon_read_more);
            } else {
                ivMore.setImageResource(R.mipmap.icon_read_sq);
            }
            ivSyp.setImageResource(R.mipmap.icon_read_syp);
            ivXyp.setImageResource(R.mipmap.icon_read_xyp);
            if (isSpeak == 1) {
                ivBf.setImageResource(R.mipmap.icon_read_zanting);
            } else {
                ivBf.setImageResource(R.mipmap.icon_read_bf);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_read_zt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZt.setCompoundDrawables(null, drawable, null, null);

            drawable = getResources().getDrawable(R.mipmap.icon_read_ds);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDs.setCompoundDrawables(null, drawable, null, null);

            drawable = getResources().getDrawable(R.mipmap.icon_read_sg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSg.setCompoundDrawables(null, drawable, null, null);
            tvBs.setBackgroundResource(R.drawable.bg_70_bian);
            tvBs.setTextColor(Color.parseColor("#333333"));

            if(mAdapter.isAllShow()){
                ivYiwen.setImageResource(R.mipmap.icon_read_yi_sel);
            }else{
                ivYiwen.setImageResource(R.mipmap.icon_read_yiwen);
            }
            Resources resources = getResources();
            Drawable drawable1;
            if (!PrefsUtil.getString(this,Global.sequence).equals("0")) {
                drawable1 = resources.getDrawable(R.mipmap.icon_read_dzxh);
            }else {
                drawable1 = resources.getDrawable(R.mipmap.icon_read_sxyd);
            }
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvYdxh.setCompoundDrawables(null, drawable1, null, null);

            tvName.setTextColor(Color.parseColor("#333333"));
            tvParte.setTextColor(Color.parseColor("#666666"));
            tvQtzy.setTextColor(Color.parseColor("#333333"));
            tvZy.setTextColor(Color.parseColor("#333333"));
            ivBack .setImageResource(R.drawable.back_black);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            if (PrefsUtil.getString(this, Global.backgroud).equals("#FFFFFF")) {
                rlTitle.setBackgroundColor(Color.parseColor("#F9F9F9"));
                view.setBackgroundColor(Color.parseColor("#F9F9F9"));
                view1.setBackgroundColor(Color.parseColor("#F5F5F5"));
                view2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                view3.setBackgroundColor(Color.parseColor("#F9F9F9"));
                view4.setBackgroundColor(Color.parseColor("#F9F9F9"));
                tvCkjy.setBackgroundResource(R.drawable.bg_main25);
                mAdapter.setFooterLxtBackground(R.drawable.bg_main25);
                mAdapter.setHeaderBackground(R.drawable.bg_main25);
                seekbar.getThumb().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
                seekbar.getProgressDrawable().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);//修改进度颜色
                llSetting.setBackgroundColor(Color.parseColor("#F9F9F9"));
                llBottom.setBackgroundColor(Color.parseColor("#F9F9F9"));
            } else if (PrefsUtil.getString(this, Global.backgroud).equals("#F6F0E0")) {
                rlTitle.setBackgroundColor(Color.parseColor("#F3EED8"));
                view.setBackgroundColor(Color.parseColor("#F3EED8"));
                view1.setBackgroundColor(Color.parseColor("#ECE7D7"));
                view2.setBackgroundColor(Color.parseColor("#ECE7D7"));
                view3.setBackgroundColor(Color.parseColor("#ECE7D7"));
                view4.setBackgroundColor(Color.parseColor("#ECE7D7"));
                tvCkjy.setBackgroundResource(R.drawable.bg_a57923_25);
                mAdapter.setFooterLxtBackground(R.drawable.bg_a57923_25);
                mAdapter.setHeaderBackground(R.drawable.bg_a57923_25);
                seekbar.getThumb().setColorFilter(Color.parseColor("#A57938"), PorterDuff.Mode.SRC_ATOP);
                seekbar.getProgressDrawable().setColorFilter(Color.parseColor("#A57938"), PorterDuff.Mode.SRC_ATOP);//修改进度颜色
                llSetting.setBackgroundColor(Color.parseColor("#F3EED8"));
                llBottom.setBackgroundColor(Color.parseColor("#F3EED8"));
            } else if (PrefsUtil.getString(this, Global.backgroud).equals("#DBFFE6")) {
                rlTitle.setBackgroundColor(Color.parseColor("#C9EBCA"));
                view.setBackgroundColor(Color.parseColor("#D4EED1"));
                // This palette replaces the root and base colours that the caller set from the
                // preference.
                llRoot.setBackgroundColor(Color.parseColor("#D4EED1"));
                llBase.setBackgroundColor(Color.parseColor("#D4EED1"));
                view1.setBackgroundColor(Color.parseColor("#D4EED1"));
                view2.setBackgroundColor(Color.parseColor("#D4EED1"));
                view3.setBackgroundColor(Color.parseColor("#D4EED1"));
                view4.setBackgroundColor(Color.parseColor("#D4EED1"));
                tvCkjy.setBackgroundResource(R.drawable.bg_main25);
                mAdapter.setFooterLxtBackground(R.drawable.bg_main25);
                mAdapter.setHeaderBackground(R.drawable.bg_main25);
                seekbar.getThumb().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
                seekbar.getProgressDrawable().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);//修改进度颜色
                llSetting.setBackgroundColor(Color.parseColor("#C9EBCA"));
                llBottom.setBackgroundColor(Color.parseColor("#C9EBCA"));
            }

        }
    }
}
