package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * One conjugation entry of /android/lexicon/change (Gson list). No code reads its content, so it
 * declares no fields.
 */
public class VerbMode implements Serializable {
}
