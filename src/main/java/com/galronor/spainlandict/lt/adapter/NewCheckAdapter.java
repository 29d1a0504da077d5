/*
 * Lists check-in categories, each with a collapsible nested list of exam types. A tap on a
 * category name toggles its list. A tap on an exam type shows a loading dialog through
 * ILoadingDialog and asks APIManager.getFeeDetail about that type. If the detail says it is bought
 * or getIsTan is 0, LtExamDailyPlanActivity opens; otherwise, including on a null detail or a
 * failed request, LtExercisePayActivity opens. The dialog is hidden in both callbacks before any
 * navigation.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseNewCheck;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.lt.activity.question.LtExamDailyPlanActivity;
import com.galronor.spainlandict.lt.activity.question.LtExercisePayActivity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class NewCheckAdapter extends CommonAdapter<ExerciseNewCheck> {
    /**
     * Optional; when null, no loading dialog is shown or hidden.
     */
    private ILoadingDialog listener;
    /**
     * Used to start activities and as the context for the API call.
     */
    private Context context;

    /**
     * Lets the owner show the loading dialog before the fee request and hide it when the request
     * ends.
     */
    public interface ILoadingDialog {
        void onShowDialog(boolean show);
    }


    public NewCheckAdapter(Context context, List<ExerciseNewCheck> datas, int layoutId, ILoadingDialog listener) {
        super(context, datas, layoutId);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void convert(ViewHolder viewHolder, final ExerciseNewCheck model) {
        final TextView tv_name = viewHolder.getView(R.id.tv_name);
        viewHolder.setText(R.id.tv_name, model.getName());
        final RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
        // Every bind resets the row to collapsed, so a recycled row does not keep the expanded
        // state of the row it showed before.
        rv_list.setVisibility(View.GONE);
        tv_name.setSelected(false);
        // A new nested adapter is built on every bind over this category's exam type list.
        NewCheckListAdapter newCheckListAdapter = new NewCheckListAdapter(mContext, model.getExam_type(), R.layout.item_kechen);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(newCheckListAdapter);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view's selected state serves as the expanded flag for this row.
                if (tv_name.isSelected()) {
                    tv_name.setSelected(false);
                    rv_list.setVisibility(View.GONE);
                } else {
                    tv_name.setSelected(true);
                    rv_list.setVisibility(View.VISIBLE);
                }
            }
        });

        newCheckListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The exam type is taken from the model's list by position instead of from the
                // data argument.
                ExerciseNewCheck.ExamType data1 = model.getExam_type().get(position);
                // The category id is passed twice, as the int dakaId and as the check type id
                // string, and the type is always "new".
                toExerciseFeeScreen(model.getId(), String.valueOf(data1.getExamTypeId()), String.valueOf(model.getId()), "new", data1.getName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }

    class NewCheckListAdapter extends CommonAdapter<ExerciseNewCheck.ExamType> {

        public NewCheckListAdapter(Context context, List<ExerciseNewCheck.ExamType> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, ExerciseNewCheck.ExamType model) {
            viewHolder.setText(R.id.tv_name, model.getName());
        }
    }


    /**
     * The parameters are used inside the async callbacks, so they must stay effectively final.
     */
    private void toExerciseFeeScreen(int dakaId, final String examtypeid, final String checktypeid, final String type, final String bookName) {
        if (listener != null) {
            listener.onShowDialog(true);
        }
        APIManager.getInstance().getFeeDetail(context, "" + examtypeid, "" + checktypeid, type, new APIManager.APIManagerInterface.common_object<ExerciseNewDetail>() {
            @Override
            public void Success(Context context, ExerciseNewDetail model) {
                if (listener != null) {
                    listener.onShowDialog(false);
                }
                // A null detail goes to the pay screen. Otherwise, either isbuy being true or
                // getIsTan being 0 is enough to open the plan screen.
                if (model != null && (model.isIsbuy() || model.getIsTan() == 0)) {
                    toExamPlanActivity(dakaId, examtypeid, checktypeid, type, bookName, model);
                } else {
                    gotoLtExercisePayActivityPay(dakaId, examtypeid, checktypeid, type, bookName);
                }
            }

            @Override
            public void Failure(Context context, JSONObject resultJson) {
                if (listener != null) {
                    listener.onShowDialog(false);
                }
                // A failed request hides the dialog and sends the user to the pay screen.
                gotoLtExercisePayActivityPay(dakaId, examtypeid, checktypeid, type, bookName);
            }
        });
    }

    private void gotoLtExercisePayActivityPay(int dakaId, String examTypeId, String checkTypeId, String type, String bookName) {
        // A LinkedHashMap keeps the parameters in insertion order when they are handed to the pay
        // screen.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("dakaId", dakaId + "");
        paramsMap.put("examtypeid", examTypeId);
        paramsMap.put("checktypeid", checkTypeId);
        paramsMap.put("type", type);
        paramsMap.put("bookName", bookName);
        LtExercisePayActivity.toActivity(context, paramsMap);
    }

    private void toExamPlanActivity(int dakaId, String examTypeId, String checkTypeId, String type, String bookName, ExerciseNewDetail model) {
        Intent intent = new Intent(context, LtExamDailyPlanActivity.class);
        intent.putExtra("bookName", bookName);
        intent.putExtra("dakaId", dakaId);
        // Both ids were made with String.valueOf from ints, so parseInt turns them back into the
        // same numbers.
        intent.putExtra("examtypeid", Integer.parseInt(examTypeId));
        intent.putExtra("checktypeid", Integer.parseInt(checkTypeId));
        intent.putExtra("type", type);
        // The fee detail is passed as a JSON string made with Gson, so the receiving screen has to
        // parse it back.
        intent.putExtra("model", GsonUtil.GsonString(model));
        intent.putExtra("from", "打卡活动");
        context.startActivity(intent);
    }

}
