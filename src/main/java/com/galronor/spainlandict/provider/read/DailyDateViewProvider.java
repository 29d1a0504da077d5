/*
 * Draws one day cell of a reading calendar from a DailyReading through MultiType. Blank items hide
 * the whole cell. For other days, the holder picks the text color, background circle, tag
 * visibility and click behavior from the item's state, then sets the day number from its time
 * string. Days flagged isBeforeReading are plain and not clickable. Days with no reading show a
 * fixed toast when tapped, and days with a reading pass the item to the OnDailyDateClickListener.
 */
package com.galronor.spainlandict.provider.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.listener.OnDailyDateClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class DailyDateViewProvider extends ItemViewBinder<DailyReading, DailyDateViewProvider.ImageHolder> {
    private Context mContext;
    private OnDailyDateClickListener mListener;

    public DailyDateViewProvider(Context context, OnDailyDateClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected DailyDateViewProvider.ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_daily_date, parent, false);
        return new DailyDateViewProvider.ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DailyDateViewProvider.ImageHolder holder, @NonNull DailyReading item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        FrameLayout layout_date;
        TextView date_num;
        TextView date_tag;

        ImageHolder(View root) {
            super(root);
            layout_date = (FrameLayout) root.findViewById(R.id.layout_date);
            date_num = (TextView) root.findViewById(R.id.date_num);
            date_tag = (TextView) root.findViewById(R.id.date_tag);
        }

        void setData(final DailyReading item) {
            // A blank item returns before any text or listener is set; because the container is
            // GONE, any text or listener left from a recycled holder can't be seen or tapped.
            if (item.isBlank()) {
                layout_date.setVisibility(View.GONE);
                return;
            }
            layout_date.setVisibility(View.VISIBLE);
            // The tag is hidden by default and turned back on only in the no-reading case, so
            // recycled cells don't keep it.
            date_tag.setVisibility(View.GONE);
            if (item.isBeforeReading()) {
                date_num.setTextColor(mContext.getResources().getColor(R.color.font_black));
                date_num.setBackground(null);
                // Clearing the listener matters for recycled holders that were previously bound to
                // a clickable day.
                layout_date.setOnClickListener(null);
            } else {
                date_num.setTextColor(mContext.getResources().getColor(R.color.white));
                // A null reading gets the red circle plus the visible tag, and a tap only shows a
                // toast instead of calling the listener.
                if (item.getReading() == null) {
                    date_num.setBackground(mContext.getResources().getDrawable(R.drawable.red_circle_box));
                    date_tag.setVisibility(View.VISIBLE);
                    layout_date.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showCustomToast(mContext, "当天为休息日");
                        }
                    });
                } else {
                    // Background follows the check state: no check record gives gray, a check with
                    // is_resign equal to 1 gives orange, and any other is_resign value gives
                    // green.
                    if (item.getCheck() == null) {
                        date_num.setBackground(mContext.getResources().getDrawable(R.drawable.gray_circle_box));
                    } else {
                        if (item.getCheck().getIs_resign() == 1) {
                            date_num.setBackground(mContext.getResources().getDrawable(R.drawable.orange_circle_box));
                        } else {
                            date_num.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle_box));
                        }
                    }
                    // The final item is captured so the listener receives the exact DailyReading
                    // bound to this cell.
                    layout_date.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClick(item);
                            }
                        }
                    });
                }
            }
            // With an empty time, date_num is cleared.
            if (TextUtils.isEmpty(item.getTime())) {
                date_num.setText("");
                return;
            }
            // A time of 10 or more characters is read as "yyyy-MM-dd ...". Indices 8–9 give the
            // day, and a leading zero is dropped, so "07" shows as "7".
            if (item.getTime().length() >= 10) {
                String dataTime = item.getTime().substring(8, 10);
                if (dataTime.startsWith("0")) {
                    date_num.setText(dataTime.substring(1));
                } else {
                    date_num.setText(dataTime);
                }
                // The today label replaces the day number only in this branch; a time string
                // shorter than 10 characters is shown as it is even when isIstoday is true.
                if (item.isIstoday()) {
                    date_num.setText("今");
                }
            } else {
                date_num.setText(item.getTime());
            }
        }
    }

}
