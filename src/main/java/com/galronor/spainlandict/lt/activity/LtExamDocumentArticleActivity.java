/*
 * Shows a list of teaching articles one at a time, each with a web page, an optional audio player,
 * an external PDF link and a feedback form. doEvent reads the ids from the launching intent and
 * requests the article list. On success articleIndex becomes 0 and refreshArticle fills the views,
 * loads the page and resets the player for that article. One MediaPlayer is shared across
 * articles, and the isMediaPlayerPrepared flag gates play, seek and speed changes. While audio
 * plays, a background thread posts a message every half second to a main-thread handler, which
 * refreshes the time text and seek bar.
 */
package com.galronor.spainlandict.lt.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.read.TeachingArticle;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.read.DoFeedbackRequestImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * onSuccess and onFailed receive the results of requests that are given this activity as their
 * listener, such as the feedback request.
 */
public class LtExamDocumentArticleActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Created for the first article that has an audio URL and reused afterwards. While it is null,
     * the play button, pause, skips and display helpers do nothing or report zero.
     */
    MediaPlayer mediaPlayer;
    /**
     * False from each new data source until onPrepared fires. Play, bar seeking and speed changes
     * check it, because a MediaPlayer can only do these once prepared.
     */
    boolean isMediaPlayerPrepared;

    ExamDocument examDocument;
    /**
     * Holds the list from the last successful request. articleIndex is the one shown; it is reset
     * to 0 for each new list and moved by the previous and next buttons.
     */
    private List<TeachingArticle> articleList;
    private int articleIndex;
    /**
     * These are read from the intent in doEvent. articleId selects the list and the web page, and
     * all three are sent with feedback.
     */
    private String articleId;
    private String reading_course_id;
    private String daily_reading;

    private final int SPEED_HALF = 0; // 0.5
    private final int SPEED_COMMON = 1; // 1.0
    private final int SPEED_QUICK = 2; // 1.5
    private final int SPEED_ADD = 10; //加速
    private final int SPEED_REDUCE = 11; //减速

    /**
     * The current playback rate, reset to 1.0 in doEvent. Presets set it to 0.5, 1.0 or 1.5, and
     * the step buttons move it by 0.1.
     */
    private float speedValue;
    /**
     * Built lazily in setPlayerSpeed in the order one, two, three, so list index i matches preset
     * code i: SPEED_HALF is 0 and SPEED_QUICK is 2.
     */
    private List<TextView> speedViews;

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * setContentView.
     */
    @Bind(R.id.article_title)
    TextView mArticleTitle;
    @Bind(R.id.article_time_author)
    TextView mArticleTimeAuthor;
    @Bind(R.id.layout_dl_article)
    LinearLayout mLayoutDlArticle;
    @Bind(R.id.article_webview)
    WebView mArticleWebview;
    @Bind(R.id.layout_audio)
    LinearLayout mLayoutAudio;
    @Bind(R.id.progress_view)
    SeekBar mProgressBar;
    @Bind(R.id.time_display)
    TextView mTimeDisplay;
    @Bind(R.id.reading_action)
    ImageView mReadingAction;
    @Bind(R.id.layout_pre)
    LinearLayout mLayoutPre;
    @Bind(R.id.subject_index)
    TextView mSubjectIndex;
    @Bind(R.id.subject_total)
    TextView mSubjectTotal;
    @Bind(R.id.layout_next)
    LinearLayout mLayoutNext;
    @Bind(R.id.speed_one)
    TextView mSpeedOne;
    @Bind(R.id.speed_two)
    TextView mSpeedTwo;
    @Bind(R.id.speed_three)
    TextView mSpeedThree;
    @Bind(R.id.speed_quick)
    ImageView mSpeedQuick;
    @Bind(R.id.speed_slow)
    ImageView mSpeedSlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fixed title, base colour immersive style, and a right-hand shortcut that opens the feedback
     * dialog.
     */
    @Override
    protected void setTitleStyle() {
        setDefaultTitle("资料详情");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
        setDefaultShortcut(-1, "反馈", new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackDialog();
            }
        });
    }

    @Override
    protected void setContentView() {
        // The layout must be set before ButterKnife.bind, or the required views are not found and
        // binding fails.
        setContentView(R.layout.activity_document_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Progress is a percentage from 0 to 100. Only drags by the user seek, and only once the
        // player is prepared. Example: a duration of 200000 ms and progress 25 give 200000*25/100
        // = 50000 ms.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(isMediaPlayerPrepared) {
                    if (fromUser) {
                        int totalDuration = mediaPlayer.getDuration();
                        int positon = totalDuration * progress / 100;
                        mediaPlayer.seekTo(positon);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The extras must be read before requestDocumentArticle, which sends articleId.
        articleId = getIntent().getStringExtra("articleid");
        reading_course_id = getIntent().getStringExtra("reading_course_id");
        daily_reading = getIntent().getStringExtra("daily_reading");

        // One shared multi-click listener handles all navigation, playback and speed buttons,
        // switching on the view id.
        mLayoutDlArticle.setOnClickListener(currMultiClickListener);
        mLayoutPre.setOnClickListener(currMultiClickListener);
        mLayoutNext.setOnClickListener(currMultiClickListener);
        mReadingAction.setOnClickListener(currMultiClickListener);
        mSpeedOne.setOnClickListener(currMultiClickListener);
        mSpeedTwo.setOnClickListener(currMultiClickListener);
        mSpeedThree.setOnClickListener(currMultiClickListener);
        mSpeedQuick.setOnClickListener(currMultiClickListener);
        mSpeedSlow.setOnClickListener(currMultiClickListener);

        speedValue = 1f;
        requestDocumentArticle();
    }

    /**
     * Puts the audio controls back in a stopped look before the new article's audio is loaded.
     */
    private void initMediaPlayerUI() {
        mProgressBar.setProgress(1);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.drawable.reading_play);
    }

    /**
     * When the current article has no audio, any previous player is only reset, which stops its
     * audio. Otherwise it reuses one player instance across articles and starts an asynchronous
     * prepare.
     */
    private void initMediaPlayer() {
        String audioUrl = articleList.get(articleIndex).getAudio_url();
        if(TextUtils.isEmpty(audioUrl)) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // 切换文章时需重置播放器才能设置新的音频
            mediaPlayer.reset();
        }
        // Cleared before the new source is set, so clicks during the asynchronous prepare are
        // refused until onPrepared sets it again.
        isMediaPlayerPrepared = false;
        try {
            // If setDataSource throws, prepareAsync is skipped and the exception is only printed,
            // so the flag stays false and the controls keep refusing.
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When prepare finishes, the label shows position and duration. Example: 0 and 125400 ms
        // display as 0:00/2:05.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isMediaPlayerPrepared = true;
                long currentPosition = getCurrentPosition();
                long totalDuration = getMediaDuration();
                mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(totalDuration));
            }
        });
        // On completion one last refresh runs; at 100 percent this switches the button back to
        // play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dynamicDisplayTime();
            }
        });
    }

    private void refreshProgress(long currentPosition, long totalDuration) {
        // Converts position to a whole percentage for the bar. Example: 30000 of 120000 ms gives
        // 0.25*100 = 25. Only a full 100 resets the play icon.
        int percent = (int) ((currentPosition * 1.0f / totalDuration) * 100);
        mProgressBar.setProgress(percent);
        if(percent == 100 ) {
            mReadingAction.setImageResource(R.drawable.reading_play);
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread. Each message therefore updates the views there.
     */
    private class UIHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakActivity;

        UIHandler(LtExamDocumentArticleActivity activity) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early once the weakly held activity has been collected.
            if (mWeakActivity.get() == null) {
                return;
            }
            dynamicDisplayTime();
        }
    }

    /**
     * Reads position and duration, which are 0 when no player exists, and updates both the time
     * label and the seek bar.
     */
    private void dynamicDisplayTime() {
        long currentPosition = getCurrentPosition();
        long totalDuration = getMediaDuration();
        mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(totalDuration));
        refreshProgress(currentPosition, totalDuration);
    }

    final UIHandler mCurrHandler = new UIHandler(this);

    private void startTimeObserverThread() {
        // Sends a message every 500 ms for as long as the player reports playing. The loop and
        // thread end when playback pauses or stops, so each new start of playback needs a new
        // call.
        new Thread(new Runnable() {
            @Override
            public void run() {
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

    private boolean isMediaPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Returns 0 without a player, so the display helpers can run before any audio is loaded.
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

    /**
     * Starts only when the article has audio and the player is prepared. In the unprepared case it
     * shows a wait message instead.
     */
    private void readingPlay() {
        String audioUrl = articleList.get(articleIndex).getAudio_url();
        if(TextUtils.isEmpty(audioUrl)) {
            return;
        }

        if (mediaPlayer != null && !TextUtils.isEmpty(audioUrl)) {
            if(!isMediaPlayerPrepared) {
                showToast("播放器准备中...");
                return;
            }
            mediaPlayer.start();
            mReadingAction.setImageResource(R.drawable.reading_pause);
        }
    }

    private void readingPause() {
        // Called from onPause and from the play button. It does nothing when no player has been
        // created.
        if (mediaPlayer != null) {
            if(!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            mediaPlayer.pause();
            mReadingAction.setImageResource(R.drawable.reading_play);
        }
    }

    /**
     * 停止播放
     */
    private void readingStop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 销毁播放
     */
    private void mediaDestory() {
        // Stops the player and frees its resources. onDestroy calls it before the base class runs.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void setPlayerSpeed(int typeCode) {
        // PlaybackParams requires API level 23, so older systems get a message and no change.
        if(Build.VERSION.SDK_INT < 23) {
            showToast("本机系统不支持调整播放速度，请谅解！");
            return;
        }
        if(!isMediaPlayerPrepared) {
            showToast("播放器正在准备，请稍候！");
            return;
        }
        if (speedViews == null) {
            speedViews = new ArrayList<>();
            speedViews.add(mSpeedOne);
            speedViews.add(mSpeedTwo);
            speedViews.add(mSpeedThree);
        }

        // The playing state is read before the change because setPlaybackParams with a non-zero
        // speed also starts a paused player. When it was not playing, the observer thread is
        // started below so the display keeps updating.
        final boolean isPlaying = isMediaPlaying();
        switch (typeCode) {
            // The step cases return with a message when the value equals the bound, 2.0 for faster
            // and 0.5 for slower. Otherwise they add or subtract 0.1; for example 1.0 becomes 1.1.
            case SPEED_ADD:
                if(speedValue == 2.0f) {
                    showToast("已经是最快播放速度了");
                    return;
                }
                speedValue = speedValue + 0.1f;
                break;
            case SPEED_REDUCE:
                if(speedValue == 0.5f) {
                    showToast("已经是最慢播放速度了");
                    return;
                }
                speedValue = speedValue - 0.1f;
                break;
            case SPEED_HALF:
                speedValue = 0.5f;
                break;
            case SPEED_COMMON:
                speedValue = 1.0f;
                break;
            case SPEED_QUICK:
                speedValue = 1.5f;
                break;
            default:
                break;
        }
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speedValue));
        if(!isPlaying) {
            startTimeObserverThread();
        }
        // Only preset codes 0 to 2 change the highlight: the preset at index typeCode gets the
        // filled style and the others the outlined one. Step codes 10 and 11 leave the highlight
        // as it was.
        if(typeCode <= SPEED_QUICK) {
            for(int i=0; i<speedViews.size(); i++) {
                TextView tv = speedViews.get(i);
                if(i == typeCode) {
                    tv.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv.setBackground(getResources().getDrawable(R.drawable.green_white_circle_box));
                    tv.setTextColor(getResources().getColor(R.color.base_color));
                }
            }
        }
        // Playback runs after the change, so the button shows pause.
        mReadingAction.setImageResource(R.drawable.reading_pause);
    }

    private String getTimeStr(long duration) {
        // Formats milliseconds as minutes:seconds with two-digit seconds. Example: 125400 ms is
        // 125 s, which is 2 minutes and 5 seconds, giving 2:05. Minutes are not wrapped into
        // hours.
        long totalSeconds = duration/1000;
        long mins = totalSeconds/60;
        long secs = totalSeconds%60;
        String formatStr = secs>=10? secs+"" : "0"+secs;
        return mins + ":" + formatStr;
    }

    @Override
    protected void onPause() {
        // Pauses audio whenever the activity leaves the foreground.
        readingPause();
        super.onPause();
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener( ) {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_dl_article:
                    gotoBrowser(null);
                    break;
                case R.id.layout_pre:
                    // The index changes without bounds checks. refreshArticle hides the previous
                    // button at index 0 and the next button at the last index, so neither can be
                    // tapped out of range.
                    articleIndex--;
                    refreshArticle();
                    break;
                case R.id.layout_next:
                    articleIndex++;
                    refreshArticle();
                    break;
                case R.id.reading_action:
                    // Does nothing until a player exists. Starting playback here also starts the
                    // observer thread that drives the time display.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) readingPause();
                        else {
                            readingPlay();
                            startTimeObserverThread();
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
                // These two images skip five seconds forward and back rather than change the
                // speed.
                case R.id.speed_quick:
                    forWard();
                    break;
                case R.id.speed_slow:
                    backWard();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        mediaDestory();
        super.onDestroy();
    }

    private void gotoBrowser(String url) {
        // A null or empty url means the current article's PDF path is used. A path without "http"
        // is treated as relative and gets the fixed server base prefixed. The address is opened
        // with ACTION_VIEW, so another app handles it.
        if(TextUtils.isEmpty(url)) {
            if(articleList == null || articleList.size() == 0) {
                showToast("未获取到资料资源");
                return;
            }
            TeachingArticle teachingArticle = articleList.get(articleIndex);
            if(TextUtils.isEmpty(teachingArticle.getPdf_url())) {
                showToast("暂时未配置资源下载地址");
                return;
            }
            if(teachingArticle.getPdf_url().contains("http")) {
                url = teachingArticle.getPdf_url();
            }else {
                url = "http://app.example" + teachingArticle.getPdf_url();
            }
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void showFeedbackSuccess() {
        // Centred dialog at four fifths of the screen width, shown after feedback succeeds. Its
        // close icon dismisses it.
        final MyDialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();

        dialog.getWindow().setContentView(R.layout.dialog_feedback_success);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MyApplication.fullScreenWidth * 4 /5 ;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        ImageView close = (ImageView) dialog.getWindow().findViewById(R.id.feedback_close);
        close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFeedbackDialog() {
        // Bottom dialog at full screen width. It is shown before its content and size are set.
        // Submit dismisses it and then sends the typed text, which may be empty.
        final MyDialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();

        dialog.getWindow().setContentView(R.layout.dialog_feedback_edit);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MyApplication.fullScreenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        final EditText input_content = (EditText) dialog.getWindow().findViewById(R.id.input_content);
        TextView submit = (TextView) dialog.getWindow().findViewById(R.id.submit);
        submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String content = input_content.getText().toString();
                doFeedbackRequest(content);
            }
        });
    }

    private void doFeedbackRequest(String content) {
        UserBean user = LocalData.getUser(this);
        // The TreeMap keeps parameters in key order. The user id must be numeric or parseInt
        // throws. The loading view started below is dismissed in onSuccess or onFailed.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("readingcourseid", reading_course_id);
        map.put("dailyreadingid", daily_reading);
        map.put("articleid", articleId);
        map.put("content", content);
        map.put("userid", Integer.parseInt(user.getUserId()));

        showLoading();
        new DoFeedbackRequestImpl(map, this).onStart();
        Log.e(TAG, "doFeedbackRequest: " + map);
    }

    /**
     * The page is fetched from the server by articleId. Downloads started inside the page are
     * handed to gotoBrowser and opened outside the app.
     */
    private void loadWebPage(String content) {
        mArticleWebview.getSettings().setAppCacheEnabled(true);
        mArticleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mArticleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                gotoBrowser(url);
            }
        });
        mArticleWebview.loadUrl("http://app.example/api/index/readdetail?readid="+articleId);
    }

    private void refreshArticle() {
        if(articleList == null || articleList.size() == 0) {
            showToast("数据错误");
            return;
        }

        // add_time is in seconds and is multiplied by 1000 for the date formatter. The audio and
        // PDF areas hide when their URL is empty, and previous and next hide at the first and last
        // index. Example: with 3 articles at index 2, the label shows 3 and next is hidden.
        TeachingArticle article = articleList.get(articleIndex);
        mArticleTitle.setText(article.getTitle());
        mArticleTimeAuthor.setText(DateUtil.longToString(article.getAdd_time() * 1000,
                "yyyy-MM-dd") + " " +article.getAuthor());
        if(TextUtils.isEmpty(article.getAudio_url())) {
            mLayoutAudio.setVisibility(View.GONE);
        }else {
            mLayoutAudio.setVisibility(View.VISIBLE);
        }
        if(article.getPdf_url().equals("")) {
            mLayoutDlArticle.setVisibility(View.GONE);
        }else {
            mLayoutDlArticle.setVisibility(View.VISIBLE);
        }
        if(articleIndex == 0) {
            mLayoutPre.setVisibility(View.GONE);
        }else {
            mLayoutPre.setVisibility(View.VISIBLE);
        }
        if(articleIndex == articleList.size()-1) {
            mLayoutNext.setVisibility(View.GONE);
        }else {
            mLayoutNext.setVisibility(View.VISIBLE);
        }
        mSubjectIndex.setText((articleIndex + 1) + "");

        String content = article.getContent();
        // Unicode escapes are decoded and double quotes stripped before the text is passed to
        // loadWebPage.
        content = StringUtil.unicodeToString(content);
        content = content.replaceAll("\"", "");
        loadWebPage(content);

        // The UI reset runs before the player reset, so old time and progress are cleared while
        // the new source prepares.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initMediaPlayerUI();
                initMediaPlayer();
            }
        });
    }

    private void requestDocumentArticle() {
        // A success replaces any previous list, shows the total as "/N" and displays the first
        // article.
        APIManager.getInstance().requestDocumentArticle(this, articleId, new APIManager.APIManagerInterface.common_list<TeachingArticle>() {
            @Override
            public void Success(Context context, List<TeachingArticle> list) {
                articleList = list;
                mSubjectTotal.setText("/" + articleList.size());
                articleIndex = 0;
                refreshArticle();
            }

            @Override
            public void Failure(Context context, JSONObject object) {

            }
        });
    }

    @Override
    public void onSuccess(Enum method, Object o) {
        // Both branches follow the loading view being dismissed. The list branch does the same as
        // requestDocumentArticle's success callback.
        dismissLoading();
        if (method == RequestEnum.REQUEST_DOCUMENT_ARTICLE_LIST) {
            articleList = (List<TeachingArticle>) o;
            mSubjectTotal.setText("/" + articleList.size());
            articleIndex = 0;
            refreshArticle();
        }else if(method == RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK) {
            showFeedbackSuccess();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // Shows the server message only when it is not empty.
        if(!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

    /**
     * 快进
     */
    public void forWard() {
        // Skips five seconds ahead of the current position; no upper bound is applied here.
        if (mediaPlayer != null) {
            // 获得当前播放位置
            int position = mediaPlayer.getCurrentPosition();
            // 播放进度每次向后移动5秒
            mediaPlayer.seekTo(position + 5000);
        }
    }

    /**
     * 快退
     */
    public void backWard() {
        if (mediaPlayer != null) {
            // 获得当前播放位置
            int currentPosition = mediaPlayer.getCurrentPosition();
            // 播放进度每次向前移动5秒，最小为0
            int position = currentPosition > 5000 ? currentPosition - 5000 : 0;
            // Example: at 3000 ms the target would be -2000, so 0 is used instead.
            mediaPlayer.seekTo(position);
        }
    }

    private void seekReadingPlayPos() {

    }
}
