/*
 * Wraps the reply's data array as a list of Paragraph; the list is null when the key is absent and
 * is returned as stored.
 */
package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.read.Paragraph;

import java.util.List;

/**
 * The paragraphs of a reading chapter (fastjson).
 */
public class ParagraphModel {
    private List<Paragraph> data;

    public List<Paragraph> getData() {
        return data;
    }

    public void setData(List<Paragraph> data) {
        this.data = data;
    }
}
