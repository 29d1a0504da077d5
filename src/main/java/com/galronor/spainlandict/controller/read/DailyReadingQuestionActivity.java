/*
 * Runs a short multiple-choice quiz for one reading: it fetches the questions by course id, shows
 * them one at a time with three options, colours the chosen option against the right answer, and
 * submits all choices together. Answer state lives in the answers array, indexed by
 * currSubjectIndex; the check listeners write it and refreshQuestionStyle repaints from it.
 * Choosing an option schedules a move to the next question, and pressing next on the last one
 * posts the answers. On success it opens the answer screen and passes that screen's result back
 * before finishing.
 */
package com.galronor.spainlandict.controller.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.ReadingQuestion;
import com.galronor.spainlandict.lt.activity.read.ReadingActivity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.BaseModel;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.galronor.spainlandict.model.read.DailySubmitAnswerRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyReadingQuestionActivity extends CustomTitleBaseActivity implements
        OnResponseListener,View.OnClickListener {
    TextView mSubjectIndex;
    TextView mSubjectNum;
    TextView mSubjectContent;
    TextView mPreSubject;
    TextView mNextSubject;
    CheckBox mAnswer_A;
    CheckBox mAnswer_B;
    CheckBox mAnswer_C;

    int currSubjectIndex;
    /**
     * Holds one entry per question, for at most five questions: 0 means unanswered and 1, 2 or 3
     * mean option A, B or C, one above the box index used in answerBoxList.
     */
    Integer[] answers = {0, 0, 0, 0, 0};
    List<ReadingQuestion> questionList = new ArrayList<>();
    /**
     * Ordered A, B, C, so a list index equals getIntValue's result and also the stored answer
     * minus one.
     */
    List<CheckBox> answerBoxList = new ArrayList<>();
    private String courseid;
    private String from;
    private String articleid;
    private String readId;
    private int isEndPart;

    /**
     * Only posting and removing delayed Runnables are used, and handleMessage ignores messages. It
     * is created during field initialisation on the main thread, so its Runnables run there.
     */
    private class UIHandler extends Handler {
        public UIHandler(DailyReadingQuestionActivity activity) {
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
    UIHandler mCurrHandler = new UIHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("精读派练习题");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_exercise);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        courseid = getIntent().getStringExtra("courseid");
        articleid = getIntent().getStringExtra("articleid");
        readId = getIntent().getStringExtra("readId");
        // from is compared with ReadingActivity.TAG when the last question is passed; isEndPart
        // defaults to 0 and is only forwarded to the answer screen.
        from = getIntent().getExtras().getString("from");
        isEndPart = getIntent().getIntExtra("isEndPart", 0);
        getQuestionList();
    }
    private void autoEvent() {
    }
    /**
     * Maps an answer letter of either case to a box index; any other string returns 0, the same as
     * A.
     */
    private int getIntValue(String values) {
        int realValue = 0;
        switch (values) {
            case "A":
            case "a":
                realValue = 0;
                break;
            case "B":
            case "b":
                realValue = 1;
                break;
            case "C":
            case "c":
                realValue = 2;
                break;
            case "D":
            case "d":
                realValue = 3;
                break;
        }
        return realValue;
    }
    private boolean isPreId = false;
    private void refreshQuestionStyle(int isPreNext) {
        // An unanswered question stores 0, which gives -1 and matches no box, so all three boxes
        // are painted grey and unchecked. Example: answers[1] = 2 gives checkIndex 1, so box B is
        // checked; if the right answer is "b" (index 1) B turns blue, otherwise red.
        int checkIndex = answers[currSubjectIndex]-1;
        ReadingQuestion question = questionList.get(currSubjectIndex);
        for (int i = 0; i < answerBoxList.size(); i++) {
            CheckBox checkBox = answerBoxList.get(i);
            if (i == checkIndex) {
                if (isPreNext==1){
                    isPreId = true;
                }
                checkBox.setChecked(true);
                int ii = getIntValue(question.getRight_answer());
                if (ii == checkIndex) {
                    checkBox.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_blue_50));
                    checkBox.setTextColor(getResources().getColor(R.color.font_blue));
                } else {
                    checkBox.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_red_50));
                    checkBox.setTextColor(getResources().getColor(R.color.font_red));
                }
            } else {
                // Unchecking a box fires its listener, but the listener clears the stored answer
                // only if it still holds that box's value. So after a tap on B, the old choice A
                // is unchecked here without wiping the new value 2.
                checkBox.setChecked(false);
                checkBox.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_gray_50));
                checkBox.setTextColor(getResources().getColor(R.color.font_black));
            }
        }
    }

    private void refreshQuestionInfo() {
        // The addition runs before the string concatenation, so index 0 shows "1"; with three
        // questions the counter reads "1" and "/3".
        mSubjectIndex.setText(currSubjectIndex + 1 + "");
        mSubjectNum.setText("/" + questionList.size());
        ReadingQuestion question = questionList.get(currSubjectIndex);
        mSubjectContent.setText(Html.fromHtml(question.getSubject()));
        mAnswer_A.setText("A： " + question.getAnswer_a());
        mAnswer_B.setText("B： " + question.getAnswer_b());
        mAnswer_C.setText("C： " + question.getAnswer_c());
        autoEvent();
    }

    private void submitSubjectAnswer() {
        // k is the position in answers, and only the first questionList.size() entries must be
        // non-zero. Example: with three questions, {2, 1, 0, 0, 0} stops at position 2 with a
        // toast, while {2, 1, 3, 0, 0} passes and sends answer4 and answer5 as 0.
        int k = 0;
        for (int i : answers) {
            if (i == 0&&k<questionList.size()) {
                showToast("您还有题未作答！");
                return;
            }
            k++;
        }
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("course_id", readId);//每日精读文章的阅读id
        treeMap.put("daily_reading_id", courseid);//每日精读的id
        treeMap.put("answer1", answers[0]);//答题答案
        treeMap.put("answer2", answers[1]);//答题答案
        treeMap.put("answer3", answers[2]);//答题答案
        treeMap.put("answer4", answers[3]);//答题答案
        treeMap.put("answer5", answers[4]);//答题答案
        treeMap.put("user_id", userBean.getUserId());
        showLoading();
        // The reply arrives through this activity's onSuccess or onFailed, and both dismiss the
        // loading view shown just before.
        new DailySubmitAnswerRequestImpl(treeMap, this).onStart();
        Log.e(TAG, "submitSubjectAnswer: " + treeMap.toString());
    }

    @Override
    public void onSuccess(Enum request, Object response) {
        dismissLoading();
        // The response is expected to be a JSON string with an integer recordId, which is sent on
        // as text. A parse failure is only printed, leaving the user on this screen with loading
        // dismissed.
        String answerJson = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(answerJson);
            Intent answerIntent = new Intent(DailyReadingQuestionActivity.this, DailyReadingAnswerActivity.class);
            answerIntent.putExtra("courseid", courseid);
            answerIntent.putExtra("readingid", readId);
            answerIntent.putExtra("articleid", articleid);
            answerIntent.putExtra("recordid", jsonObject.getInt("recordId")+"");
            answerIntent.putExtra("isEndPart", isEndPart);
            // Request code 1001 lets onActivityResult recognise the answer screen's reply.
            startActivityForResult(answerIntent, 1001);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_subject:
                // The first question has no predecessor, so the tap does nothing there. The index
                // changes before the refresh so the boxes repaint from the new question's stored
                // answer.
                if (currSubjectIndex==0)return;
                currSubjectIndex--;
                refreshQuestionInfo();
                refreshQuestionStyle(1);
                break;
            case R.id.next_subject:
                // On the last question, next acts as submit. When the screen was opened from
                // ReadingActivity, a completion request is sent first without waiting for its
                // reply, and submission then checks for unanswered questions on its own.
                if (currSubjectIndex == questionList.size() - 1) {
                    if (ReadingActivity.TAG.equals(from)){
                        requestParaComplete();
                    }
                    submitSubjectAnswer();
                } else {
                    currSubjectIndex++;
                    refreshQuestionInfo();
                    refreshQuestionStyle(0);
                }
                break;
        }
    }
    void requestParaComplete(){
        // The result is only logged on success and ignored on failure.
        APIManager.getInstance().requestParaComplete(this, readId, courseid,new APIManager.APIManagerInterface.common_object<BaseModel>() {
            @Override
            public void Success(Context context, BaseModel baseModel) {
                Log.e(TAG, " ===" + courseid);
            }
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    void getQuestionList(){
        APIManager.getInstance().getQuestionList(this, courseid, new APIManager.APIManagerInterface.common_list<ReadingQuestion>() {
            @Override
            public void Success(Context context, List<ReadingQuestion> list) {
                // An empty list closes the screen with a notice instead of showing a question.
                if (list.size()==0){
                    ToastUtil.ToastInfo(context,"暂无习题");
                    finish();
                    return;
                }
                questionList.clear();
                questionList.addAll(list);
                // The screen is filled first and the listeners are attached afterwards, so the
                // initial unchecking in refreshQuestionStyle fires none of them.
                answerBoxList.add(mAnswer_A);
                answerBoxList.add(mAnswer_B);
                answerBoxList.add(mAnswer_C);
                currSubjectIndex = 0;
                refreshQuestionInfo();
                refreshQuestionStyle(0);
                mAnswer_A.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Tapping a checked A again unchecks it and resets the question to
                        // unanswered.
                        if (isChecked) {
                            answers[currSubjectIndex] = 1;
                            refreshQuestionStyle(0);
                        } else if (answers[currSubjectIndex] == 1) {
                            answers[currSubjectIndex] = 0;
                            refreshQuestionStyle(0);
                        }
                    }
                });
                mAnswer_B.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            answers[currSubjectIndex] = 2;
                            refreshQuestionStyle(0);
                        } else if (answers[currSubjectIndex] == 2) {
                            answers[currSubjectIndex] = 0;
                            refreshQuestionStyle(0);
                        }
                    }
                });
                mAnswer_C.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            answers[currSubjectIndex] = 3;
                            refreshQuestionStyle(0);
                        } else if (answers[currSubjectIndex] == 3) {
                            answers[currSubjectIndex] = 0;
                            refreshQuestionStyle(0);
                        }
                    }
                });
                // A CheckBox toggles and fires its check listener before its click listener runs,
                // so setJumpTo sees the answer already updated by the tap.
                mAnswer_C.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setJumpTo();
                    }
                });
                mAnswer_B.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setJumpTo();
                    }
                });
                mAnswer_A.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setJumpTo();
                    }
                });
            }
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Advances 200 ms after the latest option tap that leaves an option chosen, so the coloured
     * result is visible first. It goes through the next button, so on the last question it submits.
     */
    private void setJumpTo() {
        // Removing every pending Runnable keeps at most one advance queued.
        mCurrHandler.removeCallbacksAndMessages(null);
        if (answers[currSubjectIndex] == 0) return;
        mCurrHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNextSubject.performClick();
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result from the answer screen is passed on to this screen's caller, but this
        // screen finishes after any returned result.
        if (requestCode == 1001 &&
                resultCode == 1001) {
            setResult(1001);
        }
        finish();
    }
}
