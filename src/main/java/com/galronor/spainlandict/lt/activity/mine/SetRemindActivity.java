/*
 * Lets the user create, edit or delete a study reminder made of a time, a repeat type, a set of
 * weekdays and a chosen section. initView starts loading section titles from the server and builds
 * the seven-day grid. If a RemindListModel came in the intent, it fills the form from that model
 * and keeps the delete button visible; otherwise it hides that button. Tapping Done checks the
 * form, then calls addRemind when remindModel is null and updateRemind otherwise. Saving or
 * deleting sets result code 10 and finishes, so the caller that used newInstance (request code 10)
 * can refresh its list.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.adapter.SelDateAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.RemindListModel;
import com.galronor.spainlandict.lt.model.SelDateModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.galronor.spainlandict.model.RemindTitleModel;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SetRemindActivity extends BaseActivity {

    /**
     * These view fields are filled by SetRemindActivity$$ViewBinder and must be bound before
     * initView uses them; they are null after unbind.
     */
    TextView tvTitle;
    TextView tvRight;
    TextView tvSelTime;
    TextView tvMeitian;
    TextView tvZhoumo;
    TextView tvGongzuori;
    RecyclerView rvRq;
    TextView tvSelBankuai;
    TextView tvSctx;
    private SelDateAdapter mAdapter;

    /***
     * 1 每天 2 周末 3 工作日
     */
    int type = 0;
    /**
     * An empty remind_id means no section is chosen yet, and a type of 0 means no repeat preset is
     * chosen; Done refuses to submit in either case.
     */
    String remind_id = "";
    /**
     * Sent to the server unchanged: 1 for a new reminder, or the saved model's status when
     * editing.
     */
    int status = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_remind;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("学习提醒");
        tvRight.setText("完成");
        // The title request runs asynchronously, so until it succeeds titleNames stays empty and
        // tapping the section row only shows an error toast.
        getRemindTitle();
        remindModel = getIntent().getParcelableExtra("remindListModel");
        // initWork must run before initRemind, because initRemind indexes mList 0 to 6 and
        // notifies mAdapter, and both exist only after initWork.
        initWork();
        if (remindModel == null) {
            tvSctx.setVisibility(View.GONE);
        } else {
            initRemind();
        }
    }

    /**
     * Copies a saved reminder into the form. The type strings "1", "2" and "3" pick which preset
     * button is highlighted. Any other value leaves type at 0, so Done would then ask for a repeat
     * period.
     */
    private void initRemind() {
        tvSelTime.setText(remindModel.getRemindrecord().getTime());
        // Unlike the click handlers, this branch only highlights the button; the day checkboxes
        // come from the saved day fields below, not from the preset.
        if (remindModel.getType().equals("1")) {
            //每天
            reset();
            type = 1;
            tvMeitian.setTextColor(Color.parseColor("#40A85D"));
            tvMeitian.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (remindModel.getType().equals("2")) {
            //周末
            reset();
            type = 2;
            tvZhoumo.setTextColor(Color.parseColor("#40A85D"));
            tvZhoumo.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (remindModel.getType().equals("3")) {
            //工作日
            reset();
            type = 3;
            tvGongzuori.setTextColor(Color.parseColor("#40A85D"));
            tvGongzuori.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        tvSelBankuai.setText(remindModel.getRemindinfo().getTitle());
        // The section id is turned into the string form that remind_id uses, so a saved reminder
        // already counts as having a section.
        remind_id = remindModel.getRemindinfo().getId() + "";
        status = remindModel.getStatus();
        // Index 0 is Sunday, so day7 maps to it, and day1 to day6 map to Monday to Saturday at
        // indices 1 to 6. A day is selected unless its value is exactly "0"; for example, day3 "1"
        // selects index 3 (Wednesday).
        mList.get(0).setSel(remindModel.getDay7().equals("0") ? false : true);
        mList.get(1).setSel(remindModel.getDay1().equals("0") ? false : true);
        mList.get(2).setSel(remindModel.getDay2().equals("0") ? false : true);
        mList.get(3).setSel(remindModel.getDay3().equals("0") ? false : true);
        mList.get(4).setSel(remindModel.getDay4().equals("0") ? false : true);
        mList.get(5).setSel(remindModel.getDay5().equals("0") ? false : true);
        mList.get(6).setSel(remindModel.getDay6().equals("0") ? false : true);
        mAdapter.notifyDataSetChanged();

    }

    List<SelDateModel> mList = new ArrayList<>();

    void initWork() {
        // The seven entries start on Sunday, and this order is what the day fields and request
        // arguments are indexed against.
        mList.add(new SelDateModel("日"));
        mList.add(new SelDateModel("一"));
        mList.add(new SelDateModel("二"));
        mList.add(new SelDateModel("三"));
        mList.add(new SelDateModel("四"));
        mList.add(new SelDateModel("五"));
        mList.add(new SelDateModel("六"));
        initAdapter();
    }

    void initAdapter() {
        //设置adapter
        mAdapter = new SelDateAdapter(this, mList, R.layout.item_sel_date);
        // Seven columns put all seven days in a single row.
        rvRq.setLayoutManager(new GridLayoutManager(this, 7));
        rvRq.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping a day flips only that day and leaves type unchanged, so the user can
                // adjust days after choosing a preset.
                if (mList.get(position).isSel()) {
                    mList.get(position).setSel(false);
                } else {
                    mList.get(position).setSel(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Shows titleNames in a single-column picker. The chosen position options1 is then used to
     * index titleModels, which works only because getRemindTitle fills both lists in the same
     * order.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                remind_id = titleModels.get(options1).getId() + "";
                tvSelBankuai.setText(titleModels.get(options1).getTitle());
            }
        }).setContentTextSize(18).build();
        pvOptions.setPicker(titleNames, null, null);
        pvOptions.show();
    }

    List<RemindTitleModel> titleModels = new ArrayList<>();
    List<String> titleNames = new ArrayList<>();

    /**
     * On success, replaces titleModels with the server list and appends each title to titleNames.
     * Failure is ignored, so both lists keep their earlier contents, which are empty on first
     * load.
     */
    void getRemindTitle() {
        APIManager.getInstance().getRemindTitle(this, new APIManager.APIManagerInterface.common_list<RemindTitleModel>() {
            @Override
            public void Success(Context mContext, List<RemindTitleModel> BaseModel) {
                titleModels = BaseModel;
                for (RemindTitleModel baseModel : BaseModel) {
                    titleNames.add(baseModel.getTitle());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    void addRemind() {
        showBlackLoading();
        // Arguments are sent in this order: time, type, section id, status, then Monday to
        // Saturday from indices 1 to 6, and Sunday from index 0 last, each as "1" for selected or
        // "0". The weekend preset, for example, sends 0,0,0,0,0,1,1.
        APIManager.getInstance().addRemind(this, tvSelTime.getText().toString(), type + "", remind_id, status + "",
                (mList.get(1).isSel() ? "1" : "0"), (mList.get(2).isSel() ? "1" : "0"),
                (mList.get(3).isSel() ? "1" : "0"), (mList.get(4).isSel() ? "1" : "0"),
                (mList.get(5).isSel() ? "1" : "0"), (mList.get(6).isSel() ? "1" : "0"),
                (mList.get(0).isSel() ? "1" : "0"), new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context mContext, Object BaseModel) {
                        // Both outcomes close the loading view opened by showBlackLoading; on
                        // failure the screen stays open with the form intact.
                        hideProgressDialog();
                        ToastUtil.ToastInfo(mContext, "设置成功");
                        // Result code 10 tells the caller that started this screen through
                        // newInstance that the reminder data changed.
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }

    void updateRemind() {
        showBlackLoading();
        // Sends the same payload as addRemind, with the saved reminder's id first; it is only
        // reached when remindModel is not null.
        APIManager.getInstance().updateRemind(this, remindModel.getId() + "", tvSelTime.getText().toString(), type + "", remind_id, status + "",
                (mList.get(1).isSel() ? "1" : "0"), (mList.get(2).isSel() ? "1" : "0"),
                (mList.get(3).isSel() ? "1" : "0"), (mList.get(4).isSel() ? "1" : "0"),
                (mList.get(5).isSel() ? "1" : "0"), (mList.get(6).isSel() ? "1" : "0"),
                (mList.get(0).isSel() ? "1" : "0"), new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context mContext, Object BaseModel) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(mContext, "设置成功");
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }

    public void delRemindStatus() {
        showBlackLoading();
        // Deletes by the saved reminder's id. It is reached only through the confirm dialog, whose
        // button is visible only when editing.
        APIManager.getInstance().delRemindStatus(this, remindModel.getId() + "",
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context mContext, Object BaseModel) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(mContext, "删除成功");
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }

    private RemindListModel remindModel;

    @Override
    protected void initEvent() {
    }

    /**
     * Opens the screen for a result with request code 10; passing a null remindListModel opens it
     * in create mode.
     */
    public static void newInstance(Activity context, RemindListModel remindListModel) {
        Intent intent = new Intent(context, SetRemindActivity.class);
        intent.putExtra("remindListModel", remindListModel);
        context.startActivityForResult(intent, 10);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sel_time:
                // The dialog opens at the current hour and minute in 24-hour mode.
                final Calendar c = Calendar.getInstance(Locale.CHINA);
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Minutes are padded to two digits but hours are not: 9h 5m becomes "9:05"
                        // and 21h 30m becomes "21:30".
                        String mins = minute < 10 ? "0" + minute : minute + "";
                        tvSelTime.setText(hourOfDay + ":" + mins);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                break;
            case R.id.tv_meitian:
                reset();
                type = 1;
                tvMeitian.setTextColor(Color.parseColor("#40A85D"));
                tvMeitian.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // The every-day preset selects all seven entries.
                for (SelDateModel selDateModel : mList) {
                    selDateModel.setSel(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_zhoumo:
                reset();
                type = 2;
                tvZhoumo.setTextColor(Color.parseColor("#40A85D"));
                tvZhoumo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // The weekend preset selects only index 0 (Sunday) and index 6 (Saturday); the
                // workday preset below selects exactly the other five days.
                for (int i = 0; i < 7; i++) {
                    if (i == 0 || i == 6) {
                        mList.get(i).setSel(true);
                    } else {
                        mList.get(i).setSel(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_gongzuori:
                reset();
                type = 3;
                tvGongzuori.setTextColor(Color.parseColor("#40A85D"));
                tvGongzuori.setBackgroundColor(Color.parseColor("#FFFFFF"));
                for (int i = 0; i < 7; i++) {
                    if (i == 0 || i == 6) {
                        mList.get(i).setSel(false);
                    } else {
                        mList.get(i).setSel(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_sel_bankuai:
                // An empty titleNames means the titles have not loaded or their request failed, so
                // no picker is shown.
                if (titleNames.size() != 0) {
                    showPickerView();
                } else {
                    ToastUtil.ToastInfo(this, "数据错误");
                }
                break;
            case R.id.tv_right:
                //完成
                Log.e("TAG", "onViewClicked: ");
                // Checks run in this order: time, then repeat type, then section. The first one
                // missing shows its toast and stops the submit.
                if (tvSelTime.getText().toString().equals("")) {
                    ToastUtil.ToastInfo(this, "请选择提醒时间");
                    return;
                }
                if (type == 0) {
                    ToastUtil.ToastInfo(this, "请选择重复周期");
                    return;
                }

                if (remind_id.equals("")) {
                    ToastUtil.ToastInfo(this, "请选择提醒板块");
                    return;
                }

                if (remindModel == null) {
                    addRemind();
                } else {
                    updateRemind();
                }
                break;
            case R.id.tv_sctx:
                //删除提醒
                setDelete();
                break;
        }
    }

    void setDelete() {
        // The layout is set on the window after show(), since the AlertDialog installs its own
        // content when first shown, and the buttons are then looked up from that window.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        Button btnCancel = ((Button) window.findViewById(R.id.btn_cancel));

        Button btnOk = ((Button) window.findViewById(R.id.btn_ok));
        TextView textView55 = ((TextView) window.findViewById(R.id.textView55));
        textView55.setText("是否确认删除该条提醒？");
        btnCancel.setText("取消");
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog and then deletes; Cancel only dismisses.
                dialog.dismiss();
                delRemindStatus();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns all three repeat buttons to their default colors. Each preset calls this before
     * highlighting its own button, so only one button looks selected at a time.
     */
    void reset() {
        tvMeitian.setTextColor(Color.parseColor("#666666"));
        tvMeitian.setBackgroundColor(Color.parseColor("#EEEEEE"));
        tvZhoumo.setTextColor(Color.parseColor("#666666"));
        tvZhoumo.setBackgroundColor(Color.parseColor("#EEEEEE"));
        tvGongzuori.setTextColor(Color.parseColor("#666666"));
        tvGongzuori.setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();

}
