/*
 * Fills a grid or list of exam categories, one item_exam_category row per ExamCategory, showing
 * its name and icon. The icon source is either a remote URL string, loaded with Universal Image
 * Loader, or a drawable resource id set directly. Also offers a dp-to-pixel helper based on screen
 * density.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamCategory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExamCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ExamCategory> dataList;

    Context context;

    public ExamCategoryAdapter(Context context, List<ExamCategory> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no row is requested.
        if(dataList == null){
            return 0;
        }
        return dataList.size();
    }

    @Override
    public ExamCategory getItem(int position) {
        if(dataList == null){
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_exam_category, null);
            holder.menu_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
            holder.menu_text = (TextView) convertView.findViewById(R.id.menu_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExamCategory exerciseCategory = getItem(position);
        holder.menu_text.setText(exerciseCategory.getName());
        // getIconRes is typed as Object. A String is taken as an image URL. Anything else is cast
        // to Integer and must be a drawable resource id, so any other type would throw
        // ClassCastException.
        Object res = exerciseCategory.getIconRes();
        if(res instanceof String){
            ImageLoader.getInstance().displayImage((String)res, holder.menu_icon,
                    MyApplication.getDefaultDisplayImgOption());
        }else{
            holder.menu_icon.setImageResource((Integer)res);
        }
        return convertView;
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel by adding
     * 0.5 before truncating. At density 1.5, 10dp gives 15.5, truncated to 15, and 3dp gives 4.5 +
     * 0.5 = 5.0, which is 5.
     */
    public static int dp2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private class ViewHolder{
        private ImageView menu_icon;
        private TextView menu_text;
    }
}
