package com.galronor.spainlandict.model;

/**
 * One member privilege of the member centre: icon image and text.
 */
public class MemberCenterModel {
    private String image;
    private String content;

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
