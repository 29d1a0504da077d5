/*
 * Shows one day's reading of a course book with its audio, lets the user step between the days of
 * that book and opens the exercise or answer-report screens. initData builds readingList from the
 * intent extras and requests the detail for mCurrDiaIndex; onSuccess fills the texts and builds a
 * new MediaPlayer for the returned sound URL. Playback runs on a background thread that posts to
 * UIHandler every 500 ms, which recolours the text, updates time and progress, and reveals the
 * intro link once the article time is reached. isMediaPlayerPrepared gates play and speed changes,
 * and navigation stops the current player before the next request replaces it.
 */
package com.galronor.spainlandict.controller.read;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.read.CourseBook;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.entity.read.DailyReadingDetail;
import com.galronor.spainlandict.entity.read.DailyReadingGroup;
import com.galronor.spainlandict.entity.read.ReadingInfo;
import com.galronor.spainlandict.model.read.DailyReadingRequestImpl;
import com.galronor.spainlandict.widget.MultiColorText;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DailyReadingActivity extends CustomTitleBaseActivity implements OnResponseListener {
    // Views are bound by DailyReadingActivity$$ViewBinder
    ImageView mBookImage;
    TextView mReadingName;
    TextView mReadingParte;
    TextView mReadingTitle;
    TextView mReadingIntro;
    TextView mReadingBrief;
    MultiColorText mReadingContent;

    TextView mCheckQuestion;

    TextView mPreDailyReading;
    TextView mNextDailyReading;

    TextView mTimeDisplay;
    ImageView mReadingAction;
    TextView mSpeedOne;
    TextView mSpeedTwo;
    TextView mSpeedThree;
    ProgressBar mProgressBar;

    /**
     * Position in readingList of the day on screen; pre and next buttons move it by one, and every
     * request and exercise launch reads the group at this index.
     */
    int mCurrDiaIndex;

    private CourseDetail courseDetail;
    private DailyReading reading;

    /**
     * Built in a field initializer, so the Handler takes the Looper of the thread that constructs
     * the activity, which is where its messages are handled.
     */
    private final UIHandler mCurrHandler = new UIHandler(this);

    /**
     * One DailyReadingGroup per day of the current book, filled once in initData and only read
     * afterwards.
     */
    List<DailyReadingGroup> readingList = new ArrayList();

    /**
     * Built lazily in setPlayerSpeed in the same order as the SPEED_* values, so a speed index is
     * also the index of its button.
     */
    private List<TextView> speedViews;
    private final int SPEED_HALF = 0;
    private final int SPEED_COMMON = 1;
    private final int SPEED_QUICK = 2;

    //MediaPlayer
    MediaPlayer mediaPlayer;

    /**
     * Empty until the first successful detail request; readingPlay does nothing while it is empty.
     */
    String mReadingMp3Url = "";

    /**
     * This is set in onPrepared and cleared for each new player. Play and speed changes are
     * refused until it is true.
     */
    boolean isMediaPlayerPrepared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("每日阅读");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color),false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_daily_reading);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The intro link stays hidden until dynamicDisplayTime sees playback pass the article
        // time.
        mReadingIntro.setVisibility(View.INVISIBLE);

        initListener();

        initData();
    }

    private void initData() {
        // Both extras must be present; courseDetail supplies the book list and the day sequence,
        // and reading is the day the screen opens on.
        courseDetail = (CourseDetail) getIntent().getExtras().get("total");
        reading = (DailyReading) getIntent().getExtras().get("reading");

        // Stays 0 if no book id matches, and then the sublist below is empty and readingList gets
        // no entries.
        int dayCount = 0;
        for (CourseBook book : courseDetail.getCourse_book()) {
            if (book.getId().equals(reading.getReading().getReading_book_id())) {
                ImageLoaderUtils.show(mBookImage,book.getBook_img_url());
                mReadingName.setText(book.getBook_name());
                mReadingParte.setText("parte " + reading.getReading().getDay_index());

                dayCount = book.getDay_count();
                break;
            }
        }

        // First entry in daily_reading that belongs to the same book; the days of one book are
        // taken as a run that starts here.
        int currPos = 0;
        List<DailyReading> dailyReading = courseDetail.getDaily_reading();
        for (int i = 0; i < dailyReading.size(); i++) {
            if (reading.getReading().getReading_book_id().intValue() == dailyReading.get(i).getReading().getReading_book_id().intValue()) {
                currPos = i;
                break;
            }
        }


        // The end is capped at the list size: with 10 entries, currPos 3 and dayCount 5 the run is
        // entries 3 to 7, and with 6 entries it is 3 to 5.
        int index = currPos + dayCount;
        List<DailyReading> res = dailyReading.subList(currPos, dailyReading.size() < index ? dailyReading.size() : index);
        for (DailyReading re : res) {
            ReadingInfo readingInfo = re.getReading();
            DailyReadingGroup group = new DailyReadingGroup();
            group.setId(readingInfo.getId());
            group.setReading_book_id(readingInfo.getReading_book_id());
            group.setReading_course_id(courseDetail.getReading_course_id());
            group.setCourse_id(courseDetail.getId());
            group.setArticle_id(readingInfo.getArticle_id());
            group.setDay_index(readingInfo.getDay_index());

            readingList.add(group);
        }

        // The opening day's index from the extra, used directly as a position in readingList.
        mCurrDiaIndex = reading.getIndex();
        requestReadingDetail();
    }

    private void initListener() {
        mReadingAction.setOnClickListener(currMultiClickListener);
        mSpeedOne.setOnClickListener(currMultiClickListener);
        mSpeedTwo.setOnClickListener(currMultiClickListener);
        mSpeedThree.setOnClickListener(currMultiClickListener);
        mReadingIntro.setOnClickListener(currMultiClickListener);
        mCheckQuestion.setOnClickListener(currMultiClickListener);
        mPreDailyReading.setOnClickListener(currMultiClickListener);
        mNextDailyReading.setOnClickListener(currMultiClickListener);
    }

    private void requestReadingDetail() {
        // The day index and the book and course ids come from the group at mCurrDiaIndex, so after
        // a pre or next click this requests the newly selected day.
        DailyReadingGroup group = readingList.get(mCurrDiaIndex);
        UserBean loginUser = LocalData.getUser(DailyReadingActivity.this);

        // A TreeMap keeps the parameters sorted by key, so they are held in alphabetical order,
        // not in the order they are put.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("readcourseid", group.getReading_course_id());
        map.put("readbookid", group.getReading_book_id());
        map.put("courseid", courseDetail.getId());
        // indexday is read from readingList at mCurrDiaIndex.
        map.put("indexday", group.getDay_index());
        map.put("userid", loginUser.getUserId());

        showLoading();
        // The result arrives in onSuccess or onFailed on this activity, and both dismiss the
        // loading shown above.
        new DailyReadingRequestImpl(map, this).onStart();
    }

    /**
     * Puts the controls back to a not-started state for a new player: play icon, zero time and
     * progress of 1.
     */
    private void initMediaPlayerUI() {
        mProgressBar.setProgress(1);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.drawable.reading_play);
    }


    private void initMediaPlayer() {
        // The previous player, if any, is released before being replaced, so each new detail gets
        // a fresh player and an old URL is never reused.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        isMediaPlayerPrepared = false;

        initMediaPlayerUI();

        try {
            mediaPlayer.setDataSource(mReadingMp3Url);
            // Preparation is asynchronous; isMediaPlayerPrepared stays false until onPrepared
            // runs, so play and speed requests made before then show a toast and do nothing.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // On a bad source the player is released and set to null, which makes play clicks do
            // nothing and leaves no listeners attached.
            mediaPlayer.release();
            mediaPlayer = null;
            showToast("音频加载失败");
        }

        if (mediaPlayer != null) {

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    isMediaPlayerPrepared = true;

                    long currPos = getCurrentPosition();
                    long totalDuration = getMediaDuration();

                    // Shows the starting position and the full length, for example a 125000 ms
                    // track reads "0:00/2:05".
                    mTimeDisplay.setText(getTimeStr(currPos) + "/" + getTimeStr(totalDuration));
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The observer thread stops once isPlaying turns false, so this one call draws
                    // the final time and progress at the end of the track.
                    dynamicDisplayTime();
                }
            });
        }
    }

    private void refreshProgress(long currPos,long totalDuration) {
        // Float ratio truncated to a whole percent: 30000 of 120000 ms gives 25; only a position
        // equal to the duration reaches 100.
        int ratio = (int)(currPos * 1.0f / totalDuration * 100);
        mProgressBar.setProgress(ratio);

        // At 100 percent playback has ended, so the button goes back to the play icon.
        if(ratio == 100) {
            mReadingAction.setImageResource(R.drawable.reading_play);
        }
    }

    private void dynamicDisplayTime() {
        long currPos = getCurrentPosition();
        long totalDuration = getMediaDuration();

        mTimeDisplay.setText(getTimeStr(currPos) + "/" + getTimeStr(totalDuration));
        refreshProgress(currPos,totalDuration);

        // readingDetail is the detail from the last successful request; once playback passes its
        // article time the intro link becomes visible.
        if (currPos >= readingDetail.getArticleTime().getValue()) {
            mReadingIntro.setVisibility(View.VISIBLE);
        }
    }

    private void startTimeObserverThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Loops only while the player reports playing, so pause, stop or completion
                    // ends the thread; every call to this method starts a new thread.
                    while (isMediaPlaying()) {
                        // The background thread only posts a message; all view updates happen in
                        // UIHandler on the handler's thread.
                        mCurrHandler.sendEmptyMessage(0);
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private class UIHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakActivity;

        UIHandler(DailyReadingActivity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Activity是否还存活着
            if (mWeakActivity.get() != null) {
                // Milliseconds cut to whole seconds, for example 12750 gives 12, which is the unit
                // refreshTextColor receives.
                int currentPos = (int) (getCurrentPosition() / 1000);
                mReadingContent.refreshTextColor(currentPos);

                dynamicDisplayTime();
            }
        }
    }

    private boolean isMediaPlaying() {
        // False when there is no player, so callers need no null check of their own.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Both helpers return 0 without a player, which keeps the time text and progress at zero.
     */
    private long getMediaDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }

        return 0;
    }

    private long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    private void readingPlay() {
        if (mediaPlayer == null || TextUtils.isEmpty(mReadingMp3Url)) {
            return;
        }

        // A player exists but has not finished preparing, so start would be called too early.
        if (!isMediaPlayerPrepared) {
            showToast("播放器准备中...");
            return;
        }

        mediaPlayer.start();
        mReadingAction.setImageResource(R.drawable.reading_pause);
    }

    private void readingPause() {
        if (mediaPlayer == null) {
            return;
        }

        // pause() is valid only once the player has started, so a player that is not playing is
        // left as it is.
        if(!mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        mReadingAction.setImageResource(R.drawable.reading_play);
    }

    private void readingStop() {
        if (mediaPlayer == null) {
            return;
        }

        // Stopping is done only for a prepared player, and the flag is cleared afterwards so play
        // and speed stay refused until the next player is prepared.
        if (isMediaPlayerPrepared) {
            mediaPlayer.stop();
            isMediaPlayerPrepared = false;
        }
    }

    private void mediaDestory() {
        if (mediaPlayer == null) {
            return;
        }

        // stop is called only for a prepared player; release runs in every case where a player
        // exists.
        if (isMediaPlayerPrepared) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    private void setPlayerSpeed(int speedIndex) {
        // PlaybackParams needs API level 23, so older systems only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showToast("本机系统不支持调整播放速度，请谅解！");
            return;
        }

        if (!isMediaPlayerPrepared) {
            showToast("播放器正在准备，请稍候！");
            return;
        }

        if (speedViews == null) {
            speedViews = new ArrayList<>();
            speedViews.add(mSpeedOne);
            speedViews.add(mSpeedTwo);
            speedViews.add(mSpeedThree);
        }

        // Read before the speed change, because setPlaybackParams with a non-zero speed starts a
        // player that was not playing.
        boolean isPlaying = isMediaPlaying();
        switch (speedIndex) {
            case SPEED_HALF:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 0.5));
                break;
            case SPEED_COMMON:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 1.0));
                break;
            case SPEED_QUICK:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 1.5));
                break;
        }

        // Playback was not running before, so the time observer is started here, as it is when
        // play is clicked.
        if (!isPlaying) {
            startTimeObserverThread();
        }

        for (int i = 0; i < speedViews.size(); i++) {
            TextView view = speedViews.get(i);

            // The chosen speed button gets the filled style and the other two the outlined style.
            if(i == speedIndex) {
                view.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                view.setTextColor(getResources().getColor(R.color.white));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.green_white_circle_box));
                view.setTextColor(getResources().getColor(R.color.base_color));
            }
        }

        // The player is now running at the new speed, so the button shows the pause icon.
        mReadingAction.setImageResource(R.drawable.reading_pause);
    }

    private void seekReadingPlayPos() {

    }

    //根据毫秒获取格式时间
    private String getTimeStr(long time) {
        // Milliseconds to minutes and seconds with the seconds padded to two digits: 65000 gives
        // "1:05", and 3725000 gives "62:05" since minutes are not split into hours.
        long seconds = time / 1000;
        long minute = (seconds / 60);
        //剩余秒数
        long secondsLeft = (seconds % 60);
        return minute + ":" + (secondsLeft < 10 ? "0" : "") + "" + secondsLeft;
    }

    private void toSubjectExercise() {
        // A non-zero record id means this day has already been answered, so the answer report
        // opens with that record instead of the questions.
        if (readingDetail.getRecordid() != 0) {
            Intent intent = new Intent(DailyReadingActivity.this, DailyReadingAnswerActivity.class);
            intent.putExtra("group", readingList.get(mCurrDiaIndex));
            intent.putExtra("recordid", readingDetail.getRecordid());
            startActivity(intent);

            return;
        }

        Intent intent = new Intent(DailyReadingActivity.this, DailyReadingQuestionActivity.class);
        intent.putExtra("detail", readingDetail);
        intent.putExtra("group", readingList.get(mCurrDiaIndex));
        // readId comes from the reading the activity was opened with, not from the group at
        // mCurrDiaIndex.
        intent.putExtra("readId", reading.getReading().getId());
        startActivity(intent);
    }

    private final OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reading_action:
                    if (mediaPlayer != null) {
                        // Toggles on the player's own state: a stopped or paused player is played
                        // and observed, a playing one is paused.
                        if (!mediaPlayer.isPlaying()) {
                            readingPlay();

                            startTimeObserverThread();
                        } else {
                            readingPause();
                        }
                    }
                    break;
                case R.id.speed_one:
                    setPlayerSpeed(SPEED_HALF);
                    break;
                case R.id.speed_two:
                    setPlayerSpeed(SPEED_COMMON);
                    break;
                case R.id.speed_three:
                    setPlayerSpeed(SPEED_QUICK);
                    break;
                case R.id.reading_intro:
                    DailyReadingGroup group = readingList.get(mCurrDiaIndex);

                    // LinkedHashMap keeps the three ids in the order they are put.
                    Map<String, Integer> map = new LinkedHashMap<>();
                    map.put("courseid", group.getReading_course_id());
                    map.put("readingid", group.getId());
                    map.put("articleid", group.getArticle_id());

                    ReadingSupportActivity.toActivity(DailyReadingActivity.this, map);
                    break;
                case R.id.check_question:
                    // Without questions only a toast is shown and no screen opens.
                    if (readingDetail.getQuestion().size() == 0) {
                        ToastUtil.showMsg("暂无练习题");
                        return;
                    }

                    toSubjectExercise();
                    break;
                case R.id.pre_daily_reading:
                    // The current player is stopped before the index changes; a new player is only
                    // built in onSuccess for the new day.
                    readingStop();

                    mCurrDiaIndex--;
                    requestReadingDetail();
                    break;
                case R.id.next_daily_reading:
                    readingStop();

                    mCurrDiaIndex++;
                    requestReadingDetail();
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Leaving the screen pauses playback, which also ends the observer thread's loop.
        readingPause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the activity is torn down.
        mediaDestory();

        super.onDestroy();
    }

    /**
     * Replaced on each successful request and kept as it is when a request fails.
     */
    DailyReadingDetail readingDetail;

    @Override
    public void onSuccess(Enum api, Object result) {
        dismissLoading();
        // Both buttons are shown first and then hidden at the ends: with 5 days, index 0 hides
        // previous and index 4 hides next.
        mPreDailyReading.setVisibility(View.VISIBLE);
        mNextDailyReading.setVisibility(View.VISIBLE);
        if (mCurrDiaIndex == 0) {
            mPreDailyReading.setVisibility(View.GONE);
        }
        if(mCurrDiaIndex == readingList.size() - 1) {
            mNextDailyReading.setVisibility(View.GONE);
        }

        // The part label is taken from the group at mCurrDiaIndex, so it follows navigation rather
        // than the opening reading.
        mReadingParte.setText("parte " + readingList.get(mCurrDiaIndex).getDay_index());

        readingDetail = (DailyReadingDetail) result;
        // Must be set before initMediaPlayer, which reads this URL as the data source.
        mReadingMp3Url = readingDetail.getSound_url();

        mReadingTitle.setText(readingDetail.getTitle());
        mReadingBrief.setText(readingDetail.getDesc());

        mReadingContent.setDataList(readingDetail.getParagraph());
        mReadingContent.display();

        if (readingDetail.getRecordid() != 0) {
            mCheckQuestion.setText("查看答题报告");
        } else {
            mCheckQuestion.setText("查看练习题");
        }

        // Called last, after the URL and texts are in place, so the new player belongs to this
        // day.
        initMediaPlayer();
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // The same end rule as in onSuccess; the index already moved by a pre or next click stays
        // moved, and the stopped player is not replaced.
        mPreDailyReading.setVisibility(mCurrDiaIndex == 0 ? View.GONE : View.VISIBLE);
        mNextDailyReading.setVisibility(mCurrDiaIndex == readingList.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
