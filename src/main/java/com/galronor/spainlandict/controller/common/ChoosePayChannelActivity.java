/*
 * Lets the user pick a payment channel and pays for one of five kinds of purchase. doEvent reads
 * the order values from the intent, and tapping a channel row sets channelId. The confirm button
 * then sends the server request that matches type. On success the order payload goes either to the
 * Alipay PayTask on a worker thread, whose result comes back through mHandler, or to WxPayUtils.
 * The activity also listens for PayEvent through EventBus. Success on either path sets result 10
 * and finishes, while a failed payment reports orderid through payFail.
 */
package com.galronor.spainlandict.controller.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.pcenter.PayResult;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.utils.PayEvent;
import com.galronor.spainlandict.lt.utils.WxPayUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 选择支付页面
 **/
public class ChoosePayChannelActivity extends CustomTitleBaseActivity {

    /**
     * Chooses which request the confirm tap sends. A value outside 1 to 5 makes that tap do
     * nothing.
     */
    private int type;//1.买金条2.开通vip3.购买课程 4.购买学习资料 5.购买刷题
    /**
     * Kept as the caller's string. It is shown unchanged in mPayAmount and sent as given with
     * every request.
     */
    private String amount;
    /**
     * Passed through unchanged to every request except requestBuyJtb.
     */
    private String jtb;
    /**
     * Sent with types 2 to 5; requestBuyJtb does not use it.
     */
    private String object_id;
    /**
     * Assigned by ChoosePayChannelActivity$$ViewBinder. These fields are null before
     * ButterKnife.bind runs and again after unbind.
     */
    TextView mPayAmount;
    FrameLayout mLayoutAliPay;
    FrameLayout mLayoutWXPay;
    ImageView mAliChooseTag;
    ImageView mWxChooseTag;
    TextView mPayConfirm;
    /**
     * Starts at 1, so confirming without tapping a row uses the Alipay path. The value is sent as
     * a decimal string ("1" or "0") when a request is built. It is read again when the response
     * arrives, to pick the payment path.
     */
    private int channelId = 1;//0 微信支付 1支付宝支付
    /**
     * Message code that tags PayTask results posted to mHandler; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * @param context
     * @param type 1.买金条2.开通vip3.购买课程 4.购买学习资料 5.购买刷题
     * @param object_id
     * @param amount
     * @param jtb
     */
    public static void toActivity(Activity context,int type,String object_id,String amount,String jtb){
        Intent intent = new Intent(context,ChoosePayChannelActivity.class);
        intent.putExtra("amount",amount);
        intent.putExtra("type",type);
        intent.putExtra("object_id",object_id);
        intent.putExtra("amount",amount);
        intent.putExtra("jtb",jtb);
        context.startActivityForResult(intent,10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("支付页面");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_channel);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Depends on the views bound in setContentView: initListener and setText would hit null
        // fields if ButterKnife.bind had not run.
        initListener();
        // Registered here and rechecked in onResume; onDestroy removes it.
        EventBusUtil.register(this);
        // getExtras must be non-null, and toActivity always puts extras. A missing int key reads
        // as 0, which matches no type branch, and missing strings read as null.
        type = getIntent().getExtras().getInt("type");
        amount = getIntent().getExtras().getString("amount");
        jtb = getIntent().getExtras().getString("jtb");
        object_id = getIntent().getExtras().getString("object_id");
        mPayAmount.setText(amount);
        Log.e("TAG", "object_id: "+object_id );
    }

    private void initListener(){
        mLayoutAliPay.setOnClickListener(currMultiClickListener);
        mLayoutWXPay.setOnClickListener(currMultiClickListener);
        mPayConfirm.setOnClickListener(currMultiClickListener);
    }

