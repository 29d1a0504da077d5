/*
 * Shows a paged list of exam documents of one category, or the user's collected documents, and
 * lets the user collect, uncollect and open them. The category comes from the fragment arguments,
 * and requestData picks either the plain list request or the collected list request. Both requests
 * report back to this fragment's onSuccess and onFailed, which share pageNum, hasDocumentNextPage
 * and isFirstDocumentLoad with the pull-to-refresh callbacks. documentList is the one list behind
 * the adapter: page 1 replaces it and later pages append to it. Tapping an item checks its status
 * and price, then either opens the article directly or asks the server whether to show a fee
 * dialog.
 */
package com.galronor.spainlandict.controller.exam.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.ExamBookAdapter;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentArticleActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.exam.CollectDocument;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.CollectedDocumentRequestImpl;
import com.galronor.spainlandict.model.exam.DocumentCollectCancelRequestImpl;
import com.galronor.spainlandict.model.exam.DocumentCollectRequestImpl;
import com.galronor.spainlandict.model.exam.ExamDocumentRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @Description:应试资料内容界面
 */
public class ExamDocumentFragment extends BaseFragment implements OnResponseListener {

    /**
     * Category codes. The value is sent as the request's type parameter, except All, which sends
     * none, and COLLECT, which switches to the collected-documents request instead.
     */
    public static final int All = 0;//全部
    public static final int RECOMMEND = 1;//推荐
    public static final int WELFARE = 2;//福利
    public static final int FREE_ = 3;//免费

    //收藏
    public static final int COLLECT = 4;

    /**
     * These three are filled by the view binder from layout_pull_listview and stay null until
     * binding.
     */
    PullToRefreshLayout mRefreshLayout;
    PullableListView mList;
    TextView mNoDataTip;


    ExamBookAdapter bookAdapter;
    /**
     * Backing data for the list; every change to it is followed by
     * bookAdapter.notifyDataSetChanged().
     */
    List<ExamDocument> documentList=new ArrayList<>();

