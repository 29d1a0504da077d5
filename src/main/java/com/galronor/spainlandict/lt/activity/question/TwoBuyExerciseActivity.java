/*
 * Shows an order-confirmation screen for an item described by the launching Intent, lets the user
 * apply the stored jtb balance and pick one of two payment channels, then places the order through
 * APIManager. The payment data that comes back goes to the Alipay PayTask or to WxPayUtils.
 * initView reads the extras and the balance, and getAmount recomputes the deducted part dk and the
 * remaining pay each time the balance toggle changes. Alipay results come back from a worker
 * thread through mHandler, and the other channel reports through a PayEvent on EventBus. Every
 * success path calls setResult(10) and finish; failed payments call payFail with the last stored
 * orderid.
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

public class TwoBuyExerciseActivity extends BaseActivity {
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
     * Set to 0 by tapping tv_wx_pay and to 1 by tapping tv_ali_pay, whether or not that tap leaves
     * the button selected. It is sent as a string with each order and picks which payment SDK
     * handles the reply.
     */
    int channelId = 0;

    /**
     * 1购买考试或刷题；2购买课程
     */
    private int type;
    /**
     * Price string from the extras. getAmount and the confirm check parse it with
     * Double.parseDouble, so it has to be numeric.
     */
    private String amount;
    private String object_id;
    /**
     * Only for type 1: "old" routes to buyExamCheck with client-side checks, and any other value
     * routes to buyBrushquestions. It is compared with equals on confirm, so it must not be null
     * there.
     */
    private String examType;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_buy_exercise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here means a PayEvent for this screen can arrive once a payment starts;
        // onResume re-registers only if needed.
        EventBusUtil.register(this);
        // jtb has to be loaded before getAmount runs below, because getAmount parses it.
        jtb = PrefsUtil.getJtb(this);
        tvJtbYue.setText("当前余额" + jtb);
        tvTitle.setText("确认订单");
        // getExtras is dereferenced directly; newInstance always supplies the five extras read
        // here.
        type = getIntent().getExtras().getInt("type");
        amount = getIntent().getExtras().getString("amount");
        object_id = getIntent().getExtras().getString("object_id");
        examType = getIntent().getExtras().getString("examType");
        tvName.setText(getIntent().getExtras().getString("name"));
        tvZfje.setText(amount);
        tvYuanPrice.setText("￥" + amount);
        tvHjPrice.setText(amount);
        // The balance starts applied, so the first getAmount already deducts it from the amount
        // shown.
        tvSelJtb.setSelected(true);
        getAmount();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * @param activity
     * @param object_id
     * @param type       1购买考试或刷题；2购买课程
     * @param amount
     * @param name
     * @param examTyp    old走考试购买，其它类型走刷题购买
     */
    public static void newInstance(Activity activity, String object_id, int type, String amount, String name, String examTyp) {
        Intent intent = new Intent(activity, TwoBuyExerciseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("object_id", object_id);
        intent.putExtra("amount", amount);
        intent.putExtra("name", name);
        intent.putExtra("examType", examTyp);
        // Request code 10 pairs with the result code 10 that every success path sets before
        // finishing.
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Single click handler for all seven views bound by the ViewBinder, dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jtb_wh:
                startActivity(new Intent(this, MemberLevelIntroActivity.class));
                break;
            case R.id.rl_jtb:
                // Flips whether the balance is applied, then getAmount rewrites the label, dk, pay
                // and the total in tvZfje.
                if (tvSelJtb.isSelected())
                    tvSelJtb.setSelected(false);
                else
                    tvSelJtb.setSelected(true);
                getAmount();
                break;
            case R.id.tv_wx_pay:
                channelId = 0;
                // The two channel buttons exclude each other when one is turned on, but tapping
                // the active one again leaves neither selected.
                tvWxPay.setSelected(!tvWxPay.isSelected());
                if (tvWxPay.isSelected())
                    tvAliPay.setSelected(false);
                break;
            case R.id.tv_ali_pay:
                channelId = 1;
                tvAliPay.setSelected(!tvAliPay.isSelected());
                if (tvAliPay.isSelected())
                    tvWxPay.setSelected(false);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, CommonHtmlActivity.class);
                intent.putExtra("title", "支付协议");
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            case R.id.tv_qrzf:
                // Only types 1 and 2 place an order; any other type makes confirm do nothing.
                if (type == 1) {
                    // The last else belongs to the examType test, so a non-"old" exam goes
                    // straight to buyBrushquestions without checks. Example for "old": only the
                    // balance is selected, jtb is "30" and amount is "50"; 30 < 50 shows the
                    // second toast and no request is sent.
                    if (examType.equals("old"))
                        if (!tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected())
                            ToastUtil.showMsg("请选择支付方式！");
                        else if (tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected() &&
                                Double.parseDouble(jtb) < Double.parseDouble(amount))
                            ToastUtil.showMsg("当前仅结藤币不够支付，请选择其他支付方式！");
                        else
                            buyExamCheck();
                    else
                        buyBrushquestions();
                } else if (type == 2) {
                    buyCourse();
                }
                break;
        }
    }

    private String jtb;
    String dk = "", pay = "";

    /**
     * Computes how much of the balance is deducted (dk) and what remains to pay. Example: jtb
     * "30", amount "50" gives label 可用30元 and dk "30". With jtb "80" the label shows 50 and dk is
     * "50". With equal values the else branch uses jtb, which is the same number.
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
            // pay is turned into a string with + "" and shown in tvZfje; buyExamCheck later reads
            // that text back to detect a zero total.
            pay = CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk)) + "";
        } else {
            // Even when the balance is not applied, the label still shows the smaller of balance
            // and price, and the whole amount is due.
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvSelJtb.setText("可用" + amount + "元");
            } else {
                tvSelJtb.setText("可用" + jtb + "元");
            }
            dk = "0";
            pay = amount;
        }
        tvZfje.setText(pay);
    }

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    private String orderid;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showCustomToast(TwoBuyExerciseActivity.this, "支付成功");
                        setResult(10);
                        finish();
                    } else {
                        // Reports the failed order before telling the user the SDK's memo text.
                        payFail();
                        ToastUtil.showCustomToast(TwoBuyExerciseActivity.this, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * select is "0" when the balance is applied and "1" when it is not; it is sent along with the
     * channel id as a string.
     */
    private void buyExamCheck() {
        String select = tvSelJtb.isSelected() ? "0" : "1";
        APIManager.getInstance().buyExamCheckTwo(this, object_id, select, "" + channelId,
                new APIManager.APIManagerInterface.common_object<JSONObject>() {
                    private String model;

                    @Override
                    public void Success(Context context, JSONObject result) {
                        // Kept in the shared orderid field so that payFail can report this order
                        // if the payment later fails.
                        orderid = result.optString("orderid");
                        try {
                            // If "data" is missing, the exception is only printed and model stays
                            // null, but the code below still runs.
                            model = result.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A zero total means the balance covered the whole price, so the order is
                        // already complete and no payment SDK is started.
                        if (Double.parseDouble(tvZfje.getText().toString()) == 0) {
                            setResult(10);
                            finish();
                        } else {
                            if (channelId == 1) {
                                // payV2 returns its result map synchronously, so it runs on a new
                                // thread and the map is posted to mHandler for main-thread
                                // handling.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(TwoBuyExerciseActivity.this);
                                        Map<String, String> result = alipay.payV2(model, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if (channelId == 0) {
                                // The payment data string is parsed with fastjson for WxPayUtils;
                                // the result comes back later as a PayEvent to onPayEvent.
                                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(model);
                                WxPayUtils.wxPay(context, object);
                            }
                        }
                    }

                    @Override
                    public void Failure(Context context, JSONObject result) {
                        try {
                            // Only code 2 closes the screen with result 10. Other codes, or a
                            // missing code (the JSONException is printed), leave the user on the
                            // page.
                            if (result.getInt("code") == 2) {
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
     * Same flow as buyExamCheck but without the zero-total shortcut, so the chosen SDK is started
     * even when nothing remains to pay.
     */
    private void buyBrushquestions() {
        String select = tvSelJtb.isSelected() ? "0" : "1";
        APIManager.getInstance().buyBrushquestions(this, object_id, select, "" + channelId,
                new APIManager.APIManagerInterface.common_object<JSONObject>() {
                    private String model;

                    @Override
                    public void Success(Context context, JSONObject result) {
                        orderid = result.optString("orderid");
                        try {
                            model = result.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (channelId == 1) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TwoBuyExerciseActivity.this);
                                    Map<String, String> result = alipay.payV2(model, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (channelId == 0) {
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(model);
                            WxPayUtils.wxPay(context, object);
                        }
                    }

                    @Override
                    public void Failure(Context context, JSONObject result) {
                        try {
                            // A null failure result is treated like code 2 and closes the screen
                            // instead of throwing.
                            if (result == null || result.getInt("code") == 2) {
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
     * Course purchase for type 2; it has the same flow as buyBrushquestions, but a null failure
     * result would throw here.
     */
    private void buyCourse() {
        String select = tvSelJtb.isSelected() ? "0" : "1";
        APIManager.getInstance().buyCourse(this, object_id, select, "" + channelId,
                new APIManager.APIManagerInterface.common_object<JSONObject>() {
                    private String model;

                    @Override
                    public void Success(Context context, JSONObject result) {
                        orderid = result.optString("orderid");
                        try {
                            model = result.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (channelId == 1) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TwoBuyExerciseActivity.this);
                                    Map<String, String> result = alipay.payV2(model, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (channelId == 0) {
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(model);
                            WxPayUtils.wxPay(context, object);
                        }
                    }

                    @Override
                    public void Failure(Context context, JSONObject result) {
                        try {
                            if (result.getInt("code") == 2) {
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
     * Unlike the other order calls, this one sends amount and dk instead of the select flag and
     * never stores orderid, so a later payFail reports whichever orderid was set before.
     */
    private void buyBrushQuestions() {
        APIManager.getInstance().buyBrushQuestions(this, object_id, amount, dk, "" + channelId, new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject result) {
                try {
                    model = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (channelId == 1) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(TwoBuyExerciseActivity.this);
                            Map<String, String> result = alipay.payV2(model, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (channelId == 0) {
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context, object);
                }
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                try {
                    if (result.getInt("code") == 2) {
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
     * Tells the server that the order in orderid was not paid. Both callbacks are empty, so the
     * outcome of this report does not change the screen.
     */
    void payFail() {
        APIManager.getInstance().payFail(this, orderid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object result) {

            }

            @Override
            public void Failure(Context context, JSONObject result) {

            }
        });
    }

    /**
     * Runs on the main thread; code 0 means the payment succeeded and any other code is handled as
     * a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.code != 0) {
            payFail();
        } else {
            setResult(10);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops PayEvents from reaching an activity that is already destroyed.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already registered on first start, so the isRegistered check keeps onResume
        // from registering the same subscriber twice.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

}
