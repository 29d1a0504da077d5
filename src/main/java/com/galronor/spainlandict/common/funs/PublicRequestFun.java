/*
 * Sends two shared server requests. One asks for a message to a phone number and reports to the
 * caller's listener. The other fetches the current user's member level using the stored user id
 * and token.
 */
package com.galronor.spainlandict.common.funs;

import android.content.Context;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.model.mine.MemberLevelRequestImpl;
import com.galronor.spainlandict.model.mine.PhoneMessageRequestImpl;

import java.util.TreeMap;

public class PublicRequestFun {

    public static void obtainPhoneMsg(String phone,OnResponseListener listener){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("phone",phone);
        PhoneMessageRequestImpl request = new PhoneMessageRequestImpl(params,listener);
        request.onStart();
    }

    public static void requestMemberLevel(Context context){

        UserBean user = LocalData.getUser(context);

        TreeMap<String,Object> params = new TreeMap<>();
        params.put("userid",user.getUserId());
        params.put("token",user.getToken());

        // On success only the coin value is copied onto the UserBean that LocalData returned; a
        // failure leaves the user unchanged.
        MemberLevelRequestImpl impl = new MemberLevelRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                MemberLevel level = (MemberLevel)o;
                user.setJtCoin(level.getJt_point());
            }

            @Override
            public void onFailed(ErrorBody errorBody) {

            }
        });

        impl.onStart();

    }


}
