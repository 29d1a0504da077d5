/*
 * Shows one day's reading from a course book. It reads the course and the chosen day from the
 * launching intent and builds a list of day entries. It then requests that day's detail from the
 * server; on success it fills the title, description and paragraph list and prepares the audio. A
 * MediaPlayer prepared asynchronously plays the audio, and while it plays a background thread
 * pings a main-thread handler every 500 ms to refresh the time text and progress bar. A separate
 * one-second runnable counts seconds and moves the highlighted paragraph in the adapter. Previous
 * and next buttons change mCurrDiaIndex and request again, and other buttons open the article page
 * or the exercise screens.
 */
package com.galronor.spainlandict.lt.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galronor.spainlandict.controller.read.DailyReadingAnswerActivity;
import com.galronor.spainlandict.controller.read.DailyReadingQuestionActivity;
import com.galronor.spainlandict.entity.read.CourseBook;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.entity.read.DailyReadingDetail;
import com.galronor.spainlandict.entity.read.DailyReadingGroup;
import com.galronor.spainlandict.entity.read.Paragraph;
import com.galronor.spainlandict.entity.read.ReadingInfo;
import com.galronor.spainlandict.lt.adapter.ReadLineAdapter;
import com.galronor.spainlandict.model.read.DailyReadingRequestImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 每日阅读
 */
