/*
 * Shows an order summary built from the intent. Tapping fee_info hands the same type, object_id,
 * amount and jtb to ChoosePayChannelActivity. When that screen returns result 10 for request 10,
 * this screen returns 10 to its own caller and closes, so a finished purchase unwinds both
 * screens. Tapping tv_xieyi opens the payment agreement page.
 */
package com.galronor.spainlandict.controller.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;

/**
 * @description: 确认订单页面
 **/
public class PayConfirmActivity extends CustomTitleBaseActivity {

    private int type;//1.买金条2.开通vip3.购买课程 4.购买学习资料 5.购买刷题
    private String amount;
    private String jtb;
    private String object_id;//  对象ID[课程、学习资料、刷题]

    TextView mPayItem;
    TextView mPayMoney;
    TextView mPayTotal;
    TextView mFeeInfo;
    TextView tvDk;
    /**
     *
     * @param context
     * @param type  1.买金条2.开通vip3.购买课程 4.购买学习资料 5.购买刷题
     * @param object_id  对象ID[课程、学习资料、刷题]
     * @param item
     * @param amount
     * @param jtb
     */
    public static void toActivity(Activity context, int type, String object_id,String item, String amount, String jtb) {
        Intent intent= new Intent(context,PayConfirmActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("item",item);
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
        type = getIntent().getExtras().getInt("type");
        amount = getIntent().getExtras().getString("amount");
        object_id = getIntent().getExtras().getString("object_id");
        jtb = getIntent().getExtras().getString("jtb");
        // Amount is shown in three forms. For "99.00", pay_money reads ￥99.00, pay_total reads
        // 99.00 and fee_info reads 确认支付￥99.00.
        mPayItem.setText(item);
        mPayMoney.setText("￥"+amount);
        mPayTotal.setText(amount);
        mFeeInfo.setText("确认支付￥"+amount);

        // The payment screen is opened from the fee_info view; it is started for a result so that
        // onActivityResult below can react to it.
        mFeeInfo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePayChannelActivity.     toActivity(PayConfirmActivity.this,type,object_id,amount,jtb);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the payment screen, leaves this screen open for
        // another try.
        if(requestCode==10&&resultCode==10){
            setResult(10);
            finish();
        }
    }
    public void onViewClicked() {
        Intent intent = new Intent(this, CommonHtmlActivity.class);
        intent.putExtra("title","支付协议");
        // type is sent to CommonHtmlActivity as the string "5", not as an int.
        intent.putExtra("type","5");
        startActivity(intent);
    }
}
