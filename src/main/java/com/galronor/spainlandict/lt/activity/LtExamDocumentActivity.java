/*
 * Screen with a search box above a tabbed pager. initView attaches an ExamPageAdapter to the
 * ViewPager and links the TabLayout to it. initEvent turns an Enter press in the box into a
 * SearchEvent that carries the current page index and the typed text. The bound finish button
 * closes the screen.
 */
package com.galronor.spainlandict.lt.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.adapter.ExamPageAdapter;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.SearchEvent;
import com.galronor.spainlandict.lt.ui.BaseActivity;

public class LtExamDocumentActivity extends BaseActivity {

    EditText inputContent;
    TabLayout tabs;
    ViewPager viewPager;

    String[] titles = new String[]{"全部","推荐","免费","收藏"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_lt_exam;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ExamPageAdapter examPageAdapter = new ExamPageAdapter(getSupportFragmentManager(),titles);
        viewPager.setAdapter(examPageAdapter);
        // With four titles, a limit of 4 covers the other three pages, so every page stays alive
        // once it is created and keeps its state when tabs change.
        viewPager.setOffscreenPageLimit(4);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {
        inputContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN posts once per press instead of once for the down event
                // and again for the up event. Returning false leaves the key to the EditText's
                // normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EventBusUtil.post(new SearchEvent(viewPager.getCurrentItem(),inputContent.getText().toString()));
                }
                return false;
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