public class LtDailyReadingActivity extends CustomTitleBaseActivity implements OnResponseListener {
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
        setContentView(R.layout.activity_lt_daily_reading);
        // Fills the view fields through the activity's ViewBinder. It has to follow setContentView
        // so the IDs can be found in the inflated layout, and initListener and initAdapter depend
        // on those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Listeners and the adapter are set up before initData because initData ends with the
        // detail request, and its success handler notifies mAdapter and changes the bound views.
        initListener();
        initAdapter();
        initData();
    }
    private CourseDetail courseDetail;
    private DailyReading reading;
    private void initData() {
        // Both extras are required. The casts assume a CourseDetail was put under "total" (the
        // whole course) and a DailyReading under "reading" (the selected day).
        courseDetail = (CourseDetail) getIntent().getExtras().get("total");
        reading = (DailyReading) getIntent().getExtras().get("reading");
        int dayCount=0;
        // Finds the book whose id equals the selected day's reading_book_id, shows its cover, name
        // and part label, and takes its day_count. If no book matches, dayCount stays 0, length is
        // 0 and readingList stays empty.
        for(CourseBook book:courseDetail.getCourse_book()){
            if(book.getId().equals(reading.getReading().getReading_book_id())){
                ImageLoaderUtils.show(mBookImage,book.getBook_img_url());
                mReadingName.setText(book.getBook_name());
                mReadingParte.setText("parte "+reading.getReading().getDay_index());
                dayCount= book.getDay_count();
                break;
            }
        }
        // length is the book's day count capped by the number of daily readings. For example,
        // day_count 30 with 20 readings gives 20, so subList never runs past the end of the list.
        int length = 0+dayCount;//总天数
        if(courseDetail.getDaily_reading().size()<length){
            length= courseDetail.getDaily_reading().size();
        }
        //存放id和readid以及真实天数
        for (DailyReading reading:courseDetail.getDaily_reading().subList(0,length)){
            ReadingInfo info = reading.getReading();
            DailyReadingGroup readingGroup = new DailyReadingGroup();
            readingGroup.setId(info.getId());
            readingGroup.setReading_book_id(info.getReading_book_id());//读物课程ID
            readingGroup.setReading_course_id(courseDetail.getReading_course_id());//当前读物册里面课程ID
            readingGroup.setCourse_id(courseDetail.getId());//课程ID
            readingGroup.setArticle_id(info.getArticle_id());//每日阅读ID
            readingGroup.setDay_index(info.getDay_index());
            readingList.add(readingGroup);
        }

        // The selected day's index is the position used in both readingList and the course's daily
        // reading list. requestReadingDetail reads readingList.get(mCurrDiaIndex), so the index
        // has to be below length.
        mCurrDiaIndex = reading.getIndex();

        requestReadingDetail();
    }

    private ReadLineAdapter mAdapter;
    RecyclerView rvRead;
    void initAdapter(){
        // The adapter shares this same paragraphs list. onSuccess refills it in place and calls
        // notifyDataSetChanged instead of building a new adapter.
        mAdapter = new ReadLineAdapter(this, paragraphs,0);
        rvRead.setLayoutManager(new LinearLayoutManager(this));
        rvRead.setAdapter(mAdapter);
    }

    private void initListener(){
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
        // Resets the second counter and cancels any pending paragraph runnable before loading a
        // day, so highlighting for the new article starts from 0.
        time=0;
        mHandler.removeCallbacks(runnable);
        DailyReadingGroup group = readingList.get(mCurrDiaIndex);
        UserBean user = LocalData.getUser(this);
        // TreeMap keeps the request parameters sorted by key. The result comes back through
        // onSuccess or onFailed because this activity is passed as the listener.
        TreeMap paramsMap = new TreeMap<>();
        paramsMap.put("readcourseid", group.getReading_course_id());
        paramsMap.put("readbookid", group.getReading_book_id());
        paramsMap.put("courseid", courseDetail.getId());
        // indexday is read from the course list at the same index. It equals the day_index that
        // initData copied into group.
        paramsMap.put("indexday", courseDetail.getDaily_reading().get(mCurrDiaIndex).getReading().getDay_index());
        paramsMap.put("userid", user.getUserId());
        // The loading indicator stays up until onSuccess or onFailed dismisses it.
        showLoading();
        new DailyReadingRequestImpl(paramsMap, this).onStart();
        Log.e(TAG, "requestReadingDetail: "+paramsMap );
    }
    /**
     * 初始化UI
     */
    private void initMediaPlayerUI() {
        mProgressBar.setProgress(1);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.drawable.reading_play);
    }

    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        // Any earlier player is released before a new one is made, so changing days never leaves
        // two players alive. The prepared flag stays false until onPrepared, and until then
        // readingPlay and setPlayerSpeed only show a toast.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        isMediaPlayerPrepared = false;
        mediaPlayer = new MediaPlayer();
        mProgressBar.setProgress(1);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.drawable.reading_play);
        try {
            mediaPlayer.setDataSource(mReadingMp3Url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            showToast("音频加载失败");
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer mp) {
                    isMediaPlayerPrepared = true;
                    // Just after preparing, the position is 0, so a 205000 ms track shows
                    // "0:00/3:25".
                    long position = getCurrentPosition();
                    long duration=getMediaDuration();
                    String timeStr = getTimeStr(position);
                    String durationStr = getTimeStr(duration);
                    mTimeDisplay.setText(timeStr + "/" + durationStr);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) {
                    // The observer thread stops as soon as isPlaying turns false, so completion
                    // refreshes time and progress one last time to show the end state.
                    dynamicDisplayTime();
                }
            });
        }
    }

    /**
     * 刷新播放进度
     * @param position
     * @param duration
     */
    private void refreshProgress(long position, long duration) {
        // The percentage is position divided by duration, for example 61500 of 205000 ms gives 30.
        // At exactly 100 it resets the paragraph index and the second counter, shows the play icon
        // and stops the runnable, so highlighting starts over on the next play.
        int progress = (int) (position * 1.0f / duration * 100);
        mProgressBar.setProgress(progress);
        if (progress == 100) {
            index=0;
            time=0;
            mReadingAction.setImageResource(R.drawable.reading_play);
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 动态显示播放时间
     */
    private void dynamicDisplayTime() {
        // Runs on the main thread, called from UIHandler and from the completion listener.
        // readingDetail is set before any player exists, so it is non-null here.
        long position = getCurrentPosition();
        long duration = getMediaDuration();
        String timeStr = getTimeStr(position);
        String durationStr = getTimeStr(duration);
        mTimeDisplay.setText(timeStr + "/" + durationStr);
        refreshProgress(position,duration);
        // Once the position reaches the article time, the intro link appears. Nothing in this
        // class hides it again.
        if (position >= readingDetail.getArticleTime().getValue()) {
            mReadingIntro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态显示当前播放进度和时间
     */
    private void startTimeObserverThread() {
        // The loop only runs while isMediaPlaying is true, so the thread must be started after
        // playback begins; if it starts earlier it exits at once. Each call starts a new thread.
        // The thread only sends empty messages, and all UI work happens in mCurrHandler on the
        // main thread.
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    while (isMediaPlaying()) {
                        mCurrHandler.sendEmptyMessage(0);
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created as a field, so it attaches to the main thread's looper. Every message is handled the
     * same way: its what and contents are ignored and the time and progress display is refreshed.
     */
    final UIHandler mCurrHandler = new UIHandler(this);
    private class UIHandler extends Handler {
        /**
         * The activity is held weakly, and updates are skipped once it has been collected.
         */
        private final WeakReference<BaseActivity> mWeakActivity;
        UIHandler(LtDailyReadingActivity currActivity){
            mWeakActivity = new WeakReference<BaseActivity>(currActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            if (mWeakActivity.get() != null) {
                long current = getCurrentPosition()/1000;
                dynamicDisplayTime();
            }
        }
    }

    /**
     * mediaPlay是否在播放中
     */
    private boolean isMediaPlaying() {
        // Returns false when there is no player, so callers need not check for null.
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    /**
     * 获取音频时长
     */
    private long getMediaDuration() {
        // Returns 0 when there is no player. getCurrentPosition below does the same.
        long duration = 0;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
        }
        return duration;
    }

    /**
     * 获取音频当前播放进度
     */
    private long getCurrentPosition() {
        long position = 0;
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
        }
        return position;
    }

    private void seekReadingPlayPos() {
    }

    /**
     * 播放
     */
    private void readingPlay() {
        // Does nothing without a player or an audio URL, and only shows a toast while preparation
        // is pending. The caller starts the observer thread anyway; that thread exits at once if
        // playback did not start.
        if (mediaPlayer != null && !TextUtils.isEmpty(mReadingMp3Url)) {
            if (!isMediaPlayerPrepared) {
                showToast("播放器准备中...");
                return;
            }
            mediaPlayer.start();
            mReadingAction.setImageResource(R.drawable.reading_pause);
        }
    }

    /**
     * 暂停
     */
    private void readingPause() {
        // Setting isPuse stops the one-second runnable on its next tick, because run reposts
        // itself only while isPuse is false. onPause also calls this, so leaving the screen pauses
        // both audio and paragraph tracking.
        isPuse=true;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mReadingAction.setImageResource(R.drawable.reading_play);
        }
    }

    /**
     * 停止
     */
    private void readingStop() {
        if (mediaPlayer != null) {
            // Clearing the flag makes play and speed changes show only a toast until the next
            // day's player is prepared. The stopped player is released by initMediaPlayer when
            // that day loads.
            isMediaPlayerPrepared = false;
            mediaPlayer.stop();
        }
    }

    /**
     * 销毁
     */
    private void mediaDestory() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * These codes are both the values passed to setPlayerSpeed and the indexes into speedViews.
     * Their order has to match mSpeedOne, mSpeedTwo and mSpeedThree (0.5, 1.0 and 1.5).
     */
    private final int SPEED_HALF = 0;
    private final int SPEED_COMMON = 1;
    private final int SPEED_QUICK = 2;
    private List<TextView> speedViews;

    /**
     * 改变播放速度
     *
     * @param speed
     */
    private void setPlayerSpeed(int speed) {
        // PlaybackParams needs API 23 (M), so older devices only get a toast.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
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
        // Setting a non-zero speed on a prepared player that is not playing also starts playback.
        // For that reason the observer thread is started when the player was idle, and the button
        // switches to the pause icon below.
        boolean isPlayering = isMediaPlaying();
        switch (speed) {
            case 0:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 0.5));
                break;
            case 1:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 1.0));
                break;
            case 2:
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) 1.5));
                break;
        }
        if (!isPlayering) {//播放器不在播放中
            startTimeObserverThread();
        }
        // Highlights only the button at the chosen index and resets the other two to the
        // unselected style.
        for (int i = 0; i < speedViews.size(); i++) {
            TextView view=speedViews.get(i);
            if (i == speed) {
                view.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                view.setTextColor(getResources().getColor(R.color.white));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.green_white_circle_box));
                view.setTextColor(getResources().getColor(R.color.base_color));
            }
        }
        mReadingAction.setImageResource(R.drawable.reading_pause);
    }

    private OnMultiClickListener currMultiClickListener=new OnMultiClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.speed_one://0.5倍速
                    setPlayerSpeed(SPEED_HALF);
                    break;

                case R.id.speed_two://1.0倍速
                    setPlayerSpeed(SPEED_COMMON);
                    break;

                case R.id.speed_three://1.5倍速
                    setPlayerSpeed(SPEED_QUICK);
                    break;

                case R.id.reading_action:
                    if (mediaPlayer == null) {
                        break;
                    }
                    isPuse=false;
                    // Any pending post is removed before the next one is scheduled, so one
                    // runnable chain runs at a time. If this tap pauses, readingPause sets isPuse
                    // again and the chain ends on its next run.
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable,1000);
                    if (!mediaPlayer.isPlaying()){
                        readingPlay();
                        startTimeObserverThread();
                    }else{
                        readingPause();
                    }
                    break;
                case R.id.reading_intro:
                    DailyReadingGroup group = readingList.get(mCurrDiaIndex);
                    Log.e(TAG, "getReading_course_id: "+ group.getReading_course_id() );
                    Log.e(TAG, "getId: "+ group.getId() );
                    Log.e(TAG, "getArticle_id: "+ group.getArticle_id() );
                    Intent intent = new Intent(LtDailyReadingActivity.this,LtExamDocumentArticleActivity.class);
                    // The ids are sent as strings by appending "".
                    intent.putExtra("reading_course_id",group.getReading_course_id()+"");
                    intent.putExtra("daily_reading",group.getId()+"");
                    intent.putExtra("articleid",group.getArticle_id()+"");
                    startActivity(intent);
                    break;
                case R.id.check_question:
                    // Needs readingDetail, which exists only after onSuccess. An empty question
                    // list only shows a message.
                    if(readingDetail.getQuestion().size()==0){
                        ToastUtil.showMsg("暂无练习题");
                        return;
                    }
                    toSubjectExercise();
                    break;
                case R.id.pre_daily_reading:
                    // Previous is refused at index 0, or when the previous entry's day_index is 0.
                    // An entry not flagged isok shows a not-yet-open message. Otherwise the audio
                    // stops and the paragraph index resets before the earlier day loads.
                    if(mCurrDiaIndex == 0 || courseDetail.getDaily_reading().get(mCurrDiaIndex-1).getReading().getDay_index() == 0){
                        ToastUtil.showMsg("当前已经是第一天了~");
                        return;
                    }
                    if (courseDetail.getDaily_reading().get(mCurrDiaIndex-1).isIsok()){
                        readingStop();
                        index=0;
                        mCurrDiaIndex--;
                        requestReadingDetail();
                    }else {
                        ToastUtil.showMsg("课程未开课~");
                    }
                    break;
                case R.id.next_daily_reading:
                    // The upper bound is readingList.size(), which can be smaller than the
                    // course's reading list because initData caps it by the book's day count.
                    if(mCurrDiaIndex + 1 >= readingList.size() || courseDetail.getDaily_reading().get(mCurrDiaIndex+1).getReading().getDay_index() == 0){
                        ToastUtil.showMsg("当前是最后一天~");
                        return;
                    }
                    if (courseDetail.getDaily_reading().get(mCurrDiaIndex+1).isIsok()){
                        index=0;
                        readingStop();
                        mCurrDiaIndex++;
                        requestReadingDetail();
                    }else {
                        ToastUtil.showMsg("课程未开课~");
                    }
                    break;
            }
        }
    };

    /**
     * Turns milliseconds into m:ss with minutes not capped at 60. For example, 125400 ms gives 125
     * s and "2:05", and 3725000 ms gives "62:05".
     */
    private String getTimeStr(long position) {
        long ff = position / 1000;
        long fm = ff / 60;
        long fmss = ff % 60;
        String time = "";
        if (fmss < 10) {
            time = fm + ":" + "0" + fmss;
        } else {
            time = fm + ":" + fmss;
        }
        return time;
    }


    /**
     * mHandler runs the runnable on the main thread. time counts seconds of ticks since the last
     * reset, separately from the player's position, and index is the paragraph being tracked.
     */
    Handler mHandler = new Handler();
    int index=0;
    long time=0;
    private boolean isPuse;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!isPuse){
                time++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Moves at most one paragraph per tick, once time passes the current
                        // paragraph's sound_start_time. For a start time of "12.5", index advances
                        // on the tick where time reaches 13. The adapter gets the time and index
                        // on every tick.
                        if (index < paragraphs.size()) {
                            double stime = Double.parseDouble(paragraphs.get(index).getSound_start_time());
                            if (time>stime){
                                index++;
                            }
                        }
                        mAdapter.setmTime(time,index);
                    }
                });
                mHandler.postDelayed(this,1000);
            }
        }
    };

    private void toSubjectExercise() {
        // A non-zero recordid opens the answer report for that record. Otherwise the question
        // screen gets the full detail and the day entry, and dailyreadingid is sent under the key
        // "courseid".
        if(readingDetail.getRecordid()!=0){
            Intent intent = new Intent(this,DailyReadingAnswerActivity.class);
            intent.putExtra("group",  readingList.get(mCurrDiaIndex));
            intent.putExtra("recordid", readingDetail.getRecordid() + "");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,DailyReadingQuestionActivity.class);
            intent.putExtra("detail",  readingDetail);
            intent.putExtra("group",  readingList.get(mCurrDiaIndex));
            intent.putExtra("courseid", dailyreadingid + "");
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        // Pauses audio and paragraph tracking before the activity leaves the foreground.
        readingPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Stops and releases the player and removes the pending runnable, so no paragraph tick
        // runs after destruction.
        mediaDestory();
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Set only by onPrepared, and cleared when a new player is created or the player is stopped.
     */
    boolean isMediaPlayerPrepared;
    MediaPlayer mediaPlayer;
    /**
     * 书籍封面
     */
    ImageView mBookImage;
    /**
     * 课程名称
     */
    TextView mReadingName;
    /**
     * parte 3
     */
    TextView mReadingParte;
    /**
     * 文章介绍
     */
    TextView mReadingIntro;
    /**
     * 查看练习题
     */
    TextView mCheckQuestion;
    /**
     * ↓ 上一篇
     */
    TextView mPreDailyReading;
    /**
     * ↓ 下一篇
     */
    TextView mNextDailyReading;
    /**
     * 播放时长
     */
    TextView mTimeDisplay;
    /**
     * 播放/重新播放
     */
    ImageView mReadingAction;
    /**
     * 0.5倍播放
     */
    TextView mSpeedOne;
    /**
     * 1.0倍播放
     */
    TextView mSpeedTwo;
    /**
     * 1.5倍播放
     */
    TextView mSpeedThree;
    /**
     * 进度条
     */
    ProgressBar mProgressBar;
    /**
     * 当前篇数
     */
    int mCurrDiaIndex;


    /**
     * Uses the same indexes as courseDetail.getDaily_reading(), and is built once in initData.
     */
    List<DailyReadingGroup> readingList=new ArrayList<>();
    /**
     * The same list instance is held by mAdapter, so it is always refilled in place.
     */
    List<Paragraph> paragraphs = new ArrayList<>();
    /**
     * Null until the first onSuccess.
     */
    DailyReadingDetail readingDetail;
    /**
     * Starts empty, so readingPlay does nothing until a detail has supplied a URL.
     */
    String mReadingMp3Url="";
    //读物id
    private int dailyreadingid;
    /**
     * 文章标题
     */
    TextView mReadingTitle;
    /**
     * 文章简介
     */
    TextView mReadingBrief;

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // Assumes o is a DailyReadingDetail. The title or description view is hidden when its text
        // equals "".
        dismissLoading();
        mPreDailyReading.setVisibility(View.VISIBLE);
        mNextDailyReading.setVisibility(View.VISIBLE);
        // The part label follows mCurrDiaIndex, so it matches after previous or next.
        mReadingParte.setText("parte "+readingList.get(mCurrDiaIndex).getDay_index());
        readingDetail = (DailyReadingDetail) o;
        mReadingMp3Url = readingDetail.getSound_url();
        if (readingDetail.getTitle().equals("")){
            mReadingTitle.setVisibility(View.GONE);
        }
        if (readingDetail.getDesc().equals("")){
            mReadingBrief.setVisibility(View.GONE);
        }

        mReadingTitle.setText(readingDetail.getTitle());
        mReadingBrief.setText(readingDetail.getDesc());

        // The button label chosen here matches what toSubjectExercise opens: a report when
        // recordid is non-zero, questions otherwise.
        if (readingDetail.getRecordid()!=0){
            mCheckQuestion.setText("查看答题报告");
        }else{
            mCheckQuestion.setText("查看练习题");
        }
        dailyreadingid = readingDetail.getId();
        // The shared list is refilled before the new player is created. Audio does not start on
        // its own; the user taps play once it is prepared.
        paragraphs.clear();
        paragraphs.addAll(readingDetail.getParagraph());
        mAdapter.notifyDataSetChanged();
        initMediaPlayer();

    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Only hides the loading indicator. The previous detail, paragraphs and player stay as
        // they were.
        dismissLoading();
    }
}
