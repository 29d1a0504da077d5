package com.galronor.spainlandict.lt.activity.mine.picker_view;

import java.util.Collection;

public class CollectionUtil {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
