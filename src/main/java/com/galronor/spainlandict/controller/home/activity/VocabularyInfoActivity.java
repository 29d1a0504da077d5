/*
 * Shows the dictionary entry for one Spanish word passed in the intent, and lets the user hear it,
 * collect it into a word list, or open related pages. doEvent builds the adapters and the speech
 * synthesizer, then requestVocabularyInfo fetches the entry, and every request reports back
 * through onSuccess or onFailed, which branch on the request type. A successful info response
 * stores vocabularyEntity and copies its lists into the lists the adapters already hold before
 * refreshing them. Collecting chains requests: the group list, then a choice dialog, then the add
 * request, after which the entry is fetched again so the collection flag stays current. Section
 * headers fold their lists using a view tag or the selected state as the flag.
 */
package com.galronor.spainlandict.controller.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.baseframework.ui.view.widget.MeasureRecyclerView;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.home.SpainOnlyAdapter;
import com.galronor.spainlandict.adapter.home.VocabularyShortAdapter;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.entity.home.SpainNatureMeaning;
import com.galronor.spainlandict.entity.home.VocabularyEntity;
import com.galronor.spainlandict.entity.home.VocabularyMeaning;
import com.galronor.spainlandict.entity.home.VocabularyNature;
import com.galronor.spainlandict.entity.home.VocabularyShort;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.lt.activity.FeedbackActivity;
import com.galronor.spainlandict.lt.activity.WebViewActivity;
import com.galronor.spainlandict.lt.adapter.PhraseAdapter;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.home.AddNewWordRequestImpl;
import com.galronor.spainlandict.model.home.CollectGroupListRequestImpl;
import com.galronor.spainlandict.model.home.RemoveNewWordRequestImpl;
import com.galronor.spainlandict.model.home.VocabularyInfoRequestImpl;
import com.galronor.spainlandict.provider.home.WordMeaningViewProvider;
import com.galronor.spainlandict.provider.home.WordNatureViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 西语单词词条详情
 */
