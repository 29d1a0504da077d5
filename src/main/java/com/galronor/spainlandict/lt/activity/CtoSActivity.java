/*
 * Shows the dictionary entry for a word passed in the "word" extra: reverseLexicon loads a list of
 * examples into rvList and a heading into tvXiyu. A tap on a word in tvXiyu or in a list item goes
 * through mSelectedWord, which clears the previous highlight and opens the cdDanci card for that
 * word. getVocabularyInfo and getWordTranslate then fill the card's collection icon and meaning.
 * vocabularyEntity holds the latest loaded info for the card's word and backs playback, collecting
 * and removing, and each collect or remove reloads it. preEntity remembers the last selection so
 * that later taps and dismissals can clear its highlight.
 */
package com.galronor.spainlandict.lt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TextSpeechUtil;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.lt.adapter.CtoSAdapter;
import com.galronor.spainlandict.lt.adapter.ISelectedWord;
import com.galronor.spainlandict.lt.adapter.SelectEntity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.CdModel;
import com.galronor.spainlandict.lt.model.CtoSModel;
import com.galronor.spainlandict.lt.model.DcInfo;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CtoSActivity extends BaseActivity {

    TextView tvTitle;
    SelectableTextView tvXiyu;
    RecyclerView rvList;
    TextView tvRight;
    TextView tvCixing;
    CardView cdDanci;
    TextView tvDanci;
    ImageView collectTip;
    TextView tvLookMore;

    private CtoSAdapter mAdapter;
    /**
     * Backing list for the example rows; reverseLexicon refills it in place before notifying
     * mAdapter.
     */
    List<CtoSModel.ExampleListBean> mList = new ArrayList<>();
    String spainWord;
    private TextSpeechUtil mSpeak;

    /**
     * Handles message 100 by clearing the highlight and hiding the card.
     */
    UIHandler mCurrHandler = new UIHandler(this);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_c_to_s;
    }

    @Override
    protected void initEvent() {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("词典释义");
        tvRight.setText("反馈");
        // spainWord must be read before initAdapter, which hands it to the adapter, and
        // initAdapter must run before reverseLexicon, whose success callback notifies mAdapter.
        // getExtras is null when the intent carries no extras, so the screen expects to be opened
        // through newInstance or with a "word" extra.
        spainWord = getIntent().getExtras().getString("word");
        initAdapter();
        reverseLexicon();
        mSpeak = new TextSpeechUtil();
        mSpeak.init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Taps on tvXiyu are tagged with original "4", which onWord compares against the tag of
        // the previous selection.
        setSelectableTextView(tvXiyu,"4");
    }

    void initAdapter() {
        mAdapter = new CtoSAdapter(this, mList, R.layout.item_ctos, spainWord, mSelectedWord);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A row click closes the word card and clears the last highlight.
                dismissLldanci();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    void reverseLexicon() {
        // The loading view is shown here and dismissed on both outcomes; on failure the list and
        // heading stay as they were.
        showCustomLoading();
        APIManager.getInstance().reverseLexicon(this, spainWord, new APIManager.APIManagerInterface.common_object<CtoSModel>() {

            @Override
            public void Success(Context context, CtoSModel model) {
                mList.clear();
                mList.addAll(model.getExampleList());
                mAdapter.notifyDataSetChanged();
                // The model's name is HTML, so its markup is rendered rather than shown as raw
                // text.
                tvXiyu.setText(Html.fromHtml(model.getName()));
                dismissCustomLoading();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                dismissCustomLoading();
            }
        });
    }

    /**
     * Starts the screen with the word under the "word" key that initView reads.
     */
    public static void newInstance(Activity context, String word) {
        Intent intent = new Intent(context, CtoSActivity.class);
        intent.putExtra("word", word);
        context.startActivity(intent);
    }

    /**
     * Receives every click bound by the view binder and branches on the view id. Playback speaks
     * the card's word only once vocabularyEntity has loaded and the speech helper exists.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect_tip:
                clickCollect();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_root:
                dismissLldanci();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("word", spainWord));
                break;
            case R.id.layout_word_play:
                if (vocabularyEntity != null && mSpeak != null) {
                    mSpeak.playText(vocabularyEntity.getName());
                }
                break;
        }
    }

    /**
     * Hides the card and clears the highlight of the last selected word; preEntity itself is kept.
     */
    private void dismissLldanci() {
        cdDanci.setVisibility(View.GONE);
        if (preEntity != null && preEntity.getView() != null) {
            preEntity.getView().dismissSelected();
        }
    }

    /**
     * The last selection that opened the card; it is set only when a tap shows the card, not when
     * a tap hides it.
     */
    private SelectEntity preEntity;
    ISelectedWord mSelectedWord = new ISelectedWord() {
        @Override
        public void onWord(final SelectEntity entity) {
            if (entity == null) return;
            // The previous highlight is cleared when both tags match and equal "4_3", or when the
            // tag or the position differs. A repeat tap with the same tag and position, outside
            // "4_3", keeps it.
            if (preEntity != null) {
                if (preEntity.getOriginal().equals(entity.getOriginal()) && entity.getOriginal().equals("4_3")) {
                    preEntity.getView().dismissSelected();
                } else if (!preEntity.getOriginal().equals(entity.getOriginal()) || preEntity.getPosition() != entity.getPosition()) {
                    preEntity.getView().dismissSelected();
                }
            }
            // A tap on the word already shown on a visible card hides the card, so a second tap on
            // the same word toggles it off. Any other word opens the card for that word and
            // becomes preEntity.
            if (cdDanci.getVisibility() == View.VISIBLE && TextUtils.equals(tvDanci.getText().toString(), entity.getWord())) {
                cdDanci.setVisibility(View.GONE);
            } else {
                showDc(entity.getWord());
                preEntity = entity;
            }
        }
    };

    private void setSelectableTextView(final SelectableTextView view, final String original) {
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            public void onClick(final String word) {
                super.onClick(word);
                // Taps that CommonUtils.isFastDoubleClick flags as too quick are dropped before
                // they reach onWord.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                mSelectedWord.onWord(new SelectEntity(view, word, original));
            }

            @Override
            protected void onNoDoubleClick(String word) {
            }
        });
    }

    /**
     * Shows the card at once with the word and an empty meaning, then fires two independent
     * requests that fill the collection icon and the meaning as each returns.
     */
    public void showDc(String word) {
        cdDanci.setVisibility(View.VISIBLE);
        tvDanci.setText(word);
        tvCixing.setText("");
        getVocabularyInfo(word);
        getWordTranslate(word);

        // The listener is replaced on each call and reads tvDanci at tap time, so it opens the
        // definition screen for the word on the card and then closes this screen.
        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CtoSActivity.this, DictDefinitionActivity.class).putExtra("word", tvDanci.getText().toString()), 1);
                finish();
            }
        });
    }

    /**
     * Info for the card's word; only a non-null success in getVocabularyInfo replaces it, so a
     * failed or empty load leaves the earlier value.
     */
    private CdModel vocabularyEntity;

    void getVocabularyInfo(String word) {
        APIManager.getInstance().getVocabularyInfo(this, word, new APIManager.APIManagerInterface.common_object<CdModel>() {

            @Override
            public void Success(Context context, CdModel m) {
                // A null result or a failure hides the collect icon. Otherwise an isCollection of
                // 0 shows the not-collected image, and any other value shows the collected one.
                if (m == null) {
                    collectTip.setVisibility(View.GONE);
                    return;
                }
                vocabularyEntity = m;
                collectTip.setVisibility(View.VISIBLE);
                if (m.getIsCollection() == 0) {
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
            public void Success(Context context, DcInfo m) {
                if (m == null) {
                    return;
                }
                // The meaning is HTML and is rendered as such; a null result or a failure leaves
                // the field empty, as showDc set it.
                tvCixing.setText(Html.fromHtml(m.getMeaning_ch()));
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    private void clickCollect() {
        // Only an isCollection of 1 counts as collected and leads to removal. Any other value, or
        // no info yet, starts the collect flow by loading the user's word groups.
        if (vocabularyEntity != null && 1 == vocabularyEntity.getIsCollection()) {//已经收藏
            doRemoveWord2();
            return;
        }
        //未收藏
        requestCollectGroups2("collect");
    }

    //获取单词本
    private List<WordGroup> wordGroups;

    /**
     * Loads the word groups and acts on the tag: "collect" stores the groups and opens the
     * chooser, while "remove" goes on to removal. A failure does nothing.
     */
    void requestCollectGroups2(final String tag) {
        APIManager.getInstance().requestCollectGroups(this, new APIManager.APIManagerInterface.common_list<WordGroup>() {
            @Override
            public void Success(Context context, List<WordGroup> m) {
                if ("remove".equals(tag)) {
                    doRemoveWord2();
                } else if ("collect".equals(tag)) {
                    wordGroups = m;
                    showChooseWordGroupDialog2(m);
                }
            }

            @Override
            public void Failure(Context context, JSONObject object) {

            }
        });
    }

    private void doRemoveWord2() {
        // The category id defaults to 0 when there is no collect record; both ids are sent as
        // decimal strings.
        long user_word_category_id = 0;
        if (vocabularyEntity != null) {
            CdModel.CollectWordBean info = vocabularyEntity.getCollectWord();
            if (info != null) {
                user_word_category_id = info.getUser_word_category_id();
            }
        }
        APIManager.getInstance().doRemoveWord(this, user_word_category_id + "", vocabularyEntity.getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object m) {
                // The icon switches at once, and the info is reloaded so that isCollection and the
                // collect record match the server.
                ToastUtil.ToastInfo(context, "移除生词成功");
                collectTip.setImageResource(R.drawable.vocabulary_collection);
                getVocabularyInfo(tvDanci.getText().toString());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    /**
     * 选择收藏的单词本
     */
    private void showChooseWordGroupDialog2(List<WordGroup> groups) {
        final List<ItemBean> items = new ArrayList<>();
        for (WordGroup g : groups) {
            ItemBean itemBean = new ItemBean(g.getName(), g.getId());
            items.add(itemBean);
        }


        // The dialog is two fifths of fullScreenHeight in integer arithmetic; a height of 2000
        // gives 2000 * 2 / 5 = 800.
        MyDialog.createCollectDanciDialog(this,
                "请选择收藏词单",
                MyApplication.fullScreenHeight * 2 / 5,
                items, new OnMultiClickListener() {
                    @Override
                    public void onMenuItemClick(int index) {
                        // Index -1 stands for creating a new group, so it opens that screen with
                        // request code 999 instead of collecting. Any other index maps back to the
                        // group id, because items follow the order of groups.
                        if (index == -1) {
                            startActivityForResult(new Intent(CtoSActivity.this, CreateWordGroupActivity.class), 999);
                            return;
                        }
                        int categoryId = (int) items.get(index).getValue();
                        doCollectWord(categoryId);
                    }
                });
    }

    private void doCollectWord(int categoryId) {
        // The word's info is needed for its id; without it the tap does nothing.
        if (vocabularyEntity == null) {
            return;
        }
        APIManager.getInstance().doCollectWord(this, categoryId + "", vocabularyEntity.getId() + "", "2", new APIManager.APIManagerInterface.common_object() {

            @Override
            public void Success(Context context, Object m) {
                ToastUtil.ToastInfo(context, "已收藏，可在生词库查看");
                // As with removal, the icon updates at once and a reload brings back the stored
                // collection state from the server.
                collectTip.setImageResource(R.drawable.vocabulary_collected);
                getVocabularyInfo(tvDanci.getText().toString());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    private class UIHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakActivity;

        UIHandler(CtoSActivity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored once the referenced activity is gone. Message 100 clears the
            // highlight and hides the card, the same as dismissLldanci.
            if (mWeakActivity.get() == null) return;
            if (msg.what == 100) {
                if (preEntity != null && preEntity.getView() != null)
                    preEntity.getView().dismissSelected();
                cdDanci.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech helper created in initView.
        if (mSpeak != null) {
            mSpeak.onDestroy();
        }
    }

}
