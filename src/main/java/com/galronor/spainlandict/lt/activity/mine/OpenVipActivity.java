/*
 * A screen for buying a membership tier: it loads the tiers and the user's profile, combines a jtb
 * balance with one of two payment channels, and submits the order. initView reads the balance and
 * starts getVipInfo, whose reply fills the tier grid and sets the first tier's price. getAmount
 * splits that price into the balance portion (dk) and the remainder (pay) whenever the tier or the
 * balance toggle changes, and openVip sends this split. Results come through the PayTask handler
 * or an EventBus PayEvent: success finishes with result 10, and failure calls payFail with the
 * stored order id.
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
import com.galronor.spainlandict.lt.adapter.VipInfoAdapter;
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

public class OpenVipActivity extends BaseActivity {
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

    private VipInfoAdapter mAdapter;
    /**
     * Backs the tier grid. getVipInfo replaces its contents, and openVip indexes into it with
     * mAdapter.getPos().
     */
    List<OpenVipModel.VipListBean> mList = new ArrayList<>();
    /**
     * Set to 1 by tv_ali_pay and to 0 by tv_wx_pay, and -1 until one of them is tapped. openVip
     * sends this value and branches on it.
     */
    int channelId = -1;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * dk and pay are strings that getAmount writes and openVip reads. jtb comes from PrefsUtil in
     * initView, and amount holds the selected tier's current price.
     */
    String dk = "";
    String pay = "";
    private String jtb;
    private String amount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here lets PayEvents posted during a later payment reach onPayEvent.
        // onDestroy unregisters, and onResume registers again only when needed.
        EventBusUtil.register(this);
        jtb = PrefsUtil.getJtb(this);
        tvJtbYue.setText("当前余额" + jtb);
        tvTitle.setText("开通会员");
        // initAdapter must run before getVipInfo, because that call's reply uses mAdapter.
        initAdapter();
        getVipInfo();
        ImageLoaderUtils.show(this.civHeader, SharedPreferenceUtil.getValue(this, "avatar"));
    }

    void initAdapter() {
        mAdapter = new VipInfoAdapter(this, mList, R.layout.item_open_vip);
        rvHy.setLayoutManager(new GridLayoutManager(this, 3));
        rvHy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // setPos records the chosen tier for openVip. amount then takes that tier's price,
                // and getAmount recomputes dk and pay and rewrites tvZfje.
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
        APIManager.getInstance().getVipInfo(this, new APIManager.APIManagerInterface.common_object<OpenVipModel>() {
            @Override
            public void Success(Context context, OpenVipModel data) {
                mList.clear();
                mList.addAll(data.getVip_list());
                mAdapter.notifyDataSetChanged();
                tvUserName.setText(data.getNick_name());
                // An open membership shows its expiry time in the level field; otherwise a
                // not-opened label is shown.
                if (data.isIsopen()) {
                    tvUserLevel.setText(data.getExpiretime());
                } else {
                    tvUserLevel.setText("暂未开通");
                }
                // The first tier's price becomes the default amount. It must be set before
                // getAmount below, which parses it.
                if (data.getVip_list()!=null){
                    tvZfje.setText(data.getVip_list().get(0).getCurrent_price());
                    amount=data.getVip_list().get(0).getCurrent_price();
                }

                // The balance toggle starts on, so the first split draws on the jtb balance.
                tvSelJtb.setSelected(true);
                getAmount();
            }

            @Override
            public void Failure(Context context, JSONObject data) {

            }
        });
    }

    /**
     * The label always shows the smaller of jtb and amount, but it becomes dk only while the
     * toggle is on. Example: jtb 20, amount 30, toggle on: 20 > 30 fails, so dk = 20 and pay =
     * CalculateUtils.sub(30, 20). With the toggle off, dk = 0 and pay = 30. When the two are equal
     * the else branch runs, giving the same value. Both fields must hold numeric strings, or
     * parseDouble throws.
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
            // Concatenating with "" turns the result of CalculateUtils.sub into the string that
            // tvZfje shows and openVip sends.
            pay = "" + CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk));

        } else {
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
     * All seven bound views route here, and the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Toggling the balance changes dk and pay, so the split is recomputed right away.
            case R.id.rl_jtb:
                if (tvSelJtb.isSelected()) {
                    tvSelJtb.setSelected(false);
                } else {
                    tvSelJtb.setSelected(true);
                }
                getAmount();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, CommonHtmlActivity.class);
                intent.putExtra("title", "支付协议");
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            // Each channel button toggles itself and, when turned on, turns the other off, so at
            // most one channel is selected. channelId keeps the last button tapped in either case.
            case R.id.tv_ali_pay:
                channelId = 1;
                tvAliPay.setSelected(!tvAliPay.isSelected());
                if (tvAliPay.isSelected()) {
                    tvWxPay.setSelected(false);
                }
                break;
            case R.id.tv_wx_pay:
                channelId = 0;
                tvWxPay.setSelected(!tvWxPay.isSelected());
                if (tvWxPay.isSelected()) {
                    tvAliPay.setSelected(false);
                }
                break;
            case R.id.tv_jtb_wh:
                startActivity(new Intent(this, MemberLevelIntroActivity.class));
                break;
            case R.id.tv_qrzf:
                // At least one source of money must be chosen. If only the balance is chosen, it
                // must reach the full price; for example, jtb 20 against amount 30 is refused with
                // a toast.
                if (!tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected()) {
                    ToastUtil.showMsg("请选择支付方式！");
                    return;
                }
                if (tvSelJtb.isSelected() && !tvWxPay.isSelected() && !tvAliPay.isSelected()) {
                    if (Double.parseDouble(jtb) < Double.parseDouble(amount)) {
                        ToastUtil.showMsg("当前仅结藤币不够支付，请选择其他支付方式！");
                        return;
                    }
                }
                openVip();
                break;

        }
    }

    /**
     * Runs on the main thread. Code 0 finishes with result 10; any other code reports the order as
     * failed through payFail and leaves the screen open.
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

    private void openVip() {
        // xj, the balance portion, and dd, the remainder, are the split getAmount shows.
        String dd = pay;
        String xj = dk;

        // The tier id comes from the adapter's recorded position in mList.
        APIManager.getInstance().openVip(this, mList.get(mAdapter.getPos()).getId() + "", dd, xj, channelId + "", new APIManager.APIManagerInterface.common_object<JSONObject>() {
            private String model;

            @Override
            public void Success(Context context, JSONObject data) {
                // orderid is kept in a field so a later payFail, from the handler or from
                // onPayEvent, can name this order. model stays null if the reply has no string
                // under "data", because the JSONException is only logged.
                orderid = data.optString("orderid");
                try {
                    model = data.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A zero remainder means the balance covered the whole price, so no channel
                // payment is started.
                if (Double.parseDouble(tvZfje.getText().toString()) == 0) {
                    setResult(10);
                    finish();
                } else {
                    // Channel 1 runs PayTask.payV2 on a new thread. Channel 0 parses the payload
                    // with fastjson and passes it to WxPayUtils.
                    if (channelId == 1) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(OpenVipActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(model, true);

                                // The message carries the result map back to mHandler, so the
                                // activity is finished and toasts are shown off the pay thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付接口
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (channelId == 0) {
                        WxPayUtils.wxPay(context, com.alibaba.fastjson.JSONObject.parseObject(model));
                    }
                }
            }

            @Override
            public void Failure(Context context, JSONObject data) {
                try {
                    // Null data, or a code of 2, finishes the screen with result 10. A reply with
                    // no int code throws JSONException, which is only logged, and the screen stays
                    // open.
                    if (data == null || data.getInt("code") == 2) {
                        setResult(10);
                        finish();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the looper of the thread that creates the activity, so handleMessage runs there
     * rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Any status other than the success one reports the failed order and shows the
                    // memo from the result.
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showCustomToast(OpenVipActivity.this, "支付成功");
                        setResult(10);
                        finish();
                    } else {
                        payFail();
                        ToastUtil.showCustomToast(OpenVipActivity.this, payResult.getMemo());
                    }
                    break;
                }

            }
        }
    };
    private String orderid;

    /**
     * Sends the orderid that openVip's Success stored. Both callbacks ignore the reply.
     */
    void payFail() {
        APIManager.getInstance().payFail(this, orderid, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {

            }

            @Override
            public void Failure(Context context, JSONObject data) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids registering the same subscriber a second time after initView has
        // already registered it.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

}
