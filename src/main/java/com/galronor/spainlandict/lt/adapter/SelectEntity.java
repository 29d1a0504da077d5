/*
 * Carries one word tapped in a SelectableTextView, together with the view it came from, an origin
 * code and, through the second constructor, a row position. The ORIGINAL_* constants are the
 * origin codes; the adapters here pass ORIGINAL_XHDY, ORIGINAL_XXCD or ORIGINAL_XYZT when
 * reporting a tap through ISelectedWord.onWord.
 */
package com.galronor.spainlandict.lt.adapter;

import com.brioal.selectabletextview.SelectableTextView;

public class SelectEntity {
    public static final String ORIGINAL_XYZT="1";
    public static final String ORIGINAL_JDDW="2";//基道单位
    public static final String ORIGINAL_XXCD="3";//小小词典
    public static final String ORIGINAL_HXCD="4";//混合词典
    /**
     * Suffixed codes such as "4_2" are distinct strings, so an equals check against ORIGINAL_HXCD
     * does not match them.
     */
    public static final String ORIGINAL_HXCD_2="4_2";//混合词典
    public static final String ORIGINAL_HXCD_3="4_3";//混合词典
    public static final String ORIGINAL_DCDP="5";// 短传单篇
    public static final String ORIGINAL_DCDP_2="5_2";//短传听力
    public static final String ORIGINAL_XHDY="6";

    public static final String ORIGINAL_XHDY_2="6_2";


    private String word;
    private String original;
    private int position;
    /**
     * Keeps the view the word came from so the receiver can reach that widget itself.
     */
    private SelectableTextView view;

    /**
     * Leaves position at its default 0, so by position alone this form cannot be told apart from a
     * tap on the first row.
     */
    public SelectEntity(SelectableTextView view,String word,String original){
        this.view = view;
        this.word = word;
        this.original = original;
    }

    /**
     * Argument order is view, position, origin code, word, whereas the three-argument constructor
     * takes the word before the origin code.
     */
    public SelectEntity(SelectableTextView view, int position, String original, String word) {
        this.view = view;
        this.position = position;
        this.original = original;
        this.word = word;
    }

    public SelectableTextView getView() {
        return view;
    }

    public void setView(SelectableTextView view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
