/*
 * Shows a course's daily vocabulary as an expandable list, with one group per reading day, and
 * lets a logged-in user add a word to one of their word lists or remove it. doEvent builds the day
 * groups from the intent extras, sorts them newest day first and loads group 0. Other groups load
 * the first time they are expanded. A tap on a word's collect control stores that word in
 * vocabularyEntity, which acts as a one-action-at-a-time lock. A word not yet added leads to a
 * chooser of the user's word lists, which can also create a new list. For a word already added,
 * the code searches the list details for the list holding it and sends a remove request. The
 * responses of the collect flow reach onSuccess and onFailed, which dispatch on the request enum.
 */
package com.galronor.spainlandict.controller.read;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.read.DailyVocabularyAdapter;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.entity.read.DailyReadingGroup;
import com.galronor.spainlandict.entity.read.DailyVocabulary;
import com.galronor.spainlandict.entity.read.ReadingInfo;
import com.galronor.spainlandict.entity.read.VocabularyGroup;
import com.galronor.spainlandict.listener.OnDailyCollectListener;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.home.AddNewWordRequestImpl;
import com.galronor.spainlandict.model.home.CollectGroupListRequestImpl;
import com.galronor.spainlandict.model.home.RemoveNewWordRequestImpl;
import com.galronor.spainlandict.model.read.DailyVocabularyRequestImpl;
import com.galronor.spainlandict.model.read.GoupDetailRequestImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class DailyVocabularyActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Package-private because the generated binder in the same package assigns it directly during
     * setContentView; it is null after unbind.
     */
    ExpandableListView mVocabularyList;

    DailyVocabularyAdapter vocabularyAdapter;

    // 课程详情
    private CourseDetail courseDetail;

    // 每日单词实体
    DailyVocabulary vocabularyEntity;

    /**
     * One group per reading day, sorted newest day first; each group's child_list stays null until
     * that day's words are fetched.
     */
    List<DailyReadingGroup> readingList = new ArrayList<>();

    /**
     * Passed to the adapter, which calls collectAction with the group and child positions of the
     * tapped word.
     */
    private OnDailyCollectListener currDailyCollectListener = new OnDailyCollectListener() {
        @Override
        public void collectAction(int groupPosition, int cildPosition) {
            // A non-null vocabularyEntity means a collect or remove action is in flight, so
            // further taps are ignored. Every exit path sets it back to null: login redirect,
            // collect or remove success, onFailed, and the group chooser or a new group left
            // without a choice.
            if (vocabularyEntity != null) {
                return;
            }

            vocabularyEntity = vocabularyAdapter.getChild(groupPosition, cildPosition);
            if (vocabularyEntity == null) return;

            if (!LocalData.getLoginState(DailyVocabularyActivity.this)) {
                vocabularyEntity = null;
                LoginUtils.toLoginScreen();
                return;
            }

            // A flag of 1 means the word is already in one of the user's lists, so the tap removes
            // it; any other value adds it.
            if (1 == vocabularyEntity.getIs_add_newword()) {
                requestVocabularyGroupList();
            } else {
                requestCollectGroups();
            }
        }
    };

    /**
     * Position of the most recently requested group; the activity-level onSuccess fills this group
     * when it handles a daily vocabulary response.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("每日词汇");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_daily_vocabulary);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry both the course under "total" and the selected reading
        // under "reading".
        courseDetail = (CourseDetail) bundle.get("total");
        DailyReading dailyReading = (DailyReading) bundle.get("reading");

        List<DailyReading> totalDailyReadings = courseDetail.getDaily_reading();
        int startIndex = 0;
        // Finds the first day whose reading book matches the selected reading; if none matches,
        // startIndex stays 0. intValue makes the Integers compare by value rather than by
        // reference.
        for (int i = 0, size = totalDailyReadings.size(); i < size; i++) {
            if (dailyReading.getReading().getReading_book_id().intValue() == totalDailyReadings.get(i).getReading().getReading_book_id().intValue()) {
                startIndex = i;
                break;
            }
        }
        // Takes day_index entries from the match onward: a match at index 2 with day_index 5
        // covers indices 2 to 6. The end must not pass the list size, or subList throws.
        List<DailyReading> dailyReadings = totalDailyReadings.subList(startIndex, startIndex + dailyReading.getReading().getDay_index());
        for (DailyReading item : dailyReadings) {
            ReadingInfo readingInfo = item.getReading();
            DailyReadingGroup dailyGroup = new DailyReadingGroup();
            dailyGroup.setId(readingInfo.getId());
            dailyGroup.setReading_book_id(readingInfo.getReading_book_id());
            dailyGroup.setReading_course_id(courseDetail.getReading_course_id());
            dailyGroup.setCourse_id(courseDetail.getId());
            dailyGroup.setDay_index(readingInfo.getDay_index());
            readingList.add(dailyGroup);
        }

        // Sorts by day_index descending, so days 1, 2, 3 become 3, 2, 1 and group 0 is the latest
        // day.
        Collections.sort(readingList, new Comparator<DailyReadingGroup>() {
            @Override
            public int compare(DailyReadingGroup o1, DailyReadingGroup o2) {
                return o2.getDay_index().compareTo(o1.getDay_index());
            }
        });

        // 初始化adapter
        initAdapter();

        // 请求单词列表
        requestDailyVocabulary(0);
    }

    private void initAdapter() {
        // 创建adapter
        vocabularyAdapter = new DailyVocabularyAdapter(this, readingList, currDailyCollectListener);
        mVocabularyList.setAdapter(vocabularyAdapter);

        mVocabularyList.setGroupIndicator(null);
        // Taken before anything is expanded and with no children loaded, so this count equals the
        // number of groups.
        int groupCount = mVocabularyList.getCount();
        // 只展开第一组
        for (int i = 0; i < groupCount; i++) {
            if (i == 0) {
                mVocabularyList.expandGroup(i);
            } else {
                mVocabularyList.collapseGroup(i);
            }
        }

        // The listener is set after group 0 is expanded, so that expansion sends no request and
        // doEvent loads group 0 itself. Later expansions fetch a group only while its child_list
        // is null, so a day is not fetched again after a successful load.
        mVocabularyList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                List<DailyVocabulary> child = readingList.get(i).getChild_list();
                if (child == null) {
                    requestDailyVocabulary(i);
                }
            }
        });
    }

    //数据请求
    private void requestDailyVocabulary(int pos) {
        // The response carries no group position, so each request keeps its own position and fills
        // that group, whatever order the responses arrive in.
        this.pos = pos;
        final int position = pos;
        DailyReadingGroup currReading = readingList.get(pos);
        UserBean user = LocalData.getUser(this);

        // TreeMap keeps the request parameters in key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("readcourseid", currReading.getReading_course_id());
        map.put("readbookid", currReading.getReading_book_id());
        map.put("courseid", courseDetail.getId());
        map.put("indexday", currReading.getDay_index());
        map.put("userid", user.getUserId());
        Log.e(TAG, "requestDailyVocabulary: "+map );
        new DailyVocabularyRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                if (anEnum == RequestEnum.REQUEST_GET_DAILY_VOCABULARY) {
                    // Fills the group captured in position, not the shared pos field, then redraws
                    // the list.
                    readingList.get(position).setChild_list((List<DailyVocabulary>) o);
                    vocabularyAdapter.notifyDataSetChanged();
                } else {
                    // Any other request type is handed to the activity's own onSuccess.
                    DailyVocabularyActivity.this.onSuccess(anEnum, o);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                // The group's child_list stays null, so collapsing and expanding it again sends a
                // new request.
                showToast(TextUtils.isEmpty(errorBody.getMessage()) ? "请求失败" : errorBody.getMessage());
            }
        }).onStart();
    }

    /**
     * Fetches the user's word lists with their words; onSuccess searches them for the tapped word
     * to learn which list to remove it from.
     */
    private void requestVocabularyGroupList() {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("token", "123");
        map.put("userid", Integer.valueOf(userBean.getUserId()));

        new GoupDetailRequestImpl(map, this).onStart();
    }

    /**
     * Fetches the user's word lists; onSuccess shows them in the chooser dialog.
     */
    private void requestCollectGroups() {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("userid", Integer.valueOf(userBean.getUserId()));

        new CollectGroupListRequestImpl(map, this).onStart();
    }

    //////收藏操作////////
    private void doCollectWord(int groupId) {
        // Adds vocabularyEntity, which must still be set, to the list groupId; the reply arrives
        // in onSuccess as REQUEST_COLLECT_NEWWORD.
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("wordcategoryid", groupId);
        map.put("dailywordid", vocabularyEntity.getId());
        map.put("userid", Integer.valueOf(userBean.getUserId()));
        map.put("type", 1);

        new AddNewWordRequestImpl(map, this).onStart();
    }

    //////取消收藏操作////////
    private void doRemoveWord(Integer groupId) {
        // Removes vocabularyEntity from the list groupId; onSuccess clears its flag on
        // REQUEST_REMOVE_NEWWORD, and onFailed frees the word.
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("wordcategoryid", groupId);
        map.put("dailywordid", vocabularyEntity.getId());
        map.put("userid", Integer.valueOf(userBean.getUserId()));

        new RemoveNewWordRequestImpl(map, this).onStart();
    }

    /**
     * Puts list into the first group whose id equals the courseid of the list's first word; list
     * must be non-empty, or get(0) throws.
     */
    private void fillGroupVocabulary(List<DailyVocabulary> list) {
        DailyVocabulary dailyVocabulary = list.get(0);
        for (DailyReadingGroup reading : readingList) {
            if (reading.getId().equals(dailyVocabulary.getCourseid())) {
                reading.setChild_list(list);
                break;
            }
        }
    }

    private void showChooseWordGroupDialog(List<WordGroup> list) {
        final List<ItemBean> items = new ArrayList<>();

        // Each word list becomes a menu item whose value is the list id.
        for (WordGroup group : list) {
            items.add(new ItemBean(group.getName(), group.getId()));
        }
        // The last item creates a new list; its -1 value is never sent, since a tap on it is
        // caught by its index first.
        items.add(new ItemBean("自定义词单", -1));

        // The dialog is two fifths of the screen height, multiplied before the integer division: a
        // height of 1920 gives 768.
        MyDialog.createArrayListDialog(this, "请选择收藏词单", MyApplication.fullScreenHeight * 2 / 5, items, new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int menuInt) {
                if (menuInt == items.size() - 1) {
                    // Request code 999 routes the result to onActivityResult, which fetches the
                    // lists again or frees the word.
                    startActivityForResult(new Intent(DailyVocabularyActivity.this, CreateWordGroupActivity.class), 999);
                } else {
                    doCollectWord(items.get(menuInt).getValue());
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Closed without a choice: the word is free to be tapped again.
                vocabularyEntity = null;
            }
        });
    }

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // Dispatches on the request enum; the collect, remove and word-list replies all come from
        // requests started with this activity as their listener.
        if (anEnum == RequestEnum.REQUEST_GET_DAILY_VOCABULARY) {
            List<DailyVocabulary> dailyVocabularies = (List<DailyVocabulary>) o;
            readingList.get(pos).setChild_list(dailyVocabularies);
            vocabularyAdapter.notifyDataSetChanged();
        } else if (anEnum == RequestEnum.REQUEST_GET_COLLECT_GROUP) {
            List<WordGroup> groups = (List<WordGroup>) o;
            showChooseWordGroupDialog(groups);
        } else if (anEnum == RequestEnum.REQUEST_VOCABULARY_GROUP_DETAIL) {
            List<VocabularyGroup> groups = (List<VocabularyGroup>) o;
            // removing records whether a remove request was sent; if the word is in no list, no
            // further reply will come, so the lock is released here.
            boolean removing = false;
            // The labelled break leaves both loops at the first list holding the word, so at most
            // one remove request is sent.
            loop:
            for (VocabularyGroup group : groups) {
                for (DailyVocabulary vocabulary : group.getWord_list()) {
                    if (vocabulary.getId().equals(vocabularyEntity.getId())) {
                        // The loading view is dismissed by the remove reply in onSuccess or by
                        // onFailed.
                        showLoading();
                        removing = true;
                        doRemoveWord(group.getId());
                        break loop;
                    }
                }
            }
            if (!removing) {
                vocabularyEntity = null;
            }
        } else if (anEnum == RequestEnum.REQUEST_COLLECT_NEWWORD) {
            // 收藏成功,更新界面
            vocabularyEntity.setIs_add_newword(1);
            // Redraws so the word shows as added; the lock is released only after the flag is set,
            // since setting it needs vocabularyEntity.
            vocabularyAdapter.notifyDataSetChanged();

            vocabularyEntity = null;
            dismissLoading();
            showToast("添加生词成功");
        } else if (anEnum == RequestEnum.REQUEST_REMOVE_NEWWORD) {
            // 删除成功,更新界面
            vocabularyEntity.setIs_add_newword(0);
            vocabularyAdapter.notifyDataSetChanged();

            vocabularyEntity = null;
            dismissLoading();
            showToast("删除生词成功");
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A failed collect or remove request clears the in-flight entity; vocabulary list fetches
        // report their failures separately.
        vocabularyEntity = null;
        dismissLoading();
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        } else {
            showToast("请求失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // After a new word group is created, the groups are fetched again so the choice dialog
            // reopens with the new group. Leaving without one frees the word.
            requestCollectGroups();
        } else if (requestCode == 999) {
            vocabularyEntity = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