public class VocabularyInfoActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * These view fields are package-private because the generated ViewBinder assigns them
     * directly; they stay null until setContentView binds them.
     */
    TextView mSpainName;
    ImageView mCollectTip;
    LinearLayout mLayoutWordPlay;
    LinearLayout mLayoutChange;
    TextView mVerbState;
    /**
     * The word read from the "word" extra; it is sent with every info request and passed on to the
     * feedback screen.
     */
    private String spainWord;
    // 语音合成对象
    private SpeechSynthesizer mTts;
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    /**
     * Voice name that setParam hands to the synthesizer when the cloud engine is selected.
     */
    private String voicer = "gabriela";// 默认发音人
    /**
     * Latest buffering and playback percentages reported by mTtsListener.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    ImageView mIntroTip;
    RecyclerView mMeaningRecycler;
    MultiTypeAdapter mMeaningAdapter;
    /**
     * Flat list behind mMeaningAdapter that mixes VocabularyNature headers and VocabularyMeaning
     * rows; refreshMeaningChColumn rebuilds it in place.
     */
    Items mMeaningItems = new Items();
    ImageView mSpainOnlyTip;
    ListView mSpainList;
    ImageView mVerbTip;
    ListView mShortList;
    //词汇
    private SpainOnlyAdapter spainOnlyAdapter;
    private VocabularyShortAdapter shortAdapter;
    /**
     * The adapters keep references to these lists, so refreshes clear and refill them rather than
     * assigning new lists.
     */
    private List<VocabularyShort> shortList = new ArrayList<>();
    private List<SpainNatureMeaning> meaningList = new ArrayList<>();

    /**
     * Null until the first successful info response; the play, change and collect click handlers
     * return early or do nothing while it is null.
     */
    VocabularyEntity vocabularyEntity;

    /**
     * Selects the branch in setParam: "cloud" sets voice, speed, pitch and volume, while any other
     * value sets the local engine with an empty voice.
     */
    private String mEngineType = "cloud";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops any playback before the activity is torn down so speech does not continue after
        // the screen closes.
        if (null != mTts) {
            mTts.stopSpeaking();
        }
        super.onDestroy();
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("词典释义");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        // Binding must follow inflation, because the binder looks up views in the layout just set;
        // doEvent then relies on these fields.
        setContentView(R.layout.activity_vocabulary_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // All three phrase headers start selected, so the first tap on one takes the hide branch
        // in onViewClicked.
        tvXhdy.setSelected(true);
        tvXxdy.setSelected(true);
        tvLj.setSelected(true);
        Bundle bundle = getIntent().getExtras();
        spainWord = bundle.getString("word");

        // Adapters and listeners are set up before the request is sent, because onSuccess
        // refreshes through those adapters.
        initPhraseAdapter();
        initListener();
        initAdapter();
        // The synthesizer is created here but is only used after an entry has loaded, since the
        // play click checks vocabularyEntity first.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        requestVocabularyInfo();

        setDefaultShortcut(0, "反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feedback screen receives the same word through the "word" extra.
                startActivity(new Intent(VocabularyInfoActivity.this, FeedbackActivity.class).putExtra("word", spainWord));
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mLayoutWordPlay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (null != vocabularyEntity) {
                    // Parameters are cleared and set again before each playback, and the entry's
                    // own name, not the raw input word, is spoken.
                    setParam();
                    startSpeaking(vocabularyEntity.getName());
                }
            }
        });
        mLayoutChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (vocabularyEntity == null) {
                    return;
                }
                // The change page opens only when the entry's ischange flag is "1", the same flag
                // that decides in refreshBasicColumn whether this layout is visible; the page is
                // addressed by the entry id.
                if ("1".equals(vocabularyEntity.getIschange())) {
                    startActivity(new Intent(VocabularyInfoActivity.this, WebViewActivity.class).putExtra("url", "http://app.example/api/index/showdata?wordid=" + vocabularyEntity.getId()));
                }
            }
        });
        // Tag "1" marks the meaning list as shown and "0" as hidden; the fl1 branch of
        // onViewClicked reads and flips the same tag, so both controls stay in step.
        mIntroTip.setTag("1");
        mIntroTip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mIntroTip.getTag())) {
                    mIntroTip.setImageResource(R.drawable.mine_more);
                    mMeaningRecycler.setVisibility(View.GONE);
                    mIntroTip.setTag("0");
                } else {
                    mIntroTip.setImageResource(R.drawable.vocabulary_show);
                    mMeaningRecycler.setVisibility(View.VISIBLE);
                    mIntroTip.setTag("1");
                }
            }
        });
        // Same folding scheme for the Spanish-only list, with its tag shared by the fl2 branch.
        mSpainOnlyTip.setTag("1");
        mSpainOnlyTip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mSpainOnlyTip.getTag())) {
                    mSpainOnlyTip.setImageResource(R.drawable.mine_more);
                    mSpainList.setVisibility(View.GONE);
                    mSpainOnlyTip.setTag("0");
                } else {
                    mSpainOnlyTip.setImageResource(R.drawable.vocabulary_show);
                    mSpainList.setVisibility(View.VISIBLE);
                    mSpainOnlyTip.setTag("1");
                }
            }
        });
        // Same folding scheme for the short-phrase list, with its tag shared by the fl3 branch.
        mVerbTip.setTag("1");
        mVerbTip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mVerbTip.getTag())) {
                    mVerbTip.setImageResource(R.drawable.mine_more);
                    mShortList.setVisibility(View.GONE);
                    mVerbTip.setTag("0");
                } else {
                    mVerbTip.setImageResource(R.drawable.vocabulary_show);
                    mShortList.setVisibility(View.VISIBLE);
                    mVerbTip.setTag("1");
                }
            }
        });
        mCollectTip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (vocabularyEntity == null) {
                    return;
                }
                // Collecting needs the user's id, so a logged-out user is sent to the login screen
                // and no request is made.
                if (!LocalData.getLoginState(VocabularyInfoActivity.this)) {
                    LoginUtils.toLoginScreen();
                    return;
                }
                // An isCollection of 1 means the word is already in a list, so the tap removes it;
                // any other value starts the add flow by fetching the user's lists.
                if (1 == vocabularyEntity.getIsCollection()) {
                    // The loading indicator shown here is dismissed in onSuccess or onFailed, or in
                    // doRemoveWord when no request is sent.
                    showLoading();
                    doRemoveWord();
                } else {
                    // The returned group list reaches showChooseWordGroupDialog through onSuccess.
                    requestCollectGroups();
                }
            }
        });
    }

    private void initAdapter() {
        initMultiRecycler();
        spainOnlyAdapter = new SpainOnlyAdapter(this, meaningList);
        mSpainList.setAdapter(spainOnlyAdapter);
        shortAdapter = new VocabularyShortAdapter(this, shortList);
        mShortList.setAdapter(shortAdapter);
    }

    private void initMultiRecycler() {
        mMeaningAdapter = new MultiTypeAdapter(mMeaningItems);
        // Items are drawn by class, each VocabularyNature through the nature provider and each
        // VocabularyMeaning through the meaning provider, so every class put into mMeaningItems
        // must be registered here.
        mMeaningAdapter.register(VocabularyNature.class, new WordNatureViewProvider(this));
        mMeaningAdapter.register(VocabularyMeaning.class, new WordMeaningViewProvider(this));
        // A grid with one span lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mMeaningRecycler.setLayoutManager(layoutManager);
        mMeaningRecycler.setNestedScrollingEnabled(false);
        mMeaningRecycler.setAdapter(mMeaningAdapter);
    }

    /**
     * 合成语音
     *
     * @param content 文字内容
     */
    private void startSpeaking(String content) {
        // Progress and events for this playback are reported to mTtsListener.
        mTts.startSpeaking(content, mTtsListener);
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // setParam first clears all earlier parameters, so the full cloud set is applied anew
            // on each call, with speed, pitch and volume each at 50.
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            // 设置合成语速
            mTts.setParameter("speed", "50");
            // 设置合成音调
            mTts.setParameter("pitch", "50");
            // 设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频是否打断音乐播放
        mTts.setParameter("request_audio_focus", "false");
        // 设置音频保存格式及路径
        mTts.setParameter("audio_format", "pcm");
        // The synthesized audio is also saved as PCM to a fixed path under external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Callbacks for a playback; in this code they only record progress and write logs.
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
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 会话 id 事件
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }
            // 实时音频流输出
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };

    /**
     * Called once the synthesizer created in doEvent has started; a nonzero code means it failed,
     * and the code is shown to the user in a toast.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                showToast("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    private void requestVocabularyInfo() {
        boolean loginState = LocalData.getLoginState(this);
        // TreeMap keeps the parameters sorted by key; a logged-out user sends an empty userid
        // instead of leaving the key out.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("word", spainWord);
        if (loginState) {
            UserBean user = LocalData.getUser(this);
            params.put("userid", user.getUserId());
        } else {
            params.put("userid", "");
        }
        // Shown for every info request, including the reloads after adding or removing a word;
        // onSuccess or onFailed dismisses it.
        showLoading();
        new VocabularyInfoRequestImpl(params, this).onStart();
        Log.e(TAG, "requestVocabularyInfo: " + params);
    }

    private void requestCollectGroups() {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        new CollectGroupListRequestImpl(params, this).onStart();
    }

    private void doCollectWord(int wordGroupId) {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        // The group id is the value of the dialog item the user chose; the user id is converted to
        // an Integer here, while the info request sends it exactly as getUserId returns it.
        params.put("wordcategoryid", wordGroupId);
        params.put("dailywordid", vocabularyEntity.getId());
        params.put("userid", Integer.valueOf(userBean.getUserId()));
        params.put("type", 2);
        new AddNewWordRequestImpl(params, this).onStart();
    }

    private void doRemoveWord() {
        // Without collect-word data there is no category id to remove the word from, so the
        // loading shown by the click handler is dismissed and nothing is sent.
        if (vocabularyEntity.getCollectWord() == null) {
            dismissLoading();
            return;
        }
        // The word is removed from the category recorded in the entry's collect-word data.
        Integer categoryId = vocabularyEntity.getCollectWord().getUser_word_category_id();
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("wordcategoryid", categoryId);
        params.put("dailywordid", vocabularyEntity.getId());
        params.put("userid", Integer.valueOf(userBean.getUserId()));
        new RemoveNewWordRequestImpl(params, this).onStart();
    }

    private void refreshBasicColumn() {
        // Replaces the raw input word that onSuccess shows with the entry's name.
        mSpainName.setText(vocabularyEntity.getName());
        // An isCollection of 0 shows the not-collected icon; any other value shows the collected
        // one.
        if (vocabularyEntity.getIsCollection() == 0) {
            mCollectTip.setImageResource(R.drawable.vocabulary_collection);
        } else {
            mCollectTip.setImageResource(R.drawable.vocabulary_collected);
        }
        Log.e(TAG, "refreshBasicColumn: " + vocabularyEntity.getIschange());
        if ("1".equals(vocabularyEntity.getIschange())) {
            mLayoutChange.setVisibility(View.VISIBLE);
        } else {
            mLayoutChange.setVisibility(View.GONE);
        }
    }

    private void refreshMeaningChColumn() {
        //同类合并 将词性理解为标题
        List<VocabularyNature> natures = vocabularyEntity.getMeaningCh();
        // Rebuilds the list as headers each followed by their meanings, and drops a nature with an
        // empty label together with its meanings; for example, "v." with two meanings plus "" with
        // one gives three items: the "v." header and its two meanings.
        mMeaningItems.clear();
        for (VocabularyNature nature : natures) {
            if (!TextUtils.isEmpty(nature.getNature())) {
                mMeaningItems.add(nature);
                mMeaningItems.addAll(nature.getMeaning());
            }
        }
        mMeaningAdapter.notifyDataSetChanged();
    }

    private void refreshSpOnlyColumn() {
        List<SpainNatureMeaning> spainList = vocabularyEntity.getMeaningSp();
        // Clearing and refilling keeps the list instance that spainOnlyAdapter holds, so
        // notifyDataSetChanged shows the new rows.
        meaningList.clear();
        meaningList.addAll(spainList);
        spainOnlyAdapter.notifyDataSetChanged();
    }

    private void refreshShortColumn() {
        // The same getShortCh data also fills xhList in refreshPhrase, so it appears both here and
        // in the first phrase section.
        List<VocabularyShort> shorts = vocabularyEntity.getShortCh();
        shortList.clear();
        shortList.addAll(shorts);
        shortAdapter.notifyDataSetChanged();
    }

    private void showChooseWordGroupDialog(List<WordGroup> groups) {
        List<ItemBean> items = new ArrayList<>();
        for (WordGroup wordGroup : groups) {
            items.add(new ItemBean(wordGroup.getName(), wordGroup.getId()));
        }
        // The extra entry always goes last with value -1; the click handler detects it by its
        // position, not by its value.
        items.add(new ItemBean("自定义词单", -1));
        // The dialog height is two fifths of the screen height in integer arithmetic; for example,
        // a height of 1920 gives 768.
        MyDialog.createArrayListDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, items, new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // With two groups, items has three entries and position 2 is the custom entry,
                // which opens group creation with request code 999 instead of collecting the word.
                if (position == items.size() - 1) {
                    startActivityForResult(new Intent(VocabularyInfoActivity.this, CreateWordGroupActivity.class), 999);
                    return;
                }
                doCollectWord(items.get(position).getValue());
            }
        });
    }

    //显示该词所有例句
    TextView tvXhdy;
    TextView tvXxdy;
    TextView tvLj;
    MeasureRecyclerView rvXhdy;
    MeasureRecyclerView rvXxdy;
    MeasureRecyclerView rvLj;

    private PhraseAdapter xhPhraseAdapter;
    private PhraseAdapter xxPhraseAdapter;
    private PhraseAdapter ljPhraseAdapter;
    private List<VocabularyShort> xhList = new ArrayList<>();
    private List<VocabularyShort> xxList = new ArrayList<>();
    private List<VocabularyShort> ljList = new ArrayList<>();

    /**
     * Fills the three phrase sections from getShortCh, getShortSp and getExample respectively,
     * each into the list its adapter holds.
     */
    void refreshPhrase() {
        xhList.clear();
        xhList.addAll(vocabularyEntity.getShortCh());
        xhPhraseAdapter.notifyDataSetChanged();
        xxList.clear();
        xxList.addAll(vocabularyEntity.getShortSp());
        xxPhraseAdapter.notifyDataSetChanged();
        ljList.clear();
        ljList.addAll(vocabularyEntity.getExample());
        ljPhraseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object result) {
        // Dismissed before branching, whichever request has completed.
        dismissLoading();
        if (requestEnum == RequestEnum.REQUEST_VOCABULARY_INFO) {
            // The input word appears at once and is then replaced by the entry's name in
            // refreshBasicColumn.
            mSpainName.setText(spainWord);
            vocabularyEntity = (VocabularyEntity) result;
            // These refreshes need the adapters built in doEvent; refreshPhrase runs first, then
            // the basic fields and the three lists.
            refreshPhrase();
            refreshBasicColumn();
            refreshMeaningChColumn();
            refreshSpOnlyColumn();
            refreshShortColumn();
        } else if (requestEnum == RequestEnum.REQUEST_GET_COLLECT_GROUP) {
            // The cast relies on the group-list request delivering a List of WordGroup.
            List<WordGroup> groups = (List<WordGroup>) result;
            showChooseWordGroupDialog(groups);
        } else if (requestEnum == RequestEnum.REQUEST_COLLECT_NEWWORD) {
            showToast("添加生词成功");
            // The icon changes at once, then the entry is fetched again so isCollection and the
            // collect-word data are current before the next tap.
            mCollectTip.setImageResource(R.drawable.vocabulary_collected);
            requestVocabularyInfo();
        } else if (requestEnum == RequestEnum.REQUEST_REMOVE_NEWWORD) {
            showToast("删除生词成功");
            mCollectTip.setImageResource(R.drawable.vocabulary_collection);
            requestVocabularyInfo();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // Any failed request, of whatever type, hides the change layout and shows the server's
        // message, or a fallback text when the message is empty.
        mLayoutChange.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        } else {
            showToast("未查询到结果");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 matches the request code used when group creation is opened from the dialog; on
        // RESULT_OK the group list is fetched again, so the dialog reopens with the new group.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            requestCollectGroups();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Target of the click listeners attached by the generated binder. fl1 to fl3 share their fold
     * state with the header icons' tags, while the three phrase headers use their own selected
     * state as the flag.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl1:
                if ("1".equals(mIntroTip.getTag())) {
                    mIntroTip.setImageResource(R.drawable.mine_more);
                    mMeaningRecycler.setVisibility(View.GONE);
                    mIntroTip.setTag("0");
                } else {
                    mIntroTip.setImageResource(R.drawable.vocabulary_show);
                    mMeaningRecycler.setVisibility(View.VISIBLE);
                    mIntroTip.setTag("1");
                }
                break;
            case R.id.fl2:
                if ("1".equals(mSpainOnlyTip.getTag())) {
                    mSpainOnlyTip.setImageResource(R.drawable.mine_more);
                    mSpainList.setVisibility(View.GONE);
                    mSpainOnlyTip.setTag("0");
                } else {
                    mSpainOnlyTip.setImageResource(R.drawable.vocabulary_show);
                    mSpainList.setVisibility(View.VISIBLE);
                    mSpainOnlyTip.setTag("1");
                }
                break;
            case R.id.fl3:
                if ("1".equals(mVerbTip.getTag())) {
                    mVerbTip.setImageResource(R.drawable.mine_more);
                    mShortList.setVisibility(View.GONE);
                    mVerbTip.setTag("0");
                } else {
                    mVerbTip.setImageResource(R.drawable.vocabulary_show);
                    mShortList.setVisibility(View.VISIBLE);
                    mVerbTip.setTag("1");
                }
                break;
            case R.id.tv_xhdy:
                if (tvXhdy.isSelected()) {
                    tvXhdy.setSelected(false);
                    rvXhdy.setVisibility(View.GONE);
                } else {
                    tvXhdy.setSelected(true);
                    rvXhdy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_xxdy:
                if (tvXxdy.isSelected()) {
                    tvXxdy.setSelected(false);
                    rvXxdy.setVisibility(View.GONE);
                } else {
                    tvXxdy.setSelected(true);
                    rvXxdy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_lj:
                if (tvLj.isSelected()) {
                    tvLj.setSelected(false);
                    rvLj.setVisibility(View.GONE);
                } else {
                    tvLj.setSelected(true);
                    rvLj.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Each phrase section gets its own adapter over its own list, all with the item_verb_short row
     * layout and a vertical linear layout manager.
     */
    void initPhraseAdapter() {
        xhPhraseAdapter = new PhraseAdapter(this, xhList, R.layout.item_verb_short);
        rvXhdy.setLayoutManager(new LinearLayoutManager(this));
        rvXhdy.setAdapter(xhPhraseAdapter);
        xxPhraseAdapter = new PhraseAdapter(this, xxList, R.layout.item_verb_short);
        rvXxdy.setLayoutManager(new LinearLayoutManager(this));
        rvXxdy.setAdapter(xxPhraseAdapter);
        ljPhraseAdapter = new PhraseAdapter(this, ljList, R.layout.item_verb_short);
        rvLj.setLayoutManager(new LinearLayoutManager(this));
        rvLj.setAdapter(ljPhraseAdapter);
    }
}
