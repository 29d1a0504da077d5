/*
 * Shows the price page for a drill course and sends the user on to payment or to the daily plan.
 * Callers start it through toActivity with string extras, and doEvent parses them, wires the
 * buttons and sends a fee request. The JSON answer arrives in onSuccess, which loads the course's
 * page, fills in the price, id and deadline flag, and jumps straight to the plan screen if the
 * course is already bought. getAmount splits that price into a coin offset dk and a remaining sum
 * pay, which the pay button hands to PayConfirmActivity. A result with request and result code 10
 * also ends on the plan screen.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.entity.exam.ExerciseOldDetail;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.model.exam.ExercisePlanFeeRequestImpl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Acts as the listener for its own fee request, so the server's answer comes back through
 * onSuccess or onFailed below.
 */
public class ExercisePayActivity extends CustomTitleBaseActivity implements OnResponseListener {
    /**
     * Values compared with the type extra: only NEW selects the new detail format, and any other
     * value, including OLD or null, takes the old one.
     */
    public static final String NEW="new";
    public static final String OLD="old";
    @Bind(R.id.adv_page) WebView mAdvPage;
    @Bind(R.id.tv_dk)TextView tvDk;
    @Bind(R.id.pay_action) TextView mPayAction;
    /**
     * Price from the last detail response; for the old format it holds only the integer part of
     * the price.
     */
    private double exerciseFee;
    private String id;
    private boolean isOver;
    /**
     * The three ids arrive as string extras and are kept as ints, so they go out as numbers in the
     * fee request and to the plan screen.
     */
    private int dakaId;
    private int examTypeId;
    private int checkTypeId;
    private String type;
    private String bookName;
    /**
     * Coin balance, read again from preferences on each getAmount call; it must parse as a number.
     */
    private String jtb;
    /**
     * Price as a string, set only once the detail arrives; getAmount parses it, so it has to be
     * set before any recalculation.
     */
    private String amount;
    /**
     * Coin offset and remaining sum computed by getAmount and handed to the payment screen; both
     * stay empty until the first detail has been processed.
     */
    String dk="";
    String pay="";
    /**
     * Copies every map entry into the intent as a String extra, in the map's insertion order.
     * doEvent expects dakaId, examtypeid, checktypeid, type and bookName, with the first three as
     * integer strings.
     */
    public static void toActivity(Context context, LinkedHashMap<String, String> params){
        Intent intent = new Intent(context, ExercisePayActivity.class);
        Iterator<String> iterator =params.keySet().iterator() ;
        while (iterator.hasNext()) {
            String key = iterator.next();
            intent.putExtra(key,params.get(key));
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("课程详情");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    /**
     * Binding has to follow setContentView, because ButterKnife looks the views up in the layout
     * that was just set.
     */
    @Override
    protected void setContentView() { setContentView(R.layout.activity_exercise_fee); ButterKnife.bind(this); }


    @Override
    protected void doEvent() {
        // Each parseInt throws NumberFormatException when the extra is missing or not a whole
        // number. getExtras returns null if the activity was started without any extras.
        dakaId = Integer.parseInt(getIntent().getExtras().getString("dakaId"));
        examTypeId = Integer.parseInt(getIntent().getExtras().getString("examtypeid"));
        checkTypeId = Integer.parseInt(getIntent().getExtras().getString("checktypeid"));
        type = getIntent().getExtras().getString("type");
        bookName = getIntent().getExtras().getString("bookName");
        // The pay button passes the constant 5, the course id, the title and the current pay and
        // dk strings. It therefore relies on getAmount having run after the detail arrived.
        mPayAction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                   PayConfirmActivity.toActivity(ExercisePayActivity.this, 5,
                           id, "购买刷题课程", pay, dk);
            }
        });
        requestFeeDetail();
        // Toggles whether coins are applied and recomputes the split. For example, with amount
        // 99.0 and 30 coins, deselecting sets dk to 0 and pay to 99.0; selecting again sets dk to
        // 30 and pay to the result of CalculateUtils.sub(99.0, 30).
        tvDk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvDk.isSelected()){
                    tvDk.setSelected(false);
                }else {
                    tvDk.setSelected(true);
                }
                getAmount();
            }
        });
    }
    private void toExamPlanActivity() {
        // Passes the ids as int extras, unlike the string extras this screen reads for itself.
        Intent intent = new Intent(this,ExamDailyPlanActivity.class);
        intent.putExtra("bookName",bookName);
        intent.putExtra("dakaId",dakaId);
        intent.putExtra("examtypeid",examTypeId);
        intent.putExtra("checktypeid",checkTypeId);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    private void requestFeeDetail() {
        // The parameters go into a TreeMap, so they are kept in key order; the user id comes from
        // the locally stored user.
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("examtypeid", examTypeId);
        params.put("checktypeid", checkTypeId);
        params.put("type", type);
        params.put("userid", user.getUserId());
        Log.e(TAG, "requestFeeDetail: "+params );
        new ExercisePlanFeeRequestImpl(params, this).onStart();
    }
    @Override
    public void onSuccess(Enum requestType, Object data) {
        String strData = (String) data;
        Gson gson=new Gson();
        // Wide viewport with overview mode lays the page out at its own width and zooms it to fit
        // the screen; JavaScript is on and the built-in zoom controls are off.
        WebSettings webSettings = mAdvPage.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        if(NEW.equals(type)){
            ExerciseNewDetail exerciseNewDetail= gson.fromJson(strData, ExerciseNewDetail.class);
            mAdvPage.loadUrl(exerciseNewDetail.getImage_url());
            // Returning the default result lets links open inside this WebView rather than being
            // handed to another app.
            mAdvPage.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            exerciseFee = exerciseNewDetail.getPrice();
            mPayAction.setText("确认购买￥"+exerciseFee);
            id = exerciseNewDetail.getId()+"";
            isOver = exerciseNewDetail.isIsover();
            // An already bought course goes straight to the plan. finish only ends the activity
            // later, so the rest of this method still runs.
            if (exerciseNewDetail.isIsbuy()){
                toExamPlanActivity();
                ExercisePayActivity.this.finish();
            }
        }else {
            ExerciseOldDetail exerciseOldDetail= gson.fromJson(strData, ExerciseOldDetail.class);
            mAdvPage.loadUrl(exerciseOldDetail.getImage_url());
            mAdvPage.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            // intValue drops the fraction, so a price of 12.9 is shown and used as 12.0.
            exerciseFee = exerciseOldDetail.getPrice().intValue();
            mPayAction.setText("确认购买￥"+exerciseFee);
            id = exerciseOldDetail.getId()+"";
            isOver = exerciseOldDetail.isIsover();
            if (exerciseOldDetail.isIsbuy()){
                toExamPlanActivity();
                ExercisePayActivity.this.finish();
            }
        }
        // Coins are applied by default on every fresh detail. amount takes the price's text, so a
        // price of 99.0 becomes "99.0".
        tvDk.setSelected(true);
        amount= exerciseFee +"";
        getAmount();
        // A closed course gets a gray, disabled pay button; an open one only gets the green
        // background.
        if(isOver){
            mPayAction.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_shape));
            mPayAction.setEnabled(false);     //已截止不可点击
        }else {
            mPayAction.setBackground(getResources().getDrawable(R.drawable.bg_round_green_shape));
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Failures that carry no message are dropped without any feedback.
        if (!TextUtils.isEmpty(errorBody.getMessage())){
            showToast(errorBody.getMessage());
        }

    }

    /**
     * Splits amount into the coin offset dk and the rest, pay. With coins applied, dk is the
     * smaller of jtb and amount, and a tie goes to jtb. For example, amount 99.0 with jtb 30 gives
     * dk "30" and the label 30结藤币抵扣￥30元, while jtb 120 gives dk "99.0". Without coins the label
     * still shows the same offer, but dk is "0" and pay equals amount.
     */
    void getAmount() {
        jtb= PrefsUtil.getJtb(ExercisePayActivity.this);
        if(tvDk.isSelected()){
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"结藤币抵扣￥"+amount+"元");
                dk=amount;
            }else {
                tvDk.setText(jtb+"结藤币抵扣￥"+jtb+"元");
                dk=jtb;
            }
            // The double result is stored in its default string form, which keeps a decimal point,
            // such as 69.0.
            double sub = CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk));
            pay=sub+"";
        }else {
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"结藤币抵扣￥"+amount+"元");
            }else {
                tvDk.setText(jtb+"结藤币抵扣￥"+jtb+"元");
            }
            dk="0";
            pay=amount;
        }
        // Overwrites the full price set in onSuccess, so the button shows what is left to pay.
        mPayAction.setText("确认购买￥"+pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10; any other result leaves the user on this screen.
        if (requestCode==10 && resultCode==10){
            toExamPlanActivity();
            ExercisePayActivity.this.finish();
        }
    }
}
