/*
 * A bean a JSON parser fills by field name, holding the looked-up word and its example list.
 * Nothing here validates or converts the values.
 */
package com.galronor.spainlandict.lt.model;

import java.util.List;

/**
 * Chinese-to-Spanish lookup result (fastjson): the Spanish word(s) as HTML and example sentences.
 */
public class CtoSModel {
    /**
     * Holds HTML markup, so it needs an HTML-aware view; shown as plain text, the tags appear in
     * the text.
     */
    private String name;
    /**
     * Null, not empty, when the reply has no examples.
     */
    private List<ExampleListBean> exampleList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ExampleListBean> getExampleList() {
        return exampleList;
    }

    public void setExampleList(List<ExampleListBean> exampleList) {
        this.exampleList = exampleList;
    }

    /**
     * One example sentence paired with its meaning, both kept as received.
     */
    public static class ExampleListBean {
        private String meaning;
        private String example;

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public String getExample() {
            return example;
        }

        public void setExample(String example) {
            this.example = example;
        }
    }
}
