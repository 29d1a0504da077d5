/*
 * Runs a quiz with one question per page. doEvent requests the question list, and the response
 * listener stores it and shows the first question. Each tap on an option records the choice,
 * recolors the options and submits that answer at once. A successful submit stores the returned
 * record id on the question and moves to the next one; after the last question it joins all record
 * ids and opens the record screen with them. currPage is 1-based and every helper reads
 * subjectList.get(currPage - 1), so the helpers must run only after the list has loaded.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.pcenter.MeasureSubject;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.MeasureSubjectRequestImpl;
import com.galronor.spainlandict.model.mine.MeasureSubmitRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasureSubjectActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Filled by the view binder during setContentView, and null before ButterKnife.bind runs.
     */
    TextView mSubjectDescribe;
    LinearLayout mLayoutChoice;

    /**
     * Option views of the current question, in option order, where index i is option i + 1. An
     * empty list means the next showChoiceView rebuilds them.
     */
    List<View> answerBoxList = new ArrayList<>();

    private List<MeasureSubject> subjectList = new ArrayList<>();
    /**
     * 1-based position of the shown question in subjectList, and 0 until the first list arrives.
     */
    private int currPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("西语测试");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_subject);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        requestMeasureSubjects();
    }

    /**
     * Asks for the question list with the stored user's id, token and type 0; the reply comes back
     * to this activity's onSuccess.
     */
    private void requestMeasureSubjects() {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", user.getUserId());
        params.put("token", user.getToken());
        params.put("type", 0);
        new MeasureSubjectRequestImpl(params, this).onStart();
        Log.e(TAG, "requestMeasureSubjects: userid=" + user.getUserId());
    }

    private void refreshQuestionStyle() {
        // Both values are 1-based option numbers, so subtracting 1 gives list indexes. With no
        // answer chosen, userAnswerIndex is -1 and no box is highlighted.
        int userAnswerIndex = getUserAnswerValue() - 1;
        int correctAnswerIndex = getCorrectAnswerValue() - 1;
        MeasureSubject measureSubject = subjectList.get(currPage-1);
        int paddingHorizontal = DensityUtil.dip2px(this, 20);
        int paddingVertical = DensityUtil.dip2px(this, 12);

        for (int i = 0; i < answerBoxList.size(); i++) {
            View answerBoxView = answerBoxList.get(i);
            TextView checkText = (TextView) answerBoxView.findViewById(R.id.check_text);
            ImageView stateIcon = (ImageView) answerBoxView.findViewById(R.id.state_icon);
            stateIcon.setVisibility(View.GONE);
            // Only the chosen box gets color: blue when it matches the correct option, red
            // otherwise. The correct option is not marked when the user picked another one.
            if (i == userAnswerIndex) {
                if (i == correctAnswerIndex) {
                    answerBoxView.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_blue));
                    checkText.setTextColor(getResources().getColor(R.color.font_blue));
                } else {
                    answerBoxView.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_red));
                    checkText.setTextColor(getResources().getColor(R.color.font_red));
                }
            } else {
                answerBoxView.setBackground(getResources().getDrawable(R.drawable.bg_round_soft_gray));
                // size - i < 3 holds only for the last two boxes (with 4 boxes, for i = 2 and i =
                // 3), and their text takes the base color; earlier unchosen boxes get black text.
                if (answerBoxList.size()-i<3){
                    checkText.setTextColor(getResources().getColor(R.color.base_color));
                }else{
                    checkText.setTextColor(getResources().getColor(R.color.font_black));
                }

            }
            // Padding is set after the background because setting a background drawable can reset
            // the view's padding.
            answerBoxView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }


    }

    /**
     * Returns the stored choice as a 1-based number, or 0 when none is stored; a stored "0" from a
     * cleared choice also reads as 0. A non-numeric value would throw NumberFormatException.
     */
    private int getUserAnswerValue() {
        if (TextUtils.isEmpty(subjectList.get(currPage - 1).getUser_answer()))
            return 0;
        return Integer.parseInt(subjectList.get(currPage - 1).getUser_answer());
    }

    private int getCorrectAnswerValue() {
        // Maps the first letter of the answer to a 1-based number, so 'A' gives 1 and 'C' gives 3.
        // The answer must be non-empty and upper-case to line up with the option numbers.
        char[] charArray = subjectList.get(currPage - 1).getAnswer().toCharArray();
        return StringUtil.charToAscii(charArray[0]) - StringUtil.charToAscii('A') + 1;
    }

    private void setUserChoiceAnswer(int answerValue) {
        // Stored as a string, so a cleared choice is saved as "0", and doSubjectAnswerSubmit sends
        // that value as answer_num.
        subjectList.get(currPage - 1).setUser_answer(answerValue + "");
    }

    private void refreshSubject(MeasureSubject measureSubject) {
        mSubjectDescribe.setText(measureSubject.getSubject());

        showChoiceView(measureSubject);
    }

    private void showChoiceView(final MeasureSubject measureSubject) {
        // Option views are built only when the list is empty, that is, for a new question; for the
        // same question only the styles are refreshed.
        if (answerBoxList.size()==0){
            mLayoutChoice.removeAllViews();
            try {
                // The question is turned into JSON so its options can be read by key: answers_a,
                // answers_b and so on.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(measureSubject));
                final int baseAscii = StringUtil.charToAscii('a');
                int resultAscii = StringUtil.charToAscii('A');
                // Walks the letters upward from 'a' with a matching upper-case label. The loop has
                // no bound and stops at the first empty option value. A missing key makes
                // getString throw, and Gson leaves null fields out by default, so a null option
                // ends the loop through the catch while keeping the boxes already added.
                for (int i = baseAscii; ; i++, resultAscii++) {
                    // Copied to a final local so each click listener keeps its own letter.
                    final int index = i;
                    String answerKey = "answers_" + StringUtil.asciiToChar(i + "");
                    String answerValue = jsonObject.getString(answerKey);
                    if (!TextUtils.isEmpty(answerValue)) {
                        View answerBox = View.inflate(this, R.layout.layout_check_box, null);
                        TextView checkText = (TextView) answerBox.findViewById(R.id.check_text);
                        ImageView stateIcon = (ImageView) answerBox.findViewById(R.id.state_icon);
                        stateIcon.setVisibility(View.GONE);
                        checkText.setText(StringUtil.asciiToChar(resultAscii + "") + ". " + jsonObject.getString(answerKey));

                        answerBox.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 'a' gives 1 and 'b' gives 2. Tapping the option already chosen
                                // clears the choice to 0; either way the choice is submitted right
                                // away.
                                int answerValue = index - baseAscii + 1;
                                if (getUserAnswerValue() == answerValue) {
                                    setUserChoiceAnswer(0);
                                } else {
                                    setUserChoiceAnswer(answerValue);
                                }
                                refreshQuestionStyle();
                                doSubjectAnswerSubmit();
                            }
                        });
                        answerBoxList.add(answerBox);
                        mLayoutChoice.addView(answerBox);

                        // A white 10 dp gap follows each option box, including the last one.
                        View divider = new View(this);
                        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 10)));
                        divider.setBackgroundColor(getResources().getColor(R.color.white));
                        mLayoutChoice.addView(divider);
                    } else {
                        break;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the boxes were rebuilt, so the styles follow the stored choice.
        refreshQuestionStyle();
    }

    /**
     * Joins all record ids with commas and no trailing comma, so three questions give "r1,r2,r3";
     * an empty list gives an empty string.
     */
    private String getTotalRecords() {
        StringBuilder recordIds = new StringBuilder();
        int count = 1;
        for (MeasureSubject measureSubject : subjectList) {
            recordIds.append(measureSubject.getRecordId());
            if (count != subjectList.size())
                recordIds.append(",");
            count++;
        }
        return recordIds.toString();
    }

    private void doSubjectAnswerSubmit() {
        // Captured as final so the callback stores the record id on the question that was
        // answered.
        final MeasureSubject measureSubject = subjectList.get(currPage-1);
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", user.getUserId());
        params.put("token", user.getToken());
        params.put("question_id", measureSubject.getId());
        params.put("answer_num", measureSubject.getUser_answer());
        showLoading();
        new MeasureSubmitRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum requestid, Object response) {
                dismissLoading();
                // The reply is expected to be the record id string, and the cast throws if it is
                // another type.
                String record = (String) response;
                measureSubject.setRecordId(record);
                // Before the last question, this advances the page and clears the option views so
                // refreshSubject rebuilds them for the new question.
                if (currPage < subjectList.size()) {
                    currPage += 1;
                    answerBoxList.clear();
                    MeasureSubject currSubject = subjectList.get(currPage - 1);
                    refreshSubject(currSubject);
                } else {
                    showToast("测试结束");

                    // After the last question, the joined record ids go to the record screen as
                    // the measureid extra and this screen closes.
                    String records = getTotalRecords();
                    startActivity(new Intent(MeasureSubjectActivity.this, MeasureRecordActivity.class)
                            .putExtra("measureid", records));
                    finish();
                }

            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                dismissLoading();
                // Only a non-empty server message is shown, while loading is dismissed in either
                // case.
                if (!TextUtils.isEmpty(errorBody.getMessage())) {
                    showToast(errorBody.getMessage());
                }
            }
        }).onStart();


    }


    @Override
    public void onSuccess(Enum requestid, Object response) {
        // Only the question-list request reports here, because submits use their own listener.
        if (requestid == RequestEnum.REQUEST_MINE_MEASURE_SUBJECT) {
            // The local list shadows the field and its items are copied into the field. get(0)
            // needs at least one question, or it throws IndexOutOfBoundsException.
            List<MeasureSubject> subjectList = (List) response;
            this.subjectList.clear();
            this.subjectList.addAll(subjectList);
            currPage = 1;
            MeasureSubject currSubject = subjectList.get(0);
            refreshSubject(currSubject);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }
}
