/*
 * Callbacks for comment actions at a list position, with a reply id or sub-position added for
 * likes.
 */
package com.galronor.spainlandict.listener;

public interface OnCommentEventListener {

     void doComment(Integer position);
     void doLike(Integer position,Integer replyId);
     void doSubLike(Integer position,Integer subPosition);
}
