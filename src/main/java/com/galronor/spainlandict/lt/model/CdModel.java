/*
 * A getter/setter bean that a JSON parser fills by field name; nothing here parses, checks or
 * derives values. The top-level entry holds flags, counts and lists, each list typed by a nested
 * bean or by HxcdModel or DictListenModel. The empty nested subclasses only give the inherited
 * entity.home shapes a name inside this class. Any key the reply leaves out stays null, except
 * isCollection, which as a primitive int reads 0.
 */
package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.home.CollectVocabulary;
import com.galronor.spainlandict.entity.home.SpainNatureMeaning;
import com.galronor.spainlandict.entity.home.VocabularyShort;

import java.util.List;

/**
 * A dictionary entry of /index/newword/search as the fastjson stack reads it. Its nested beans that
 * the entity.home classes already describe extend them: CollectWordBean is a CollectVocabulary,
 * MeaningSpBean a SpainNatureMeaning, SortChBean and SortSpBean are VocabularyShorts, and
 * meaning_ch holds HxcdModels.
 */
public class CdModel {
    /**
     * Boxed, so it is null when the key is absent; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer id;
    private String name;
    /**
     * Kept as raw text; nothing here parses or compares it.
     */
    private String ischange;
    /**
     * A primitive, so a missing key and an explicit 0 cannot be told apart.
     */
    private int isCollection;
    private CollectWordBean collectWord;
    /**
     * Both counts are boxed Integers and may be null, so check them before doing arithmetic with
     * them.
     */
    private Integer exampleCount;
    private Integer exampleTestCount;
    /**
     * Every list field below is null, not empty, when its key is missing, so callers must check
     * before iterating.
     */
    private List<DictionaryBean> dictionary;
    /**
     * Elements are HxcdModel, one per word class, each carrying its own list of meanings.
     */
    private List<HxcdModel> meaning_ch;
    private List<SortChBean> sort_ch;
    private List<MeaningSpBean> meaning_sp;
    private List<SortSpBean> sort_sp;
    private List<IrregularTestBean> irregularTest;
    /**
     * Filled with DictListenModel entries, each an example sentence with its translation and
     * source book.
     */
    private List<DictListenModel> example;
    private List<ExampleTestBean> exampleTest;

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

    public String getIschange() {
        return ischange;
    }

    public void setIschange(String ischange) {
        this.ischange = ischange;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public CollectWordBean getCollectWord() {
        return collectWord;
    }

    public void setCollectWord(CollectWordBean collectWord) {
        this.collectWord = collectWord;
    }

    public Integer getExampleCount() {
        return exampleCount;
    }

    public void setExampleCount(Integer exampleCount) {
        this.exampleCount = exampleCount;
    }

    public Integer getExampleTestCount() {
        return exampleTestCount;
    }

    public void setExampleTestCount(Integer exampleTestCount) {
        this.exampleTestCount = exampleTestCount;
    }

    public List<DictionaryBean> getDictionary() {
        // Like every list getter here, it returns the stored list itself, so a change a caller
        // makes to it shows in this entry.
        return dictionary;
    }

    public void setDictionary(List<DictionaryBean> dictionary) {
        this.dictionary = dictionary;
    }

    public List<HxcdModel> getMeaning_ch() {
        return meaning_ch;
    }

    public void setMeaning_ch(List<HxcdModel> meaning_ch) {
        this.meaning_ch = meaning_ch;
    }

    public List<SortChBean> getSort_ch() {
        return sort_ch;
    }

    public void setSort_ch(List<SortChBean> sort_ch) {
        this.sort_ch = sort_ch;
    }

    public List<MeaningSpBean> getMeaning_sp() {
        return meaning_sp;
    }

    public void setMeaning_sp(List<MeaningSpBean> meaning_sp) {
        this.meaning_sp = meaning_sp;
    }

    public List<SortSpBean> getSort_sp() {
        return sort_sp;
    }

    public void setSort_sp(List<SortSpBean> sort_sp) {
        this.sort_sp = sort_sp;
    }

    public List<IrregularTestBean> getIrregularTest() {
        return irregularTest;
    }

    public void setIrregularTest(List<IrregularTestBean> irregularTest) {
        this.irregularTest = irregularTest;
    }

    public List<DictListenModel> getExample() {
        return example;
    }

    public void setExample(List<DictListenModel> example) {
        this.example = example;
    }

    public List<ExampleTestBean> getExampleTest() {
        return exampleTest;
    }

    public void setExampleTest(List<ExampleTestBean> exampleTest) {
        this.exampleTest = exampleTest;
    }

    /**
     * Declares no members, so it reads exactly the keys CollectVocabulary describes.
     */
    public static class CollectWordBean extends CollectVocabulary {
    }

    /**
     * A dictionary site that also explains the word: name, page url and logo image.
     */
    public static class DictionaryBean {
        private String name;
        private String url;
        /**
         * A single String, not a list.
         */
        private String images;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }

    /**
     * No members of its own; it exists only so meaning_sp has a type nested in this class.
     */
    public static class MeaningSpBean extends SpainNatureMeaning {
    }

    /**
     * SortChBean and SortSpBean add nothing to VocabularyShort and read the same keys; the two
     * types only keep sort_ch and sort_sp apart.
     */
    public static class SortChBean extends VocabularyShort {
    }

    public static class SortSpBean extends VocabularyShort {
    }

    /**
     * An irregular-form exercise of the word.
     */
    public static class IrregularTestBean {
        /**
         * Null when the exercise has no content key; it can hold several entries.
         */
        private List<ContentJsonBean> content_json;

        public List<ContentJsonBean> getContent_json() {
            return content_json;
        }

        public void setContent_json(List<ContentJsonBean> content_json) {
            this.content_json = content_json;
        }
    }

    /**
     * Example sentences of an irregular-form exercise and their interpretations.
     */
    public static class ContentJsonBean {
        /**
         * Nothing here ties the lengths of example and interpretation together, so a caller
         * pairing them by index must check both sizes.
         */
        private List<String> example;
        private List<String> interpretation;

        public List<String> getExample() {
            return example;
        }

        public void setExample(List<String> example) {
            this.example = example;
        }

        public List<String> getInterpretation() {
            return interpretation;
        }

        public void setInterpretation(List<String> interpretation) {
            this.interpretation = interpretation;
        }
    }

    /**
     * An exam question that uses the word; id and type open the question.
     */
    public static class ExampleTestBean {
        /**
         * Both boxed and nullable; a caller opening the question needs id and type non-null.
         */
        private Integer id;
        private Integer type;
        private String name;
        private String meaning;
        private String example;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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
