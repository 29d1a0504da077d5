package com.galronor.spainlandict.lt.model;

/**
 * Reply to a submitted answer (Gson). No caller reads its content, so it declares no fields.
 */
public class LtAnswerModel {
}
