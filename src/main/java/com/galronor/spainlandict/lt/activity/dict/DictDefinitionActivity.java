/*
 * Shows the dictionary entry for the word passed in the launching intent's "word" extra. It fills
 * several collapsible sections from one vocabulary request and lets the user hear, look up and
 * collect words picked inside those sections. initView starts the speech helper, hands the section
 * lists to their adapters by reference, runs a silent membership check and then requests the
 * entry; each response clears and refills its lists and then notifies the adapter. A word picked
 * in a section arrives through mSelectedWord and opens a word card with its own lookup and collect
 * state in vocabularyEntity, while the page's own entry lives in vocabularyEntityMain. Loading
 * more examples first checks membership, and non-members get a dialog that leads to the upgrade
 * screen.
 */
package com.galronor.spainlandict.lt.activity.dict;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galronor.baseframework.base.common.GlobalConstant;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TextSpeechUtil;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.lt.activity.FeedbackActivity;
import com.galronor.spainlandict.lt.activity.WebViewActivity;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.adapter.DcdpAdapter;
import com.galronor.spainlandict.lt.adapter.HxcdAdapter;
import com.galronor.spainlandict.lt.adapter.ISelectedWord;
import com.galronor.spainlandict.lt.adapter.JddtAdapter;
import com.galronor.spainlandict.lt.adapter.SelectEntity;
import com.galronor.spainlandict.lt.adapter.XhdyAdapter;
import com.galronor.spainlandict.lt.adapter.XxcdAdapter;
import com.galronor.spainlandict.lt.adapter.XxdyAdapter;
import com.galronor.spainlandict.lt.adapter.XyztAdapter;
import com.galronor.spainlandict.lt.adapter.ZxcdAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.CdModel;
import com.galronor.spainlandict.lt.model.DcInfo;
import com.galronor.spainlandict.lt.model.DictListenModel;
import com.galronor.spainlandict.lt.model.HxcdModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.model.mine.MemberLevelRequestImpl;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are left non-private so the binder in this package can assign them. They are
 * null before binding and after unbind.
 */
