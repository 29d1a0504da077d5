/*
 * Represents one paragraph of a reading: content, a translation, an optional picture, a start time
 * in the audio kept as a string, and the boolean flags isShow, isShowCloseTip and isHighlight. The
 * only logic is getBeginTime, which turns the string start time into a number. The long fields
 * microStartTime and microEndTime are set on their own and are never derived from that string
 * here.
 */
package com.galronor.spainlandict.entity.read;

import android.text.TextUtils;

import java.io.Serializable;

public class Paragraph implements Serializable{
    private Integer id;
    private String translate;
    private boolean isShow;
    private boolean isShowCloseTip;
    private Integer paragraph_index;
    private String content;
    /**
     * Stored as text, and getBeginTime is the only place it is parsed.
     */
    private String sound_start_time;
    private Integer daily_reading_id;
    private Integer is_pic;
    private String pic_url;
    private Integer is_need_new_line;
    /**
     * Set to false explicitly, which is also the default for a boolean field.
     */
    private boolean isHighlight = false;//每个段落是否为高亮
    private long microStartTime;//每个段落在音频中开始读的时间
    private long microEndTime;//每个段落在音频中读完的时间

    public long getMicroStartTime() {
        return microStartTime;
    }

    public void setMicroStartTime(long microStartTime) {
        this.microStartTime = microStartTime;
    }

    public long getMicroEndTime() {
        return microEndTime;
    }

    public void setMicroEndTime(long microEndTime) {
        this.microEndTime = microEndTime;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    /**
     * Returns 0 when sound_start_time is null or empty, since TextUtils.isEmpty covers both cases.
     * Otherwise Double.parseDouble parses it, so "12.5" gives 12.5, and " 3 " gives 3.0 after
     * trimming. A non-numeric or blank-only string such as "abc" or " " throws
     * NumberFormatException to the caller.
     */
    public double getBeginTime() {
        if (TextUtils.isEmpty(sound_start_time)){
            return 0;
        }else {
            return Double.parseDouble(sound_start_time);
        }
    }

    public boolean isShowCloseTip() {
        return isShowCloseTip;
    }

    public void setShowCloseTip(boolean showCloseTip) {
        isShowCloseTip = showCloseTip;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParagraph_index() {
        return paragraph_index;
    }

    public void setParagraph_index(Integer paragraph_index) {
        this.paragraph_index = paragraph_index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSound_start_time() {
        return sound_start_time;
    }

    public void setSound_start_time(String sound_start_time) {
        this.sound_start_time = sound_start_time;
    }

    public Integer getDaily_reading_id() {
        return daily_reading_id;
    }

    public void setDaily_reading_id(Integer daily_reading_id) {
        this.daily_reading_id = daily_reading_id;
    }

    public Integer getIs_pic() {
        return is_pic;
    }

    public void setIs_pic(Integer is_pic) {
        this.is_pic = is_pic;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Integer getIs_need_new_line() {
        return is_need_new_line;
    }

    public void setIs_need_new_line(Integer is_need_new_line) {
        this.is_need_new_line = is_need_new_line;
    }


}
