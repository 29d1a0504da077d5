/*
 * Manages the user's word book: an expandable list of vocabulary groups, each holding words, with
 * actions to create, rename and delete groups and to move or delete words. groupList is shared
 * with FreshGroupWordAdapter, and onSuccess refills it in place from the group-detail request
 * before notifying the adapter. Each other request (remove word, move word, delete group, rename
 * group) ends in the same onSuccess branch, which shows a toast, clears the focus highlight and
 * reloads the whole list. Creating and renaming happen on other screens opened with
 * startActivityForResult under request codes 991 and 112. onActivityResult handles their results,
 * and focusGroup carries the group being renamed across that round trip.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.pcenter.FreshGroupWordAdapter;
import com.galronor.spainlandict.common.utils.dialog.SpecialDialog;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;
import com.galronor.spainlandict.entity.read.DailyVocabulary;
import com.galronor.spainlandict.entity.read.VocabularyGroup;
import com.galronor.spainlandict.listener.OnExpandChildEventListener;
import com.galronor.spainlandict.listener.OnExpandGroupEventListener;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.home.RemoveNewWordRequestImpl;
import com.galronor.spainlandict.model.mine.DelGroupRequestImpl;
import com.galronor.spainlandict.model.mine.ModifyGroupRequestImpl;
import com.galronor.spainlandict.model.mine.MoveVocabularyRequestImpl;
import com.galronor.spainlandict.model.read.GoupDetailRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 *
 * 我的生词本
 */
public class MyFreshVocabularyActivity extends CustomTitleBaseActivity implements OnResponseListener {

