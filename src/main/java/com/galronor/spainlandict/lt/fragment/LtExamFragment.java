/*
 * Shows one paged, pull-to-refresh list of exam documents filtered by the type argument and a
 * search key, and opens a document or a payment prompt when one is tapped. Refresh and load-more
 * set the inherited pageIndex and call getExam, whose callback either replaces or extends mList,
 * the list the adapter displays. Tapping a priced document asks the server through isTan whether
 * to show the fee dialog, whose buttons lead to membership or single-purchase screens. Collect and
 * search events arrive over EventBus, and the subscription follows the fragment's visibility.
 */
package com.galronor.spainlandict.lt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentArticleActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.lt.adapter.ExamAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.CollectEvent;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.SearchEvent;
import com.galronor.spainlandict.lt.model.ExamModel;
import com.galronor.spainlandict.lt.ui.BaseLazyFragment;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 考试
 */
public class LtExamFragment extends BaseLazyFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private int pos = 0;
    private ExamAdapter examAdapter;
    private String type;
    /**
     * Sent with every page request; it starts empty and is replaced by each SearchEvent.
     */
    private String key = "";      //搜索关键字
    /**
     * Backing list handed to the adapter; adapter positions index straight into it.
     */
    List<ExamDocument> mList = new ArrayList<>();

    /**
     * Arguments go in a Bundle so Android can restore them when it recreates the fragment;
     * initView reads them back.
     */
    public static LtExamFragment newInstance(int pos,String type) {
        LtExamFragment fragment = new LtExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        EventBusUtil.register(this);
        // Arguments must be read before getExam, which sends type with the first request.
        type = getArguments().getString("type");
        pos = getArguments().getInt("pos");
        initAdapter();
        getExam();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances one page; getExam appends the result, and rolls this back if the
                // request fails.
                pageIndex += 1;
                getExam();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so the success callback clears mList before adding the fresh
                // results.
                pageIndex = 1;
                getExam();
            }
        });
    }

    void initAdapter() {
        examAdapter = new ExamAdapter(getContext(), mList, R.layout.item_lt_exam_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(examAdapter);
        examAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                ExamDocument document = mList.get(position);
                // Any price that parses to a non-zero number, such as "9.90", goes through the
                // server check, while "0" or "0.00" opens the article directly.
                if (0 != Double.parseDouble(document.getPrice())) {
                    isTan(document);
                    return;
                }
                Intent intent=new Intent(getActivity(), ExamDocumentArticleActivity.class);
                intent.putExtra("document",document);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    void getExam() {
        // Kept so the failure path can tell whether pageIndex has moved since this request was
        // sent.
        final int requestedPage = pageIndex;
        APIManager.getInstance().getExam(getContext(), pageIndex, type, key, new APIManager.APIManagerInterface.common_object<ExamModel>() {
            @Override
            public void Success(Context context, ExamModel examModel) {
                // Reads the current pageIndex, so page 1 replaces the list and any later page
                // appends to it.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(examModel.getData());
                examAdapter.notifyDataSetChanged();
                // Both finishers run whichever gesture started the load, so neither spinner is
                // left showing.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void Failure(Context context, JSONObject errorObject) {
                // Undoes a failed load-more only if nothing changed pageIndex meanwhile: from page
                // 2, load-more asks for 3, the request fails, pageIndex returns to 2, and the next
                // load-more retries 3. A refresh that reset it to 1 is left alone.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /*
     * 收藏
     * */
    void doDocumentCollect(final int pos) {
        // pos is captured by the callback and must still point at the same item when the reply
        // arrives; on failure the item keeps its old state.
        APIManager.getInstance().doDocumentCollect(getContext(), mList.get(pos).getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                mList.get(pos).setCollect(1);
                examAdapter.notifyItemChanged(pos);
            }

            @Override
            public void Failure(Context context, JSONObject errorObject) {
            }
        });
    }

    /*
     * 取消收藏
     * */
    void disDocumentCollect(final int pos) {
        APIManager.getInstance().disDocumentCollect(getContext(), mList.get(pos).getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                // Marks the item as uncollected and redraws only that row.
                mList.get(pos).setCollect(0);
                examAdapter.notifyItemChanged(pos);
            }

            @Override
            public void Failure(Context context, JSONObject errorObject) {
            }
        });
    }

    void isTan(final ExamDocument document) {
        // The server's Boolean decides: false opens the article as for free documents, and true
        // shows the fee dialog; a failed request leaves the tap with no effect.
        APIManager.getInstance().isTan(getContext(), document.getId() + "", new APIManager.APIManagerInterface.common_object<Boolean>() {
            @Override
            public void Success(Context context, Boolean needPay) {
                //是否需要弹出付费提示
                if (!needPay) {
                    Intent intent=new Intent(getActivity(), ExamDocumentArticleActivity.class);
                    intent.putExtra("document",document);
                    startActivity(intent);
                } else {
                    showExamFee(document);
                }
            }

            @Override
            public void Failure(Context context, JSONObject errorObject) {
            }
        });
    }


    public void showExamFee(final ExamDocument document) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogTheme);//创建Dialog并设置样式主题
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_document_fee);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080 * 4
        // / 5 = 864 pixels.
        p.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setAttributes(p);
        FrameLayout close = (FrameLayout) dialog.getWindow().findViewById(R.id.layout_close);
        close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView titleTV = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        titleTV.setText(document.getName());
        TextView pay_member = (TextView) dialog.getWindow().findViewById(R.id.pay_member);
        pay_member.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before starting its screen, and both screens
                // use request code 10.
                dialog.dismiss();
                startActivityForResult(new Intent(getContext(), MemberFeeActivity.class), 10);
            }
        });
        TextView pay_document = (TextView) dialog.getWindow().findViewById(R.id.pay_document);
        pay_document.setText("购买本套资料￥" + document.getPrice());
        pay_document.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), LtPayBookConfirmActivity.class);
                // The extras describe a purchase of this document: fixed type 4, its id as a
                // string, and its price as the amount.
                intent.putExtra("type", 4);
                intent.putExtra("item", "购买书籍");
                intent.putExtra("object_id", document.getId() + "");
                intent.putExtra("amount", document.getPrice());
                intent.putExtra("jtb", "");
                startActivityForResult(intent, 10);

            }
        });
        dialog.show();
    }

    /**
     * Handled on the main thread, where it starts the network call for the item at event.pos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectEvent event) {
        if (event.type == 1) { //删除收藏
            disDocumentCollect(event.pos);
        } else {
            doDocumentCollect(event.pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // Resetting to page 1 makes the reply replace the current list rather than extend it.
        pageIndex=1;
        key=event.key;
        getExam();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The check keeps a repeated visible callback from registering twice, since initView has
        // usually registered already.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // While hidden, the fragment stops receiving collect and search events.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // Drops the registration made in initView the first time the fragment is hidden.
        EventBusUtil.unregister(this);
    }


}
