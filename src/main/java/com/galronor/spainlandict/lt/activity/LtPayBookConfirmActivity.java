/*
 * Order confirmation screen that shows an item, its price and an optional coin deduction, then
 * hands the amount due to a pay-channel chooser. doEvent reads the extras, loads the coin balance
 * from preferences and calls getAmount. getAmount derives the deduction dk and the amount due pay
 * and writes them to the labels. Tapping the deduction label toggles it and recomputes. The submit
 * click reads dk and pay, so it sends the latest figures. A result code 10 returned on request 10
 * is passed up to this screen's own caller.
 */
package com.galronor.spainlandict.lt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.ChoosePayChannelActivity;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;
import com.galronor.spainlandict.lt.utils.CalculateUtils;

public class LtPayBookConfirmActivity extends CustomTitleBaseActivity {

    TextView mPayItem;
    TextView mPayMoney;
    TextView mPayTotal;
    TextView mFeeInfo;
    TextView tvDk;
    TextView tvDdhj;

    /**
     * Kept as text; getAmount rewrites both on every call, and the submit listener reads them.
     */
    String dk = "";
    String pay = "";

    private String amount, jtb;
    private String object_id;
    private int type;

    public static void toActivity(Activity activity, String object_id, String item, String amount, String jtb) {
        Intent intent = new Intent(activity, LtPayBookConfirmActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("object_id", object_id);
        intent.putExtra("amount", amount);
        intent.putExtra("jtb", jtb);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("确认订单");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_confirm);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {

        String item = getIntent().getExtras().getString("item");
        amount = getIntent().getExtras().getString("amount");
        object_id = getIntent().getExtras().getString("object_id");
        type = getIntent().getExtras().getInt("type");

        // Selecting the label before the first getAmount call turns the deduction on by default.
        tvDk.setSelected(true);

        tvDk.setVisibility(View.VISIBLE);

        // getAmount parses this balance and amount with Double.parseDouble, which throws if either
        // is null or not numeric.
        jtb = PrefsUtil.getJtb(this);


        mPayItem.setText(item);
        mPayMoney.setText("￥" + amount);
        mPayTotal.setText(amount);

        getAmount();

        mFeeInfo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePayChannelActivity.toActivity(LtPayBookConfirmActivity.this, type, object_id, pay, dk);
            }
        });
    }

    /**
     * 计算结藤币抵扣
     */
    void getAmount() {
        // The deduction is capped at the smaller of balance and amount. With amount 50, a balance
        // of 30 gives dk "30" and a balance of 80 gives dk "50". Equal values take the else
        // branch, which gives the same result. pay is the CalculateUtils.sub result for amount and
        // dk, turned into text.
        if (tvDk.isSelected()) {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "结藤币抵扣￥" + amount + "元");
                dk = amount;
            } else {
                tvDk.setText(jtb + "结藤币抵扣￥" + jtb + "元");
                dk = jtb;
            }

            pay = CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk)) + "";
        } else {
            // With the deduction off, the label still shows what could be deducted, but dk is "0"
            // and pay is the full amount.
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "结藤币抵扣￥" + amount + "元");
            } else {
                tvDk.setText(jtb + "结藤币抵扣￥" + jtb + "元");
            }

            dk = "0";
            pay = amount;
        }
        Log.e(TAG, "getAmount: " + pay);
        mFeeInfo.setText("提交订单￥" + pay);
        mPayTotal.setText("￥" + pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10:
                switch (resultCode) {
                    // Any other result code is ignored and the screen stays open.
                    case 10:
                        setResult(10);
                        finish();
                        break;
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dk:
                // Each tap flips the selection, and getAmount then recomputes dk, pay and all
                // three labels.
                if (tvDk.isSelected()) {
                    tvDk.setSelected(false);
                } else {
                    tvDk.setSelected(true);
                }
                getAmount();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, CommonHtmlActivity.class);
                intent.putExtra("title", "支付协议");
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
        }
    }
}
