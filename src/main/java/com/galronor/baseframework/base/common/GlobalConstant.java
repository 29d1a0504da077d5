/*
 * Holds one process-wide mutable membership flag, which stays false until something assigns it.
 */
package com.galronor.baseframework.base.common;

public class GlobalConstant {

    /**
     * 当前用户是否为会员，会员信息返回时更新
     */
    public static boolean IS_MEMBER_VIP = false;
}
