package com.galronor.spainlandict.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.SpainNatureMeaning;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The Spanish-Spanish meanings of a word, one per row in the same form as the dictionary screen's
 * XxcdAdapter: nature in blue, etymology (when there is one) in green, then the meaning.
 */
public class SpainOnlyAdapter extends CommonAdapter<SpainNatureMeaning> {

    public SpainOnlyAdapter(Context context, List<SpainNatureMeaning> datas) {
        super(context, datas, R.layout.item_dict_xxcd);
    }

    @Override
    public void convert(ViewHolder holder, SpainNatureMeaning meaning, int position) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=#263AEF>").append(meaning.getNature()).append("</font>");
        if (!TextUtils.isEmpty(meaning.getEtymology())) {
            sb.append("<font color=#40A85D>").append(meaning.getEtymology()).append("</font>");
        }
        sb.append(meaning.getMeaning());
        ((TextView) holder.getView(R.id.tv_cd)).setText(Html.fromHtml(sb.toString()));
    }
}
