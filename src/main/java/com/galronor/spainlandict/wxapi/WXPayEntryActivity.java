package com.galronor.spainlandict.wxapi;

import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.utils.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's callback screen for the payments that WxPayUtils asks for: it takes WeChat's intent as
 * WXEntryActivity does and posts WeChat's answer as a PayEvent (errCode: 0 paid, -1 failed,
 * -2 cancelled) to the pay screen that waits for it.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusUtil.post(new PayEvent(resp.errCode));
        }
        finish();
    }
}
