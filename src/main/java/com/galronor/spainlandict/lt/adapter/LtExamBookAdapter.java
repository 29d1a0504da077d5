/*
 * Binds exam book cards with a title, description, price label, participant count and a cover
 * image loaded through Universal Image Loader. The price string decides whether a fee is shown and
 * which tag text appears.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LtExamBookAdapter extends CommonAdapter<ExamDocument> {
    public LtExamBookAdapter(Context context, List<ExamDocument> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ExamDocument model) {
        ImageView imageView = viewHolder.getView(R.id.book_image);
        viewHolder.setText(R.id.book_title,model.getName());
        viewHolder.setText(R.id.book_hint,model.getDesc());

        // The price string is parsed as a double, so it must be numeric and non-null. For "29.9",
        // the fee view shows "￥29.9" and the member tag. For "0" or "0.00", the fee view is hidden
        // and the limited-time-free tag is shown.
        if (0.0 != Double.parseDouble(model.getPrice())) {
            viewHolder.setVisible(R.id.book_fee,true);
            viewHolder.setText(R.id.book_fee,"￥" + model.getPrice());
            viewHolder.setText(R.id.fee_tag,"会员免费");
        }else {
            viewHolder.setText(R.id.fee_tag,"限时免费");
            viewHolder.setVisible(R.id.book_fee,false);
        }
        viewHolder.setText(R.id.learning_count, model.getLearning_count() + "人参与");
        // The image is loaded from the model's URL with the app-wide default display options.
        ImageLoader.getInstance().displayImage(model.getImage(), imageView, MyApplication.getDefaultDisplayImgOption());
    }
}
