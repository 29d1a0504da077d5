package com.galronor.spainlandict.lt.model;

/**
 * An example sentence of a word taken from a graded reader (fastjson): the sentence, its
 * translation and the book (name, level, book_name) it comes from.
 */
public class DictListenModel {
    private Integer id;
    private String name;
    private String example;
    private String meaning;
    private String level;
    private String book_name;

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

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }
}
