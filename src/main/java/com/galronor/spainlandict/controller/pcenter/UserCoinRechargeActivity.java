/*
 * Shows the user's member level page from a MemberLevel passed in the intent extras under the key
 * "level". It fills in the nickname, LV level, point balance and avatar, a chart of the experience
 * each level needs, and HTML intro text. The grid of recharge amounts comes from the level's point
 * list plus a trailing -1 entry for a custom amount, which only shows a toast. Selecting an amount
 * moves the adapter focus and updates the confirm label. Confirming puts the pay parameters into
 * the MultiPayManager singleton and opens PayConfirmActivity. When a result arrives with both
 * request and result code 10, this page passes 10 on and finishes.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.pcenter.CoinSetAdapter;
import com.galronor.spainlandict.common.funs.MultiPayManager;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.entity.pcenter.LevelInfo;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.widget.MemberLevelChart;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UserCoinRechargeActivity extends CustomTitleBaseActivity {
    /**WeChat名称**/
    TextView mWxNickname;
    /**LV等级**/
    TextView mLevelText;
    /**剩余现金**/
    TextView mCashAmount;
    /**现金充值**/
    TextView mCoinRechargeConfirm;
    /**现金充值项列表**/
    GridView mRechargeList;
    /**登陆用户的信息**/
    private MemberLevel memberLevel;
    ImageView mWxHeadImage;
    MemberLevelChart mMultiLineChart;
    /**
     * Holds the recharge amounts, including the -1 custom entry. Its focus item is the amount the
     * confirm button pays.
     */
    CoinSetAdapter coinSetAdapter;
    FrameLayout mLayoutRechargeRecord;
    CustomWebView mLevelIntroPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle(){
        setDefaultTitle("结藤等级");
        setLeftShortcut(-1,null);
        setImmersiveResource(getResources().getColor(R.color.base_color),false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coin_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        initListener();
        Bundle bundle = getIntent().getExtras();
        // The caller must put a MemberLevel under "level", because every following line in this
        // method reads from it.
        memberLevel = (MemberLevel) bundle.getSerializable("level");
        mWxNickname.setText(memberLevel.getNick_name());
        mLevelText.setText("LV"+memberLevel.getLevel());
        mCashAmount.setText(memberLevel.getJt_point()+"");
        ImageLoaderUtils.show(mWxHeadImage, memberLevel.getLevel_avatar());
        List<Integer> listValues = new ArrayList<Integer>();
        listValues.addAll(memberLevel.getJt_point_list());
        //添加自定义项
        listValues.add(-1);
        coinSetAdapter = new CoinSetAdapter(this,listValues);
        mRechargeList.setAdapter(coinSetAdapter);
        // The label starts with the first entry before any item is tapped. For example, [6, 30]
        // becomes [6, 30, -1] and the label shows ￥6. If the point list is empty, entry 0 is the
        // -1 marker.
        mCoinRechargeConfirm.setText("确认支付￥"+listValues.get(0));

        List<Integer> needExp = new ArrayList<Integer>();
        for(LevelInfo info: memberLevel.getMember()){
            needExp.add(info.getNeed_exp());
        }
        // Passes the chart one need_exp per LevelInfo, in member order, together with the current
        // level.
        mMultiLineChart.setChartValues(needExp,memberLevel.getLevel());
        // Strips every double quote from the content, then converts its unicode escapes with
        // StringUtil, and loads the result as HTML with no base URL.
        String replaceString = StringUtil.unicodeToString(memberLevel.getContent().replaceAll("\"",""));
        mLevelIntroPage.loadDataWithBaseURL(null,replaceString,"text/html","utf-8",null);
    }

    private void initListener(){
        mLayoutRechargeRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserCoinRechargeActivity.this,CoinRechargeRecordActivity.class));
            }
        });
        mCoinRechargeConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                // The focused amount is sent as both num and money.
                String price = coinSetAdapter.getFocusItem()+"";
                UserBean user = LocalData.getUser(UserCoinRechargeActivity.this);
                TreeMap<String,Object> treeMap = new TreeMap<>();
                treeMap.put("userid",user.getUserId());
                treeMap.put("token",user.getToken());
                treeMap.put("num",price);
                treeMap.put("money",price);
                treeMap.put("enum", MultiPayManager.PayEnum.PAY_COIN);
                // The parameters are stored on the shared MultiPayManager instance before the
                // confirm page opens, together with the current point balance shown there.
                MultiPayManager.getInstance().setPayParams(treeMap);
                PayConfirmActivity.toActivity(UserCoinRechargeActivity.this, 1,"0","充值结藤币", price, memberLevel.getJt_point()+"");
            }
        });

        mRechargeList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Integer cashValue = coinSetAdapter.getItem(i);
                // The trailing -1 entry is the custom-amount slot. Tapping it returns early,
                // leaving both focus and label unchanged.
                if(-1 == cashValue){
                    showToast("正在开发中");
                    return;
                }
                // Focus changes only for real amounts, and the redraw shows the new selection that
                // the confirm click will read.
                coinSetAdapter.setFocusIndex(i);
                coinSetAdapter.notifyDataSetChanged();
                mCoinRechargeConfirm.setText("确认支付￥"+cashValue);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 10 and result code 10 closes this page, and it hands
        // result 10 on to its own caller.
        if(requestCode == 10 && resultCode == 10){
            setResult(10);
            finish();
        }
    }
}
