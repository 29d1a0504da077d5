package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * A study material. Parsed by Gson and by fastjson (through ExamModel), and passed between screens
 * as the Serializable extra "document". price is text that parses as a number (0 means free);
 * collect is 1 when the user collected it; status 0 means expired and 2 deleted.
 */
public class ExamDocument implements Serializable {
    private Integer id;
    private String name;
    private String desc;
    private String price;
    private Integer learning_count;
    private String image;
    private Integer collect;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getLearning_count() {
        return learning_count;
    }

    public void setLearning_count(Integer learning_count) {
        this.learning_count = learning_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCollect() {
        return collect;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
