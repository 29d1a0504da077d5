/*
 * Builds a request signature: sorted parameters are joined into key=value pairs with ampersands,
 * signed with the app's RSA private key and returned Base64-encoded.
 */
package com.galronor.spainlandict.model;

import com.apache.commons.codec.binary.Base64;
import com.galronor.baseframework.base.utils.RSAUtils;
import com.galronor.spainlandict.common.data.KeyConstants;

import java.util.SortedMap;

public class ParamsBuilder {

    public static String buildSignData(SortedMap<String, Object> tempMap) {
        StringBuilder dataBuilder = new StringBuilder();
        int index = 0;
        // SortedMap iteration gives ascending key order, so {b=2, a=1} yields a=1&b=2; each value
        // must be non-null since toString is called on it.
        for (String key : tempMap.keySet()) {
            if (index != 0) {
                dataBuilder.append("&");
            }
            dataBuilder.append(key);
            dataBuilder.append("=");
            dataBuilder.append(tempMap.get(key).toString());
            index++;
        }
        String signData = dataBuilder.toString();
        String sendSign = "";
        try {
            byte[] rsaSign = RSAUtils.sign256(RSAUtils.parsePrivateKey(KeyConstants.APP_PRIVATE_KEY), new byte[][]{signData.getBytes("utf-8")});
            sendSign = Base64.encodeBase64String(rsaSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendSign;
    }
}
