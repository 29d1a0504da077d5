/*
 * Shows a three-tab reading list screen whose pages are LtReadListFragment instances for indexes 0
 * to 2, titled by the matching entries of titles. A caller opens it with newInstance, which stores
 * the starting tab in the "pos" extra. initView reads that extra, builds the fragments and the
 * adapter, links the TabLayout to the ViewPager and then jumps to that tab. Each tab selection
 * asks the matching fragment to refresh its current course. The back icon, bound by the view
 * binder, finishes the activity.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.adapter.ReadPageAdapter;
import com.galronor.spainlandict.lt.fragment.read.LtReadListFragment;
import com.galronor.spainlandict.lt.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReadListActivity extends BaseActivity {

    /**
     * tabs, viewPager and tvTitle stay package-visible because the view binder assigns them
     * directly and nulls them on unbind.
     */
    TabLayout tabs;

    ViewPager viewPager;

    //默认标题
    String titles[] = {"无限畅读", "精读派", "我的课程"};
    TextView tvTitle;
    private int pos;

    /**
     * Index i here must be the page whose title is titles[i], since tab positions are used as list
     * indexes.
     */
    private List<LtReadListFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("阅读");
        // There is no range check, so callers should pass 0, 1 or 2; a missing extra gives the
        // first tab.
        pos = getIntent().getIntExtra("pos", 0);
        // Clearing first means a repeated initView rebuilds the three pages instead of appending
        // duplicates.
        fragmentList.clear();
        fragmentList.add(LtReadListFragment.newInstance(0));//无限畅读
        fragmentList.add(LtReadListFragment.newInstance(1));//精读派
        fragmentList.add(LtReadListFragment.newInstance(2));//我的课程
        //ViewPager设配器
        ReadPageAdapter mVpAdapter = new ReadPageAdapter(getSupportFragmentManager(), titles, fragmentList);
        //tab被选中监听
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("====",""+tab.getPosition());
                // tab.getPosition() indexes fragmentList directly, so the number of tabs must
                // equal the list's three entries.
                fragmentList.get(tab.getPosition()).getCurrentCourse();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //给ViewPager设置适配器
        viewPager.setAdapter(mVpAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        //将tabLayout与viewPager连起来
        tabs.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager, so the tab strip follows the pager to the requested
        // tab.
        viewPager.setCurrentItem(pos);
    }

    /**
     * This starts the activity directly and returns nothing; pos becomes the tab that initView
     * selects.
     */
    public static void newInstance(Activity activity, int pos) {
        Intent intent = new Intent(activity,ReadListActivity.class);
        intent.putExtra("pos",pos);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Called by the binder's listener on iv_back.
     */
    public void onViewClicked() {
        finish();
    }
}
