/*
 * Shows exam documents in two modes: a tabbed pager with one fragment per column from DataFactory,
 * and a keyword search list that takes its place while the search box holds text. Typing,
 * pull-to-refresh and load-more all call requestDocumentList. Its response comes back to this
 * activity's onSuccess or onFailed, which replace or extend the shared documentList behind
 * bookAdapter. pageNum and isFirstDocumentLoad decide which refresh-layout completion call is
 * made. The adapter's multi-click toggles a document's collected flag through separate collect and
 * cancel requests. doEvent reads views bound in setContentView, so that binding must already have
 * run.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.adapter.CustomFragmentAdapter;
import com.galronor.baseframework.ui.base.CompatBarBaseActivity;
import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.ExamBookAdapter;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.utils.dialog.SpecialDialog;
import com.galronor.spainlandict.controller.exam.fragment.ExamDocumentFragment;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.exam.DocumentCollectCancelRequestImpl;
import com.galronor.spainlandict.model.exam.DocumentCollectRequestImpl;
import com.galronor.spainlandict.model.exam.ExamDocumentRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ExamDocumentActivity extends CompatBarBaseActivity implements OnResponseListener {

    /**
     * These view fields are package-private because the generated ViewBinder assigns them
     * directly.
     */
    LinearLayout mFrameLayoutTitle;
    PullToRefreshLayout mRefreshLayout;
    LinearLayout mLayoutBody;
    TabLayout mAssignTabMenu;
    ViewPager mAssignViewPaper;
    PullableListView mSearchDocumentList;
    EditText mInputContent;
    private CustomFragmentAdapter adapter;
    /**
     * Index of the tab that setFocusMenu styles as selected during setup. doEvent sets it to 0
     * before calling initViews.
     */
    private int focusIndex;
    private ArrayList<ItemBean> menuItems;
    /**
     * menuList and fragmentList are filled together in initViews, so the same index gives a
     * column's title and its fragment.
     */
    private List<String> menuList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * bookAdapter is built over this exact list object. Results are cleared and added in place,
     * and then notifyDataSetChanged is called.
     */
    List<ExamDocument> documentList = new ArrayList<>();
    ExamBookAdapter bookAdapter;
    /**
     * Trimmed search text, sent as the keyword parameter.
     */
    String mKeyword = "";

    private final int pageSize = 5;

    /**
     * 1-based page number for the next search request. It is raised before a load-more and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    private boolean hasDocumentNextPage = false;
    /**
     * While this is true, a page-1 response or failure skips refreshFinish. doEvent sets it to
     * true, and only onRefresh and onLoadMore set it to false. Searches started by typing leave it
     * unchanged.
     */
    private boolean isFirstDocumentLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setImmersiveStyle() {
        setImmersiveView(true, mFrameLayoutTitle, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exam_document);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The columns and focusIndex must be set before initViews, because setFocusMenu compares
        // each tab against focusIndex. selectTabMenu needs the tabs that initViews creates.
        menuItems = DataFactory.getDocumentColumns();
        focusIndex = 0;
        initViews();
        selectTabMenu(focusIndex);

        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText itself rather than s, and resets to page 1 so the response
                // replaces the list. Every edit with non-blank text sends a request, so typing
                // "ab" sends two. Blank text makes no request; it only swaps the tab body back in.
                mKeyword = mInputContent.getText().toString().trim();
                pageNum = 1;
                if (TextUtils.isEmpty(mKeyword)) {
                    mLayoutBody.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    requestDocumentList();
                }
            }
        });

        mSearchDocumentList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamDocument document = bookAdapter.getItem(position);
                // Status 0 and status 2 each show a toast and stop. Any other status goes on to
                // the price check.
                if (document.getStatus() == 0) {
                    showToast("该资料已过期");
                } else if (2 == document.getStatus()) {
                    showToast("该资料已删除");
                } else {
                    //付费
                    if (0 != Double.parseDouble(document.getPrice())) {   //do pay
                        // The price is parsed as a double. "9.9" opens the fee dialog, while "0"
                        // or "0.00" opens the article screen directly with the document as an
                        // extra.
                        SpecialDialog.showExamFee(ExamDocumentActivity.this, document);
                    } else {  //免费
                        Intent intent = new Intent(ExamDocumentActivity.this, ExamDocumentArticleActivity.class);
                        intent.putExtra("document", document);
                        startActivity(intent);
                    }
                }
            }
        });

        isFirstDocumentLoad = true;
        pageNum = 1;

        // The adapter keeps a reference to documentList, which is why that list is mutated and
        // never reassigned.
        bookAdapter = new ExamBookAdapter(this, documentList, true);
        mSearchDocumentList.setAdapter(bookAdapter);
        bookAdapter.setMultiClickListener(currMultiClickListener);

        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A manual refresh clears isFirstDocumentLoad, so its page-1 response will call
                // refreshFinish.
                isFirstDocumentLoad = false;
                pageNum = 1;
                requestDocumentList();
            }

            @Override
            public void onLoadMore() {
                // A load-more request is only sent when the last response reported another page.
                // Otherwise the footer is closed at once with code 2 and no request is made.
                if (hasDocumentNextPage) {
                    isFirstDocumentLoad = false;
                    pageNum++;
                    requestDocumentList();
                } else {
                    mRefreshLayout.loadmoreFinish(2);
                }
            }
        });
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(int position) {
            //1,已收藏
            if (1 == documentList.get(position).getCollect()) {
                cancelDocumentCollect(position);
            } else {
                doDocumentCollect(position);
            }
        }
    };


    /**
     * Sends the document id and user id. On success it only flips the local collect flag to 1 and
     * redraws, without reloading the list. A failure shows a toast only when the error message is
     * non-empty.
     */
    private void doDocumentCollect(int position) {
        ExamDocument document = documentList.get(position);
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("learningid", document.getId());
        params.put("userid", user.getUserId());
        new DocumentCollectRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum type, Object entry) {
                documentList.get(position).setCollect(1);
                bookAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (!TextUtils.isEmpty(errorBody.getMessage())) {
                    showToast(errorBody.getMessage());
                }
            }
        }).onStart();
    }

    /**
     * Mirror of doDocumentCollect: same parameters, a different request, and success sets collect
     * back to 0.
     */
    private void cancelDocumentCollect(int position) {
        ExamDocument document = documentList.get(position);
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("learningid", document.getId());
        params.put("userid", user.getUserId());
        new DocumentCollectCancelRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum type, Object entry) {
                documentList.get(position).setCollect(0);
                bookAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (!TextUtils.isEmpty(errorBody.getMessage())) {
                    showToast(errorBody.getMessage());
                }
            }
        }).onStart();
    }

    public void selectTabMenu(int position) {
        TabLayout.Tab itemPosition = mAssignTabMenu.getTabAt(position);
        // getTabAt returns null for an out-of-range index, so such positions are ignored.
        if (itemPosition != null) {
            itemPosition.select();
        }
    }

    private void initViews() {
        ExamDocumentFragment fragment = null;
        for (ItemBean bean : menuItems) {
            // Each column's value builds its fragment and its name becomes the tab title. For
            // example, three columns give three fragments and three titles at matching indexes.
            fragment = new ExamDocumentFragment().getInstance(bean.getValue());
            fragmentList.add(fragment);
            menuList.add(bean.getName());
        }

        adapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mAssignViewPaper.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mAssignViewPaper.setOffscreenPageLimit(3);
        mAssignViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTabMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // setupWithViewPager creates the tabs from the pager's adapter. The custom-view loop below
        // must therefore come after it, and it expects one tab for each menu entry.
        mAssignTabMenu.setupWithViewPager(mAssignViewPaper);
        // Each tab gets the item_tablayout view with its title. setFocusMenu gives it the initial
        // selected or unselected styling, which the selection listener keeps up to date
        // afterwards.
        for (int i = 0; i < menuList.size(); i++) {
            TabLayout.Tab tab = mAssignTabMenu.getTabAt(i);
            tab.setCustomView(R.layout.item_tablayout);
            TextView tvName = tab.getCustomView().findViewById(R.id.menu_text);
            View tagLine = tab.getCustomView().findViewById(R.id.menu_tag);
            tvName.setText(menuList.get(i));
            setFocusMenu(tvName, tagLine, i);
        }

        mAssignTabMenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.menu_text);
                View tagLine = tab.getCustomView().findViewById(R.id.menu_tag);
                tvName.setTextColor(getResources().getColor(R.color.base_color));
                tagLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.menu_text);
                View tagLine = tab.getCustomView().findViewById(R.id.menu_tag);
                tvName.setTextColor(getResources().getColor(R.color.font_black));
                tagLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Applies the same colours and underline visibility that the selection listener uses. It runs
     * once per tab at setup, so the starting state matches focusIndex before any selection event
     * has fired.
     */
    private void setFocusMenu(TextView tvName, View tagLine, int position) {
        if (position == focusIndex) {
            tvName.setTextColor(getResources().getColor(R.color.base_color));
            tagLine.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(getResources().getColor(R.color.font_black));
            tagLine.setVisibility(View.INVISIBLE);
        }
    }

    private void requestDocumentList() {
        UserBean user = LocalData.getUser(this);
        // A TreeMap keeps the keys sorted: keyword, limit, page, userid.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("limit", pageSize);
        params.put("page", pageNum);
        params.put("keyword", mKeyword);
        params.put("userid", user.getUserId());
        // The activity itself is passed as the listener, so the result arrives in onSuccess or
        // onFailed below.
        new ExamDocumentRequestImpl(params, this).onStart();
    }


    @Override
    public void onSuccess(Enum type, Object entry) {
        PageEntity pageEntity = (PageEntity) entry;
        // Example: current_page 2 with last_page 3 allows another load-more, while 3 of 3 does
        // not.
        if (pageEntity.getCurrent_page() < pageEntity.getLast_page()) {
            hasDocumentNextPage = true;
        } else {
            hasDocumentNextPage = false;
        }

        // The page data is serialised back to JSON and parsed again with a TypeToken to turn it
        // into a typed List<ExamDocument>.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(pageEntity.getData());
        List<ExamDocument> list = gson.fromJson(jsonStr, new TypeToken<List<ExamDocument>>() {
        }.getType());

        // Page 1 closes the refresh header unless this is still the first load. Any later page
        // closes the load-more footer with code 0.
        if (pageNum == 1) {
            if (!isFirstDocumentLoad) {
                mRefreshLayout.refreshFinish(0);
            }
        } else {
            mRefreshLayout.loadmoreFinish(0);
        }

        // A non-empty result shows the results panel, and on page 1 it first clears the old
        // entries so a new keyword replaces them. An empty result, on any page, hides the results
        // and shows the tab body.
        if (list != null && list.size() > 0) {
            mLayoutBody.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            if (pageNum == 1) {
                documentList.clear();
            }
            documentList.addAll(list);
            bookAdapter.notifyDataSetChanged();
        } else {
            mLayoutBody.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if (pageNum == 1) {
            if (!isFirstDocumentLoad) {
                mRefreshLayout.refreshFinish(1);
            }
        } else {
            // Rolls back the increment from onLoadMore, so the next load-more asks for the same
            // page again. For example, a failed page 3 returns pageNum to 2.
            pageNum--;
            mRefreshLayout.loadmoreFinish(1);
        }
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

    /**
     * Bound by the ViewBinder to the close view's debounced click, and closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
