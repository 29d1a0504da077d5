/*
 * Binds DailyExam items as day cells in a RecyclerView through MultiType's ItemViewBinder. Each
 * bind decides the cell's look in stages: blank items are hidden, before-reading days show plain
 * black text with no click, days with no exam show a red circle, a tag and a rest-day toast, and
 * exam days get a circle colored by the check value and send clicks to the
 * OnDailyExamDateClickListener. After that, the shown text comes from the item's time string.
 */
package com.galronor.spainlandict.provider.exam;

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
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.galronor.spainlandict.listener.OnDailyExamDateClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class DailyExamDateViewProvider extends ItemViewBinder<DailyExam, DailyExamDateViewProvider.ImageHolder> {

    /**
     * Used to resolve colors and drawables and to show the toast.
     */
    private Context mContext;
    /**
     * May be null; the exam-day click checks it before calling.
     */
    private OnDailyExamDateClickListener mListener;

    public DailyExamDateViewProvider(Context context, OnDailyExamDateClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_daily_date, parent, false);
        return new ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull final DailyExam item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        FrameLayout layout_date;
        TextView date_num;
        TextView date_tag;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            layout_date = itemView.findViewById(R.id.layout_date);
            date_num    = itemView.findViewById(R.id.date_num);
            date_tag    = itemView.findViewById(R.id.date_tag);
        }

        void setData(final DailyExam item) {
            // A blank item hides the whole cell and returns at once, so its text, background and
            // click listener are not reset, only hidden.
            if (item.isBlank()) {
                layout_date.setVisibility(View.GONE);
                return;
            } else {
                layout_date.setVisibility(View.VISIBLE);
            }
            // The tag is hidden first and shown again only in the no-exam branch, so a recycled
            // holder does not carry a tag over from another day.
            date_tag.setVisibility(View.GONE);
            if (item.isBeforeReading()) {
                date_num.setTextColor(mContext.getResources().getColor(R.color.font_black));
                // Background and click listener are cleared so a recycled holder keeps no circle
                // or click from the item it showed before.
                date_num.setBackground(null);
                layout_date.setOnClickListener(null);
            } else {
                date_num.setTextColor(mContext.getResources().getColor(R.color.white));
                // An exam-less day counts as a rest day: its tap shows a toast saying the day is a
                // rest day instead of calling the listener.
                if (item.getExam() == null) {
                    date_num.setBackground(mContext.getResources().getDrawable(R.drawable.red_circle_box));
                    date_tag.setVisibility(View.VISIBLE);
                    layout_date.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showCustomToast(mContext, "当天为休息日");
                        }
                    });
                } else {
                    // Check null or 0 gives gray, 1 orange and 2 green; any other value leaves the
                    // background as it was.
                    if (item.getCheck() == null || 0 == item.getCheck()) {
                        date_num.setBackground(mContext.getResources().getDrawable(R.drawable.gray_circle_box));
                    } else if (1 == item.getCheck()) {
                        date_num.setBackground(mContext.getResources().getDrawable(R.drawable.orange_circle_box));
                    } else if(2 == item.getCheck()) {
                        date_num.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle_box));
                    }
                    // The item is final and captured here, so a tap reports the item bound at this
                    // moment.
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

            // With no time, the cell text is cleared.
            if (TextUtils.isEmpty(item.getTime())) {
                date_num.setText("");
                return;
            }
            // Only strings of 10 or more characters are parsed. Characters 8 and 9 of a
            // "yyyy-MM-dd..." string are the day, and "07" is shown as "7". A shorter
            // string is shown as is.
            if (item.getTime().length() >= 10) {
                String num = item.getTime().substring(8, 10);
                // Only one leading zero is removed: "07" shows "7", while "10" to "31" keep both
                // digits.
                if (num.startsWith("0")) {
                    date_num.setText(num.substring(1));
                } else {
                    date_num.setText(num);
                }
                // Today's cell shows "今" (today) in place of the number, but only inside the
                // ten-or-more-character branch, so a short time string never shows it.
                if (item.isIstoday()) {
                    date_num.setText("今");
                }
            } else {
                date_num.setText(item.getTime());
            }
        }

    }

}
