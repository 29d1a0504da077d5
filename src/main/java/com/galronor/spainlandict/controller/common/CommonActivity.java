/*
 * Hosts one fragment picked by an integer label from FragmentConfig. toActivity packs the label
 * and any optional extras into the intent. doEvent either reuses a fragment already in
 * common_container, or builds a SearchFragment or DailyCourseFragment from a map of all the intent
 * extras. switchFragment then adds that fragment.
 */
package com.galronor.spainlandict.controller.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.base.TransparentStatusActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.home.fragment.SearchFragment;
import com.galronor.spainlandict.controller.read.fragment.DailyCourseFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommonActivity extends TransparentStatusActivity {
    private BaseFragment currFragment;

    /**
     * Passes only the label, so the fragment's param map holds just the "label" key.
     */
    public static void toActivity(Context context, int label) {
        context.startActivity(new Intent(context, CommonActivity.class).putExtra(FragmentConfig.LABEL, label));
    }

    /**
     * @param context 上下文
     * @param label   具体页面标识
     * @param extras  需要传递的参数
     */
    public static void toActivity(Context context, int label, Map<String, Object> extras) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(FragmentConfig.LABEL, label);
        if (extras != null) {
            for (String next : extras.keySet()) {
                Object value = extras.get(next);
                // Integer and String values get their typed putExtra, and other Serializable
                // values go in as Serializable. Anything else, including null, is dropped without
                // notice. For example, {"id": 5, "q": "abc"} puts int 5 and String "abc".
                if (value instanceof Integer) {
                    intent.putExtra(next, (int) value);
                } else if (value instanceof String) {
                    intent.putExtra(next, (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(next, (Serializable) value);
                }
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // A fragment is already in the container when the activity is recreated from saved state.
        // Reusing it here avoids adding a second copy on top.
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) instanceof BaseFragment) {
            currFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.common_container);
            return;
        }
        int currLable = getIntent().getExtras().getInt(FragmentConfig.LABEL);
        Map<String, Object> param = new HashMap<>();
        // Every extra, including the label itself, is copied into param, so the fragment receives
        // the keys the caller passed.
        for (String key : getIntent().getExtras().keySet()) {
            param.put(key, getIntent().getExtras().get(key));
        }

        // Only PAGE_SEARCH and PAGE_DAILY_READING create a fragment here.
        switch (currLable) {
            case FragmentConfig.PAGE_SEARCH:
                currFragment = new SearchFragment(param);
                break;
            case FragmentConfig.PAGE_DAILY_READING:
                currFragment = new DailyCourseFragment(param);
                break;


        }
        switchFragment();
    }

    /**
     * Adds currFragment to common_container and shows it in one committed transaction.
     */
    public void switchFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.common_container, currFragment)
                .show(currFragment)
                .commit();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

}
