// Stand-in for CommonAdapter's ListView/GridView ViewHolder (com.mcxtzhang.commonadapter.lvgv), which no registry serves.
package com.mcxtzhang.commonadapter.lvgv;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one row view (kept in the view's tag) and finds its child views by id, each looked up once.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
