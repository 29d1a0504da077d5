package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

/**
 * One purchasable membership option. A list of these is carried in MemberInfo's vip_list.
 */
public class MemberFee implements Serializable{
    /**
     id: 会员费ID
     name: 名称
     is_recommend: 是否推荐项 0:否 1:是
     discount: 折扣
     viable_months: 可用月数
     current_price: 价格
     */
    private Integer id;
    private String name;
    /**
     * is_recommend is a 0/1 flag stored as an Integer. It is null when absent and must be checked
     * before unboxing.
     */
    private Integer is_recommend;
    private Integer discount;
    /**
     * No unit is given here for price or discount. current_price is text, as the VIP screens show
     * it through OpenVipModel.VipListBean; the other numeric fields are Integer. All may be null.
     */
    private String current_price;
    private Integer viable_months;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(Integer is_recommend) {
        this.is_recommend = is_recommend;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public Integer getViable_months() {
        return viable_months;
    }

    public void setViable_months(Integer viable_months) {
        this.viable_months = viable_months;
    }
}
