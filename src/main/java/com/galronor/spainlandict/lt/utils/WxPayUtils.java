package com.galronor.spainlandict.lt.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment. The outcome comes back from WeChat to the pay callback screen, which
 * posts it as a PayEvent.
 */
public class WxPayUtils {

    /**
     * json holds the server's signed order as WeChat's app-pay parameters: appid, partnerid,
     * prepayid, package, noncestr, timestamp and sign. When WeChat can't be opened (not installed,
     * or the order is incomplete), a failed PayEvent (code -1) is posted at once.
     */
    public static void wxPay(Context context, JSONObject json) {
        String appId = json.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        if (!api.sendReq(req)) {
            ToastUtil.ToastInfo(context, "无法打开微信支付");
            EventBusUtil.post(new PayEvent(-1));
        }
    }
}
