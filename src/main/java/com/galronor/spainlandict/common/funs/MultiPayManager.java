/*
 * Starts a member or coin purchase and hands the user to WeChat or Alipay. Callers first store
 * order parameters with setPayParams, including a PayEnum under the key "enum", then call submit
 * with the payment way, which is added under "type". submit sends the parameters to the matching
 * order request. On success the returned string is either prefixed with a payment scheme and
 * opened as a view intent, or, for coin orders paid with Alipay, passed to the Alipay SDK on a
 * worker thread, whose result reaches mHandler and becomes a toast. One shared instance holds the
 * parameters between these calls.
 */
package com.galronor.spainlandict.common.funs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.utils.AppUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.entity.pcenter.PayResult;
import com.galronor.spainlandict.model.mine.MemberOrderRequestImpl;
import com.galronor.spainlandict.model.mine.PointOrderRequestImpl;

import java.util.Map;
import java.util.TreeMap;

public class MultiPayManager {

    public enum PayEnum{
        PAY_BASE,
        PAY_MEMBER,
        PAY_COIN
    }

    private static MultiPayManager instance = null;

    /**
     * Double-checked locking creates the one shared instance on first use.
     */
    public static MultiPayManager getInstance() {
        if (instance == null) {
            synchronized (MultiPayManager.class) {
                if (instance == null) {
                    instance = new MultiPayManager();
                }
            }
        }
        return instance;
    }

    private TreeMap<String,Object> payParams;

    private MultiPayManager() {
        payParams = new TreeMap<>();

    }

    /**
     * Replaces the stored parameters with the entries of param, copied into its own map so that
     * later additions to the caller's map do not reach the request; param must not be null.
     */
    public void setPayParams(TreeMap<String, Object> param){
        if(payParams == null ){
            payParams = new TreeMap<>();
        }
        payParams.clear();
        for(String key:param.keySet()){
            payParams.put(key,param.get(key));
        }
    }


    public void submit(Activity context, int payWay){
        if(payParams == null ) payParams = new TreeMap<>();
        payParams.put("type",payWay);
        // The key "enum" must hold a PayEnum. Without it submit does nothing, and PAY_BASE also
        // falls through with no request sent.
        PayEnum payEnum = (PayEnum) payParams.get("enum");
        if(payEnum == null )return;
        switch (payEnum){
            case PAY_MEMBER:
                requestMemberPayInfo(context);
                break;

            case PAY_COIN:
                requestCoinPayInfo(context);
                break;
            default:
                break;
        }
    }


    private void requestMemberPayInfo(Activity context){
        MemberOrderRequestImpl request = new MemberOrderRequestImpl(payParams, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                // type is read from the shared map when the response arrives, so a submit made in
                // between would decide the branch. Any value other than WXPAY, including ALIPAY,
                // takes the Alipay branch.
                int type = (int) payParams.get("type");
                String payUrl = (String)o;
                if(type== WXPAY){
                    payUrl = "weixin://wap/pay?"+payUrl;
                    toWXpayScreen(context,payUrl);
                }else{
                    // The server string is treated as the query part of an Alipay scheme URL,
                    // which is opened only if AppUtil reports that Alipay is installed.
                    payUrl = "alipays://platformapi/startapp?"+payUrl;
                    toAlipayScreen(context,payUrl);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                ToastUtil.showMsg(errorBody.getMessage());
            }
        });
        request.onStart();
    }

    private void requestCoinPayInfo(Activity context){
        PointOrderRequestImpl request = new PointOrderRequestImpl(payParams, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                int type = (int) payParams.get("type");
                String payUrl = (String)o;
                if(type== WXPAY){
                    payUrl = "weixin://wap/pay?"+payUrl;
                    toWXpayScreen(context,payUrl);
                }else{
                    // Coin orders paid by Alipay pass the server string as order info straight to
                    // the Alipay SDK instead of opening a URL.
                    RequestAlipayApi(context,payUrl);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                ToastUtil.showMsg(errorBody.getMessage());
            }
        });
        request.onStart();
    }


    private void toWXpayScreen(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private void toAlipayScreen(Context context,String url){
        if(AppUtil.hasAlipayApp()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }else{
            ToastUtil.showMsg("使用支付宝支付，请您先下载支付宝");
        }

    }


    public void RequestAlipayApi(Activity context,String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the user leaves the Alipay flow, then returns its result as a
                // map, which is passed on in a Message.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, the handler is bound to the looper of the thread
     * that creates the singleton, so the toasts run there; resultStatus is compared as text.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                ToastUtil.showMsg("支付成功，您可以返回查看支付结果！");
            } else if (resultStatus.equals("8000")) {
                ToastUtil.showMsg("正在处理，您可以返回查看支付结果！");
            } else if (resultStatus.equals("6001")) {
                // 订单已取消
                ToastUtil.showMsg("订单已取消");
            } else if (resultStatus.equals("5000")) {
                // 同一笔订单重复提交支付。
                ToastUtil.showMsg("支付重复提交");
            } else {
                // 其它值视为支付失败
                ToastUtil.showMsg("很抱歉，本次支付遇到一点问题，请重新提交！");
            }
        }
    };

    private final String WXPAY_HEAD = "weixin://wap/pay?";
    private final String ALIPAY_HEAD = "alipays://platformapi/startapp?";

    /**
     * Payment way codes expected as submit's payWay. Only WXPAY is tested, so any other number
     * behaves as Alipay.
     */
    private final int WXPAY = 0;
    private final int ALIPAY = 1;
}
