/*
 * Shows each CdModel.DictionaryBean as a name and a logo image, loaded from its images value
 * through ImageUtils with a default placeholder using the adapter's base context. No click
 * handling is attached.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.lt.model.CdModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class ZxcdAdapter extends CommonAdapter<CdModel.DictionaryBean> {

    public ZxcdAdapter(Context context, List<CdModel.DictionaryBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CdModel.DictionaryBean dictionaryBean) {
        ImageView view=(ImageView)holder.getView(R.id.iv_logo);
        holder.setText(R.id.tv_name,dictionaryBean.getName());
        // Called on every bind with the current item's images value, so each recycled logo view is
        // pointed at its new item.
        ImageUtils.setImageUrlDefaultPlaceholder(mContext,view,dictionaryBean.getImages());
    }
}
