package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.pcenter.MemberFee;

import java.util.List;

/**
 * Membership state and offers of the VIP screens (fastjson). It has the fields of
 * entity.pcenter.MemberInfo, but its offer list is typed VipListBean, which is a MemberFee with two
 * description lines.
 */
public class OpenVipModel {
    private String nick_name;
    private String expiretime;
    private boolean isopen;
    private List<VipListBean> vip_list;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    public static class VipListBean extends MemberFee {
        private String ms1;
        private String ms2;

        public String getMs1() {
            return ms1;
        }

        public void setMs1(String ms1) {
            this.ms1 = ms1;
        }

        public String getMs2() {
            return ms2;
        }

        public void setMs2(String ms2) {
            this.ms2 = ms2;
        }
    }
}
