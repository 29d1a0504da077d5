/*
 * Shows the user's membership status and price options, works out how much of the stored coin
 * balance can cover the chosen price, and hands the order to the payment channel screen. doEvent
 * hooks up the listeners and loads the member info. Its callback fills the price list, defaults to
 * the first option, switches the deduction on and computes the amounts. Picking an option,
 * toggling the deduction or loading new info all end in getAmount, which keeps amount, dk, pay and
 * the submit text in step. The submit handler reads these shared fields.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.pcenter.MemberFeeAdapter;
import com.galronor.spainlandict.common.funs.MultiPayManager;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.ChoosePayChannelActivity;
import com.galronor.spainlandict.entity.pcenter.MemberFee;
import com.galronor.spainlandict.entity.pcenter.MemberInfo;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.CircleImageView;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.MemberFeeRequestImpl;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class MemberFeeActivity extends CustomTitleBaseActivity implements OnResponseListener {

    CircleImageView mWxHeadImage;
    TextView mWxNickname;
    TextView mVipPeroid;
    LinearLayout mLayoutVip;
    ListView mFeeTypeList;
    TextView mFeeInfo;
    TextView tvDk;

    /**
     * Created once the member info arrives and null before then, which the submit handler checks.
     */
    MemberFeeAdapter memberFeeAdapter;
    private MemberInfo mMemberInfo;
    /**
     * Id of the chosen option as a string, and empty until info loads or an option is picked.
     */
    private String object_id = "";
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_vip:
                    startActivity(new Intent(MemberFeeActivity.this, MemberLevelIntroActivity.class));
                    break;
                case R.id.fee_info:


                    // Nothing is submitted before the info has loaded and a price is known.
                    if (memberFeeAdapter == null || TextUtils.isEmpty(amount)) {
                        break;
                    }
                    // The order parameters take the id and price of the adapter's focused item and
                    // are stored in the pay manager singleton before the channel screen opens. The
                    // channel screen itself receives object_id, pay and dk.
                    MemberFee memberFee = memberFeeAdapter.getFocusItem();
                    String fee = memberFee.getCurrent_price() + "";
                    UserBean user = LocalData.getUser(MemberFeeActivity.this);
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("userid", user.getUserId());
                    params.put("token", user.getToken());
                    params.put("object_id", memberFee.getId());
                    params.put("fee", fee);
                    params.put("jt_point", 0);
                    params.put("enum", MultiPayManager.PayEnum.PAY_MEMBER);
                    MultiPayManager.getInstance().setPayParams(params);

                    ChoosePayChannelActivity.toActivity(MemberFeeActivity.this, 2, object_id, pay, dk);

                    break;
            }
        }
    };
    /**
     * Price of the chosen option as a string; getAmount does nothing while it is empty.
     */
    private String amount;
    /**
     * Coin balance as last read from preferences in getAmount.
     */
    private String jtb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("题库会员");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.color_3A3C37), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_member_fee);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        initListener();
        getVipInfo();
    }

    private void initListener() {
        // A tap moves the focus, shows that option's price and stores its id and price; getAmount
        // then replaces the shown price with the amount left to pay.
        mFeeTypeList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberFee memberFee = memberFeeAdapter.getItem(position);
                memberFeeAdapter.setFocusIndex(position);
                mFeeInfo.setText("提交订单￥" + memberFee.getCurrent_price());
                object_id = memberFee.getId() + "";
                amount = memberFee.getCurrent_price() + "";
                getAmount();
            }
        });
        mLayoutVip.setOnClickListener(currMultiClickListener);
        mFeeInfo.setOnClickListener(currMultiClickListener);
    }

    private void refreshMemberInfo(MemberInfo memberInfo) {
        mMemberInfo = memberInfo;
        mWxNickname.setText(memberInfo.getNick_name());
        ImageLoaderUtils.show(mWxHeadImage, memberInfo.getLevel_avatar());
        if (memberInfo.isIsopen()) {
            mVipPeroid.setText(memberInfo.getExpiretime());
        } else {
            mVipPeroid.setText("尚未开通会员");
        }
        // Defaults to the first option. A null or empty list leaves amount and object_id as they were.
        if (memberInfo.getVip_list() != null && !memberInfo.getVip_list().isEmpty()) {
            mFeeInfo.setText("提交订单￥" + memberInfo.getVip_list().get(0).getCurrent_price());
            amount = memberInfo.getVip_list().get(0).getCurrent_price() + "";
            object_id = memberInfo.getVip_list().get(0).getId() + "";
        }
    }

    private void requestMemberFee() {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", user.getUserId());
        params.put("token", user.getToken());
        new MemberFeeRequestImpl(params, this).onStart();
    }

    @Override
    public void onSuccess(Enum requestid, Object response) {
        if (requestid == RequestEnum.REQUEST_MINE_MEMBER_FEE) {
            MemberInfo memberInfo = (MemberInfo) response;
            List<MemberFee> memberFeeList = memberInfo.getVip_list();

            memberFeeAdapter = new MemberFeeAdapter(this, memberFeeList);
            mFeeTypeList.setAdapter(memberFeeAdapter);
            refreshMemberInfo(memberInfo);
            // The deduction starts switched on, so the first getAmount subtracts the balance.
            tvDk.setSelected(true);
            getAmount();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When both the request code and the result code are 10, the same result is passed to this
        // screen's caller and this screen closes.
        if (requestCode==10&&resultCode==10){
            setResult(10);
            finish();
        }
    }

    void getAmount(){
        // Without a chosen price there is nothing to compute, and dk and pay keep their earlier
        // values.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        jtb = PrefsUtil.getJtb(this);
        // With the deduction on, up to the whole price is covered. A price of 30 and a balance of
        // 12 give dk 12 and pay 30 - 12 = 18, while a balance of 50 gives dk 30 and pay 0. Both
        // strings must parse as numbers, or parseDouble throws.
        if (tvDk.isSelected()){
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"结藤币抵扣￥"+amount+"元");
                dk = amount;
            }else {
                tvDk.setText(jtb+"结藤币抵扣￥"+jtb+"元");
                dk = jtb;
            }
            pay = CalculateUtils.sub(Double.parseDouble(amount),Double.parseDouble(dk))+"";
        }else {
            // With the deduction off, the text still shows the possible deduction, but nothing is
            // taken and the full price is due.
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"结藤币抵扣￥"+amount+"元");
            }else {
                tvDk.setText(jtb+"结藤币抵扣￥"+jtb+"元");
            }
            dk = "0";
            pay = amount;
        }
        // Overwrites the plain price text set elsewhere with the amount actually due.
        mFeeInfo.setText("提交订单￥"+pay);
    }
    /**
     * Deducted and payable amounts as strings, read by the submit handler, and empty until
     * getAmount runs with a price.
     */
    String dk = "";
    String pay = "";

    void getVipInfo() {
        showLoading();
        // Loading is dismissed on both outcomes; a failure leaves the screen without options and
        // the adapter null.
        APIManager.getInstance().getVipInfo2(this, new APIManager.APIManagerInterface.common_object<MemberInfo>() {
            @Override
            public void Success(Context context, MemberInfo memberInfo) {
                List<MemberFee> memberFeeList = memberInfo.getVip_list();

                memberFeeAdapter = new MemberFeeAdapter(MemberFeeActivity.this, memberFeeList);
                mFeeTypeList.setAdapter(memberFeeAdapter);
                refreshMemberInfo(memberInfo);
                tvDk.setSelected(true);
                getAmount();
                dismissLoading();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                dismissLoading();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dk:
                // Flips the deduction switch, then recomputes the amounts and the submit text.
                if (tvDk.isSelected()){
                tvDk.setSelected(false);
                }else {
                    tvDk.setSelected(true);
                }
                getAmount();
                break;
            case R.id.tv_xieyi:
                // Opens the payment agreement page, with type "5" passed to the page unchanged.
                Intent intent = new Intent(this,CommonHtmlActivity.class);
                intent.putExtra("title","支付协议");
                intent.putExtra("type","5");
                startActivity(intent);
                break;
        }
    }
}
