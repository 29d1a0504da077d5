/*
 * Holds the URL of the user's promotion QR code image and the maximum number of check-in days, as
 * two plain mutable properties.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

public class ShareContent implements Serializable{
    /**
     * qrimg_url      用户推广二维码图片地址
     * day            签到最大天数
     */
    private String qrimg_url;//用户推广二维码图片地址
    /**
     * Primitive int, so an unset value reads 0 rather than null.
     */
    private int day;//签到最大天数

    public String getQrimg_url() {
        return qrimg_url;
    }

    public void setQrimg_url(String qrimg_url) {
        this.qrimg_url = qrimg_url;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
