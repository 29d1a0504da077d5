/*
 * Shows one course, with its cover, name, HTML description and paged chapter catalogue, and sends
 * taps on to reading, buying or VIP screens. initView reads the course id and type from the
 * launching intent, builds the adapter over mList, then requests the details and the first
 * catalogue page. Pull-to-refresh and a VIP result repeat those requests from pageIndex 1, while
 * load-more raises pageIndex. Each catalogue response sets total, clears mList on page 1 and
 * merges new chapters into it by id, so the adapter, the load-more check and the chapter gating
 * all read one list. The details response fills courseDetail and status, which the buy dialog and
 * the gating use.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.activity.question.BuyExerciseActivity;
import com.galronor.spainlandict.lt.adapter.CourseCatalogueAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.CourseDetailListModel;
import com.galronor.spainlandict.lt.pop.IntroducedPop;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseDetailsActivity extends BaseActivity {
    /**
     * These are static, so all instances share them and opening another course overwrites them.
     * The item listener reads type through the class, and desc feeds the description popup.
     */
    public static String bookName;
    public static String desc;
    public static String id;
    public static String imgUrl;
    public static int type;

    TextView tvTitle;
    ImageView ivCover;
    ImageView ivVip;
    TextView tvBookName;
    TextView tvJieshao;
    RecyclerView rvCatalogue;
    TextView tvQw;
    TextView tvGmkc;
    TextView tvKthy;
    LinearLayout llBuy;
    View view;
    SmartRefreshLayout refreshLayout;
    /**
     * Built once in initAdapter over mList itself, so merged changes appear after
     * notifyDataSetChanged.
     */
    private CourseCatalogueAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_course_details;
    }

    /**
     * initView reads the "id" and "type" extras back, and a missing type becomes 0.
     */
    public static void newInstance(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, CourseDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("课程详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // type 0 shows the VIP badge, and the same value decides whether chapters are gated and
        // whether the buy bar can show.
        ivVip.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The adapter must exist before the catalogue request, because the callback of that
        // request calls mAdapter.notifyDataSetChanged.
        initAdapter();
        getCourseDetails();
        getCourseDetailList();
        llBuy.setVisibility(View.GONE);
        llBuy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                showDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next list response clear mList before it merges.
                pageIndex = 1;
                getCourseDetails();
                getCourseDetailList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // While the loading dialog is up, a request is already running, so this load-more
                // is dropped.
                if (isCustomLoadingShow()) {
                    Log.e("TAG11", " dialog 加载1");
                    return;
                }
                // Asks for the next page while the list is not empty and either total is 0 or
                // fewer items are held than total. For example, with total 25, holding 20 loads
                // the next page, but holding 25, or an empty list, ends loading with no more data.
                if (mList != null && mList.size() != 0
                        && ((total > 0 && mList.size() < total) || total == 0)) {
                    Log.e("TAG11", mList.size() + " dialog 加载 " + total);
                    pageIndex++;
                    getCourseDetailList();
                } else {
                    refreshLayout1.finishLoadMoreWithNoMoreData();
                    Log.e("TAG11", mList.size() + " dialog 加载======== " + total);
                    refreshLayout1.finishLoadMore();
                    refreshLayout1.finishRefresh();
                }
            }
        });
    }

    void initAdapter(){
        mAdapter = new CourseCatalogueAdapter(this, mList, R.layout.item_course_catalogue,type);
        rvCatalogue.setLayoutManager(new LinearLayoutManager(this));
        rvCatalogue.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // For type 0, chapters open only in order: position 0 skips the check, and any
                // later chapter needs the previous one's chapterType to be 1. A free chapter
                // (is_money "0") then opens. A paid chapter opens only when status is "1", and
                // otherwise the buy dialog shows. For example, tapping position 2 while position 1
                // has chapterType 0 shows the toast. Any other type opens every chapter.
                if (CourseDetailsActivity.type==0){
                    if (mList.get(position).getIs_money().equals("0")) {//免费章节
                        if (position>0){
                            if (mList.get(position-1).getChapterType()==1) {
                                // The chapter number passed is position + 1, so it counts from 1.
                                ReadingActivity.newInstance(CourseDetailsActivity.this, "" + mList.get(position).getId(),id,type, position + 1, status,total);
                            }else {
                                ToastUtil.ToastInfo(CourseDetailsActivity.this, "别急，还有课程未完成，要循序渐进的学习哦~");
                            }
                        }else {
                            ReadingActivity.newInstance(CourseDetailsActivity.this, "" + mList.get(position).getId(),id,type, position + 1, status,total);
                        }
                    } else {//课程购买了可以学习
                        //之前能学的课程课程全学完才能解锁后续课程
                        if ( position<=0||mList.get(position-1).getChapterType()==1) {
                            if (TextUtils.equals(status, "1")) {
                                ReadingActivity.newInstance(CourseDetailsActivity.this, "" + mList.get(position).getId(),id,type, position + 1, status,total);
                            } else {//未购买
                                showDialog();
                            }
                        }else {

                            ToastUtil.ToastInfo(CourseDetailsActivity.this, "别急，还有课程未完成，要循序渐进的学习哦~");
                        }
                    }
                }else {
                    ReadingActivity.newInstance(CourseDetailsActivity.this, "" + mList.get(position).getId(),id,type, position + 1, status,total);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    public void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is set on the window after show(), and tv_open, tv_buy and iv_close
        // are looked up in that layout.
        dialog.show();
        Window window = dialog.getWindow();
        //设置背景
        window.setBackgroundDrawableResource(R.color.color_000);
        //设置要显示的View
        window.setContentView(R.layout.dialog_open_or_buy_vip);
        TextView tv_open = (TextView) window.findViewById(R.id.tv_open);
        TextView tv_buy = (TextView) window.findViewById(R.id.tv_buy);
        View iv_close = window.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_open.setOnClickListener(v -> {
            dialog.dismiss();
            // Request code 10 is matched in onActivityResult, where result 10 reloads the details
            // and the catalogue from page 1.
            startActivityForResult(new Intent(this, OpenVipActivity.class),10);
        });
        // courseDetail is set only by a successful details response; without it there is no price.
        if (courseDetail == null) {
            tv_buy.setVisibility(View.GONE);
            return;
        }
        tv_buy.setText("购买本课程￥"+courseDetail.getMoney());
        tv_buy.setOnClickListener(v -> {
            dialog.dismiss();
            // Inside this lambda, id is the same static field as CourseDetailsActivity.id, so the
            // course id is passed twice.
            BuyBookActivity.newInstance(this, CourseDetailsActivity.id, courseDetail.getMoney(),"",id);
        });
    }

    private CourseDetail courseDetail;
    /**
     * Purchase status from the details response, where "1" counts as paid for both the gating and
     * the buy bar. It stays null until that response arrives.
     */
    private String status;

    void getCourseDetails() {
        APIManager.getInstance().getCourseDetails(this, id, new APIManager.APIManagerInterface.common_object<CourseDetail>() {
            @Override
            public void Success(Context context, CourseDetail data) {
                // Stored first so that showDialog and onViewClicked can read the price and name.
                courseDetail = data;
                desc = data.getContent();
                bookName = data.getBook_name();
                imgUrl = data.getBook_assessment_img_url();
                tvBookName.setText(data.getBook_name());
                ImageUtils.setImageUrlDefaultPlaceholder(context, ivCover, data.getBook_assessment_img_url(),5);
                tvJieshao.setText(Html.fromHtml(""+desc));
                status = data.getStatus();
                // The buy bar shows only for type 0 with a status other than "1".
                if (type==1){
                    llBuy.setVisibility(View.GONE);
                } else  if (data.getStatus().equals("1")) {
                    llBuy.setVisibility(View.GONE);
                    //支付了
                } else {
                    llBuy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure only the loading dialog closes, and courseDetail and status keep
                // their earlier values.
                dismissCustomLoading();
            }
        });
    }

    public void onViewClicked(View view) {
        // Routes the four views bound to onViewClicked by their id, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gmkc:
                BuyExerciseActivity.newInstance(this,id,2,courseDetail.getMoney(),courseDetail.getBook_name(),"");
                break;
            case R.id.tv_jieshao: {
                showSpecPop();
                break;
            }
            case R.id.tv_kthy:
                startActivity(new Intent(this, OpenVipActivity.class));
                break;
        }
    }

    boolean isMore = true;
    /**
     * Shared by the adapter, the load-more check and the gating, and cleared only when a page-1
     * response arrives.
     */
    List<CourseDetailListModel.DataBean> mList = new ArrayList<>();

    void getCourseList() {
        // The loading dialog shown here also blocks load-more until a callback dismisses it.
        showCustomLoading(true);
        // Page 1 is asked for with the number of items already held as its limit, so the held
        // chapters come back. The results merge by id, so they are updated rather than duplicated.
        APIManager.getInstance().getCourseList(this, mList == null ? 0 : mList.size(), id, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel data) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A null body still ends the refresh and load-more animations before returning.
                if (data == null) {
                    dismissCustomLoading();
                    return;
                }
                total = (data.getTotal());
                if (pageIndex == 1) {
                    // On page 1 the list is emptied first, so a refresh replaces the chapters
                    // instead of merging into old ones.
                    mList.clear();
                }
                updateListstatus(data.getData());
                mAdapter.notifyDataSetChanged();
                dismissCustomLoading();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                dismissCustomLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
    void getCourseDetailList(){
        showCustomLoading(true);
        // Requests catalogue page pageIndex for the course, then merges the result the same way as
        // getCourseList.
        APIManager.getInstance().getCourseDetailList(this, pageIndex+"", id, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel data) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (data == null) {
                    dismissCustomLoading();
                    return;
                }
                total = (data.getTotal());
                if (pageIndex == 1) {
                    mList.clear();
                }
                updateListstatus(data.getData());
                mAdapter.notifyDataSetChanged();
                dismissCustomLoading();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // A failed later page undoes the increment from load-more, so the next load-more
                // asks for that page again. For example, a failure on page 3 leaves pageIndex at
                // 2.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                dismissCustomLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    //更新
    private void updateListstatus(List<CourseDetailListModel.DataBean> newList) {
        // Empty input leaves mList unchanged, and if mList is empty everything is added without
        // matching.
        if (newList == null || newList.size() == 0) return;
        if (mList == null || mList.size() == 0) {
            mList.addAll(newList);
            return;
        }
        // Each new item is compared with every held item. A match copies chapterType, is_money and
        // desc onto the held item, which keeps its place, while an item with no match is appended.
        // For example, held ids 1 and 2 plus new ids 2 and 3 give 1, 2, 3, with item 2's fields
        // refreshed.
        for (CourseDetailListModel.DataBean bean : newList) {
            boolean add = false;
            for (CourseDetailListModel.DataBean bean1 : mList) {
                if (bean.getId() == bean1.getId()) {
                    add = true;
                    bean1.setChapterType(bean.getChapterType());
                    bean1.setIs_money(bean.getIs_money());
                    bean1.setDesc(bean.getDesc());
                }
            }
            if (!add)
                mList.add(bean);
        }
    }

    /**
     * Count from the last catalogue response, where 0 also lets load-more continue.
     */
    private int total=0;
    void showSpecPop() {
        // Dims the window to 0.5 while the popup shows, and the dismiss listener sets it back to
        // 1.
        backgroundAlpha(0.5f);
        View popChild = View.inflate(this, R.layout.pop_introduced, null);
        IntroducedPop introducedPop = new IntroducedPop(popChild,desc);
        // The empty BitmapDrawable background, together with focusable and outside-touchable, lets
        // a tap outside the popup close it.
        introducedPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹窗外隐藏自身
        introducedPop.setFocusable(true);
        introducedPop.setOutsideTouchable(true);
        introducedPop.update();
        // tvTitle only supplies the window to attach to, and the popup is placed at the bottom.
        introducedPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        introducedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 from request 10 restarts at page 1, so status, the buy bar and the chapter
        // list are read again.
        if (requestCode == 10&&resultCode==10) {
            pageIndex =1 ;
            getCourseDetails();
            getCourseDetailList();
        } else if (requestCode == 11) {
            // Result 12 reopens the buy dialog, and getCourseList runs for any result of request
            // 11.
            if (resultCode == 12) {
                showDialog();
            }
            Log.e("TAG11", mList.size() + " dialog 加载xxxx " + total);
            getCourseList();
        }
    }
}
