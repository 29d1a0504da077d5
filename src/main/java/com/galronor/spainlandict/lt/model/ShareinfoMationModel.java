/*
 * Carries three strings, two text parts and an image reference, which a JSON parser fills through
 * the setters and screens read through the getters; a field absent from the JSON stays null.
 */
package com.galronor.spainlandict.lt.model;

/**
 * Text and picture of the check-in share card (fastjson).
 */
public class ShareinfoMationModel {
    private String content1;
    private String content2;
    private String image;

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
