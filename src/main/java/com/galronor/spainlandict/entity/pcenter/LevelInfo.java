package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

/**
 * One member level of MemberLevel.member: the experience it needs.
 */
public class LevelInfo implements Serializable {
    private Integer need_exp;

    public Integer getNeed_exp() {
        return need_exp;
    }
}
