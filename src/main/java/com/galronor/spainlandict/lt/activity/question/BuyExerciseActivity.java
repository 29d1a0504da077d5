/*
 * Shows a purchase confirmation for either a question set or a course and carries the payment
 * through to the end. The caller starts it with newInstance, and initView reads the price and the
 * stored jtb balance. getAmount then splits the price into a jtb part and an amount left to pay.
 * The confirm button picks one of three order calls, chosen by type and examType, and each reply
 * either finishes the screen at once or hands the returned data to Alipay's PayTask or to
 * WxPayUtils. Alipay results come back through mHandler and the other channel's results arrive as
 * a PayEvent. Both routes end either in setResult(10) plus finish, or in payFail using the orderid
 * saved from the order reply.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;
import com.galronor.spainlandict.controller.pcenter.MemberLevelIntroActivity;
import com.galronor.spainlandict.entity.pcenter.PayResult;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.PayEvent;
import com.galronor.spainlandict.lt.utils.WxPayUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyExerciseActivity extends BaseActivity {

    //1:刷题，2：课程
    private int type;

    private String object_id;
    private String amount;
    private String examType;//old：老考试系统的整卷id，其他：新考试系统的试卷id
    /**
     * Tags Alipay results posted to mHandler so handleMessage can tell them apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    TextView tvTitle;
    TextView tvName;
    TextView tvYuanPrice;
    TextView tvHjPrice;
    TextView tvJtbYue;
    TextView tvSelJtb;
    TextView tvWxPay;
    TextView tvAliPay;
    TextView tvZfje;
    TextView tvQrzf;
    /**
     * Sent to the server as the channel: 1 sends an order to PayTask, 0 to WxPayUtils. It holds
     * the last option tapped, whether that tap selected it or cleared it.
     */
    int channelId = 0;
    TextView payDesc;

    /**
     * Balance read from prefs as a string, and parsed with Double.parseDouble every time it is
     * compared, so it must hold a number.
     */
    private String jtb;
    /**
     * Set by each order reply and later sent by payFail, so it always refers to the most recent
     * order.
     */
    private String orderid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_buy_exercise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is needed before WxPayUtils can post a PayEvent back to onPayEvent.
        EventBusUtil.register(this);
        jtb = PrefsUtil.getJtb(this);
        tvJtbYue.setText("当前余额" + jtb);
        tvTitle.setText("确认订单");

        // The extras come from newInstance, and all five keys must match the ones it writes.
        type = getIntent().getExtras().getInt("type");
        amount = getIntent().getExtras().getString("amount");
        object_id = getIntent().getExtras().getString("object_id");
        examType = getIntent().getExtras().getString("examType");
        tvName.setText(getIntent().getExtras().getString("name"));
        tvZfje.setText(amount);
        tvYuanPrice.setText("￥" + amount);
        tvHjPrice.setText(amount);
        // Using the jtb balance starts switched on, and getAmount then overwrites the amount shown
        // above with the part still to pay.
        tvSelJtb.setSelected(true);
        getAmount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops onResume from registering a second time when initView has already
        // registered.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jtb_wh:
                startActivity(new Intent(this, MemberLevelIntroActivity.class));
                break;
            case R.id.rl_jtb:
                // Flips the jtb switch, then recomputes the split so the label and the amount to
                // pay follow it.
                if (tvSelJtb.isSelected()) {
                    tvSelJtb.setSelected(false);
                } else {
                    tvSelJtb.setSelected(true);
                }
                getAmount();
                break;
            case R.id.tv_wx_pay:
                channelId = 0;
                // Each tap flips its own option and clears the other only when this one ends up
                // selected, so at most one channel is selected at a time.
                tvWxPay.setSelected(!tvWxPay.isSelected());
                if(tvWxPay.isSelected()){
                    tvAliPay.setSelected(false);
                }
                break;
            case R.id.tv_ali_pay:
                channelId = 1;
                tvAliPay.setSelected(!tvAliPay.isSelected());
                if(tvAliPay.isSelected()){
                    tvWxPay.setSelected(false);
                }
                break;
            case R.id.tv_qrzf:
                // Type 1 is a question set and type 2 a course. Any other type does nothing.
                if (type == 1) {
                    if (examType.equals("old")) {
                        if(tvSelJtb.isSelected()||tvWxPay.isSelected()||tvAliPay.isSelected()){
                            // Refuses only when jtb is the sole method chosen and the balance is
                            // below the price. For example, jtb 30 with price 50 shows a toast,
                            // while jtb 50 with price 50 goes through.
                            if(tvSelJtb.isSelected()&&(!tvWxPay.isSelected()&&!tvAliPay.isSelected())&&Double.parseDouble(jtb)< Double.parseDouble(amount)){
                                ToastUtil.showMsg("当前仅结藤币不够支付，请选择其他支付方式！");
                            }else{
                                buyExamCheck();
                            }
                        }else{
                            ToastUtil.showMsg("请选择支付方式！");
                        }
                    } else {
                        // The new exam system calls the order API directly, without the method
                        // checks the other two paths make.
                        buyBrushquestions();
                    }

                } else if (type == 2) {

                    if(tvSelJtb.isSelected()||tvWxPay.isSelected()||tvAliPay.isSelected()){
                        if(tvSelJtb.isSelected()&&(!tvWxPay.isSelected()&&!tvAliPay.isSelected())&&Double.parseDouble(jtb)< Double.parseDouble(amount)){
                            ToastUtil.showMsg("当前仅结藤币不够支付，请选择其他支付方式！");
                        }else{
                            buyCourse();
                        }
                    }else{
                        ToastUtil.showMsg("请选择支付方式！");
                    }
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, CommonHtmlActivity.class);
                intent.putExtra("title","支付协议");
                intent.putExtra("type","5");
                startActivity(intent);
                break;
        }
    }

    /**
     * Jtb deduction and amount still to pay, both kept as strings. getAmount writes them, and
     * buyExamCheck reads dk.
     */
    String dk = "";
    String pay = "";

    /**
     * Caps the jtb deduction at the price. With the switch on, jtb 30 and price 50 give dk 30 and
     * pay 50 − 30 = 20, while jtb 80 gives dk 50 and pay 0. With the switch off, dk is "0" and pay
     * is the full price. The label always shows the smaller of balance and price.
     */
    void getAmount() {
        if (tvSelJtb.isSelected()) {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvSelJtb.setText("可用" + amount + "元");
                dk = amount;
            } else {
                tvSelJtb.setText("可用" + jtb + "元");
                dk = jtb;
            }
            pay = "" + CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk));
            payDesc.setText("待付金额：");
            tvZfje.setText(pay);

        } else {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvSelJtb.setText("可用" + amount + "元");
            } else {
                tvSelJtb.setText("可用" + jtb + "元");
            }
            dk = "0";
            pay = amount;
            payDesc.setText("待付金额：");
            tvZfje.setText(pay);
        }
    }

    /**
     * 确认购买(老考试系统)
     */
    private void buyExamCheck() {
        // The second argument is "0" when jtb is to be used and "1" when it is not. channelId goes
        // as a string.
        APIManager.getInstance().buyExamCheck(this, object_id, tvSelJtb.isSelected() ? "0" : "1", "" + channelId, new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject result) {
                orderid = result.optString("orderid");
                try {
                    // If the reply has no "data" key, model stays null and the failure is only
                    // logged.
                    model = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When jtb covers the whole price, for example dk 50 against price 50, nothing is
                // left to pay, so the screen closes as paid without calling any channel.
                if (tvSelJtb.isSelected() && (CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk))) == 0) {
                    Log.e("TAG", "结藤币支付成功");
                    setResult(10);
                    finish();
                } else {
                    if (channelId == 1) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // The payment call blocks while its screen is up, so it runs on a
                                // new thread. The result map goes back to the main thread through
                                // mHandler.
                                PayTask alipay = new PayTask(BuyExerciseActivity.this);
                                Map<String, String> result = alipay.payV2(model, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (channelId == 0) {
                        // The "data" string is parsed as a fastjson object for WxPayUtils. The
                        // result comes back later as a PayEvent.
                        WxPayUtils.wxPay(context, com.alibaba.fastjson.JSONObject.parseObject(model));
                    }
                }

            }

            @Override
            public void Failure(Context context, JSONObject msg) {
                try {
                    // Code 2 is treated like a finished purchase and returns result 10. Any other
                    // code leaves the screen open.
                    if (msg.getInt("code") == 2) {
                        setResult(10);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认购买(新考试系统)
     */
    private void buyBrushquestions() {
        APIManager.getInstance().buyBrushquestions(this, object_id, tvSelJtb.isSelected() ? "0" : "1", "" + channelId, new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject result) {
                orderid = result.optString("orderid");
                try {
                    model = result.getString("data");
                    // Unlike buyExamCheck, there is no jtb-only shortcut here. A channel is
                    // started whenever "data" is present.
                    if (channelId == 1) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BuyExerciseActivity.this);
                                Map<String, String> result = alipay.payV2(model, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (channelId == 0) {
                        WxPayUtils.wxPay(context, com.alibaba.fastjson.JSONObject.parseObject(model));
                    }
                } catch (JSONException e) {
                    // A reply without "data" lands here. Code 1 with its message counts as already
                    // paid and closes the screen, while missing code or message keys are
                    // swallowed.
                    e.printStackTrace();
                    try {
                        int code = result.getInt("code");
                        String message = result.getString("message");
                        if (code == 1) {
                            ToastUtil.showCustomToast(BuyExerciseActivity.this, message);
                            setResult(10);
                            finish();
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void Failure(Context context, JSONObject msg) {
                try {
                    // A null reply, code 0 or code 2 all close the screen with result 10.
                    if (msg == null || msg.getInt("code") == 2 || msg.getInt("code") == 0) {
                        setResult(10);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认购买(课程内容)
     */
    private void buyCourse() {
        APIManager.getInstance().buyCourse(this, object_id, tvSelJtb.isSelected() ? "0" : "1", "" + channelId, new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject result) {
                orderid = result.optString("orderid");
                try {
                    model = result.getString("data");
                    if (channelId == 1) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BuyExerciseActivity.this);
                                Map<String, String> result = alipay.payV2(model, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (channelId == 0) {
                        WxPayUtils.wxPay(context, com.alibaba.fastjson.JSONObject.parseObject(model));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        int code = 0;
                        String message = "";
                        // Missing keys fall back to code 0 and an empty message. Code 1 closes the
                        // screen as paid, and every other code only shows the message.
                        if (result.has("code")) {
                            code = result.getInt("code");
                        }
                        if (result.has("message")) {
                            message = result.getString("message");
                        }
                        if (1 == code) {
                            ToastUtil.showCustomToast(BuyExerciseActivity.this, message);
                            setResult(10);
                            finish();
                        } else {
                            ToastUtil.showCustomToast(BuyExerciseActivity.this, message);
                        }
                    } catch (Exception ex) {

                    }

                }


            }

            @Override
            public void Failure(Context context, JSONObject msg) {
                try {
                    // Code 2 closes the screen with result 10, while other failure codes leave it
                    // open.
                    if (msg.getInt("code") == 2) {
                        setResult(10);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created when the activity is built, so it handles messages on the main thread, where the
     * toast, setResult and finish must run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showCustomToast(BuyExerciseActivity.this, "支付成功");
                        setResult(10);
                        finish();
                    } else {
                        // The failure toast is shown after the server is told about the order, and
                        // the screen stays open so the user can try again.
                        payFail();
                        ToastUtil.showCustomToast(BuyExerciseActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付失败
     */
    void payFail() {
        // Both callbacks ignore the reply. The call only reports orderid and changes nothing on
        // screen.
        APIManager.getInstance().payFail(this, orderid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Failure(Context context, JSONObject msg) {

            }

            @Override
            public void Success(Context context, Object result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Code 0 means paid. Any other code reports the order as failed, without a toast.
        if (event.code != 0) {
            payFail();
        } else {
            Log.e("TAG", "支付成功");
            ToastUtil.showCustomToast(BuyExerciseActivity.this, "支付成功");
            setResult(10);
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration made in initView or onResume.
        EventBusUtil.unregister(this);
    }

    /**
     * The caller gets result code 10 back under request code 10 whenever a purchase ends as paid.
     */
    public static void newInstance(Activity context, String object_id, int type, String amount, String name, String examType) {
        Intent intent = new Intent(context, BuyExerciseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("object_id", object_id);
        intent.putExtra("amount", amount);
        intent.putExtra("name", name);
        intent.putExtra("examType", examType);
        context.startActivityForResult(intent, 10);
    }
}
