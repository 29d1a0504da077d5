/*
 * Binds member-center entries to a RecyclerView through the CommonAdapter base, which inflates the
 * given layout and calls convert once for each row it shows.
 */
package com.galronor.spainlandict.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.model.MemberCenterModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class MemberCenterAdapter extends CommonAdapter<MemberCenterModel>
{

    public MemberCenterAdapter(Context context, List<MemberCenterModel> datas, int layoutId)
    {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MemberCenterModel memberCenterModel)
    {
        // Each row shows the model's image, loaded from its getImage value through ImageUtils
        // using the inherited mContext, and the model's getContent text.
        ImageView image = holder.getView(R.id.image);
        ImageUtils.setImageUrlDefaultPlaceholder(mContext,image,memberCenterModel.getImage());
        holder.setText(R.id.text, memberCenterModel.getContent());
    }
}
