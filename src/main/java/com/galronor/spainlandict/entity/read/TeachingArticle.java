/*
 * Holds one teaching article as a plain bean: six private fields, each with a getter and setter
 * that reads or writes it without checks. Being Serializable, it can be put into an Intent or
 * Bundle whole.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * A study article page with its audio and PDF; add_time is in seconds.
 */
public class TeachingArticle implements Serializable {
    private String title;
    /**
     * A primitive long, so a reply without this key leaves it 0, not null; multiply by 1000 before
     * passing it to Date or Calendar, which count milliseconds (1,000 seconds become 1,000,000
     * ms).
     */
    private long add_time;
    private String author;
    /**
     * The two URLs are kept as received; nothing here checks that they are present or well-formed.
     */
    private String audio_url;
    private String pdf_url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
