/*
 * Binds InviteInfoAdapter with two strings and the item_invate_info layout to a RecyclerView built
 * in code. A view outside any window is never laid out on its own, and the adapter creates no rows
 * before layout, so the list is measured and laid out by hand. assertRow then reads both text
 * views of each row.
 */
package com.galronor.spainlandict.lt.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The invitee list (LtRecommendCoinActivity): each row of a laid-out RecyclerView shows its
 * 1-based number and the invitee's text.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteInfoAdapterTest {

    @Test
    public void eachRowShowsItsNumberAndText() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new InviteInfoAdapter(context, Arrays.asList("ana", "luis"), R.layout.item_invate_info));
        // Exact 480 by 800 specs give the list a fixed size, tall enough to lay out both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // One child per string, bound in list order.
        assertEquals(2, list.getChildCount());
        // The number is the 0-based position plus one, so "ana" at position 0 shows "1".
        assertRow(list.getChildAt(0), "1", "ana");
        assertRow(list.getChildAt(1), "2", "luis");
    }

    private static void assertRow(View row, String number, String text) {
        assertEquals(number, ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals(text, ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
    }
}