    /**
     * Switches on the tapped view id. Tapping a channel row updates channelId and swaps the two
     * check drawables, so afterwards exactly one tag looks selected.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_alipay:
                    channelId = 1;
                    mAliChooseTag.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                    mWxChooseTag.setBackground(getResources().getDrawable(R.drawable.channel_uncheck));
                    break;
                case R.id.layout_wxpay:
                    mAliChooseTag.setBackground(getResources().getDrawable(R.drawable.channel_uncheck));
                    mWxChooseTag.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                    channelId = 0;
                    break;
                case R.id.pay_confirm:
                    // Each branch sends a different request, and each one reads channelId at the
                    // moment of the tap. For example, after tapping the WX row the request carries
                    // "0".
                    if(type==1){
                        requestBuyJtb();
                    }else if(type==2){
                        openVip();
                    }else if(type==3){
                        buyCourse();

                    }else if(type==4){
                        buyLearningMaterials();

                    }else if(type==5){
                        buyBrushQuestions();
                    }

                    break;
            }
        }
    };

    /**
     * 买金条
     */
    private void requestBuyJtb() {
        // The success payload arrives as a String that is itself the order payload. On channel 1
        // it goes straight to payV2; on channel 0 it is parsed for WxPayUtils. Failure is ignored,
        // so the screen stays open. Unlike the other four requests, this one does not set orderid.
        APIManager.getInstance().butJtb(this,amount,channelId+"",new APIManager.APIManagerInterface.common_object<String>(){
            @Override
            public void Success(Context context, String model) {
                if(channelId==1){
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
                            // payV2 blocks until the payment flow ends, which is why it runs on
                            // payThread. Its result map is wrapped in a Message and handed to
                            // mHandler, so the UI work happens on the thread that owns mHandler
                            // rather than here.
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

                }else if(channelId==0){
                    // On channel 0, model must be valid JSON text. fastjson turns it into the
                    // JSONObject that WxPayUtils.wxPay takes.
                    JSONObject json = JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context,json);
                }

            }

            @Override
            public void Failure(Context context, org.json.JSONObject jsonObject) {

            }

        });
    }

    private void openVip(){
        // The response here is an org.json object. Its "data" string is the payment payload, and
        // its "orderid" is the server order id that payFail later sends.
        APIManager.getInstance().openVip(this,object_id, amount,jtb,channelId+"",new APIManager.APIManagerInterface.common_object<org.json.JSONObject>(){
            // Held as a field of the callback so the pay Runnable can read it. It is null until a
            // Success call assigns it.
            private String model;
            @Override

            public void Success(final Context context, org.json.JSONObject jsonObject) {
                // optString gives an empty string when "orderid" is absent, so after this line
                // orderid is never null.
                orderid = jsonObject.optString("orderid");

                try {
                    // getString throws if "data" is missing. The exception is only printed, and
                    // the code still goes on to the channel branch with model unchanged.
                    model = jsonObject.getString("data");
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(channelId==1){
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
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
                }else if(channelId==0){
                    JSONObject json =JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context,json);
                }

            }

            @Override
            public void Failure(Context context,  org.json.JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if(code==2){
                        setResult(10);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }

    /**
     * 购买课程
     */
    private void buyCourse(){
        // Same flow as openVip, using the course request: "data" becomes the payload, "orderid" is
        // stored, and failure code 2 closes with result 10.
        APIManager.getInstance().buyCourse(this,object_id,amount,jtb,channelId+"",new APIManager.APIManagerInterface.common_object<org.json.JSONObject>(){
            private String model;

            @Override
            public void Success(Context context, org.json.JSONObject jsonObject) {
                orderid = jsonObject.optString("orderid");

                try {
                    model = jsonObject.getString("data");
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(channelId==1){
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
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
                }else if(channelId==0){
                    JSONObject json =JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context,json);
                }

            }

            @Override
            public void Failure(Context context,  org.json.JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if(code==2){
                        setResult(10);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }
    /**
     * 购买学习资料
     */
    private void buyLearningMaterials(){
        // Same request shape as buyCourse, but here the pay launch sits inside the try. A missing
        // "data" or an unparsable payload therefore goes to the catch below instead of reaching
        // either payment path.
        APIManager.getInstance().buyLearningMaterials(this,object_id,amount,jtb,channelId+"",new APIManager.APIManagerInterface.common_object<org.json.JSONObject>(){
            private String model;

            @Override
            public void Success(Context context, org.json.JSONObject jsonObject) {
                orderid = jsonObject.optString("orderid");

                try {
                    model = jsonObject.getString("data");

                    if(channelId==1){
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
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
                    }else if(channelId==0){
                        JSONObject json =JSONObject.parseObject(model);
                        WxPayUtils.wxPay(context,json);
                    }
                }catch (Exception e){
                    // In the catch the response is read as a server message, with code defaulting
                    // to 0 and msg to "" when absent. Code 1 shows msg and closes with result 10;
                    // any other code only shows msg. For example, {"code":3,"message":"x"} shows
                    // "x" and stays open.
                    e.printStackTrace();
                    try {
                        int code=0;
                        String msg="";
                        if(jsonObject.has("code")){
                            code = jsonObject.getInt("code");
                        }

                        if(jsonObject.has("message")){
                            msg = jsonObject.getString("message");
                        }
                        if(code==1){
                            ToastUtil.showCustomToast(ChoosePayChannelActivity.this,msg);
                            setResult(10);
                            finish();
                        }else{
                            ToastUtil.showCustomToast(ChoosePayChannelActivity.this,msg);
                        }
                    }catch (Exception e1){
                    }

                }

            }

            @Override
            public void Failure(Context context,  org.json.JSONObject jsonObject) {
                // As in openVip, failure code 2 closes with result 10 and other codes leave the
                // screen open.
                try {
                    int code = jsonObject.getInt("code");
                    if(code==2){
                        setResult(10);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }

    /**
     * 购买刷题
     */
    private void buyBrushQuestions(){
        // Same flow as openVip for buyBrushQuestions, including the storing of orderid and the
        // closing on failure code 2.
        APIManager.getInstance().buyBrushQuestions(this,object_id,amount,jtb,channelId+"",new APIManager.APIManagerInterface.common_object<org.json.JSONObject>(){
            private String model;

            @Override
            public void Success(Context context, org.json.JSONObject jsonObject) {
                orderid = jsonObject.optString("orderid");

                try {
                    model = jsonObject.getString("data");
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(channelId==1){
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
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
                }else if(channelId==0){
                    JSONObject json =JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context,json);
                }

            }

            @Override
            public void Failure(Context context,  org.json.JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if(code==2){
                        setResult(10);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so it is tied to the main Looper. handleMessage therefore runs on the main thread,
     * where toasts, setResult and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast holds because only the pay Runnables post SDK_PAY_FLAG,
                    // and each one sends its payV2 result map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showCustomToast(ChoosePayChannelActivity.this,"支付成功");
                        setResult(10);
                        finish();

                    } else {
                        // Any status other than "9000" first reports orderid through payFail and
                        // then shows the toast. The screen stays open, so the user can pick a
                        // channel and confirm again.
                        payFail();
                        ToastUtil.showCustomToast(ChoosePayChannelActivity.this,"支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reports the failed order to the server with the current orderid. Both callbacks are empty,
     * so the report's outcome is not checked and nothing on screen changes.
     */
    void payFail(){
        APIManager.getInstance().payFail(this, orderid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object model) {

            }

            @Override
            public void Failure(Context context, org.json.JSONObject jsonObject) {

            }
        });
    }

    /**
     * Last server order id taken from openVip, buyCourse, buyLearningMaterials or
     * buyBrushQuestions, and the value payFail sends. It stays null until one of those four
     * succeeds.
     */
    private String orderid;
    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread whatever thread posted it.
     * Code 0 shows success and closes with result 10. Any other code calls payFail and shows no
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        if (payEvent.code != 0) {
            Log.e(TAG, "支付失败");
            payFail();
        }else{
            ToastUtil.showCustomToast(this,"支付成功");
            setResult(10);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register calls in doEvent and onResume, so EventBus stops delivering
        // PayEvent to a destroyed activity.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration, since doEvent registers as well.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

}
