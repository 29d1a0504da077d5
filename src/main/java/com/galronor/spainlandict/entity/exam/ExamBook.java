/*
 * Holds the four display values of a book entry: an image, a title, a hint and fee text. The only
 * constructor takes all four, so each instance starts with every field set to what the caller
 * passed.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class ExamBook implements Serializable {
    /**
     * Typed as Object, so any value can be stored here; code that reads it must check and cast the
     * actual type itself.
     */
    private Object bookImg;
    private String bookTitle;
    private String bookHint;
    private String bookFee;

    public Object getBookImg() {
        return bookImg;
    }

    public void setBookImg(Object bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookHint() {
        return bookHint;
    }

    public void setBookHint(String bookHint) {
        this.bookHint = bookHint;
    }

    public String getBookFee() {
        return bookFee;
    }

    public void setBookFee(String bookFee) {
        this.bookFee = bookFee;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every caller must supply
     * all four values.
     */
    public ExamBook(Object bookImg, String bookTitle, String bookHint, String bookFee) {
        this.bookImg = bookImg;
        this.bookTitle = bookTitle;
        this.bookHint = bookHint;
        this.bookFee = bookFee;
    }
}
