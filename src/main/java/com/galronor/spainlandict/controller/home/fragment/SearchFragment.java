/*
 * Drives a dictionary search screen: the text in the input box, starting with a keyword passed in
 * through keyValues, is echoed into a label and sent as a suggestion request, and the returned
 * words fill a list. Only the reply to the newest request is shown, tracked by a shared sequence
 * counter. Submitting from the keyboard or tapping the input row saves the text to search history
 * and opens CtoSActivity when its first character is a Chinese ideograph, or the definition screen
 * otherwise. Tapping a suggestion saves it and opens the definition screen.
 */
package com.galronor.spainlandict.controller.home.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.home.ContactVocabularyAdapter;
import com.galronor.spainlandict.common.data.history.SearchHistoryUtils;
import com.galronor.spainlandict.entity.home.AssociateVocabulary;
import com.galronor.spainlandict.entity.home.ContactVocabulary;
import com.galronor.spainlandict.lt.activity.CtoSActivity;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.model.home.ContactVocabularyRequestImpl;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseFragment implements OnResponseListener {

    LinearLayout mFramelayoutTitle;
    EditText mInputContent;
    TextView mCancelAction;
    LinearLayout mLayoutInputContent;
    ListView moreList;
    TextView mInputText;
    LinearLayout mLayoutHistory;
    ImageView mInputCancel;


    private ContactVocabularyAdapter vocabularyHintAdapter;

    /**
     * Counts suggestion requests; each request keeps its own number, and its reply is passed on
     * only while that number is still the latest.
     */
    private int contactRequestSeq;

    /**
     * Holds launch arguments; only the "keyword" entry is read, and with the no-argument
     * constructor the map is empty, so the keyword is null.
     */
    Map<String, Object> keyValues;

    public SearchFragment(Map<String, Object> keyValues) {
        this.keyValues = keyValues;
    }

    public SearchFragment() {
        this.keyValues = new TreeMap<>();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_search);
    }

    @Override
    public void doEvent() {
        // 获取词条
        String value = (String) keyValues.get("keyword");
        Log.i(TAG, "doEvent: value = " + value);
        mCancelAction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mLayoutInputContent.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                clickLayoutInputContent();
            }
        });
        // Registered before the initial setText below, so the starting keyword also updates the
        // label and the clear icon and fires a suggestion request.
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty: the label goes
                // blank and the clear icon hides, yet a request is still sent with an empty word.
                String input = mInputContent.getText().toString().trim();
                mInputText.setText(input);
                if (!TextUtils.isEmpty(input)) {
                    mInputCancel.setVisibility(View.VISIBLE);
                } else {
                    mInputCancel.setVisibility(View.GONE);
                }
                requestContactList(input);
            }
        });
        mInputCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher above, which hides this icon again
                // and requests suggestions for an empty word.
                mInputContent.setText("");
            }
        });
        // 去掉词条末尾的句号
        if((!TextUtils.isEmpty(value) && value.endsWith(".")) || (!TextUtils.isEmpty(value) && value.endsWith("。"))) {
            // Drops one trailing ASCII or full-width full stop, so "casa." becomes "casa"; a null
            // or empty keyword takes the else branch unchanged.
            mInputContent.setText(value.substring(0, value.length() - 1));
        } else {
            mInputContent.setText(value);
        }
        mInputContent.setOnEditorActionListener((v, actionId, event) -> {
            // Enter on a hardware keyboard arrives as IME_NULL. Returning false for empty input
            // lets the event go on after the toast; true marks the action handled once the search
            // has started.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                //点击软键盘 搜索按钮 出发逻辑
                if (TextUtils.isEmpty(mInputContent.getText().toString().trim())) {
                    showToast("请输入搜索内容");
                    return false;
                } else {
                    clickLayoutInputContent();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    /**
     * 搜索
     */
    private void clickLayoutInputContent() {
        //获取EditText中文本
        String input = mInputContent.getText().toString().trim();
        // Guards the substring(0, 1) below, which needs at least one character.
        if(TextUtils.isEmpty(input)) {
            return;
        }
        AssociateVocabulary newAssociateVocabulary = new AssociateVocabulary(input, "");
        //保存查询历史
        SearchHistoryUtils.addDefaultValue(getContext(), newAssociateVocabulary);
        // Only the first character decides the target: input beginning with an ideograph in U+4E00
        // to U+9FA5 opens CtoSActivity, while "hola" starts with h and opens
        // DictDefinitionActivity with the word as the "word" extra.
        if(isChinese(newAssociateVocabulary.getSpainWord().substring(0,1))) {
            CtoSActivity.newInstance(getActivity(), newAssociateVocabulary.getSpainWord());
        } else {
            startActivity(new Intent(getActivity(),DictDefinitionActivity.class)
                    .putExtra("word",newAssociateVocabulary.getSpainWord()));
        }
    }

    /**
     * Returns true when any character of str lies in U+4E00 to U+9FA5, the common CJK unified
     * ideographs; the caller here passes a single character. The pattern is compiled again on
     * every call.
     */
    public boolean isChinese(String str) {
        String regEx = "[\\u4E00-\\u9FA5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(str);
        if(matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     *
     * 请求联系单词列表
     */
    private void requestContactList(String word) {
        TreeMap<String,Object> paramsMap = new TreeMap<>();
        paramsMap.put("word",word);
        // Pre-increment gives this request its own number: typing "ca" then "cas" issues 1 and 2,
        // and if the reply for 1 arrives last, 1 != 2, so it is dropped instead of overwriting the
        // newer suggestions.
        final int seq = ++contactRequestSeq;
        new ContactVocabularyRequestImpl(paramsMap, new OnResponseListener() {
            @Override
            public void onSuccess(Enum whichApi, Object data) {
                if (seq == contactRequestSeq) {
                    SearchFragment.this.onSuccess(whichApi, data);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (seq == contactRequestSeq) {
                    SearchFragment.this.onFailed(errorBody);
                }
            }
        }).onStart();
    }


    /**
     * 显示联系单词列表
     */
    private void showContactVocabularyList(List<ContactVocabulary> contactVocabularyList) {
        // A null or empty result hides the suggestion area rather than showing an empty list.
        if(contactVocabularyList != null&&contactVocabularyList.size()>0) {
            mLayoutHistory.setVisibility(View.VISIBLE);
            // A fresh adapter is built for each reply, and the click listener captures this same
            // list, so a clicked position maps to the row shown.
            vocabularyHintAdapter =new ContactVocabularyAdapter(getActivity(),contactVocabularyList);
            moreList.setAdapter(vocabularyHintAdapter);
            moreList.setOnItemClickListener(new OnMultiClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ContactVocabulary itemValue =contactVocabularyList.get(position);
                    // The suggestion's value and label are stored in history, and the definition
                    // screen opens unconditionally, skipping the Chinese check used for typed
                    // input.
                    AssociateVocabulary newAssociateVocabulary = new AssociateVocabulary(itemValue.getValue(),itemValue.getLabel());
                    //保存查询历史
                    SearchHistoryUtils.addDefaultValue(getContext(), newAssociateVocabulary);
                    startActivity(new Intent(getActivity(),DictDefinitionActivity.class)
                            .putExtra("word",newAssociateVocabulary.getSpainWord()));
                }
            });
        }else {
            mLayoutHistory.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccess(Enum whichApi, Object data) {
        // Unchecked cast: the reply must be a List of ContactVocabulary or null.
        // requestContactList forwards it here only when it belongs to the latest request.
        List<ContactVocabulary> contactVocabularyList = (List<ContactVocabulary>) data;
        showContactVocabularyList(contactVocabularyList);
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A failed request hides the suggestion area, leaving any previous list bound but not
        // visible.
        mLayoutHistory.setVisibility(View.GONE);
    }

}
