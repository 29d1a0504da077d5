/*
 * Shows the exam home screen: a grid of exam categories, a scrolling notice line and a paged list
 * of recommended documents. doEvent attaches one adapter and the same login-gated click handling
 * to both grids. It also sets up pull-to-refresh and load-more, then fires the first notice and
 * recommendation requests. Both requests report back to this fragment through onSuccess or
 * onFailed, which tell them apart by the request enum. Tapping a priced document asks the server
 * whether to prompt for payment. The fee dialog leads to payment screens, and their result reopens
 * the document remembered in mDocument.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DeviceUtil;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.ExamCategoryAdapter;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentArticleActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.exam.ExamCategory;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.exam.ExamNotice;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.lt.adapter.LtExamBookAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.utils.MyScrollview;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.ExamNoticeRequestImpl;
import com.galronor.spainlandict.model.exam.ExamRecommendRequestImpl;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class ExamFragment extends BaseFragment implements OnResponseListener {

    /**
     * Filled from DataFactory in doEvent and shared by both grids through the single
     * categoryAdapter.
     */
    List<ExamCategory> categoryList;

    /**
     * Backing list of bookAdapter; onSuccess clears and appends to it in place before notifying,
     * so it must stay the same instance.
     */
    List<ExamDocument> bookList = new ArrayList<>();

    ExamCategoryAdapter categoryAdapter;
    LtExamBookAdapter bookAdapter;

    /**
     * The view fields are assigned by the ViewBinder's bind and set to null by unbind, so they are
     * null outside that window.
     */
    LinearLayout mFramelayoutTitle;
    TextView mTitle;
    GridView mCategoryGrid;
    GridView mCategoryGrid2;
    TextView mNoticeText;
    MyScrollview scroll;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as "limit" with every recommendation request.
     */
    private final int pageSize = 5;
    /**
     * Page requested next, starting at 1. Refresh resets it to 1, load more increments it before
     * requesting, and a failed load more decrements it again.
     */
    private int recommendPageNum = 1;

    /**
     * Document of the most recent fee dialog, read back in onActivityResult after a payment screen
     * returns.
     */
    private ExamDocument mDocument;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_exam);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    @Override
    public void doEvent() {
        categoryList = DataFactory.getExamCategorylist();
        categoryAdapter = new ExamCategoryAdapter(getActivity(), categoryList);
        mCategoryGrid.setAdapter(categoryAdapter);
        mCategoryGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are sent to login. Logged-in users start the activity class the
                // category carries, and a category with no class only shows a toast.
                if(!LocalData.getLoginState(getActivity())) { //未登录登录前往登录
                    LoginUtils.toLoginScreen();
                } else { //登录状态正常进入考试页面
                    if(categoryAdapter.getItem(position).getCl() != null){
                        Intent intent = new Intent(getActivity(), categoryAdapter.getItem(position).getCl());
                        startActivity(intent);
                    } else {
                        showToast("正在开发中");
                    }
                }
            }
        });

        // Shares categoryAdapter with the first grid, so the same position maps to the same
        // category in both. Its visibility is driven by the scroll listener below.
        mCategoryGrid2.setAdapter(categoryAdapter);
        mCategoryGrid2.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!LocalData.getLoginState(getActivity())) { //未登录登录前往登录
                    LoginUtils.toLoginScreen();
                } else { //登录状态正常进入考试页面
                    if(categoryAdapter.getItem(position).getCl() != null){
                        Intent intent = new Intent(getActivity(), categoryAdapter.getItem(position).getCl());
                        startActivity(intent);
                    } else {
                        showToast("正在开发中");
                    }
                }
            }
        });

        bookAdapter = new LtExamBookAdapter(getContext(), bookList, R.layout.item_exam_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Login is checked on every tap, so a logged-out user never reaches the status or
                // price checks.
                if(!LocalData.getLoginState(getContext())) { //未登录登录前往登录
                    LoginUtils.toLoginScreen();
                } else {
                    ExamDocument document = bookAdapter.getItem(position);
                    // Status 0 and status 2 each stop with a toast; any other status goes on to
                    // the price check.
                    if(document.getStatus() == 0){
                        showToast("该资料已过期");
                    } else if (2 == document.getStatus()) {
                        showToast("该资料已删除");
                    } else {
                        // The price is a string parsed as a double. "0" or "0.00" open the
                        // document directly, while "9.9" goes through isTan. A price that is not a
                        // number makes parseDouble throw here.
                        if (0.0 != Double.parseDouble(document.getPrice())) {
                            isTan(document);
                        } else {
                            Intent intent = new Intent(getActivity(), ExamDocumentArticleActivity.class);
                            intent.putExtra("document", document);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Resetting to page 1 before requesting makes onSuccess clear the old items when the new
        // page arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                recommendPageNum = 1;
                doNoticeList();
                doRecommendList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so doRecommendList sends the new page; onFailed
                // rolls it back if this load fails.
                recommendPageNum++;
                doRecommendList();
            }
        });

        // Initial load uses page 1, the field's starting value.
        doNoticeList();
        doRecommendList();

        // Show the pinned category grid once the content has been scrolled past the top grid
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // i1 is the new scrollY and i3 the old one. The pinned grid shows only while
                // scrolling downward with the converted offset above 230; stopping below 230 or
                // any upward scroll hides it. For example, moving from 790 to 800 at an offset
                // past 230 shows it, and then moving back to 795 hides it.
                if(i1 < i3 && DeviceUtil.px2dip(getContext(), i1) > 230){
                    mCategoryGrid2.setVisibility(View.VISIBLE);
                } else {
                    mCategoryGrid2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取考试通告
     */
    private void doNoticeList(){
        // No parameters are passed. This fragment is the listener, so the result arrives in
        // onSuccess or onFailed.
        ExamNoticeRequestImpl api = new ExamNoticeRequestImpl(null, this);
        api.onStart();
    }

    /**
     * 获取考试中心推荐资料
     */
    private void doRecommendList(){
        // TreeMap keeps the keys in sorted order: limit, page, userid.
        UserBean user = LocalData.getUser(getContext());
        TreeMap treeMap = new TreeMap();
        treeMap.put("userid", user.getUserId());
        treeMap.put("limit", pageSize);
        treeMap.put("page", recommendPageNum);
        ExamRecommendRequestImpl api = new ExamRecommendRequestImpl(treeMap, this);
        api.onStart();
    }

    @Override
    public void onSuccess(final Enum requestEnum, Object object) {
        // The page's data is written back to JSON and parsed with a TypeToken, turning whatever
        // generic form it arrived in into a typed ExamDocument list.
        if(requestEnum == RequestEnum.REQUEST_EXAM_RECOMMENDLIST){ //推荐资料
            PageEntity pageEntity = (PageEntity)object;
            Gson gson = new Gson();
            String jsonArray = gson.toJson(pageEntity.getData());
            java.lang.reflect.Type type = new TypeToken<List<ExamDocument>>(){}.getType();
            List<ExamDocument> list = gson.fromJson(jsonArray, type);

            // Both indicators are finished whichever action triggered the request, since only one
            // of them is active.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // An empty or null page leaves bookList unchanged, even on page 1, so a refresh that
            // returns nothing keeps the old items. recommendPageNum stays where it is.
            if (list != null && list.size() > 0) {
                //刷新值处理
                if (recommendPageNum == 1) { //首次加载
                    bookList.clear();
                }
                bookList.addAll(list);
                bookAdapter.notifyDataSetChanged();
            }
        } else if(requestEnum == RequestEnum.REQUEST_EXAM_NOTICE){ //考试通告
            // Notices are numbered from 1 and separated by spaces. Two notices "A" and "B" give
            // "1. A       2. B       ".
            List<ExamNotice> list = (List<ExamNotice>) object;
            StringBuilder builder = new StringBuilder();
            int i = 1;
            for(ExamNotice notice : list){
                builder.append(i++);
                builder.append(". ");
                builder.append(notice.getValue());
                builder.append("       ");
            }
            mNoticeText.setText(builder.toString());
            // A marquee only scrolls on a single-line TextView that is selected and focusable, so
            // these settings come together.
            mNoticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mNoticeText.setSingleLine(true);
            mNoticeText.setSelected(true);
            mNoticeText.setFocusable(true);
            mNoticeText.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // On failure the indicators stop, so the layout can take another pull, and a failed load
        // more gives back its page so the next pull asks for the same page again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            recommendPageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Remembers the document for onActivityResult, then shows a centred fee dialog. The dialog
     * offers to close, to buy membership, or to buy this document.
     */
    public void showExamFee(ExamDocument document){
        mDocument = document;

        Dialog dialog = new Dialog(getContext(), R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_document_fee);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // The product is taken before dividing, so a full width of 1080 gives 864 px.
        m.width = MyApplication.fullScreenWidth*4/5;
        dialogWindow.setAttributes(m);

        FrameLayout closeLayout = dialog.getWindow().findViewById(R.id.layout_close);
        // Closing only dismisses the dialog; mDocument keeps this document.
        closeLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView feeDocumentName = dialog.getWindow().findViewById(R.id.dialog_title);
        feeDocumentName.setText(document.getName());

        TextView payMeber = dialog.getWindow().findViewById(R.id.pay_member);
        // Request code 10 is shared with the document purchase below, so onActivityResult handles
        // either path's return the same way.
        payMeber.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), MemberFeeActivity.class);
                startActivityForResult(intent, 10);

            }
        });

        TextView payDocument = dialog.getWindow().findViewById(R.id.pay_document);
        // Shows the raw price string after the currency sign.
        payDocument.setText("购买本套资料￥" + document.getPrice());
        payDocument.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), LtPayBookConfirmActivity.class);
                // Extras for the confirm screen: type 4, the document id as a string, and the
                // price string as the amount.
                intent.putExtra("type",4);
                intent.putExtra("item","购买书籍");
                intent.putExtra("object_id",""+document.getId());
                intent.putExtra("amount", document.getPrice());
                intent.putExtra("jtb", "");
                startActivityForResult(intent, 10);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only request 10 returning result 10 opens a document. That document is mDocument, the
        // one last shown in the fee dialog, not necessarily the one tapped most recently.
        if(requestCode == 10 && resultCode == 10){
            Intent intent = new Intent(getActivity(), ExamDocumentArticleActivity.class);
            intent.putExtra("document", mDocument);
            startActivity(intent);
        }
    }

    /**
     * The server's boolean decides the path: false opens the document at once, and true shows the
     * fee dialog. On failure the callback does nothing, so the tap has no visible effect.
     */
    void isTan(ExamDocument item) {//是否弹窗 提示支付 （判断用户是否已支付）
        APIManager.getInstance().isTan(getContext(), item.getId() + "", new APIManager.APIManagerInterface.common_object<Boolean>() {
            @Override
            public void Success(Context context, Boolean isTanValue) {
                if (!isTanValue) {
                    Intent intent = new Intent(getActivity(), ExamDocumentArticleActivity.class);
                    intent.putExtra("document", item);
                    startActivity(intent);
                } else {
                    showExamFee(item);
                }
            }

            @Override
            public void Failure(Context context, JSONObject job) {

            }
        });
    }
}