    // 单词分组
    private VocabularyGroup focusGroup;
    /**
     * Handed to FreshGroupWordAdapter in initAdapter; onSuccess clears and refills this same
     * instance instead of assigning a new list, then notifies the adapter.
     */
    List<VocabularyGroup> groupList = new ArrayList<>();
    /**
     * Created in initAdapter. The list listeners and onSuccess both call into it.
     */
    FreshGroupWordAdapter freshGroupWordAdapter;
    /**
     * Set by the view binder in setContentView, before doEvent uses it.
     */
    ExpandableListView mVocabularyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("生词库");
        setDefaultShortcut(-1, "新建", new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 991; a RESULT_OK return reloads the group list so the new group
                // shows up.
                startActivityForResult(new Intent(MyFreshVocabularyActivity.this, CreateWordGroupActivity.class), 991);
            }
        });
        setImmersiveResource(getResources().getColor(R.color.base_color), false);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fresh_vocabulary);
        ButterKnife.bind(this);
    }


    @Override
    protected void doEvent() {
        // The listeners are registered before the adapter exists. This works because they only
        // read freshGroupWordAdapter when a touch event arrives.
        initListener();
        initAdapter();
        // The request starts after the adapter is set, so onSuccess always has an adapter to
        // notify.
        requestVocabularyGroupList();
    }

    private void initListener() {

        mVocabularyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The flat position counts group headers and visible child rows together.
                // Converting it to a packed position gives the group index, and a child index of
                // -1 when the row is a header.
                long pos = mVocabularyList.getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
                // 长按分组时选中该分组
                if (ExpandableListView.getPackedPositionChild(pos) == -1) {
                    freshGroupWordAdapter.setFocusIndex(groupPosition);
                }
                // Returning true consumes every long press, child rows included, even though only
                // headers change the focus.
                return true;
            }
        });

        mVocabularyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A tap on any group clears the long-press focus. Returning false lets the list
                // still expand or collapse the group as usual.
                freshGroupWordAdapter.setFocusIndex(-1);
                return false;
            }
        });

        mVocabularyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap on a word clears the focus as well; false keeps the list's default
                // child-click handling.
                freshGroupWordAdapter.setFocusIndex(-1);
                return false;
            }
        });
    }

    private void initAdapter() {

        freshGroupWordAdapter = new FreshGroupWordAdapter(this, groupList, new OnExpandGroupEventListener() {

            @Override
            public void onEdit(Integer groupPosition) {
                // Kept in a field so onActivityResult can send the new name with this group's id
                // once the edit screen returns.
                focusGroup = freshGroupWordAdapter.getGroup(groupPosition);
                toEditGroupName(focusGroup.getName());
            }

            @Override
            public void onDelete(Integer groupPosition) {
                // Only the group id is captured; the confirmation dialog sends it to
                // doDeleteWordGroup.
                VocabularyGroup group = freshGroupWordAdapter.getGroup(groupPosition);
                showDelGroupDialog(group.getId());
            }
        }, new OnExpandChildEventListener() {
            @Override
            public void onItemClick(Integer groupPosition, Integer childPosition) {
                DailyVocabulary dailyVocabulary = freshGroupWordAdapter.getChild(groupPosition, childPosition);
                String text = dailyVocabulary.getName();
                // A word with an empty or null name opens no definition screen and only shows a
                // toast.
                if(!TextUtils.isEmpty(text)) {
                    startActivity(new Intent(MyFreshVocabularyActivity.this, DictDefinitionActivity.class).putExtra("word",text));
                }else{
                    ToastUtil.showCustomToast(MyFreshVocabularyActivity.this,"没有完整的单词拼写");
                }
            }

            @Override
            public void onEvent(Integer groupPosition, Integer childPosition) {
                // Both are final so the dialog callbacks can use them later. The first callback
                // opens the move dialog, the second asks to confirm the deletion.
                final VocabularyGroup group = freshGroupWordAdapter.getGroup(groupPosition);
                final DailyVocabulary vocabulary = freshGroupWordAdapter.getChild(groupPosition, childPosition);
                SpecialDialog.showFreshWordEvent(MyFreshVocabularyActivity. this, new OnMultiClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChooseWordGroupDialog(vocabulary.getId());
                    }
                }, new OnMultiClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDelete(group.getId(),vocabulary.getId());
                    }
                });

            }

            // 移动单词到其他分组
            @Override
            public void onEdit(Integer groupPosition, Integer childPosition) {
                DailyVocabulary vocabulary = freshGroupWordAdapter.getChild(groupPosition, childPosition);
                showChooseWordGroupDialog(vocabulary.getId());
            }

            // 删除生词本中的单词
            @Override
            public void onDelete(Integer groupPosition, Integer childPosition) {
                VocabularyGroup group = freshGroupWordAdapter.getGroup(groupPosition);
                DailyVocabulary vocabulary = freshGroupWordAdapter.getChild(groupPosition, childPosition);
                // Deletion needs both ids because the remove request names the group as well as
                // the word.
                setDelete(group.getId(),vocabulary.getId());
            }
        });

        mVocabularyList.setAdapter(freshGroupWordAdapter);
        // Passing null removes the list's default expand/collapse arrow.
        mVocabularyList.setGroupIndicator(null);

        // 列表展开
        int count = mVocabularyList.getCount();
        // Expands index 0 and collapses every other index below count, which is read from
        // getCount, the number of rows the list currently reports.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                mVocabularyList.expandGroup(i);
            } else {
                mVocabularyList.collapseGroup(i);
            }
        }
    }

    private void showDelGroupDialog(final Integer groupId) {
        // The dialog is three quarters of the full screen width. The listener given here runs
        // doDeleteWordGroup with the captured groupId.
        MyDialog.createDefaultDialog(MyFreshVocabularyActivity.this,
                MyApplication.fullScreenWidth * 3 / 4,
                "删除提醒",
                "确定删除该单词？",
                getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDeleteWordGroup(groupId);
                    }
                });
    }

    private void showChooseWordGroupDialog(final Integer wordId) {
        // With no groups loaded there is nothing to move a word into, so no dialog appears.
        if (groupList.size() == 0)
            return;

        final List<ItemBean> items = new ArrayList<>();
        for (VocabularyGroup item : groupList) {
            // Each ItemBean pairs a group's name with its id. The pick callback reads the id back
            // through getValue, and items keeps the same order as the rows shown.
            items.add(new ItemBean(item.getName(), item.getId()));
        }

        MyDialog.createArrayListDialog(MyFreshVocabularyActivity.this,
                "请选择生词分组",
                MyApplication.fullScreenHeight * 2 / 5, items,
                new OnMultiClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        doMoveWord2Others(items.get(position).getValue(), wordId);
                    }
                });
    }

    private void requestVocabularyGroupList() {

        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        GoupDetailRequestImpl request = new GoupDetailRequestImpl(params, this);
        // The result arrives in onSuccess as REQUEST_VOCABULARY_GROUP_DETAIL, carrying a List of
        // VocabularyGroup.
        request.onStart();
    }

    /**
     * 删除生词本中的单词
     */
    private void doDeleteWord(Integer groupId, Integer wordId) {
        UserBean userBean = LocalData.getUser(MyFreshVocabularyActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        // Unlike the other requests in this class, this one sends userid without a token and uses
        // the keys wordcategoryid and dailywordid.
        params.put("wordcategoryid", groupId);
        params.put("dailywordid", wordId);
        params.put("userid", userBean.getUserId());
        // Each showLoading here is matched by the dismissLoading at the top of both onSuccess and
        // onFailed.
        showLoading();
        new RemoveNewWordRequestImpl(params, this).onStart();
    }

    /**
     * 将生词从分组移动到未分组/其他分组
     */
    private void doMoveWord2Others(Integer destGroupId, Integer wordId) {
        UserBean userBean = LocalData.getUser(MyFreshVocabularyActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        // group_id names the destination group chosen in showChooseWordGroupDialog, not the group
        // the word is in now.
        params.put("group_id", destGroupId);
        params.put("word_id", wordId);
        params.put("type", 2);
        showLoading();
        new MoveVocabularyRequestImpl(params, this).onStart();
    }

    /**
     * 删除单词分组
     */
    private void doDeleteWordGroup(Integer groupId) {
        UserBean userBean = LocalData.getUser(MyFreshVocabularyActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        params.put("group_id", groupId);
        showLoading();
        new DelGroupRequestImpl(params, this).onStart();
    }

    /**
     * 编辑单词分组名称
     */
    private void doEditWordGroupNameRequest(Integer groupId, String groupName) {
        UserBean userBean = LocalData.getUser(MyFreshVocabularyActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        params.put("group_id", groupId);
        params.put("group_name", groupName);
        showLoading();
        // Success reloads the list, which then shows the new name.
        new ModifyGroupRequestImpl(params, this).onStart();
    }

    /**
     * 去编辑分组名称页
     */
    private void toEditGroupName(String groupName) {
        Intent intent = new Intent(this, CommonEditActivity.class);
        intent.putExtra("title", "编辑分组名称");
        intent.putExtra("default", groupName);
        // Request code 112; onActivityResult reads the edited text from the content extra.
        startActivityForResult(intent, 112);
    }

    /**
     * 服务器请求成功后 回调该方法
     */
    @Override
    public void onSuccess(Enum requestEnum, Object o) {
        dismissLoading();

        // The group-detail response is the only one carrying data; it replaces the whole list.
        if (requestEnum == RequestEnum.REQUEST_VOCABULARY_GROUP_DETAIL) {
            List<VocabularyGroup> list = (List<VocabularyGroup>) o;
            groupList.clear();
            groupList.addAll(list);
            freshGroupWordAdapter.notifyDataSetChanged();
        }else {
            showToast("操作成功");
            // Clearing the focus keeps a stale index from highlighting whichever group ends up at
            // that position after the reload.
            freshGroupWordAdapter.setFocusIndex(-1);
            requestVocabularyGroupList();
        }

    }

    @Override
    public void onFailed(ErrorBody body) {
        dismissLoading();
        if (!TextUtils.isEmpty(body.getMessage())) {
            showToast(body.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes fall through to the base class.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            String editContent = data.getExtras().getString("content");
            // Relies on focusGroup having been set by onEdit before the edit screen was opened.
            doEditWordGroupNameRequest(focusGroup.getId(), editContent);
        } else if (requestCode == 991 && resultCode == RESULT_OK) {
            requestVocabularyGroupList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * Builds a two-button confirmation dialog from R.layout.dialog. show() is called first so the
     * dialog's window is set up before the custom layout goes into it. The buttons are then looked
     * up in that layout.
     */
    void setDelete(final Integer groupId, final Integer wordId){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        TextView tv = window.findViewById(R.id.textView55);
        tv.setText("确定删除该单词？");
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes; its result reaches onSuccess or
                // onFailed like the other changes.
                doDeleteWord(groupId, wordId);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and sends nothing.
                dialog.dismiss();
            }
        });
    }

}
