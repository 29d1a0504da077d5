/*
 * Drives the reminder screens under Robolectric against a local StubServer. Each test signs in and
 * walks from the main screen through the Mine tab and settings to the reminder list. It then opens
 * the editor, fills it through its dialogs and saves. The helpers share two fields: the list
 * activity in reminders and the last editor intent in toEditor. So startEditor must run before
 * save or returnFrom, which hand the editor's result back under that intent. Rows are read only
 * after layout() has measured the RecyclerView, and every wait for the server is a condition
 * handed to settle.
 */
package com.galronor.spainlandict.lt.activity.mine;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Study reminders, from the Mine tab's settings: kept per user on the server. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /**
     * Started before each test and stopped after it, so each test talks to a server of its own.
     */
    private StubServer server;
    /**
     * The reminder list under test; one test replaces it with a newly built list to see what the
     * server kept.
     */
    private RemindActivity reminders;

    @Before
    public void openReminders() throws Exception {
        server = StubServer.start();
        // Stored before MainActivity is built, so the value is already in place when the main
        // screen starts.
        LocalData.setPolicyPopFlag(RuntimeEnvironment.getApplication(), "1");
        // The session is set up before any screen is built.
        TestSession.signIn("demo-code");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bm_mine));
        // The Mine tab fills in after the tap; layout_setting is looked up only once the menu list
        // exists.
        settle(() -> main.findViewById(R.id.mine_menu_list) != null);
        click(main.findViewById(R.id.layout_setting));
        // Robolectric records a started activity but does not launch it, so the recorded intent is
        // taken and built by hand. The reminder list below is opened the same way.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf((Activity) main).getNextStartedActivity()).setup().get();
        click(settings.findViewById(R.id.rl_xxtx));
        reminders = Robolectric.buildActivity(RemindActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aReminderIsAddedSwitchedOffAndDeletedOnTheServer() {
        SetRemindActivity add = startEditor(null);
        pickTime(add, 8, 5);
        click(add.findViewById(R.id.tv_zhoumo));
        pickSection(add, 0);
        // Saving finishes the editor and reloads the list, so waiting for exactly one row means
        // the row shown is the server's copy.
        save(add, () -> count() == 1);
        // Hour 8 and minute 5 show as 8:05: the hour is not padded and the minutes take two
        // digits.
        assertEquals("8:05", text(0, R.id.tv_time));
        assertEquals("周末", text(0, R.id.tv_day));
        assertTrue(row(0).findViewById(R.id.iv_kaiguan).isSelected());

        // Switched off on the server: a new start of the list shows it off.
        click(row(0).findViewById(R.id.iv_kaiguan));
        // Waits until the row itself shows the switch off before the list is rebuilt.
        settle(() -> !row(0).findViewById(R.id.iv_kaiguan).isSelected());
        // Built with no intent, this is a brand-new list whose rows can only come from the server,
        // not from the old screen.
        reminders = Robolectric.buildActivity(RemindActivity.class).setup().get();
        settle(() -> count() == 1);
        // Rows become children only after a layout pass; without it, row(0) would be null.
        layout();
        assertFalse(row(0).findViewById(R.id.iv_kaiguan).isSelected());

        SetRemindActivity edit = startEditor(0);
        // The section picked at position 0 when adding comes back in the editor under this name.
        assertEquals("每日阅读", ((TextView) edit.findViewById(R.id.tv_sel_bankuai)).getText().toString());
        click(edit.findViewById(R.id.tv_sctx));
        // Confirms the delete dialog; the editor then finishes, and its result reloads the list
        // down to zero rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle(edit::isFinishing);
        returnFrom(edit, () -> count() == 0);
        assertEquals(0, count());
    }

    @Test
    public void theListNamesAPresetsDaysAndListsChosenOnes() {
        SetRemindActivity add = startEditor(null);
        pickTime(add, 20, 30);
        click(add.findViewById(R.id.tv_gongzuori));
        pickSection(add, 1);
        save(add, () -> count() == 1);
        assertEquals("工作日", text(0, R.id.tv_day));

        // Edited: Friday (the sixth cell, Sunday first) no longer rings.
        SetRemindActivity edit = startEditor(0);
        // The day cells exist as children only after this manual measure and layout; getChildAt(5)
        // is then the sixth cell.
        RecyclerView days = edit.findViewById(R.id.rv_rq);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 200);
        days.getChildAt(5).performClick();
        // Waits until the row no longer shows the preset name, which means the list has reloaded
        // with the edited days.
        save(edit, () -> !"工作日".equals(text(0, R.id.tv_day)));
        // Once the chosen days stop matching a preset, they are listed one by one, joined with 、.
        assertEquals("周一、周二、周三、周四", text(0, R.id.tv_day));
    }

    @Test
    public void savingWithoutATimeOrARepeatIsRefused() {
        SetRemindActivity add = startEditor(null);
        // With nothing chosen yet, the time check comes first, so its toast is the one shown.
        click(add.findViewById(R.id.tv_right));
        assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());
        pickTime(add, 7, 0);
        click(add.findViewById(R.id.tv_right));
        // With a time set, the repeat check is the next to refuse.
        assertEquals("请选择重复周期", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the editor open.
        assertFalse(add.isFinishing());
    }

    /**
     * The intent of the latest editor start. returnFrom delivers the result under it, so it has to
     * belong to the editor being returned from.
     */
    private Intent toEditor;

    /** The editor for a new reminder (null), or for the reminder of a tapped row. */
    private SetRemindActivity startEditor(Integer position) {
        if (position == null) click(reminders.findViewById(R.id.tv_right));
        else row(position).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap maps to exactly one
        // editor.
        toEditor = shadowOf(reminders).getNextStartedActivity();
        SetRemindActivity editor = Robolectric.buildActivity(SetRemindActivity.class, toEditor).setup().get();
        // Waits until the editor holds its section names from the server; pickSection taps into
        // that list.
        settle(() -> !editor.titleNames.isEmpty());
        return editor;
    }

    private static void pickTime(SetRemindActivity editor, int hour, int minute) {
        click(editor.findViewById(R.id.rl_sel_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker's values, and the positive button then passes them to the
        // editor's listener, just as a user's OK would.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The section picker lists the server's sections; the user taps one. */
    private static void pickSection(SetRemindActivity editor, int position) {
        click(editor.findViewById(R.id.rl_sel_bankuai));
        // The dialog's list is found by walking its decor view rather than by id.
        ListView sections = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the item id.
        sections.performItemClick(sections.getAdapter().getView(position, null, sections), position, position);
    }

    /**
     * Depth-first search that returns the first ListView it meets, or null when the tree holds
     * none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps save, waits for the editor to finish, then hands its result to the list and waits for
     * listChanged.
     */
    private void save(SetRemindActivity editor, BooleanSupplier listChanged) {
        click(editor.findViewById(R.id.tv_right));
        settle(editor::isFinishing);
        returnFrom(editor, listChanged);
    }

    /** The editor's result 10 makes the list reload from the server. */
    private void returnFrom(SetRemindActivity editor, BooleanSupplier listChanged) {
        // Robolectric does not deliver results on its own. The editor's result code goes to the
        // list under the intent that started it, with no data.
        shadowOf(reminders).receiveResult(toEditor, shadowOf(editor).getResultCode(), null);
        // Each check lays the list out first, because freshly loaded rows are not children until a
        // layout pass.
        settle(() -> {
            layout();
            return listChanged.getAsBoolean();
        });
    }

    /** A tap; ButterKnife takes one tap a frame, so the frame before it is run first. */
    private static void click(android.view.View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private void layout() {
        RecyclerView list = reminders.recyclerView;
        list.measure(0, 0);
        // 1080 by 1920 gives room for every row the tests read.
        list.layout(0, 0, 1080, 1920);
    }

    private int count() {
        return reminders.recyclerView.getAdapter().getItemCount();
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private android.view.View row(int position) {
        // getChildAt returns only laid-out children and gives null past the last one, so layout()
        // must have run.
        return reminders.recyclerView.getChildAt(position);
    }

}
