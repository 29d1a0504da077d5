/*
 * Shows one day's reading card for a course: the book cover, course name and description, the
 * date, the day index, the word count and a check mark. Its data comes from the map given to the
 * constructor or, when that is null, from the host activity's intent extras. doEvent casts the
 * "total", "course", "book" and "reading" entries and fills the views from them. Two tiles open
 * either the vocabulary or the reading activity, and each gets the course detail and the daily
 * reading as extras.
 */
package com.galronor.spainlandict.controller.read.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.controller.read.DailyVocabularyActivity;
import com.galronor.spainlandict.entity.read.CourseBook;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.entity.read.ReadCourse;
import com.galronor.spainlandict.lt.activity.LtDailyReadingActivity;

import java.util.HashMap;
import java.util.Map;

public class DailyCourseFragment extends BaseFragment {
    LinearLayout mFramelayoutTitle;
    FrameLayout mFrameBack;
    FrameLayout mLayoutDailyWord;
    FrameLayout mLayoutDailyReading;
    ImageView mBookImage;
    TextView mBookTitle;
    TextView mBookHint;
    TextView mCurrDate;
    TextView mCurrWeekday;
    TextView mCurrDay;
    TextView mWordCount;
    TextView mBookName;
    TextView mCheckFlag;

    CourseBook book;
    ReadCourse course;
    DailyReading reading;
    CourseDetail courseDetail;
    Map<String, Object> keyValues;

    public DailyCourseFragment(Map<String, Object> map) {
        // The map is stored as given, not copied.
        keyValues = map;

    }

    /**
     * Used when the system recreates the fragment; doEvent then reads the same keys from the
     * host activity's extras.
     */
    public DailyCourseFragment() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_daily_course);
    }

    @Override
    protected void doEvent() {
        mFrameBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mLayoutDailyWord.setOnClickListener(currMultiClickListener);
        mLayoutDailyReading.setOnClickListener(currMultiClickListener);

        // When no map was supplied, every intent extra is copied under its own key.
        if (keyValues == null) {
            keyValues = new HashMap<>();
            for (String key : getActivity().getIntent().getExtras().keySet()) {
                keyValues.put(key, getActivity().getIntent().getExtras().get(key));
            }
        }
        // A missing entry gives null, and the calls below then throw; an entry of another type
        // throws ClassCastException.
        courseDetail = (CourseDetail) keyValues.get("total");
        course = (ReadCourse) keyValues.get("course");
        book = (CourseBook) keyValues.get("book");
        reading = (DailyReading) keyValues.get("reading");


        // The last argument, 3, is passed straight to ImageUtils.
        ImageUtils.setImageUrlDefaultPlaceholder(getContext(), mBookImage, book.getBook_img_url(), 3);
        mBookTitle.setText(course.getCourse_name());
        mBookHint.setText(course.getDesc());
        // Keeps the first ten characters of the time; a shorter string throws
        // StringIndexOutOfBoundsException.
        mCurrDate.setText(reading.getTime().substring(0, 10));
        mCurrWeekday.setText(reading.getDate());
        // A day_index of 5 gives "Día 5" here and "<book name> Parte 5" for mBookName.
        mCurrDay.setText("Día " + reading.getReading().getDay_index());
        mWordCount.setText(reading.getReading().getDaily_word_count() + " palabras");
        mBookName.setText(book.getBook_name() + " Parte " + reading.getReading().getDay_index());
        // INVISIBLE hides the check mark but keeps its space, so the layout does not shift.
        if (reading.getCheck() == null) {
            mCheckFlag.setVisibility(View.INVISIBLE);
        } else {
            mCheckFlag.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            // Only the two tiles use this listener, so each click sets one of the two target
            // classes.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.layout_daily_word:
                    intent.setClass(getActivity(), DailyVocabularyActivity.class);
                    break;
                case R.id.layout_daily_reading:
                    intent.setClass(getActivity(), LtDailyReadingActivity.class);
                    break;
            }
            // Both targets get the same two extras, "total" and "reading".
            intent.putExtra("total", courseDetail);
            intent.putExtra("reading", reading);
            startActivity(intent);
        }
    };

}
