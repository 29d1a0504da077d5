package com.galronor.spainlandict.bean;

import com.galronor.spainlandict.model.MemberCenterModel;

import java.util.List;

/**
 * The whole reply of /index/personal/privilege (Gson), not only its "data": data lists the member
 * privileges and vipinfo, beside it, the membership's expiry.
 */
public class PrivilegeBean {
    private List<MemberCenterModel> data;
    private VipinfoBean vipinfo;

    public List<MemberCenterModel> getData() {
        return data;
    }

    public VipinfoBean getVipinfo() {
        return vipinfo;
    }

    public static class VipinfoBean {
        private boolean is_it_overdue;
        private String viptime;

        public boolean isIs_it_overdue() {
            return is_it_overdue;
        }

        public String getViptime() {
            return viptime;
        }
    }
}
