/*
 * Lets the user pick a training level and then a question category, and opens the question screen
 * for that pair. doEvent wires the clicks and sends the level request. onSuccess stores the
 * levels, marks the first one and requests its categories, and each category response refills
 * categoryList in place so the adapter built in doEvent stays valid. mCategoryGrid lists levels
 * inside a panel toggled from the title bar, mSpecialGrid lists categories, and currLevelIndex
 * ties a category click back to the chosen level.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.CompatBarBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.SpecialCategoryAdapter;
import com.galronor.spainlandict.adapter.exam.SpecialLevelAdapter;
import com.galronor.spainlandict.entity.exam.SpecialCategory;
import com.galronor.spainlandict.entity.exam.SpecialLevel;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.SpecialCategoryRequestImpl;
import com.galronor.spainlandict.model.exam.SpecialLevelRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SpecialTrainingActivity extends CompatBarBaseActivity implements OnResponseListener {

    LinearLayout mFrameLayoutTitle;
    LinearLayout mLayoutBack;
    LinearLayout mLayoutCategory;
    LinearLayout mLayoutTitle;
    TextView mTitle;
    GridView mSpecialGrid;
    GridView mCategoryGrid;


    /**
     * Created once and only cleared or refilled, because categoryAdapter holds this same list.
     */
    List<SpecialCategory> categoryList = new ArrayList<>();
    SpecialCategoryAdapter categoryAdapter;
    SpecialLevelAdapter levelAdapter;
    /**
     * Stays null until the level request succeeds, and both grids' click handlers read it.
     */
    List<SpecialLevel> levelList;
    /**
     * Position in levelList of the level whose categories are shown: 0 after loading, then the
     * last clicked level.
     */
    int currLevelIndex;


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
        setContentView(R.layout.activity_special_training);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        mLayoutBack.setOnClickListener(currMultiClickListener);
        mLayoutTitle.setOnClickListener(currMultiClickListener);

        categoryAdapter = new SpecialCategoryAdapter(this, categoryList);
        mSpecialGrid.setAdapter(categoryAdapter);
        // Categories appear only after a level has loaded, so levelList and currLevelIndex are set
        // by the time one is clicked.
        mSpecialGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpecialCategory specialCategory = categoryAdapter.getItem(position);
                enterSubjectActivity(specialCategory.getQuestion_type_id());
            }
        });
        mCategoryGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks made before levels arrive or when the server returned none.
                if (levelList == null || levelList.size() == 0) {
                    return;
                }
                currLevelIndex = position;
                SpecialLevel specialLevel = levelAdapter.getItem(position);
                SpecialLevel.LevelInfo levelInfo = specialLevel.getInfo();
                // Falls back to "LEVEL" plus the exam type id when the level has no name; for
                // example, id 3 shows LEVEL3.
                if (levelInfo == null || TextUtils.isEmpty(levelInfo.getName())) {
                    mTitle.setText("LEVEL" + specialLevel.getExam_type_id());
                } else {
                    mTitle.setText(specialLevel.getInfo().getName());
                }
                refreshSpecialLevel(position);
                // Empties the category grid at once so the previous level's categories don't stay
                // visible while the new request runs.
                categoryList.clear();
                categoryAdapter.notifyDataSetChanged();
                requestSpecialCategory(levelList.get(position).getExam_type_id());
            }
        });

        requestSpecialLevel();
    }

    /**
     * Sets checkTag to 1 on the chosen level and 0 on every other, so exactly one level is marked,
     * then redraws the grid.
     */
    private void refreshSpecialLevel(int position) {
        for (int i = 0; i < levelList.size(); i++) {
            if (i == position) {
                levelList.get(i).setCheckTag(1);
            } else {
                levelList.get(i).setCheckTag(0);
            }
        }
        levelAdapter.notifyDataSetChanged();
        // Closes the level panel 200 ms later, after the grid refresh has been queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutCategory.setVisibility(View.GONE);
            }
        }, 200L);
    }

    private void requestSpecialLevel() {
        // The level list takes no parameters, so the map is null; the result comes back to this
        // activity's onSuccess or onFailed.
        SpecialLevelRequestImpl requestImpl = new SpecialLevelRequestImpl(null, this);
        requestImpl.onStart();
    }

    private void requestSpecialCategory(int examTypeId) {
        TreeMap<String, Object> tree = new TreeMap<>();
        // The only parameter is the level's exam type id, under the key "examtypeid".
        tree.put("examtypeid", examTypeId);
        SpecialCategoryRequestImpl requestImpl = new SpecialCategoryRequestImpl(tree, this);
        requestImpl.onStart();
        Log.e(TAG, "requestSpecialLevel: " + tree);
    }

    private void enterSubjectActivity(int questiontypeid) {
        // The title uses the same naming fallback as the header; the extras also carry the level
        // id, the clicked category id and the fixed markers "special" and "1".
        SpecialLevel specialLevel = levelList.get(currLevelIndex);
        SpecialLevel.LevelInfo levelInfo = specialLevel.getInfo();
        Intent intent = new Intent(this, ExamNormalSubjectActivity.class);
        if (levelInfo == null || TextUtils.isEmpty(levelInfo.getName())) {
            intent.putExtra("title", "LEVEL" + specialLevel.getExam_type_id());
        } else {
            intent.putExtra("title", levelInfo.getName());
        }
        intent.putExtra("examtypeid", specialLevel.getExam_type_id());
        intent.putExtra("questiontypeid", questiontypeid);
        intent.putExtra("subjecttype", "special");
        intent.putExtra("newtype", "1");
        startActivity(intent);
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            // The title bar toggles the level panel between visible and gone, the back button
            // closes the screen, and other ids do nothing.
            switch (v.getId()) {
                case R.id.layout_title: {
                    if (mLayoutCategory.getVisibility() == View.VISIBLE) {
                        mLayoutCategory.setVisibility(View.GONE);
                    } else {
                        mLayoutCategory.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case R.id.layout_back: {
                    finish();
                }
                break;

                default: {

                }
                break;
            }
        }
    };

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        if (anEnum == RequestEnum.REQUEST_SPECIAL_LEVEL) {
            levelList = (List<SpecialLevel>) o;
            // A null or empty level list stops here, leaving levelAdapter unset and both grids
            // empty.
            if (levelList == null || levelList.size() == 0) {
                return;
            }
            int examTypeId = levelList.get(0).getExam_type_id();
            SpecialLevel.LevelInfo levelInfo = levelList.get(0).getInfo();
            if (levelInfo == null || TextUtils.isEmpty(levelInfo.getName())) {
                mTitle.setText("LEVEL" + examTypeId);
            } else {
                mTitle.setText(levelInfo.getName());
            }

            // Marks the first level before its adapter is built, so it is drawn checked from the
            // start.
            levelList.get(0).setCheckTag(1);
            currLevelIndex = 0;

            levelAdapter = new SpecialLevelAdapter(this, levelList);
            mCategoryGrid.setAdapter(levelAdapter);

            requestSpecialCategory(examTypeId);

        } else if (anEnum == RequestEnum.REQUEST_SPECIAL_CATEGORY) {
            List<SpecialCategory> dataList = (List<SpecialCategory>) o;
            // Clears first so that a null or empty response leaves an empty grid instead of the
            // previous level's categories.
            categoryList.clear();
            if (dataList != null && dataList.size() > 0) {
                categoryList.addAll(dataList);
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A failure of either request only shows a toast, and only when a message exists; nothing
        // is retried and the lists keep their contents.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }
}
