/*
 * Receives a like value together with the id of the article it belongs to.
 */
package com.galronor.spainlandict.listener;

/***
 *功能描述   每日听读是否收藏接口
 *
 */

public interface OnDailyCollectListener {

    void collectAction(int like,int articleId);
}
