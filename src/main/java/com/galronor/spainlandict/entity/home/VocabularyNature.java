package com.galronor.spainlandict.entity.home;

import com.galronor.spainlandict.lt.model.HxcdModel;

/**
 * One word class of a word with its Chinese meanings (element of VocabularyEntity.meaningCh). It is
 * HxcdModel, the same entry under the dictionary entry's key meaning_ch, and adds nothing to it.
 */
public class VocabularyNature extends HxcdModel {
}
