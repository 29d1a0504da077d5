/*
 * Shows training categories loaded from the API and lets the user pick one and open its questions.
 * initData fills the category list, and reSetList renders the category at selPos. It uses a
 * two-column grid of question types, or tabbed pages when the category has second-level entries.
 * Tapping the title opens CategoryPop, whose item clicks change selPos, retitle and re-render.
 * Grid taps start ExamNormalSubjectActivity for the selected category and tapped type, so selPos
 * ties the popup, title, list and launch extras together.
 */
package com.galronor.spainlandict.lt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExamNormalSubjectActivity;
import com.galronor.spainlandict.lt.adapter.CategoryAdapter;
import com.galronor.spainlandict.lt.adapter.SpecialPageAdapter;
import com.galronor.spainlandict.lt.adapter.SpecialTrainingAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.QuestionBean;
import com.galronor.spainlandict.lt.model.SpecialTrainingModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LtSpecialTrainingActivity extends BaseActivity {
    private static final String TAG = "LtSpecialTrainingActivi";
    /**
     * CategoryPop keeps this same list reference, so clear/addAll in Success also update what the
     * popup shows.
     */
    List<SpecialTrainingModel> specialTrainingModels = new ArrayList<>();
    /**
     * The grid adapter is built on this list, so reSetList refills it in place and notifies rather
     * than replacing it.
     */
    List<QuestionBean> mList = new ArrayList<>();
    private SpecialTrainingAdapter mAdapter;
    /**
     * Index into specialTrainingModels; changed only by popup item clicks.
     */
    int selPos = 0;//选中的分类下标
    private CategoryPop categoryPop;
    RecyclerView rvList;
    LinearLayout llTab;
    RelativeLayout rlTitle;
    TextView tvTitle;
    TabLayout tabs;
    ViewPager viewPager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_lt_special_training;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On success the categories are replaced and rendered before the title is set. An empty
        // list leaves the title and views as they were, because reSetList also returns early.
        APIManager.getInstance().getSpecialTraining(this, new APIManager.APIManagerInterface.common_list<SpecialTrainingModel>() {
            @Override
            public void Success(Context context, List<SpecialTrainingModel> list) {
                Log.d(TAG, "Success: list = " + list);
                specialTrainingModels.clear();
                specialTrainingModels.addAll(list);
                reSetList();
                if (specialTrainingModels.size() != 0) {
                    tvTitle.setText(specialTrainingModels.get(selPos).getName());
                    //获取下拉箭头图标
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    //设置图标边界
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //设置图标位置
                    tvTitle.setCompoundDrawables(null, null, drawable, null);

                }
            }

            @Override
            public void Failure(Context context, JSONObject jo) {

            }
        });
    }

    /**
     * Uses rvList, so the view fields must already be bound when initView runs.
     */
    void initAdapter() {
        mAdapter = new SpecialTrainingAdapter(this, mList, R.layout.item_special_training);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<QuestionBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, QuestionBean o, int position) {
                Log.d(TAG, "onItemClick: 点击了专项训练的item");
                Intent intent = new Intent(LtSpecialTrainingActivity.this, ExamNormalSubjectActivity.class);
                intent.putExtra("title", tvTitle.getText().toString());
                // examtypeid comes from the selected category and questiontypeid from the tapped
                // entry. position indexes mList, the same list the grid displays.
                intent.putExtra("examtypeid", specialTrainingModels.get(selPos).getId());
                intent.putExtra("questiontypeid", mList.get(position).getType());
                intent.putExtra("subjecttype", "special");
                intent.putExtra("newtype", "1");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, QuestionBean o, int position) {
                return false;
            }
        });
    }

    /**
     * Chooses the layout by the selected category's second-level size. With 0 entries the grid
     * shows its getQuestion() items. With, say, 3 entries the tab bar shows three pager pages
     * instead.
     */
    void reSetList() {
        if (specialTrainingModels.size() == 0) {
            return;
        }
        if (specialTrainingModels.get(selPos).getSecond().size() == 0) {
            llTab.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(specialTrainingModels.get(selPos).getQuestion());
            mAdapter.notifyDataSetChanged();
        } else {
            //设置有fragment
            llTab.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            // A fresh pager adapter is built on every call, with the category id turned into a
            // String by concatenation.
            SpecialPageAdapter adapter = new SpecialPageAdapter(getSupportFragmentManager(), specialTrainingModels.get(selPos).getId() + "", specialTrainingModels.get(selPos).getName(), specialTrainingModels.get(selPos).getSecond());
            viewPager.setAdapter(adapter);
            // Setting the limit to the page count keeps every tab's page alive while switching;
            // for 3 entries the limit is 3.
            viewPager.setOffscreenPageLimit(specialTrainingModels.get(selPos).getSecond().size());
            tabs.setupWithViewPager(viewPager);

        }
    }


    /**
     * Dispatches on view id. The title opens the popup only once categories have loaded, since the
     * popup is built from that list.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_title) {
            if (specialTrainingModels.size() != 0) {
                showSpecPop();
            }

        }
    }

    /**
     * Dims the window on each show. The dismiss listener, attached once at creation, restores full
     * opacity. The popup is created on first show and reused afterwards.
     */
    void showSpecPop() {
        //设置背景的透明度
        backgroundAlpha(0.5f);
        if (categoryPop == null) {
            categoryPop = new CategoryPop(View.inflate(this, R.layout.pop_special_training, null), this, specialTrainingModels);
            //设置弹出窗体可点击
            categoryPop.setBackgroundDrawable(new BitmapDrawable());
            categoryPop.setFocusable(true);
            categoryPop.setOutsideTouchable(true);
            categoryPop.update();
            categoryPop.showAsDropDown(rlTitle);
            //添加pop窗口关闭事件
            categoryPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);

                }
            });
        } else {
            categoryPop.showAsDropDown(rlTitle);
        }


    }


    /**
     * Inner (non-static) class, so its item clicks write the activity's selPos and tvTitle and
     * call reSetList directly.
     */
    public class CategoryPop extends PopupWindow {
        Context mContext;
        private CategoryAdapter categoryAdapter;


        List<SpecialTrainingModel> mList = new ArrayList<>();

        public CategoryPop(View v, Context mContext, List<SpecialTrainingModel> mList) {
            super(v);
            this.mContext = mContext;
            this.mList = mList;
            init();
        }

        //固定pop窗体的宽高
        @Override
        public void setHeight(int height) {
            // The argument is ignored, so the popup height is always WRAP_CONTENT; setWidth
            // likewise forces MATCH_PARENT.
            super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void setWidth(int width) {
            super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /**
         * Runs from the constructor after super(v), so getContentView already returns the inflated
         * pop_special_training layout holding rv_category.
         */
        void init() {
            //设置进出动画
            this.setAnimationStyle(android.R.style.Animation_InputMethod);
            //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            RecyclerView rv_category = getContentView().findViewById(R.id.rv_category);
            categoryAdapter = new CategoryAdapter(mContext, mList, R.layout.item_special_level);
            // Categories are laid out three per row.
            rv_category.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_category.setAdapter(categoryAdapter);

            categoryAdapter.setOnItemClickListener(new OnItemClickListener<SpecialTrainingModel>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SpecialTrainingModel o, int position) {
                    // Order matters: selPos is updated before the title is read from it, dismiss
                    // triggers the listener that restores opacity, and reSetList then renders the
                    // new category. For example, tapping the third item sets selPos to 2.
                    selPos = position;
                    categoryAdapter.setmPos(selPos);
                    tvTitle.setText(mList.get(selPos).getName());
                    dismiss();
                    //判断是否有二级目录
                    reSetList();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, SpecialTrainingModel o, int position) {
                    return false;
                }
            });

        }


    }

}
