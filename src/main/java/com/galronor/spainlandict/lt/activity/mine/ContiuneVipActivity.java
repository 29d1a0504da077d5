/*
 * Lets a member renew a VIP plan: it loads the plan list and user info, takes a plan choice,
 * optionally offsets the price with the stored jtb balance, and pays the rest through Alipay or
 * WeChat. getVipInfo fills mList and sets amount. getAmount turns amount and jtb into dk, the
 * offset, and pay, the remainder. openVip sends both together with the chosen plan and channelId.
 * The returned order id is kept so payFail can report that order when the Alipay handler or a
 * PayEvent signals failure, and each success path sets result code 10 and finishes.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;
import com.galronor.spainlandict.controller.pcenter.MemberLevelIntroActivity;
import com.galronor.spainlandict.entity.pcenter.PayResult;
import com.galronor.spainlandict.lt.adapter.ContiuneInfoAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.model.OpenVipModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.CircleImageView;
import com.galronor.spainlandict.lt.utils.PayEvent;
import com.galronor.spainlandict.lt.utils.WxPayUtils;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ContiuneVipActivity extends BaseActivity {

    /**
     * Assigned by the view binder in the same package, so these stay package-private and become
     * null after unbind.
     */
    TextView tvTitle;
    CircleImageView civHeader;
    TextView tvUserName;
    TextView tvUserLevel;
    RecyclerView rvHy;
    TextView tvJtbYue;
    TextView tvSelJtb;
    TextView tvWxPay;
    TextView tvAliPay;
    TextView tvZfje;

    /**
     * Backs the plan grid. The adapter's selected position indexes into this list, both when
     * amount is picked and when openVip sends the plan id.
     */
    List<OpenVipModel.VipListBean> mList = new ArrayList<>();
    private ContiuneInfoAdapter mAdapter;
    /**
     * amount is the chosen plan's current price and jtb is the stored balance. Both are kept as
     * strings and parsed to double each time they are compared.
     */
    private String amount;
    private String jtb;

    /**
     * The what-code that tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set by a successful openVip and read by payFail, so a failure report always refers to the
     * most recent order.
     */
    private String orderid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contiune_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        // jtb is read once here; the balance label and every later offset use this value.
        jtb = PrefsUtil.getJtb(this);
        tvJtbYue.setText("当前余额" + jtb);
        tvTitle.setText("续费会员");

        initAdapter();
        getVipInfo();
        ImageLoaderUtils.show(civHeader, SharedPreferenceUtil.getValue(this, "avatar"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void initAdapter() {
        mAdapter = new ContiuneInfoAdapter(this, mList, R.layout.item_open_vip);
        rvHy.setLayoutManager(new GridLayoutManager(this, 3));
        rvHy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Picking a plan records its position in the adapter, switches amount to that
                // plan's price and recomputes the split.
                mAdapter.setPos(position);
                tvZfje.setText(pay);
                amount = mList.get(position).getCurrent_price();
                getAmount();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    void getVipInfo() {
        APIManager.getInstance().getVipInfo(this,new APIManager.APIManagerInterface.common_object<OpenVipModel>() {

            @Override
            public void Success(Context context, OpenVipModel object) {
                mList.clear();
                mList.addAll(object.getVip_list());
                mAdapter.notifyDataSetChanged();
                tvUserName.setText(object.getNick_name());
                if(object.isIsopen()){
                    tvUserLevel.setText(object.getExpiretime()+"到期");
                }else{
                    tvUserLevel.setText("暂未开通");
                }
                // The first plan's price is preselected, and tvSelJtb starts selected, so the
                // balance offset applies by default.
                if(object.getVip_list()!=null){
                    tvZfje.setText(object.getVip_list().get(0).getCurrent_price());
                    amount = object.getVip_list().get(0).getCurrent_price();
                }
                tvSelJtb.setSelected(true);
                getAmount();
            }

            @Override
            public void Failure(Context context, JSONObject data) {

            }
        });
    }

    /**
     * pay is what is still owed after the offset and dk is the part taken from the balance.
     * getAmount writes both and openVip sends them.
     */
    String pay ="";
    String dk ="";

    /**
     * 结藤币抵扣
     * */
    void getAmount(){
        // The label always shows the smaller of balance and price; only the selected state decides
        // whether that offset is used. Example: jtb 30 and amount 100 give the label "可用30元", dk
        // "30", and pay from CalculateUtils.sub(100.0, 30.0).
        if(tvSelJtb.isSelected()){
            if(Double.parseDouble(jtb) > Double.parseDouble(amount)){
                tvSelJtb.setText("可用" + amount+"元");
                dk = amount;
            }else{
                tvSelJtb.setText("可用" + jtb+"元");
                dk = jtb;
            }
            pay = CalculateUtils.sub(Double.parseDouble(amount),Double.parseDouble(dk))+"";
        }else{
            if(Double.parseDouble(jtb) > Double.parseDouble(amount)){
                tvSelJtb.setText("可用" + amount+"元");
            }else{
                tvSelJtb.setText("可用" + jtb+"元");
            }
            dk = "0";
            pay = amount;
        }
        tvZfje.setText(pay);
    }

    /**
     * 0微信 1支付宝
     */
    int channelId = -1;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jtb_wh:
                startActivity(new Intent(ContiuneVipActivity.this, MemberLevelIntroActivity.class));
                break;
            // Toggles the balance offset and recomputes dk and pay so the shown total follows the
            // toggle.
            case R.id.rl_jtb:
                if(tvSelJtb.isSelected()){
                    tvSelJtb.setSelected(false);
                }else{
                    tvSelJtb.setSelected(true);
                }
                getAmount();
                break;
            case R.id.tv_wx_pay:
                channelId = 0;
                // The two channels behave like radio buttons that can both be off: selecting one
                // deselects the other.
                tvWxPay.setSelected(!tvWxPay.isSelected());
                if (tvWxPay.isSelected()) {
                    tvAliPay.setSelected(false);
                }
                break;
            case R.id.tv_ali_pay:
                channelId = 1;
                tvAliPay.setSelected(!tvAliPay.isSelected());
                if (tvAliPay.isSelected()) {
                    tvWxPay.setSelected(false);
                }
                break;
            case R.id.tv_qrzf:
                // Submitting needs at least one payment method. The balance alone passes only if
                // it covers the full price; for example, jtb 30 against amount 100 is refused with
                // a toast.
                if(!tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected()){
                    ToastUtil.showMsg("请选择支付方式！");
                    return;
                }
                if(tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected()){
                    if(Double.parseDouble(jtb)<Double.parseDouble(amount)){
                        ToastUtil.showMsg("当前仅结藤币不够支付，请选择其他支付方式！");
                        return;
                    }
                }
                openVip();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, CommonHtmlActivity.class);
                intent.putExtra("title", "支付协议");
                intent.putExtra("type", "5");
                startActivity(intent);
                break;

        }
    }

    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Any non-zero code reports the stored order as failed. Code 0 closes the screen with
        // result 10, like the other success paths.
        if (event.code != 0) {
            payFail();
        }else{
            setResult(10);
            finish();
        }
    }

    private void openVip() {
        String pay_jtb;
        String pay_money;
        // Sends the split getAmount shows.
        pay_jtb = dk;
        pay_money = pay;
        APIManager.getInstance().openVip(this, "" + mList.get(mAdapter.getPos()).getId(), pay_money, pay_jtb, "" + channelId, new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject object) {
                // model holds the data string the Alipay or WeChat SDK is given. If that key is
                // absent, the exception is only printed and model stays null.
                orderid = object.optString("orderid");
                try {
                    model = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the offset covers the whole price the shown total parses to 0, so the
                // screen closes with result 10 without starting either SDK.
                if(Double.parseDouble(tvZfje.getText().toString())==0){
                    setResult(10);
                    finish();
                    return;
                }
                if (channelId == 1) {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                    // hands the result map to mHandler, which runs on the main thread.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ContiuneVipActivity.this);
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
                    // The WeChat data is parsed with fastjson, because WxPayUtils.wxPay takes that
                    // JSON type; no payment result is handled in this method.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(model);
                    WxPayUtils.wxPay(context, jsonObject);
                }
            }

            @Override
            public void Failure(Context context, JSONObject data) {
                try {
                    // A null body or code 2 closes the screen with result 10. Any other failure
                    // leaves the screen open with no message.
                    if (data == null || data.getInt("code") == 2) {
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
     * Reports orderid to the server as failed; both callbacks ignore the response.
     */
    void payFail(){
        APIManager.getInstance().payFail(this, orderid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {

            }

            @Override
            public void Failure(Context context, JSONObject data) {

            }
        });
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {

                // msg.obj is the map that payV2 returned, wrapped so its status and memo can be
                // read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showCustomToast(ContiuneVipActivity.this, "支付成功");
                    setResult(10);
                    finish();
                } else {
                    // Any status other than 9000 reports the order as failed and shows the SDK's
                    // memo text.
                    payFail();
                    // 判断resultStatus 为非9000则代表可能支付失败
                    ToastUtil.showCustomToast(ContiuneVipActivity.this, payResult.getMemo());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops the first onResume after initView from registering a second
        // time.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

}
