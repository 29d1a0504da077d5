package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * One page of a paged list (Gson). data holds the page's items as parsed JSON; callers turn it back
 * into JSON and parse it into their own item type. For question pages isbuy tells whether the set
 * is bought, ckbuypage is the first page that needs buying, and price is its price.
 */
public class PageEntity implements Serializable {
    private int current_page;
    private int last_page;
    private int total;
    private Object data;
    private boolean isbuy;
    private int ckbuypage;
    private String price;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }

    public Object getData() {
        return data;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public int getCkbuypage() {
        return ckbuypage;
    }

    public String getPrice() {
        return price;
    }
}