    /**
     * Only a fallback: requestData re-reads the type from the arguments before every request.
     */
    private int type;
    /**
     * Returns a new fragment with the given type; the instance it is called on is not changed.
     * Type is set on the field and in the fragment arguments.
     */
    public ExamDocumentFragment getInstance(Integer type){
        ExamDocumentFragment fragment=new ExamDocumentFragment();
        fragment.type=type;
        Bundle args=new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void setContentView() {
        super.setContentView(R.layout.layout_pull_listview);
    }

    @Override
    protected void doEvent() {
        // Status 0 (expired) and status 2 (deleted) stop with a toast; any other status goes on to
        // the price check.
        mList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ExamDocument document = bookAdapter.getItem(position);
                if (document.getStatus().intValue() == 0) {
                    showToast("该资料已过期");
                    return;
                }
                if (2 == document.getStatus().intValue()) {
                    showToast("该资料已删除");
                    return;
                }
                // The price is a string parsed as a double, so "0" and "0.00" both open the
                // article at once; a non-numeric price throws NumberFormatException here.
                if(0==Double.parseDouble(document.getPrice())){

                    Intent intent=new Intent(getActivity(), ExamDocumentArticleActivity.class);
                    intent.putExtra("document",document);
                    startActivity(intent);
                }else {
                    // For a paid document the server is asked first whether the fee dialog is
                    // needed.
                    isTan(document);
                }
            }
        });
        bookAdapter = new ExamBookAdapter(getActivity(),documentList,true);
        mList.setAdapter(bookAdapter);

        // The adapter's per-item collect control reports through currMultiClickListener, which
        // toggles the collect state.
        bookAdapter.setMultiClickListener(currMultiClickListener);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh restarts at page 1. Clearing isFirstDocumentLoad makes the
                // response handlers close the refresh indicator.
                isFirstDocumentLoad = false;
                pageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances pageNum only when the last response reported a further page.
                // Otherwise the load-more indicator is closed at once with status 2.
                if (hasDocumentNextPage) {
                    isFirstDocumentLoad = false;
                    pageNum += 1;
                    requestData();
                } else {
                    mRefreshLayout.loadmoreFinish(2);
                }
            }
        });
        // Initial load: with isFirstDocumentLoad true, the response handlers skip refreshFinish,
        // because no pull gesture started this request.
        isFirstDocumentLoad = true;
        pageNum = 1;
        requestData();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(false, null, false);
    }

    private void requestData() {
        // The category is re-read from the arguments each time, so a recreated fragment, whose
        // field is back at 0, still requests the right list.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        if(type==COLLECT) requestCollectDocumentList();
        else requestDocumentList();
    }
    private void requestDocumentList() {
        UserBean userBean = LocalData.getUser(getActivity());
        // TreeMap keeps the parameters in key order: limit, page, type, userid.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("limit", pageSize);
        params.put("page", pageNum);
        // "全部" sends no type
        if(type!=All) params.put("type", type);

        // The user id from LocalData goes with the request; a null user would throw
        // NullPointerException here.
        params.put("userid", userBean.getUserId());
        Log.e(TAG, "requestDocumentList: "+params.toString() );
        new ExamDocumentRequestImpl(params, this).onStart();
    }
    private void requestCollectDocumentList() {
        UserBean userBean = LocalData.getUser(getActivity());
        // The collected list uses the same paging keys but sends no type.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("limit",pageSize);
        params.put("page",pageNum);
        params.put("userid",userBean.getUserId());

        new CollectedDocumentRequestImpl(params, this).onStart();
    }

    /**
     * Marks the document at this position as collected on the server. On success it sets the local
     * collect flag to 1 so the adapter redraws the row.
     */
    private void doDocumentCollect(final int position) {
        final ExamDocument examDocument = documentList.get(position);
        UserBean userBean = LocalData.getUser(getActivity());
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("learningid", examDocument.getId());
        params.put("userid", userBean.getUserId());
        new DocumentCollectRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum e, Object message) {
                documentList.get(position).setCollect(1);
                bookAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (!TextUtils.isEmpty(errorBody.getMessage())) showToast(errorBody.getMessage());
            }
        }).onStart();
    }

    /**
     * Reverses a collect. In the COLLECT tab the row is removed, because it no longer belongs to
     * that list; in other tabs its flag is reset to 0 and the row stays.
     */
    private void cancelDocumentCollect(final int position) {
        final ExamDocument examDocument = documentList.get(position);
        UserBean userBean = LocalData.getUser(getActivity());
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("learningid", examDocument.getId());
        params.put("userid", userBean.getUserId());
        new DocumentCollectCancelRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum e, Object message) {
                if(COLLECT==type){
                    documentList.remove(position);
                }else {
                    documentList.get(position).setCollect(0);
                }
                bookAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                if (!TextUtils.isEmpty(errorBody.getMessage())) showToast(errorBody.getMessage());
            }
        }).onStart();
    }

    /**
     * A flag of 1 means the document is already collected, so the tap cancels it; any other value,
     * including 0, collects it.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(int position) {
            if (1 == documentList.get(position).getCollect().intValue()) {//取消收藏
                cancelDocumentCollect(position);
            } else {//收藏
                doDocumentCollect(position);
            }
        }
    };

    /**
     * Paging state shared by the refresh callbacks and the response handlers. pageNum starts at 1,
     * and each request asks for pageSize items.
     */
    private final int pageSize=5;
    private int pageNum = 1;
    private boolean hasDocumentNextPage = false;
    private boolean isFirstDocumentLoad = false;

    @Override
    public void onSuccess(Enum e, Object message) {
        if (e == RequestEnum.REQUEST_DOCUMENT_LIST) {
            PageEntity page = (PageEntity) message;

            //判断是否有下一页
            if (page.getCurrent_page() < page.getLast_page()) {
                hasDocumentNextPage = true;
            } else {
                hasDocumentNextPage = false;
            }

            // page.getData() is untyped, so it is written back to JSON and parsed as a list of
            // ExamDocument to get typed objects.
            Gson gson = new Gson();
            String json = gson.toJson(page.getData());
            List<ExamDocument> documents = gson.fromJson(json, new TypeToken<List<ExamDocument>>() {
            }.getType());
            // Closes the indicator that started this request: the refresh indicator for page 1
            // (unless this is the initial load), the load-more indicator otherwise.
            if (pageNum == 1) {
                if (!isFirstDocumentLoad) {
                    mRefreshLayout.refreshFinish(0);
                }
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }
            // Page 1 replaces the list and later pages append to it. An empty page 1 shows the
            // no-data tip and hides the list; an empty later page leaves the list unchanged.
            if (null != documents && documents.size() > 0) {
                if (pageNum == 1) {
                    documentList.clear();
                }
                mNoDataTip.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                documentList.addAll(documents);
                bookAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    mNoDataTip.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
        else if(e==RequestEnum.REQUEST_COLLECTED_DOCUMENT){
            PageEntity page = (PageEntity) message;

            //判断是否有下一页
            if (page.getCurrent_page() < page.getLast_page()) {
                hasDocumentNextPage = true;
            } else {
                hasDocumentNextPage = false;
            }

            Gson gson = new Gson();
            String json = gson.toJson(page.getData());
            List<CollectDocument> cdocuments = gson.fromJson(json, new TypeToken<List<CollectDocument>>() {}.getType());
            if (pageNum == 1) {
                if (!isFirstDocumentLoad) {
                    mRefreshLayout.refreshFinish(0);
                }
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }
            if (null != cdocuments && cdocuments.size() > 0) {
                List<ExamDocument>documents=new ArrayList<>();
                // Each collected entry wraps its document. That document is flagged as collected,
                // so its toggle offers cancel.
                for (CollectDocument cdoc:cdocuments) {
                    cdoc.getLearningInfo().setCollect(1);
                    documents.add(cdoc.getLearningInfo());
                }
                if (pageNum == 1) {
                    documentList.clear();
                }
                mNoDataTip.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                documentList.addAll(documents);
                bookAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    mNoDataTip.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // On a failed load-more, pageNum is stepped back, so the next load-more asks for the same
        // page again.
        if (pageNum == 1) {
            if (!isFirstDocumentLoad) {
                mRefreshLayout.refreshFinish(1);
            }
        } else {
            pageNum--;
            mRefreshLayout.loadmoreFinish(1);
        }
        // Empty server messages are dropped silently.
        if (!TextUtils.isEmpty(errorBody.getMessage())) showToast(errorBody.getMessage());
    }

    /**
     * Fee dialog. Choosing membership or buying this document closes the dialog and starts an
     * activity for result with request code 10.
     */
    public void showExamFee(final ExamDocument document) {
        final Dialog pop = new Dialog(getContext(), R.style.MyDialogTheme);
        pop.show();
        pop.getWindow().setContentView(R.layout.dialog_document_fee);
        Window dialogWindow = pop.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is four fifths of the full screen width; for example, 1080 px gives 864 px.
        int dialogWidth = MyApplication.fullScreenWidth * 4 / 5;
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);

        FrameLayout layout_close = (FrameLayout) pop.getWindow().findViewById(R.id.layout_close);
        layout_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        TextView dialog_title = (TextView) pop.getWindow().findViewById(R.id.dialog_title);
        dialog_title.setText(document.getName());

        TextView pay_member = (TextView) pop.getWindow().findViewById(R.id.pay_member);
        pay_member.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivityForResult(new Intent(getContext(), MemberFeeActivity.class), 10);
            }
        });
        TextView pay_document = (TextView) pop.getWindow().findViewById(R.id.pay_document);
        // The button label shows the price string as stored, after the currency sign.
        pay_document.setText("购买本套资料￥"+document.getPrice());
        pay_document.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The payment screen gets the document id as a string and the price string as the
                // amount.
                Intent intent = new Intent(getContext(), LtPayBookConfirmActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("item", "购买书籍");
                intent.putExtra("object_id", document.getId()+"");
                intent.putExtra("amount", document.getPrice());
                intent.putExtra("jtb", "");
                startActivityForResult(intent, 10);
            }
        });
    }
    /**
     * Asks the server whether this paid document needs the fee dialog. false opens the article as
     * a free document would, and true shows showExamFee. A failed call does nothing, so the tap
     * then has no visible effect.
     */
    void isTan(final ExamDocument document) {
        APIManager.getInstance().isTan(getContext(), document.getId()+"", new APIManager.APIManagerInterface.common_object<Boolean>() {
            @Override
            public void Success(Context c, Boolean obj) {
                if (!obj) {
                    Intent intent=new Intent(getActivity(), ExamDocumentArticleActivity.class);
                    intent.putExtra("document",document);
                    startActivity(intent);
                } else{
                    showExamFee(document);
                }
            }

            @Override
            public void Failure(Context c, JSONObject object) {

            }
        });
    }

}