public class DictDefinitionActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    TextView spainName;
    ImageView collectTipBase;
    TextView verbState;
    LinearLayout layoutChange;
    TextView tvXhhx;
    RecyclerView rvXhxd;
    RelativeLayout rlXhxd;
    LinearLayout llXhhx;
    TextView tvXhdy;
    RecyclerView rvXhdy;
    RelativeLayout rlXhdy;
    LinearLayout llXhdy;
    TextView tvXxcd;
    RecyclerView rvXxcd;
    RelativeLayout rlXxcd;
    LinearLayout llXxcd;
    TextView tvXxdy;
    LinearLayout llXxdy;
    TextView tvDcdpcd;
    TextView tvZxcd;
    RecyclerView rvDcdpcd;
    RelativeLayout rlDcdpcd;
    LinearLayout llDcdpcd;
    RecyclerView rvZxcd;
    RelativeLayout rlZxcd;
    LinearLayout llZxcd;
    TextView tvXyztlj;
    RecyclerView rvZtlj;
    LinearLayout llZtlj;
    LinearLayout llXyztlj;
    TextView tvJddwlj;
    RecyclerView rvDwlj;
    LinearLayout llDwlj;
    LinearLayout llJddwlj;
    RelativeLayout rlXxdy;
    RecyclerView rvXxdy;
    TextView tvJddwCount;
    LinearLayout llDwljMore;
    TextView tvXyztjj;
    LinearLayout llztlimore;
    LinearLayout llRoot;
    TextView tvCixing;
    CardView cdDanci;
    TextView tvDanci;
    ImageView collectTip;
    TextView tvLookMore;

    /**
     * Holds the last group list received by either collect path.
     */
    private List<WordGroup> wordGroups;

    /**
     * Set once in initView from the intent. The main entry request and both "more examples"
     * requests send this value, not the word shown on the card.
     */
    private String word;

    private HxcdAdapter hxcdAdapter;

    /**
     * Each list below is passed to its adapter by reference in initAdapter. It must be changed in
     * place with clear and addAll, never reassigned, or the adapter would keep drawing the old
     * list.
     */
    List<HxcdModel> hxcdList = new ArrayList<>();
    private XhdyAdapter xhdyAdapter;
    List<CdModel.SortChBean> xhdyList = new ArrayList<>();
    private XxcdAdapter xxcdAdapter;
    List<CdModel.MeaningSpBean> xxcdList = new ArrayList<>();
    private XxdyAdapter xxdyAdapter;
    private XxdyAdapter dxdpAdapter;
    List<CdModel.SortSpBean> xxdyList = new ArrayList<>();
    private DcdpAdapter dcdpAdapter;
    List<String> dcdpList = new ArrayList<>();
    private ZxcdAdapter zxcdAdapter;
    List<CdModel.DictionaryBean> zxcdList = new ArrayList<>();
    private XyztAdapter xyztAdapter;
    List<CdModel.ExampleTestBean> xyztList = new ArrayList<>();
    /**
     * Holds the full test-example list fetched by getTestExample. xyztList shows a growing prefix
     * of it, five items longer on each call to loadXyztMore.
     */
    List<CdModel.ExampleTestBean> xyztListSum = new ArrayList<>();
    private JddtAdapter jdduAdapter;
    List<DictListenModel> jddwList = new ArrayList<>();
    /**
     * Holds the reading examples from the main entry. updateDataJddw copies them into jddwList,
     * which is the list the adapter draws.
     */
    List<DictListenModel> jddwListCache = new ArrayList<>();
    MultiTypeAdapter mMeaningAdapter;
    Items mMeaningItems = new Items();
    /**
     * Remembers the word picked most recently, so its highlight can be cleared when another word
     * is picked or the card closes.
     */
    private SelectEntity preEntity;
    /**
     * The section adapters share this callback and call onWord when the user picks a word inside a
     * row.
     */
    ISelectedWord mSelectedWord = new ISelectedWord() {
        @Override
        public void onWord(SelectEntity entity) {
            if (entity == null) {
                return;
            }
            // The previous highlight is cleared unless the same position in the same source
            // section is picked again. For source "4_3" it is cleared even when both match.
            if (preEntity != null) {
                if (preEntity.getOriginal().equals(entity.getOriginal()) && entity.getOriginal().equals("4_3")) {
                    preEntity.getView().dismissSelected();
                } else if (preEntity.getOriginal().equals(entity.getOriginal()) && preEntity.getPosition() == entity.getPosition()) {
                } else {
                    preEntity.getView().dismissSelected();
                }
            }
            // Picking the word already shown on the open card closes the card instead of reloading
            // it. In that case preEntity is left as it was.
            if (cdDanci.getVisibility() == View.VISIBLE) {
                if (tvDanci.getText().toString().equals(entity.getWord())) {
                    dismissLldanci();
                    return;
                }
            }
            // preEntity is updated only after the card is shown, so the comparison above always
            // sees the previous pick.
            showDc(entity.getWord());
            preEntity = entity;
        }
    };
    private MemberLevel memberLevel;
    private int xyztListSize = 0;
    /**
     * vocabularyEntity belongs to the word on the card and vocabularyEntityMain to the page's own
     * word. Both stay null until their request succeeds, and the play, collect and remove actions
     * check them first.
     */
    private CdModel vocabularyEntity;
    private CdModel vocabularyEntityMain;

    /**
     * Created and initialised in initView and released in onDestroy once the base class has
     * finished its own teardown.
     */
    private TextSpeechUtil mSpeak;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_dict_definition;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSpeak != null) {
            mSpeak.onDestroy();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSpeak = new TextSpeechUtil();
        mSpeak.init();
        tvTitle.setText("词典释义");
        tvRight.setText("反馈");
        word = getIntent().getExtras().getString("word");
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        spainName.setText(word);
        // Every section header starts selected, which onViewClicked reads as expanded. The first
        // tap on a header therefore collapses its section.
        tvXhhx.setSelected(true);
        tvXhdy.setSelected(true);
        tvXxcd.setSelected(true);
        tvXxdy.setSelected(true);
        tvDcdpcd.setSelected(true);
        tvZxcd.setSelected(true);
        tvXyztlj.setSelected(true);
        tvJddwlj.setSelected(true);
        // The adapters must exist before getVocabularyInfo is called, because its response clears
        // the lists and notifies these adapters.
        initAdapter();
        // Flag "3" is the silent check: no toast and no loading indicator. On success it only
        // refreshes the reading examples, whether or not the user is a member.
        judgeIsMember("3");
        getVocabularyInfo();
        layoutChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Does nothing until the main entry has loaded. It opens the web page, with the
                // entry's id as a query parameter, only when ischange is "1", which is also the
                // only case in which this row is made visible.
                if (vocabularyEntityMain == null) {
                    return;
                }
                if ("1".equals(vocabularyEntityMain.getIschange())) {
                    Intent intent = new Intent(DictDefinitionActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://app.example/api/index/showdata?wordid=" + vocabularyEntityMain.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback screen receives the page's word, not the word on the card.
                startActivity(new Intent(DictDefinitionActivity.this, FeedbackActivity.class).putExtra("word", word));
            }
        });
        // Returns false so the touch is not consumed and the root's click listener still runs.
        llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("onTouch", "dianji");
                return false;
            }
        });
        // Closes the word card as soon as a touch arrives, then returns false so the view's own
        // click handling still runs.
        findViewById(R.id.cd_blank).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("onTouch", "cd_blank");
                dismissLldanci();
                return false;

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Attaches each RecyclerView to its adapter over the shared list. setClickBlank makes a tap on
     * a row close the word card. HxcdAdapter also gets a callback that applies setClickBlank to
     * any adapter it reports.
     */
    void initAdapter(){
        hxcdAdapter = new HxcdAdapter(this,hxcdList,R.layout.item_dict_hxxd,new HxcdAdapter.IHxcdAdapter() {
            @Override
            public void onCallbackAdapter(CommonAdapter adapter) {
                setClickBlank(adapter);
            }
        },mSelectedWord);
        rvXhxd.setLayoutManager(new LinearLayoutManager(this));
        rvXhxd.setAdapter(hxcdAdapter);
        setClickBlank(hxcdAdapter);
        xhdyAdapter = new XhdyAdapter(this,xhdyList,R.layout.item_dict_xhdy_1,mSelectedWord);
        rvXhdy.setLayoutManager(new LinearLayoutManager(this));
        rvXhdy.setAdapter(xhdyAdapter);
        setClickBlank(xhdyAdapter);
        xxcdAdapter = new XxcdAdapter(this,xxcdList,R.layout.item_dict_xxcd,mSelectedWord);
        rvXxcd.setLayoutManager(new LinearLayoutManager(this));
        rvXxcd.setAdapter(xxcdAdapter);
        setClickBlank(xxcdAdapter);
        // The Spanish sort adapter is the only section adapter here built without mSelectedWord.
        xxdyAdapter = new XxdyAdapter(this,xxdyList,R.layout.item_dict_xhdy);
        rvXxdy.setLayoutManager(new LinearLayoutManager(this));
        rvXxdy.setAdapter(xxdyAdapter);
        setClickBlank(xxdyAdapter);
        dcdpAdapter = new DcdpAdapter(this,dcdpList,R.layout.item_dict_xhdy,mSelectedWord);
        rvDcdpcd.setLayoutManager(new LinearLayoutManager(this));
        rvDcdpcd.setAdapter(dcdpAdapter);
        setClickBlank(dcdpAdapter);
        // The reference dictionary list uses its own item listener instead of setClickBlank. A row
        // opens that dictionary's page and closes the card.
        zxcdAdapter = new ZxcdAdapter(this,zxcdList,R.layout.item_dict_zxcd);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvZxcd.setLayoutManager(linearLayoutManager);
        rvZxcd.setAdapter(zxcdAdapter);
        zxcdAdapter.notifyDataSetChanged();
        zxcdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Name and URL come from zxcdList at the tapped position, so the list must still
                // match what the adapter drew.
                WebViewActivity.newInstance(DictDefinitionActivity.this,zxcdList.get(position).getName(),zxcdList.get(position).getUrl());
                dismissLldanci();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        xyztAdapter = new XyztAdapter(this,xyztList,R.layout.item_dict_xyzt,mSelectedWord);
        rvZtlj.setLayoutManager(new LinearLayoutManager(this));
        rvZtlj.setAdapter(xyztAdapter);
        setClickBlank(xyztAdapter);
        jdduAdapter = new JddtAdapter(this,jddwList,R.layout.item_dict_xyzt,mSelectedWord);
        rvDwlj.setLayoutManager(new LinearLayoutManager(this));
        rvDwlj.setAdapter(jdduAdapter);
        setClickBlank(jdduAdapter);
    }

    /**
     * Any row click on the given adapter closes the word card. Long clicks return false so they
     * are not consumed.
     */
    private void setClickBlank(CommonAdapter adapter){
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                dismissLldanci();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Hides the card and clears the highlight on the last picked word. preEntity is kept, so the
     * next pick still compares against it. Exceptions are ignored, which also covers a notify when
     * the adapter is not yet ready.
     */
    private void dismissLldanci() {
        cdDanci.setVisibility(View.GONE);
        try {
            if (preEntity != null && preEntity.getView() != null) {
                preEntity.getView().dismissSelected();
            }
            hxcdAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * flag "1" loads more test examples, "2" loads the full reading-example list, and "3" is the
     * silent check at start-up. Without a stored user id it returns at once, with a login toast
     * for every flag except "3".
     */
    private void judgeIsMember(final String flag) {
        UserBean user = LocalData.getUser(this);
        if (TextUtils.isEmpty(user.getUserId())) {
            if (!"3".equals(flag)) {
                ToastUtil.showCustomToast(this, "请先登录");
            }
            return;
        }

        if (!"3".equals(flag)) {
            showCustomLoading();
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("userid", user.getUserId());
        map.put("token", user.getToken());
        new MemberLevelRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum type, Object result) {
                // Runs for every flag, including "3", for which no loading indicator was shown.
                dismissCustomLoading();
                memberLevel = (MemberLevel) result;
                // Stores membership in a global shared beyond this screen, before any
                // flag-specific branch runs.
                GlobalConstant.IS_MEMBER_VIP = memberLevel.isIsvip();
                if ("3".equals(flag)) {
                    updateDataJddw();
                    return;
                }
                if (memberLevel.isIsvip()) {
//                会员已开通
                    GlobalConstant.IS_MEMBER_VIP = true;
                    Log.e("TAG", "会员已开通");
                    if ("1".equals(flag)) {
                        // An empty full list means the test examples have not been fetched yet, so
                        // they are fetched. Otherwise five more of the cached list are shown.
                        if (xyztListSum.size() == 0) {
                            getTestExample();
                        } else {
                            loadXyztMore();
                        }
                    } else if ("2".equals(flag)) {
                        getMoreExample();
                    }
                } else {
                    Log.e("TAG", "会员未开通");
//                会员未开通
                    showDialog();
                }
            }

            @Override
            public void onFailed(ErrorBody error) {
                // Only flags other than "3" showed a loading indicator, so only they hide one.
                if (!"3".equals(flag)) {
                    dismissCustomLoading();
                }
            }
        }).onStart();
    }

    public void showDialog() {
        // The dialog is shown before its window content is replaced. AlertDialog installs its own
        // layout when it is first shown, which would overwrite a layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_open_vip);
        TextView tvOpen = window.findViewById(R.id.tv_open);
        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the upgrade screen with request code 10 after closing the dialog.
                startActivityForResult(new Intent(DictDefinitionActivity.this, OpenVipActivity.class), 10);
            }
        });
    }

    /**
     * Grows the visible list by five, capped at the full list. With 12 items in the sum and 5
     * shown, size2 becomes 10, so items 0 to 9 are copied. The next call makes it 15, which is
     * more than 12, so all 12 are copied. The call after that finds 12 >= 12, hides the "more" row
     * and returns. Only the size of xyztList is read, so whatever it held before is replaced by a
     * prefix of xyztListSum.
     */
    private void loadXyztMore() {
        int size1 = xyztListSum.size();
        int size2 = xyztList.size();
        if (size2 >= size1) {
            llztlimore.setVisibility(View.GONE);
            return;
        }
        // The row is set visible even when this call shows the last items. It is hidden only when
        // a later call finds nothing left.
        llztlimore.setVisibility(View.VISIBLE);
        xyztList.clear();
        size2 = size2 + 5;
        if (size2 <= size1) {
            for (int i = 0; i < size1; i++) {
                if (i < size2) {
                    xyztList.add(xyztListSum.get(i));
                }
            }
        } else {
            xyztList.addAll(xyztListSum);
        }
        xyztAdapter.notifyDataSetChanged();
    }

    void getTestExample(){
        showBlackLoading();
        APIManager.getInstance().getMoreTestExample(this, word, new APIManager.APIManagerInterface.common_list<CdModel.ExampleTestBean>() {
            @Override
            public void Success(Context context, List<CdModel.ExampleTestBean> list) {
                // An empty response leaves both example lists and the section's visibility
                // unchanged.
                if (list.size() != 0) {
                    xyztListSum.clear();
                    xyztListSum.addAll(list);
                    loadXyztMore();
                    xyztAdapter.notifyDataSetChanged();
                    llXyztlj.setVisibility(View.VISIBLE);
                }
                hideProgressDialog();
            }

            @Override
            public void Failure(Context context, JSONObject j) {
                hideProgressDialog();
                try {
                    j.getInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    void getMoreZhenti(){
        showBlackLoading();
        // Sends the same request and handles its result the same way as getMoreExample.
        APIManager.getInstance().getMoreExample(this, word, new APIManager.APIManagerInterface.common_list<DictListenModel>() {
            @Override
            public void Success(Context context, List<DictListenModel> list) {
                hideProgressDialog();
                if (list.size() != 0) {
                    jddwList.clear();
                    jddwList.addAll(list);
                    jdduAdapter.notifyDataSetChanged();
                    llDwljMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void Failure(Context context, JSONObject j) {
                hideProgressDialog();
                try {
                    int errcode = j.getInt("code");
                    if (errcode == 5) {
                        showDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void getMoreExample(){
        showBlackLoading();
        // Replaces the reading examples with the full list from the server and hides the "more"
        // row. An empty list leaves the entries and the row as they were.
        APIManager.getInstance().getMoreExample(this, word, new APIManager.APIManagerInterface.common_list<DictListenModel>() {
            @Override
            public void Success(Context context, List<DictListenModel> list) {
                hideProgressDialog();
                if (list.size() != 0) {
                    jddwList.clear();
                    jddwList.addAll(list);
                    jdduAdapter.notifyDataSetChanged();
                    llDwljMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void Failure(Context context, JSONObject j) {
                hideProgressDialog();
                try {
                    int errcode = j.getInt("code");
                    // Error code 5 on this request leads to the upgrade dialog. Any other code
                    // only hides the loading indicator.
                    if (errcode == 5) {
                        showDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void getVocabularyInfo(){
        // Loads the page's own entry. On success it sets the counts, the collect icon and every
        // section in turn; on error code 2 it keeps only the reference dictionaries.
        APIManager.getInstance().getVocabularyInfo(this, word, new APIManager.APIManagerInterface.common_object<CdModel>() {
            @Override
            public void Success(Context context, CdModel data) {
                // For example, with an example count of 3 the text reads "*" + word + the fixed
                // phrase + "3次".
                String jddwStr = "*" + word  + "在经典读物中出现了" + data.getExampleCount()+"次";
                tvJddwCount.setText(jddwStr);

                String lnzt = "*" + word  + "在历年西班牙语考试中共出现过"+ data.getExampleTestCount()+"次";
                tvXyztjj.setText(lnzt);

                vocabularyEntityMain = data;
                // An isCollection of 0 shows the empty icon. Any other value shows the collected
                // icon and, in onViewClicked, leads to removal only when it is exactly 1.
                if (data.getIsCollection() == 0) {
                    collectTipBase.setImageResource(R.drawable.vocabulary_collection);
                } else {
                    collectTipBase.setImageResource(R.drawable.vocabulary_collected);
                }
                spainName.setText(data.getName());
                if ("1".equals(data.getIschange())) {
                    layoutChange.setVisibility(View.VISIBLE);
                } else {
                    layoutChange.setVisibility(View.GONE);
                }
                if (data.getDictionary().size() == 0) {
                    llZxcd.setVisibility(View.GONE);
                } else {
                    zxcdList.clear();
                    zxcdList.addAll(data.getDictionary());
                    zxcdAdapter.notifyDataSetChanged();
                    llZxcd.setVisibility(View.VISIBLE);
                }
                // A throw in any section below is caught here. The sections after it are skipped
                // and keep their previous state.
                try {
                    if (data.getMeaning_ch().size() == 0) {
                        llXhhx.setVisibility(View.GONE);
                    } else {
                        hxcdList.clear();
                        hxcdList.addAll(data.getMeaning_ch());
                        hxcdAdapter.notifyDataSetChanged();
                        llXhhx.setVisibility(View.VISIBLE);
                    }
                    if (data.getSort_ch().size() == 0) {
                        llXhdy.setVisibility(View.GONE);
                    } else {
                        xhdyList.clear();
                        xhdyList.addAll(data.getSort_ch());
                        xhdyAdapter.notifyDataSetChanged();
                        llXhdy.setVisibility(View.VISIBLE);
                    }
                    if (data.getMeaning_sp().size() == 0) {
                        llXxcd.setVisibility(View.GONE);
                    } else {
                        xxcdList.clear();
                        xxcdList.addAll(data.getMeaning_sp());
                        xxcdAdapter.notifyDataSetChanged();
                        llXxcd.setVisibility(View.VISIBLE);
                    }
                    if (data.getSort_sp().size() == 0) {
                        llXxdy.setVisibility(View.GONE);
                    } else {
                        xxdyList.clear();
                        xxdyList.addAll(data.getSort_sp());
                        xxdyAdapter.notifyDataSetChanged();
                        llXxdy.setVisibility(View.VISIBLE);
                    }


                    // Only the first irregular item and its first content entry are used. If that
                    // path throws, the interpretation list is cleared, and dcdpList keeps whatever
                    // was added before the throw, which is nothing if the examples call itself
                    // threw.
                    if (null != data.getIrregularTest() && data.getIrregularTest().size() > 0) {
                        llDcdpcd.setVisibility(View.VISIBLE);
                        dcdpList.clear();
                        try {
                            dcdpList.addAll(data.getIrregularTest().get(0).getContent_json().get(0).getExample());
                            dcdpAdapter.setInterpretationList(data.getIrregularTest().get(0).getContent_json().get(0).getInterpretation());
                        } catch (Exception e) {
                            dcdpAdapter.setInterpretationList(null);
                        }
                        dcdpAdapter.notifyDataSetChanged();
                    } else {
                        llDcdpcd.setVisibility(View.GONE);
                    }

                    if (data.getExample().size() == 0) {
                        llJddwlj.setVisibility(View.GONE);
                    } else {
                        // Either this path or the silent membership check may call updateDataJddw.
                        // The copy gives the same result whichever runs first, and it does nothing
                        // while the cache is empty.
                        jddwListCache.clear();
                        jddwListCache.addAll(data.getExample());
                        updateDataJddw();
                    }
                    if (data.getExampleTest()==null || data.getExampleTest().size() == 0) {
                        llXyztlj.setVisibility(View.GONE);
                    } else {
                        // The entry's own test examples are shown directly. The first "more" tap
                        // fetches the full list and replaces these with a prefix of it.
                        xyztList.clear();
                        xyztList.addAll(data.getExampleTest());
                        xyztListSize = xyztList.size();
                        xyztAdapter.notifyDataSetChanged();
                        llXyztlj.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    
                }
            }
            @Override
            public void Failure(Context context, JSONObject object) {
                try {
                    int errcode = object.getInt("code");
                    // Code 2 hides every section and then rebuilds only the reference dictionaries
                    // from the raw JSON "data.dictionary" array. Each element needs name, url and
                    // images, or getString throws and the section stays hidden with a partly
                    // filled list.
                    if(errcode == 2){
                        llXhhx.setVisibility(View.GONE);
                        llXhdy.setVisibility(View.GONE);
                        llXxcd.setVisibility(View.GONE);
                        llXxdy.setVisibility(View.GONE);
                        llDcdpcd.setVisibility(View.GONE);
                        llZxcd.setVisibility(View.GONE);
                        if(!object.isNull("data")) {
                            JSONObject data = object.getJSONObject("data");
                            if(!data.isNull("dictionary")) {
                                zxcdList.clear();
                                JSONArray dictionary = data.getJSONArray("dictionary");
                                for(int i=0;i<dictionary.length();i++){
                                    JSONObject o = dictionary.getJSONObject(i);
                                    CdModel.DictionaryBean dictionaryBean = new CdModel.DictionaryBean();
                                    dictionaryBean.setName(o.getString("name"));
                                    dictionaryBean.setUrl(o.getString("url"));
                                    dictionaryBean.setImages(o.getString("images"));
                                    zxcdList.add(dictionaryBean);
                                }
                                zxcdAdapter.notifyDataSetChanged();
                                llZxcd.setVisibility(View.VISIBLE);
                            }
                        }
                        llXyztlj.setVisibility(View.GONE);
                        llJddwlj.setVisibility(View.GONE);
                        collectTipBase.setVisibility(View.GONE);
                        layoutChange.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Replaces jddwList with a copy of the cache and shows the section. Both list writes happen
     * inside the same lock.
     */
    private synchronized void updateDataJddw() {
        if (jddwListCache == null || jddwListCache.size() == 0) {
            return;
        }
        jddwList.clear();
        for (int i = 0, size = jddwListCache.size(); i < size; i++) {
            jddwList.add(jddwListCache.get(i));
        }
        jdduAdapter.notifyDataSetChanged();
        llJddwlj.setVisibility(View.VISIBLE);
    }

    /**
     * Each section header is a toggle: selected means expanded, so a tap flips the header's state
     * and shows or hides that section's body.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_word_play:
                // Plays the word on the card, using the card's own entry rather than the page's.
                if (vocabularyEntity != null && mSpeak != null) {
                    mSpeak.playText(vocabularyEntity.getName());
                }
                break;
            case R.id.layout_word_play_main:
                if (vocabularyEntityMain != null && mSpeak != null) {
                    mSpeak.playText(vocabularyEntityMain.getName());
                }
                break;
            case R.id.ll_content:
                dismissLldanci();
                break;
            case R.id.collect_tip_base:
                // Removes the page word when the entry says it is collected (isCollection 1).
                // Otherwise it fetches the collect groups so the user can pick one.
                if (null != vocabularyEntityMain && 1 == vocabularyEntityMain.getIsCollection()) {
                    doRemoveWord();
                } else {
                    requestCollectGroups("collect");
                }
                break;
            case R.id.collect_tip:
                clickCollect();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cd_blank:
                Log.e("TAG", "");
                break;
            case R.id.tv_xhdy:
                if (tvXhdy.isSelected()) {
                    tvXhdy.setSelected(false);
                    rlXhdy.setVisibility(View.GONE);
                } else {
                    tvXhdy.setSelected(true);
                    rlXhdy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_xhhx:
                if (tvXhhx.isSelected()) {
                    tvXhhx.setSelected(false);
                    rlXhxd.setVisibility(View.GONE);
                } else {
                    tvXhhx.setSelected(true);
                    rlXhxd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_xxcd:
                if (tvXxcd.isSelected()) {
                    tvXxcd.setSelected(false);
                    rlXxcd.setVisibility(View.GONE);
                } else {
                    tvXxcd.setSelected(true);
                    rlXxcd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_xxdy:
                if (tvXxdy.isSelected()) {
                    tvXxdy.setSelected(false);
                    rlXxdy.setVisibility(View.GONE);
                } else {
                    tvXxdy.setSelected(true);
                    rlXxdy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_dcdpcd:
                if (tvDcdpcd.isSelected()) {
                    tvDcdpcd.setSelected(false);
                    rlDcdpcd.setVisibility(View.GONE);
                } else {
                    tvDcdpcd.setSelected(true);
                    rlDcdpcd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_zxcd:
                if (tvZxcd.isSelected()) {
                    tvZxcd.setSelected(false);
                    rlZxcd.setVisibility(View.GONE);
                } else {
                    tvZxcd.setSelected(true);
                    rlZxcd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_xyztlj:
                if (tvXyztlj.isSelected()) {
                    tvXyztlj.setSelected(false);
                    llZtlj.setVisibility(View.GONE);
                } else {
                    tvXyztlj.setSelected(true);
                    llZtlj.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_jddwlj:
                if (tvJddwlj.isSelected()) {
                    tvJddwlj.setSelected(false);
                    llDwlj.setVisibility(View.GONE);
                } else {
                    tvJddwlj.setSelected(true);
                    llDwlj.setVisibility(View.VISIBLE);
                }
                break;
            // Both "more" rows go through a membership check before loading, with flag "2" for
            // reading examples and "1" for test examples.
            case R.id.ll_dwlj_more:
                judgeIsMember("2");
                break;
            case R.id.ll_ztlj_more:
                judgeIsMember("1");
                break;
            case R.id.ll_root:
                dismissLldanci();
                break;

        }
    }

    /**
     * Speaks through the synthesizer created in initView and reports progress to mTtsListener.
     */
    private void startSpeaking(String content) {
        mTts.startSpeaking(content, mTtsListener);
    }

    /**
     * Clearing "params" first drops parameters from any earlier call. The engine type chosen then
     * decides whether the voice, speed, pitch and volume are set or the voice is left empty.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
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
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "false");
        // 设置音频保存格式与路径
        mTts.setParameter("audio_format", "pcm");
        // Synthesised audio is saved as PCM under the external storage directory.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Only records the buffering and playing percentages and logs events. Nothing in this class
     * reads the recorded values.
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
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            Log.e("MscSpeechLog_", "percent =" + percent);
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            Log.e("MscSpeechLog_", "percent =" + percent);
            mPercentForPlaying = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 会话id事件
            if (20001 == eventType) {
                obj.getString("session_id");
            }

            // 合成音频数据事件
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };
    private SpeechSynthesizer mTts;
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    /**
     * The value "cloud" selects the online branch of setParam, and voicer supplies that branch's
     * voice name.
     */
    private String mEngineType = "cloud";
    private String voicer = "gabriela";
    /**
     * 初始化监听器。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    /**
     * Shows the card for the picked word and starts two independent requests, one for the entry
     * and collect state and one for the translation. Their responses may arrive in either order,
     * and each writes different views.
     */
    public void showDc(String world) {
        cdDanci.setVisibility(View.VISIBLE);
        tvDanci.setText(world);
        tvCixing.setText("");
        getVocabularyInfo(world);
        getWordTranslate(world);
        // The listener is replaced on every pick and reads tvDanci at click time. It opens a new
        // instance of this screen for the word on the card, with request code 1.
        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DictDefinitionActivity.this, DictDefinitionActivity.class).putExtra("word", tvDanci.getText().toString()), 1);
            }
        });
    }

    /**
     * Loads the card word's entry. A null result or a failed request hides the card's collect
     * icon, and a loaded entry shows it with its collected state.
     */
    void getVocabularyInfo(String word){
        APIManager.getInstance().getVocabularyInfo(this, word, new APIManager.APIManagerInterface.common_object<CdModel>() {
            @Override
            public void Success(Context context, CdModel data) {
                if (data == null) {
                    collectTip.setVisibility(View.GONE);
                    return;
                }
                vocabularyEntity = data;
                collectTip.setVisibility(View.VISIBLE);
                if (data.getIsCollection() == 0) {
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

    private void getWordTranslate(String word) {
        APIManager.getInstance().getWordTranslate(this, word, new APIManager.APIManagerInterface.common_object<DcInfo>() {
            @Override
            public void Success(Context context, DcInfo object) {
                if (object == null) {
                    return;
                }
                // The Chinese meaning is rendered as HTML. A null result leaves the part-of-speech
                // text blank, as showDc set it.
                tvCixing.setText(Html.fromHtml(object.getMeaning_ch()));
            }
            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    /**
     * Applies the collect toggle to the word on the card, using the card's entry and its own group
     * dialog.
     */
    private void clickCollect(){
        if (null != vocabularyEntity && 1 == vocabularyEntity.getIsCollection()) {
            doRemoveWord2();
        } else {
            requestCollectGroups2("collect");
        }
    }

    void requestCollectGroups2(String tag) {
        APIManager.getInstance().requestCollectGroups(this, new APIManager.APIManagerInterface.common_list<WordGroup>() {
            @Override
            public void Success(Context context, List<WordGroup> list) {
                // The "remove" tag removes the word without showing a dialog. "collect" stores the
                // groups and asks the user to pick one.
                if ("remove".equals(tag)) {
                    doRemoveWord2();
                } else if ("collect".equals(tag)) {
                    wordGroups = list;
                    showChooseWordGroupDialog2(list);
                }
            }
            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    private void doRemoveWord2() {
        // Stays 0 when there is no entry or no collect record. The entry's id is then read
        // whatever its state, so vocabularyEntity must be loaded before this runs.
        long collectId = 0L;
        if (null != vocabularyEntity) {
            CdModel.CollectWordBean collectWord = vocabularyEntity.getCollectWord();
            if (null != collectWord) {
                collectId = collectWord.getUser_word_category_id();
            }
        }

        APIManager.getInstance().doRemoveWord(this, collectId + "", vocabularyEntity.getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context, "移除生词成功");
                collectTip.setImageResource(R.drawable.vocabulary_collection);
                // Reloads the card entry so vocabularyEntity reflects the new state before the
                // next tap.
                getVocabularyInfo(tvDanci.getText().toString());
            }

            @Override
            public void Failure(Context context, JSONObject object) {

            }
        });
    }

    private void showChooseWordGroupDialog2(List<WordGroup> list) {
        final List<ItemBean> items = new ArrayList<>();
        for (WordGroup item : list) {
            items.add(new ItemBean(item.getName(), item.getId()));
        }
        // The list height is two fifths of the full screen height in integer math, so a height of
        // 2000 gives 800.
        MyDialog.createCollectDanciDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, items, new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Position -1 is the create-group entry, which opens the group editor with request
                // code 999 instead of collecting.
                if (position == -1) {
                    startActivityForResult(new Intent(DictDefinitionActivity.this, CreateWordGroupActivity.class), 999);
                } else {
                    // Passes an int, which selects the overload that collects the card's word.
                    doCollectWord(items.get(position).getValue().intValue());
                }
            }
        });
    }

    private void doCollectWord(int collectId) {
        if (null == vocabularyEntity) {
            return;
        }

        // Sends the group id and the card entry's id. A missing entry returns before any request
        // is made.
        APIManager.getInstance().doCollectWord(this, collectId + "", vocabularyEntity.getId() + "", "2", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context, "已收藏，可在生词库查看");
                collectTip.setImageResource(R.drawable.vocabulary_collected);
                getVocabularyInfo(tvDanci.getText().toString());
            }

            @Override
            public void Failure(Context context, JSONObject j) {

            }
        });
    }

    /**
     * Does the same as requestCollectGroups2 but for the page's word. It stores the groups before
     * branching on the tag.
     */
    void requestCollectGroups(String tag) {
        APIManager.getInstance().requestCollectGroups(this, new APIManager.APIManagerInterface.common_list<WordGroup>() {
            @Override
            public void Success(Context context, List<WordGroup> list) {
                wordGroups = list;
                if ("remove".equals(tag)) {
                    doRemoveWord();
                } else if ("collect".equals(tag)) {
                    showChooseWordGroupDialog(list);
                }
            }
            @Override
            public void Failure(Context context, JSONObject j) {

            }
        });
    }
    /**
     * The String overload collects the page's own word. On success it reloads the main entry so
     * its collect state and icon stay in step.
     */
    private void doCollectWord(String word_category_id) {
        if (null == vocabularyEntityMain) {
            return;
        }
        APIManager.getInstance().doCollectWord(this, "" + word_category_id, vocabularyEntityMain.getId() + "", "2", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context,Object object) {
                com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context, "添加生词成功");
                collectTipBase.setImageResource(R.drawable.vocabulary_collected);
                getVocabularyInfo();
            }
            @Override
            public void Failure(Context context,JSONObject j) {
            }
        });
    }
    private void doRemoveWord() {
        long collectId = 0;
        if (null != vocabularyEntityMain) {
            CdModel.CollectWordBean collectWord = vocabularyEntityMain.getCollectWord();
            if (null != collectWord) {
                collectId = collectWord.getUser_word_category_id();
            }
        }

        // As with the card version, the group id falls back to 0 when there is no collect record,
        // and the entry's id is read directly.
        APIManager.getInstance().doRemoveWord(this, collectId + "", vocabularyEntityMain.getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context,Object object) {
                com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(context, "移除生词成功");
                collectTipBase.setImageResource(R.drawable.vocabulary_collection);
                getVocabularyInfo();
            }
            @Override
            public void Failure(Context context,JSONObject j) {
            }
        });
    }

    private void showChooseWordGroupDialog(List<WordGroup> list) {
        final List<ItemBean> items = new ArrayList<>();
        for (WordGroup item : list) {
            items.add(new ItemBean(item.getName(), item.getId()));
        }
        MyDialog.createCollectDanciDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, items, new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                if (position == -1) {
                    startActivityForResult(new Intent(DictDefinitionActivity.this, CreateWordGroupActivity.class), 999);
                } else {
                    // Concatenating with "" turns the group value into a String, which selects the
                    // overload that collects the page's own word.
                    doCollectWord("" + items.get(position).getValue());
                }
            }
        });
    }
}
