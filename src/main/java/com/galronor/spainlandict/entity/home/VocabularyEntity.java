/*
 * Holds one vocabulary entry: its id, name forms, state and sound path, lists of Chinese and
 * Spanish meanings, examples and short entries, and its collection status. It is a plain
 * Serializable bean in which every getter returns the stored field and every setter replaces it,
 * with no checks or copying.
 */
package com.galronor.spainlandict.entity.home;

import java.io.Serializable;
import java.util.List;

public class VocabularyEntity implements Serializable {

    /**
     * id and isCollection are primitive ints and read 0 until set; all the other fields start
     * null.
     */
    private int id;
    private String name;
    private String orign_name;
    private String state;
    private String soundpath;

    /**
     * ischange is a String, not a boolean, so any test of it has to compare string values.
     */
    private String ischange;
    /**
     * changeData and similar are typed only as Object, so readers must cast them. Serializing this
     * class works only if whatever they hold is itself Serializable.
     */
    private Object changeData;
    private List<VocabularyNature> meaningCh;
    private List<SpainNatureMeaning> meaningSp;
    private Object similar;
    /**
     * example, shortCh and shortSp share the VocabularyShort element type, so the compiler will
     * not catch a list passed to the wrong one of the three setters.
     */
    private List<VocabularyShort> example;
    private List<VocabularyShort> shortCh;
    private List<VocabularyShort> shortSp;
    private int isCollection;
    private CollectVocabulary collectWord;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrign_name() {
        return orign_name;
    }

    public void setOrign_name(String orign_name) {
        this.orign_name = orign_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSoundpath() {
        return soundpath;
    }

    public void setSoundpath(String soundpath) {
        this.soundpath = soundpath;
    }

    public String getIschange() {
        return ischange;
    }

    public void setIschange(String ischange) {
        this.ischange = ischange;
    }

    public Object getChangeData() {
        return changeData;
    }

    public void setChangeData(Object changeData) {
        this.changeData = changeData;
    }

    /**
     * The list getters hand out the stored list itself rather than a copy, so edits a caller makes
     * through it change this entity.
     */
    public List<VocabularyNature> getMeaningCh() {
        return meaningCh;
    }

    public void setMeaningCh(List<VocabularyNature> meaningCh) {
        this.meaningCh = meaningCh;
    }

    public List<SpainNatureMeaning> getMeaningSp() {
        return meaningSp;
    }

    public void setMeaningSp(List<SpainNatureMeaning> meaningSp) {
        this.meaningSp = meaningSp;
    }

    public Object getSimilar() {
        return similar;
    }

    public void setSimilar(Object similar) {
        this.similar = similar;
    }

    public List<VocabularyShort> getExample() {
        return example;
    }

    public void setExample(List<VocabularyShort> example) {
        this.example = example;
    }

    public List<VocabularyShort> getShortCh() {
        return shortCh;
    }

    public void setShortCh(List<VocabularyShort> shortCh) {
        this.shortCh = shortCh;
    }

    public List<VocabularyShort> getShortSp() {
        return shortSp;
    }

    public void setShortSp(List<VocabularyShort> shortSp) {
        this.shortSp = shortSp;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public CollectVocabulary getCollectWord() {
        return collectWord;
    }

    public void setCollectWord(CollectVocabulary collectWord) {
        this.collectWord = collectWord;
    }
}
