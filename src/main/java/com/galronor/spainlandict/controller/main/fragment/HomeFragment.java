/*
 * Drives a word-search home screen. Typed or spoken text is sent as a suggestion request and the
 * reply fills a list. Picking a suggestion or history entry, or submitting the field, saves the
 * word to search history and opens a definition screen, or a Chinese-to-Spanish screen when the
 * word starts with a CJK ideograph. Speech input comes from a TextSpeechUtil recorder started by
 * long-pressing the record icon and from SpeechRecognizer result listeners; both feed
 * showRecogText or the same field update. A SpeechSynthesizer reads a fixed sentence aloud, and
 * suggestion requests are skipped while it speaks. doEvent must run after the views are bound and
 * before any search, and onDestroy releases both speech engines.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TextSpeechUtil;
import com.galronor.spainlandict.adapter.home.ContactVocabularyAdapter;
import com.galronor.spainlandict.adapter.home.VocabularyHintAdapter;
import com.galronor.spainlandict.common.data.history.SearchHistoryUtils;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.JsonParser;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.home.AssociateVocabulary;
import com.galronor.spainlandict.entity.home.ContactVocabulary;
import com.galronor.spainlandict.lt.activity.CtoSActivity;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.lt.activity.mine.picker_view.CollectionUtil;
import com.galronor.spainlandict.model.home.ContactVocabularyRequestImpl;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements OnResponseListener {

    /**
     * The view fields below are filled by HomeFragment$$ViewBinder and nulled by its unbind, so
     * they are only usable between those two calls.
     */
    LinearLayout mFramelayoutTitle;
    EditText mTextSearchBtn;
    ImageView mImageVoice;
    ImageView mImageCamera;
    TextView mBtnRead;
    LinearLayout mLayoutPlay;
    ListView mHisList;
    LinearLayout mLayoutHistory;
    LinearLayout mHisClear;
    LinearLayout mLayoutPause;
    TextView tvLanguage1;
    TextView tvLanguage2;
    ImageView ivRecord;
    TextView tvTips;
    RelativeLayout rlBottom;
    TextView tvCancel;
    TextView mImgClose;
    ImageView imgBg;
    /**
     * Set in doEvent by casting the host activity; the camera button calls takeCamera on it, so
     * the fragment must sit in a MainActivity.
     */
    private MainActivity mParent;

    LinearLayout mLayoutAudio;

    ListView moreList;
    LinearLayout mLayoutList;
    LinearLayout mLayoutSearch;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_home);

    }

    /**
     * Pulse animator for the ring behind the record icon; it is created on first use, then reused,
     * and its listeners are replaced on each start.
     */
    ValueAnimator animator;

    /**
     * Created in doEvent and later shown and hidden by the language-switch transfer callbacks,
     * which dereference it without a null check.
     */
    MyDialog loadingDialog;

    /**
     * Wires click handlers, creates the speech objects and sets up the search field; every view it
     * touches comes from the binder, so it runs after binding.
     */
    @Override
    public void doEvent() {
        // A new dialog is dismissed right away if it reports showing, so the screen opens with no
        // loading overlay.
        loadingDialog = MyDialog.createLoadingDialog(getActivity());
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        mParent = (MainActivity) getActivity();

        // One shared listener routes these clicks by view id; the cases in currClickListener
        // decide what each one does.
        mTextSearchBtn.setOnClickListener(currClickListener);
        mImageVoice.setOnClickListener(currClickListener);
        mImageCamera.setOnClickListener(currClickListener);
        mBtnRead.setOnClickListener(currClickListener);
        mLayoutPlay.setOnClickListener(currClickListener);
        mHisClear.setOnClickListener(currClickListener);
        mLayoutPause.setOnClickListener(currClickListener);

        mImgClose.setOnClickListener(currClickListener);

        // IME_ACTION_DONE is one of the actions the editor-action listener in initEdit treats as
        // submitting the search.
        mTextSearchBtn.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //创建识别工具
        if (mTextSpeech == null) {
            mTextSpeech = new TextSpeechUtil();
        }
        mTextSpeech.initRecorder("1", null);
        //语音合成
        mTts = SpeechSynthesizer.createSynthesizer(getContext(), mTtsInitListener);
        //语音听写
        mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
        // The dialog shares mInitListener with the recognizer, so either failing to initialise
        // shows the same toast.
        mIatDialog = new RecognizerDialog(getContext(), mInitListener);
        // Long-press switches to search mode, clears the field and starts recording with the
        // current tip. Returning false leaves the press unconsumed, so releasing also fires the
        // normal click, which onViewClicked ignores for this id.
        ivRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutAudio.setVisibility(View.GONE);
                mImageCamera.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged, which returns on an empty key, so no
                // suggestion request goes out here.
                mTextSearchBtn.setText("");
                setRecord(recordingTip, R.drawable.icon_record_shadow);
                mTextSpeech.startRecognizeRecorder(iSpeechRecorderResult);
                return false;
            }
        });
        initEdit();
    }

    /**
     * Sets tip text and record icon together so the two stay in step across the start, end and
     * error states.
     */
    private void setRecord(String tip, int record) {
        tvTips.setText(tip);
        ivRecord.setImageResource(record);

    }

    /**
     * Recorder callbacks go through this before touching views; once the fragment is detached
     * getActivity returns null and the work is silently dropped.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Loops imgBg from scale 1 to 1.2 every 600 ms while fading it, since alpha is 1.5 minus the
     * scale: 0.5 at scale 1, 0.3 at 1.2.
     */
    private void showAnimation() {
        if (animator == null) {

            animator = ValueAnimator.ofFloat(1, 1.2f);
        }
        // A second begin-of-speech while the pulse runs returns here, so the cycle is not
        // restarted.
        if (animator.isRunning()) return;
        imgBg.setVisibility(View.VISIBLE);
        ScreenUtils.dip2px(getContext(), 90);
        // The animator is reused, so old listeners are removed first; otherwise each start would
        // add one more update and lifecycle listener.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                imgBg.setScaleX(value);
                imgBg.setScaleY(value);
                imgBg.setAlpha((float) (1.5 - value));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        // With INFINITE repeats the pulse only ends when stopAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Works when the animator was never created or is idle; imgBg is hidden either way, using
     * INVISIBLE so it keeps its layout space.
     */
    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        imgBg.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    private List<AssociateVocabulary> vocabularyList;

    private VocabularyHintAdapter hintAdapter;

    /**
     * Reloads search history on every resume, so a word saved before opening a definition screen
     * is listed on return; a null or empty list hides the history block.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 搜索历史记录
        vocabularyList = SearchHistoryUtils.getDefaultValues(getActivity());
        if (vocabularyList != null && vocabularyList.size() > 0) {
            mLayoutHistory.setVisibility(View.VISIBLE);
            hintAdapter = new VocabularyHintAdapter(getActivity(), vocabularyList);
            mHisList.setAdapter(hintAdapter);
            mHisList.setOnItemClickListener(new OnMultiClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AssociateVocabulary hintVocabulary = hintAdapter.getItem(position);
                    // Only the first character picks the route: a CJK first character opens
                    // CtoSActivity, anything else the definition screen, e.g. "casa" goes to
                    // DictDefinitionActivity.
                    String firstValue = hintVocabulary.getSpainWord().substring(0, 1);
                    if (isChinese(firstValue)) {

                        CtoSActivity.newInstance(getActivity(), hintVocabulary.getSpainWord());
                    } else {
                        // Request code 1; onActivityResult does not look at the code and reselects
                        // the search text on any return.
                        startActivityForResult(new Intent(getActivity(), DictDefinitionActivity.class)
                                .putExtra("word", hintVocabulary.getSpainWord()), 1);
                    }
                }
            });

        } else {
            mLayoutHistory.setVisibility(View.GONE);
        }


    }

    /**
     * Stops speech before the fragment stops, so reading does not go on while the screen is
     * hidden.
     */
    @Override
    public void onStop() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        super.onStop();
    }

    //点击【语音图标】，识别语音
    public void recognize() {
        clickRecordbtn();
    }

    //点击record按钮
    public void clickRecordbtn() {
        tvCancel.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        mImageCamera.setVisibility(View.GONE);
        mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        //设置引擎类型
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        //设置听写语言
        mIat.setParameter(SpeechConstant.LANGUAGE, language);
        //设置普通话
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Same endpoint values as setSpeachParam: 4000 ms of silence before speech ends the
        // session, 1000 ms after speech ends the input.
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        mIat.setParameter("asr_ptt", "1");
    }

    /**
     * Final recognised text goes into the field and is searched. Setting the text also fires
     * afterTextChanged, which sends a second request for the trimmed text; the sequence guard in
     * requestContactList keeps only the later reply.
     */
    public void showRecogText(String message) {
        Log.e(TAG, "showRecogText: message=" + message);
        //搜索词条
        HashMap<String, String> searchWordMap = new HashMap<>();
        searchWordMap.put("keyword", message);
        mTextSearchBtn.setText(message);
        requestContactList(message);
    }

    /**
     * Clears every recognizer parameter, then sets engine, result format, language, endpoints,
     * punctuation and a wav save path; the Mandarin accent is only set for zh_cn.
     */
    public void setSpeachParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);

        if (language.equals("zh_cn")) {
            String lag = "zh_cn";
            mIat.setParameter(SpeechConstant.LANGUAGE, lag);
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        } else {

            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }


        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));

        //设置语音前端点:前端点静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

        //设置标点符号
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Writes under the external storage root, which needs storage permission as the comment
        // above notes.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 把返回的json转为String<br>
     *
     * @param result 返回结果
     */
    private void printResult(RecognizerResult result, boolean isLast) {
        String text = JsonParser.parseIatResult(result.getResultString());

        // optString gives "" when sn is absent; a parse failure leaves sn null, which the map
        // accepts as a key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.i(TAG, "printResult: resultBuffer.toString()=" + resultBuffer.toString());

        String text2 = resultBuffer.toString();
        // Only the last piece goes through showRecogText; earlier pieces update the field and
        // request suggestions directly, so the list follows the text as it grows.
        if (isLast) {
            showRecogText(text2);
        } else {
            mTextSearchBtn.setText(text2);
            requestContactList(text2);
        }

    }

    /**
     * 听写结果内容
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Read by setParam to pick cloud or local synthesis and by the recognizer setup; it starts as
     * cloud.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Recognition language, either es_es or zh_cn; the language switch flips it and clickRecordbtn
     * and setSpeachParam read it.
     */
    private String language = "es_es";
    /**
     * Chooses the onResult branch: "json" goes through printResult, "plain" only appends to
     * buffer.
     */
    private String resultType = "json";
    private boolean cyclic = false;//音频流识别是否循环调用
    private StringBuffer buffer = new StringBuffer();

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "gabriela";
    /**
     * Fixed Spanish sentence that the play buttons read aloud.
     */
    String texts = "A finales de 2019 se produjo un nuevo brote de la Corona en Wuhan, que dio lugar a una respuesta nacional coordinada a la epidemia.¡Vamos, China, la victoria siempre será nuestra!";
    // 缓冲进度
    private int mPercentForBuffering = 0;
    // 播放进度
    private int mPercentForPlaying = 0;


    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;


    /**
     * Bound to the looper of the thread that constructs the fragment; the transfer callbacks post
     * through it to reach the loading dialog.
     */
    private Handler uiHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * 语音识别工具
     */
    private TextSpeechUtil mTextSpeech;


    //点击事件
    private OnMultiClickListener currClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_voice://语音图标
                    //录音权限
                    if (!PermissionFun.hasAppPermissions(getContext(), 906)) {
                        PermissionFun.requestAppPermissions(getActivity(), 906);
                        break;
                    }
                    // Voice mode: recognizer set up, field cleared and unfocused, search panel
                    // hidden, audio bar and bottom panel shown, keyboard hidden.
                    mTextSearchBtn.setText("");
                    recognize();
                    mTextSearchBtn.clearFocus();
                    mLayoutSearch.setVisibility(View.GONE);
                    mLayoutAudio.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    mImageCamera.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mTextSearchBtn.getWindowToken(), 0);
                    break;
                case R.id.image_camera:
                    //相机权限
                    if (!PermissionFun.hasAppPermissions(getContext(), 909)) {
                        PermissionFun.requestAppPermissions(getActivity(), 909);
                        break;
                    }
                    mParent.takeCamera();
                    break;
                case R.id.btn_read:
                // Both play ids share one path; setParam runs before every start because it clears
                // and reapplies all synthesizer settings.
                case R.id.layout_play://播放
                    setParam();
                    mTts.startSpeaking(texts, mTtsListener);
                    break;
                case R.id.layout_pause:
                    // mTts is only created in doEvent, so it can be null before that.
                    if (null != mTts)
                        mTts.stopSpeaking();
                    break;
                case R.id.his_clear://清空历史内容
                    // Clears stored history and hides the block at once; the next onResume reads
                    // the emptied history.
                    SearchHistoryUtils.clearDefaultValues(getActivity());
                    showToast("记录清除成功");
                    mLayoutHistory.setVisibility(View.GONE);
                    break;
                case R.id.img_close:
                    rlBottom.setVisibility(View.GONE);


                default:
                    break;
            }
        }
    };


    /**
     * Suggestions shown in moreList; showContactVocabularyList refills it in place and then
     * notifies the adapter built from it, and list clicks index into it.
     */
    private List<ContactVocabulary> mDatas=new ArrayList<>();
    /**
     * 听写初始化监听
     */
    private InitListener mInitListener = code -> {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            showToast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    };

    /**
     * Tip shown while recording; the language switch swaps it with the language so the prompt
     * names the expected language.
     */
    private String recordingTip = "识别中，请讲西语";

    /**
     * Callbacks from TextSpeechUtil for long-press recording; each one hops to the UI thread
     * through runOnUi before touching views.
     */
    private TextSpeechUtil.ISpeechRecorderResult iSpeechRecorderResult = new TextSpeechUtil.ISpeechRecorderResult() {
        @Override
        public void onBeginOfSpeech() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    showToast("开始说话");
                    showAnimation();
                }
            });
        }

        @Override
        public void onError(String errorMsg) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // An error swaps in the retry tip and icon and stops the pulse, so the screen
                    // does not stay in recording state.
                    setRecord("未识别到语音，点击重试",R.mipmap.icon_no_record);
                    stopAnimation();
                }
            });
        }

        @Override
        public void onEndOfSpeech() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    showToast("结束说话");
                    setRecord("请按住说话",R.mipmap.icon_record);
                    stopAnimation();

                }
            });
        }

        @Override
        public void onResult(String message) {
            runOnUi(new Runnable() { // 刷新UI
                @Override
                public void run() {
                    showRecogText(message);
                }
            });
        }
    };

    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            //语音开始时，放动画
            showToast("开始说话");
            showAnimation();
        }

        /**
         * 识别到一句话后，停录
         */
        @Override
        public void onEndOfSpeech() {
            //语音结束时，取消动画
            showToast("结束说话");
            setRecord("请按住说话",R.mipmap.icon_record);
            stopAnimation();
        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {
            Log.d(TAG, results.getResultString());

            // In "plain" mode results only build up in buffer and nothing reaches the field.
            if (resultType.equals("json")) {
                Log.i(TAG, "onResult:json=true");
                printResult(results, islast);
            } else if (resultType.equals("plain")) {
                buffer.append(results.getResultString());
                Log.i(TAG, "onResult: buffer.toString()=" + buffer.toString());
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }


        // Shows the SDK's description of the error, then resets to the retry tip and stops the
        // pulse.
        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
            setRecord("未识别到语音，点击重试",R.mipmap.icon_no_record);
            stopAnimation();
        }

    };
    /**
     * Feeds dialog results into the same sn merge in printResult as the listener path.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean islast) {
            Log.i(TAG, "onResult: isLast=" + islast);
            printResult(results, islast);
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

    };


    /**
     * 初始化语音合成监听。
     */
    private InitListener mTtsInitListener = code -> {
        Log.d(TAG, "InitListener init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            showToast("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            showToast("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showToast("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showToast("继续播放");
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
        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.d(TAG, "session id =" + sid);
            }

            //实时音频流输出参数，仅在eventType为SpeechEvent.EVENT_TTS_BUFFER事件时有效
            else if (21001 == eventType) {
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };


    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;

    //语言选择
    private String[] languageEntries;
    private String[] languageValues;
    private int selectedNum = 0;

    //停止语音播放和识别
    @Override
    public void onDestroy() {

        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }

        if (null != mTts) {
            // 退出时释放连接
            mTts.stopSpeaking();
            mTts.destroy();
        }

        super.onDestroy();
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);

            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");

        }

        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频不打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false");

        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Reached through the binder's debounced listeners for iv_record, ll_language and tv_cancel;
     * iv_record does nothing here because recording runs from the long-press.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                break;
            case R.id.ll_language:
                // Flips between es_es and zh_cn and updates labels, tip and recorder mode
                // together: Spanish passes "1" and Chinese "2" to initRecorder, with the transfer
                // callback that shows a loading dialog during the switch.
                if (language.equals("zh_cn")) {

                    language = "es_es";
                    tvLanguage1.setText("西");
                    tvLanguage2.setText("中");
                    recordingTip="识别中，请讲西语";
                    mTextSpeech.initRecorder("1", iSpeechRecognizeTransfer);
                } else {
                    language = "zh_cn";
                    tvLanguage1.setText("中");
                    tvLanguage2.setText("西");
                    recordingTip="识别中，请讲中文";
                    mTextSpeech.initRecorder("2", iSpeechRecognizeTransfer);
                }
                // The current recognizer is cancelled and given the new language right away,
                // without waiting for clickRecordbtn.
                mIat.cancel();
                mIat.setParameter(SpeechConstant.LANGUAGE, language);
                break;
            case R.id.tv_cancel:
                // Returns to the idle layout; clearing the text fires afterTextChanged, which
                // sends nothing for an empty key.
                mIat.cancel();
                tvCancel.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                mImageCamera.setVisibility(View.VISIBLE);
                mLayoutAudio.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mTextSearchBtn.clearFocus();
                mTextSearchBtn.setText("");
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTextSearchBtn.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Builds the history entry for the submitted text. An exact match with a suggestion takes its
     * value and label; failing that, a case-insensitive match keeps the typed key with that
     * suggestion's label; otherwise the label is empty. E.g. typing "Casa" with suggestion "casa"
     * stores "Casa" with its label.
     */
    private void clickLayoutInputContent() {
        String key = mTextSearchBtn.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        AssociateVocabulary searchValue = null;
        if (CollectionUtil.isEmpty(mDatas)) {
            searchValue = new AssociateVocabulary(key, "");
        } else {
            boolean isSame=false;
            // The loops do not stop at a match, so when several suggestions match, the last one
            // decides the entry.
            for (ContactVocabulary contacts : mDatas) {
                if (TextUtils.equals(key, contacts.getValue())) {
                    searchValue = new AssociateVocabulary(contacts.getValue(), contacts.getLabel());
                    isSame=true;
                }
            }
            if (!isSame){
                for (ContactVocabulary contacts : mDatas) {
                    if (key.equalsIgnoreCase(contacts.getValue())) {
                        searchValue = new AssociateVocabulary(key, contacts.getLabel());
                        isSame=true;
                    }
            }
                if (!isSame){
                    searchValue = new AssociateVocabulary(key, "");
                }
            }
        }
        // History is saved before navigating, so the word is listed when onResume runs on return.
        SearchHistoryUtils.addDefaultValue(getContext(), searchValue);
        String firstValue = searchValue.getSpainWord().substring(0, 1);
        if (isChinese(firstValue)) {

            CtoSActivity.newInstance(getActivity(), searchValue.getSpainWord());
        } else {
            startActivityForResult(new Intent(getActivity(), DictDefinitionActivity.class)
                    .putExtra("word", searchValue.getSpainWord()), 1);
        }
    }


    /**
     * Shows a loading dialog while the recorder switches language and hides it when the switch
     * ends; both steps post through uiHander.
     */
    TextSpeechUtil.ISpeechRecognizeTransfer iSpeechRecognizeTransfer = new TextSpeechUtil.ISpeechRecognizeTransfer() {

        @Override
        public void transferStart() {
            uiHander.post(new Runnable() {
                @Override
                public void run() {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.showLoading();
                        loadingDialog.setDesc("语言切换中...");
                    }
                }
            });
        }

        @Override
        public void transferEnd() {
            uiHander.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The dismiss is guarded and any exception swallowed, so a dialog whose
                        // window is gone does not crash the end callback.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    private ContactVocabularyAdapter vocabularyHintAdapter;
    /** Numbers the suggestion requests, so only the reply to the latest one is shown. */
    private int contactRequestSeq;

    /**
     * Sets up the suggestion list and the search field; it is called last in doEvent, after mTts
     * exists, which requestContactList reads.
     */
    private void initEdit() {
        vocabularyHintAdapter = new ContactVocabularyAdapter(getActivity(), mDatas);
        moreList.setAdapter(vocabularyHintAdapter);
        moreList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestion clicks always open the definition screen, with no CJK check like the
                // history and submit paths use.
                ContactVocabulary contactVocabulary = mDatas.get(position);
                AssociateVocabulary listDatabean = new AssociateVocabulary(contactVocabulary.getValue(), contactVocabulary.getLabel());
                SearchHistoryUtils.addDefaultValue(getContext(), listDatabean);
                startActivityForResult(new Intent(getActivity(), DictDefinitionActivity.class)
                        .putExtra("word", listDatabean.getSpainWord()), 1);
            }
        });
        mTextSearchBtn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = mTextSearchBtn.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                Log.e(TAG, "搜索的内容： " + key);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutAudio.setVisibility(View.GONE);
                mImageCamera.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                requestContactList(key);

            }
        });

        //  输入完成 软键盘点击事件
        mTextSearchBtn.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    actionId == EditorInfo.IME_ACTION_DONE) {
                String content = mTextSearchBtn.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    return false;

                }
                clickLayoutInputContent();
                return true;
            }
            return false;
        });
        mTextSearchBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On finger up the whole text is selected, so the next keystroke replaces the
                // previous word; returning false lets normal touch handling place focus and open
                // the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    mTextSearchBtn.setSelectAllOnFocus(true);
                    mTextSearchBtn.selectAll();

                }

                return false;

            }
        });

        mTextSearchBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * 判断字符串中是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否为中文
     * @warn 不能校验是否为中文标点符号
     */
    public boolean isChinese(String str) {

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces mDatas with the reply, or empties it for a null or empty reply; the list panel is
     * made visible either way before the adapter is notified.
     */
    private void showContactVocabularyList(List<ContactVocabulary> list){
        if (list != null && list.size() > 0) {
            mLayoutList.setVisibility(View.VISIBLE);

            mDatas.clear();
            mDatas.addAll(list);
        } else {
            mDatas.clear();
            mLayoutList.setVisibility(View.VISIBLE);

        }
        vocabularyHintAdapter.notifyDataSetChanged();
    }

    /**
     * Skips empty keys and any request while the synthesizer is speaking. Otherwise the request
     * takes the next sequence number, and its callbacks reach this fragment only if no newer
     * request has started: with requests 4 and 5 in flight, a late reply to 4 is dropped because
     * contactRequestSeq is 5.
     */
    private void requestContactList(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
       if (mTts.isSpeaking()){
           Log.e(TAG, "正在说");
           return;
       }
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("word",key);
        final int seq = ++contactRequestSeq;
        new ContactVocabularyRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum whichApi, Object data) {
                if (seq == contactRequestSeq) {
                    HomeFragment.this.onSuccess(whichApi, data);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (seq == contactRequestSeq) {
                    HomeFragment.this.onFailed(errorBody);
                }
            }
        }).onStart();
     }

    /**
     * Reached only through the sequence guard; the reply is cast to a suggestion list without
     * checking element types.
     */
    @Override
    public void onSuccess(Enum type, Object data) {
          showContactVocabularyList((List<ContactVocabulary>) data);
    }

    /**
     * Hides the history block on failure; the suggestion list keeps its previous contents.
     */
    @Override
    public void onFailed(ErrorBody body) {
        mLayoutHistory.setVisibility(View.GONE);
    }

    /**
     * On return from any started screen, text still in the field is refocused and fully selected
     * and the keyboard opened, so the user can type over the previous word.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(mTextSearchBtn.getText().toString())) {
            mTextSearchBtn.requestFocus();
            mTextSearchBtn.setSelectAllOnFocus(true);
            mTextSearchBtn.selectAll();
            openKeyboard(mTextSearchBtn);
        }
    }

    /**
     * Requests focus first and shows the keyboard 100 ms later from a Timer task, which cancels
     * the timer after its single run so its thread ends.
     */
    public static void openKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override

            public void run() {

                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }

        }, 100);

    }
}
