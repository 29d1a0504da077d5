/*
 * Binds reading-course cards: cover, title, description, category tag, optional level tag,
 * finished marker, subscribe icon and VIP icon. The category tag's colours come from its name
 * through setReadTagStroke. A tap on the subscribe icon is not handled here. Instead it posts a
 * PosEvent with the row position and mType, so a listener can tell which list and which row were
 * tapped.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.entity.read.CourseBrief;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.PosEvent;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class LtReadAdapter extends CommonAdapter<CourseBrief> {

    /**
     * Set once in the constructor and sent with each PosEvent to identify which list sent it.
     */
    int mType;

    public LtReadAdapter(Context context, List<CourseBrief> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.mType = type;
    }

    /**
     * Maps four known category names to a matching rounded background and text colour. Any other
     * name gets the green background and leaves the text colour unchanged.
     */
    private void setReadTagStroke(String name, TextView readTag) {
        int bgRes;
        switch (name) {
            case "备考":
                bgRes = R.drawable.bg_round_yellow_blank;
                readTag.setTextColor(Color.parseColor("#e8ae29"));
                break;
            case "外刊":
                bgRes = R.drawable.bg_round_zise_blank;
                readTag.setTextColor(Color.parseColor("#9876E4"));
                break;
            case "文学":
                bgRes = R.drawable.bg_round_lanse_blank;
                readTag.setTextColor(Color.parseColor("#629FE5"));
                break;
            case "特色":
                bgRes = R.drawable.bg_round_hongse_blank;
                readTag.setTextColor(Color.parseColor("#EE6F73"));
                break;
            default:
                bgRes = R.drawable.bg_round_green_blank;
                break;

        }

        readTag.setBackgroundResource(bgRes);

    }

    @Override
    public void convert(ViewHolder viewHolder, CourseBrief model) {
        ImageView imageView = viewHolder.getView(R.id.book_image);
        TextView bookHint = viewHolder.getView(R.id.book_hint);
        TextView read_finish = viewHolder.getView(R.id.read_finish);
        ImageView iv_dy = viewHolder.getView(R.id.iv_dy);
        ImageView iv_vip = viewHolder.getView(R.id.iv_vip);
        TextView levelTag = viewHolder.getView(R.id.level_tag);
        TextView readTag = viewHolder.getView(R.id.read_tag);
        // A reading status of "0" hides the finished marker and any other value shows it; the
        // status must not be null.
        if (model.getReading_status().equals("0")) {
            read_finish.setVisibility(View.GONE);
        } else {
            read_finish.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.book_title, model.getBook_name());
        viewHolder.setText(R.id.read_tag, model.getName());
        setReadTagStroke(model.getName(), readTag);
        bookHint.setText(model.getDescribe());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, imageView, model.getBook_assessment_img_url());


        // An empty or null level hides the tag and clears its text, so a recycled view shows no
        // stale level.
        if (!TextUtils.isEmpty(model.getLevel())) {
            levelTag.setVisibility(View.VISIBLE);
            levelTag.setText(model.getLevel());
        } else {
            levelTag.setVisibility(View.GONE);
            levelTag.setText("");
        }


        // The icon's selected state mirrors the subscription: "0" gives unselected and any other
        // value gives selected. It must be non-null.
        if (model.getIs_subscribe().equals("0")) {
            iv_dy.setSelected(false);
        } else {
            iv_dy.setSelected(true);
        }

        // A course type of 0 shows the VIP icon; any other type hides it.
        if (model.getType() == 0) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        iv_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so it follows later moves of the row.
                EventBusUtil.post(new PosEvent(viewHolder.getLayoutPosition(), mType));
            }
        });
    }
}
