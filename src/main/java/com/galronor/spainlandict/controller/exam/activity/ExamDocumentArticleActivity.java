/*
 * Shows the articles of one exam document one at a time, with audio playback and speed controls.
 * doEvent reads the document from the launching intent and asks the server for its article list.
 * onSuccess stores the list, resets articleIndex to 0 and calls refreshArticle, which fills the
 * header, loads the web page and rebuilds the MediaPlayer for that article's audio. Playback state
 * is shared through mediaPlayer and isMediaPlayerPrepared, and once started, UIHandler refreshes
 * the time labels and seekbar every 500 ms until playback completes or the activity is destroyed.
 * Previous and next buttons move articleIndex and rerun refreshArticle.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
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

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.adorkable.iosdialog.BottomSheetDialog;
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
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.HtmlSavaPic;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.read.TeachingArticle;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.DocumentDetailListRequestImpl;
import com.galronor.spainlandict.model.read.DoFeedbackRequestImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ExamDocumentArticleActivity extends CustomTitleBaseActivity implements OnResponseListener{

    /**
     * Filled by ExamDocumentArticleActivity$$ViewBinder during ButterKnife.bind in setContentView;
     * they stay package-visible because the binder assigns them directly.
     */
    TextView mArticleTitle;
    TextView mArticleTimeAuthor;
    LinearLayout mLayoutDlArticle;
    WebView mArticleWebview;
    LinearLayout mLayoutAudio;
    /**
     * Drives seeking and shows playback position; refreshProgress and the drag listener both treat
     * its progress as a percent from 0 to 100.
     */
    SeekBar seekbar;
    SeekBar mProgressBar;
    TextView tvNow;
    TextView tvTotal;
    TextView mTimeDisplay;
    ImageView mReadingAction;
    LinearLayout mLayoutPre;
    TextView mSubjectIndex;
    TextView mSubjectTotal;
    LinearLayout mLayoutNext;
    TextView mSpeedOne;
    TextView mSpeedTwo;
    TextView mSpeedThree;
    ImageView mSpeedQuick;
    ImageView mSpeedSlow;

    /**
     * Request code for the storage permission asked in doEvent; onRequestPermissionsResult reacts
     * only to this code.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;


    ExamDocument examDocument;

    /**
     * 当前页数
     */
    private int articleIndex;

    private List<TeachingArticle> articleList;
    /**
     * Current playback rate, set to 1.0 in doEvent; the step buttons keep it on exact tenths
     * between 0.5 and 2.0.
     */
    private float speedValue;
    /**
     * False from the start of each initMediaPlayer until onPrepared fires; while false, play and
     * speed changes refuse to act and drag seeking is skipped.
     */
    boolean isMediaPlayerPrepared;
    MediaPlayer mediaPlayer;
    /**
     * Last value reported by the seekbar, read when the drag ends to compute the seek target.
     */
    private int mainprogress;
    /**
     * The first three speed codes double as indexes into speedViews (half, normal and quick
     * labels); SPEED_ADD and SPEED_REDUCE lie outside that range, so they change no highlight.
     */
    private final int SPEED_HALF = 0;
    private final int SPEED_COMMON = 1;    //正常速度播放
    private final int SPEED_QUICK = 2;    //快速播放
    private final int SPEED_ADD = 10;
    private final int SPEED_REDUCE = 11;
    private List<TextView> speedViews;
    /**
     * The handler only ever uses message what 0, so hasMessages(0) and removeMessages(0) control
     * the whole display loop.
     */
    final UIHandler mCurrHandler = new UIHandler(this);

    /**
     * Each message refreshes the labels and seekbar, then queues the next one in 500 ms, so a
     * single message keeps a self-repeating loop alive; startTimeObserverThread seeds it, and
     * onCompletion and onDestroy remove it.
     */
    private class UIHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakActivity;
        UIHandler(ExamDocumentArticleActivity activity){
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            if (mWeakActivity.get() != null) {
                dynamicDisplayTime();
                mCurrHandler.sendEmptyMessageDelayed(0, 500);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setTitleStyle() {
        setDefaultTitle("资料详情");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_document_article_ziliao);
        // ButterKnife.bind must follow setContentView, since the binder looks the views up in the
        // inflated layout; the tint below then dereferences a bound field.
        ButterKnife.bind(this);
        // Tints both the thumb and the track of the view bound from id seekbar with the main
        // colour; SRC_ATOP keeps the drawable's shape and replaces its colour.
        mProgressBar.getThumb().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
        mProgressBar.getProgressDrawable().setColorFilter(this.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void doEvent() {
        // The listener only records progress while dragging and seeks once, when the finger lifts,
        // so a drag makes a single seekTo call.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                mainprogress = progress;
                Log.e(TAG, "进度：" + mainprogress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch：" + mainprogress);
                if(isMediaPlayerPrepared) {
                    try {
                        // Converts the percent back to milliseconds: with a duration of 200000 ms
                        // and progress 25, the target is 200000 * 25 / 100.0 = 50000 ms. Errors
                        // from a player in a bad state are swallowed.
                        mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * mainprogress / 100.0));
                    } catch (Exception e) {
                    }
                }
            }
        });
        // The launching intent must carry a Serializable ExamDocument under the key document; it
        // is read before requestDocumentArticle, which needs its id.
        examDocument = (ExamDocument) getIntent().getExtras().getSerializable("document");
        mLayoutDlArticle.setOnClickListener(currMultiClickListener);
        mLayoutPre.setOnClickListener(currMultiClickListener);
        mLayoutNext.setOnClickListener(currMultiClickListener);
        mReadingAction.setOnClickListener(currMultiClickListener);
        mSpeedOne.setOnClickListener(currMultiClickListener);
        mSpeedTwo.setOnClickListener(currMultiClickListener);
        mSpeedThree.setOnClickListener(currMultiClickListener);
        mSpeedQuick.setOnClickListener(currMultiClickListener);
        mSpeedSlow.setOnClickListener(currMultiClickListener);

        speedValue = 1.0f;

        // The article list arrives later in onSuccess; until then articleList is null, and
        // refreshArticle and gotoBrowser check for that.
        requestDocumentArticle();

        // Storage access is requested up front; a refusal only shows a toast, and the long-press
        // image save checks its own permission separately.
        ActivityCompat.requestPermissions(this,  new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_PERMISSION_STORAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined; an empty array, as when the request is
        // cancelled, counts as refused.
        if(requestCode == REQUEST_PERMISSION_STORAGE
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)){
            showToast("权限被禁止，无法选择本地图片");
        }
    }

    /**
     * Resets the player controls to their idle look before a new article's audio loads.
     */
    private void initMediaPlayerUI(){
        mProgressBar.setProgress(1);
        mTimeDisplay.setText("0:00/0:00");
        mReadingAction.setImageResource(R.mipmap.icon_read_bf);
    }

    /**
     * Builds or reuses the player for the current article's audio and starts asynchronous
     * preparation; the listeners attached afterwards report readiness, completion and errors.
     */
    private void initMediaPlayer(){
        String audio_url = articleList.get(articleIndex).getAudio_url();
        isMediaPlayerPrepared = false;
        // An article with no audio releases any player and leaves mediaPlayer null, so the play
        // button does nothing for it.
        if (TextUtils.isEmpty(audio_url)) {
            mediaDestory();
            return;
        }

        Log.e("===", audio_url);

        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }else {
            boolean isPlay = false;
            // isPlaying throws IllegalStateException when the player is in its error state; such a
            // player is released and replaced instead of reused.
            try {
                isPlay = mediaPlayer.isPlaying();
            }catch (IllegalStateException e){
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            // A playing player is stopped and replaced, and the surviving one is reset to idle,
            // because setDataSource is accepted only in that state.
            if(isPlay) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.reset();
            }catch (Exception e){}
        }
        try {
            mediaPlayer.setDataSource(audio_url);
            // prepareAsync returns at once; the player is not usable until onPrepared sets
            // isMediaPlayerPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isMediaPlayerPrepared = true;
                long currentPosition = getCurrentPosition();
                long mediaDuration = getMediaDuration();
                tvNow.setText(getTimeStr(currentPosition));
                tvTotal.setText(getTimeStr(mediaDuration));
                mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Both values come from the duration, so the display ends on the full total, e.g.
                // 3:20/3:20, and refreshProgress sees a ratio of 1 and sets the seekbar to 100.
                long currentPosition = getMediaDuration();
                long mediaDuration = getMediaDuration();
                tvNow.setText(getTimeStr(currentPosition));
                tvTotal.setText(getTimeStr(mediaDuration));
                mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
                refreshProgress(currentPosition, mediaDuration);
                // Stopping the tick loop here keeps later ticks from overwriting the final
                // display.
                if (mCurrHandler.hasMessages(0)) {
                    mCurrHandler.removeMessages(0);
                }
                mReadingAction.setImageResource(R.mipmap.icon_read_bf);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "OnErrorListener");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });

    }

    /**
     * Maps a position to a percent: 50000 of 200000 ms gives 0.25, then 25. With a zero duration
     * and position, 0/0 gives NaN and the int cast yields 0.
     */
    private void refreshProgress(long currentPosition, long mediaDuration){
        float progressFloat = ((currentPosition * 1.0f) / mediaDuration);
        int progress = (int) (progressFloat * 100);
        seekbar.setProgress(progress);
        // Only an exact 100 switches the icon back to play, which happens when the position has
        // reached the duration.
        if (progress == 100) {
            mReadingAction.setImageResource(R.mipmap.icon_read_bf);
        }
    }

    /**
     * One tick of the display loop; the getters fall back to 0 when there is no player, so a tick
     * after release shows 0:00/0:00.
     */
    private void dynamicDisplayTime(){
        long currentPosition = getCurrentPosition();
        long mediaDuration = getMediaDuration();
        tvNow.setText(getTimeStr(currentPosition));
        tvTotal.setText(getTimeStr(mediaDuration));
        mTimeDisplay.setText(getTimeStr(currentPosition) + "/" + getTimeStr(mediaDuration));
        refreshProgress(currentPosition, mediaDuration);
    }

    /**
     * Removing queued ticks first ensures only one loop runs; the first tick comes 10 ms later,
     * then every 500 ms.
     */
    private void startTimeObserverThread(){
        if (mCurrHandler.hasMessages(0)) {
            mCurrHandler.removeMessages(0);
        }
        mCurrHandler.sendEmptyMessageDelayed(0, 10);
    }

    private boolean isMediaPlaying(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * Both getters return 0 for a null player and for any exception, such as a query in a state
     * the player rejects.
     */
    private long getMediaDuration(){
        try {
            if (mediaPlayer!=null) return mediaPlayer.getDuration();
        }catch (Exception ex){}
        return 0;
    }

    private long getCurrentPosition(){
        try {
            if (mediaPlayer!=null) return mediaPlayer.getCurrentPosition();
        }catch (Exception ex){}
        return 0;
    }

    /**
     * Starts playback only when the current article has audio and preparation has finished, then
     * shows the pause icon; otherwise it returns, with a toast only for the unprepared case.
     */
    private void readingPlay(){
        try {
            String audio_url = articleList.get(articleIndex).getAudio_url();
            if (TextUtils.isEmpty(audio_url)) return;
            if (mediaPlayer != null && !TextUtils.isEmpty(audio_url)) {
                if (!isMediaPlayerPrepared) {
                    showToast("播放器准备中...");
                    return;
                }
                mediaPlayer.start();
                mReadingAction.setImageResource(R.mipmap.icon_read_zanting);
            }
        }catch (Exception e){}
    }

    /**
     * Pauses and shows the play icon; errors from the player are swallowed.
     */
    private void readingPause(){
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
                mediaPlayer.pause();
                mReadingAction.setImageResource(R.mipmap.icon_read_bf);
            }
        }catch (Exception e){}
    }

    private void readingStop(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Releases the player and sets mediaPlayer to null, so the next initMediaPlayer creates a
     * fresh one; each step swallows its own errors, so a failed pause still lets the release run.
     */
    private void mediaDestory(){
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }catch (Exception e){}
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (Exception e){}

    }

    //调整播放速度需要 Android 6.0（API 23）及以上
    private void setPlayerSpeed(int type){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            showToast("本机系统不支持调整播放速度，请谅解！");
            return;
        }
        if(!isMediaPlayerPrepared){
            showToast("播放器正在准备，请稍候！");
            return;
        }
        // speedViews is built on first use, in label order, so a label's index equals the speed
        // code it stands for.
        if(speedViews == null){
            speedViews = new ArrayList<>();
            speedViews.add(mSpeedOne);
            speedViews.add(mSpeedTwo);
            speedViews.add(mSpeedThree);
        }

        // Playing state is captured before the rate changes, since it decides below whether the
        // time loop is started.
        boolean isPlaying = isMediaPlaying();
        switch (type){
            case SPEED_COMMON:
                speedValue = 1f;
                break;
            case SPEED_QUICK:
                speedValue = 1.5f;
                break;
            case SPEED_HALF:
                speedValue = 0.5f;
                break;
            case SPEED_ADD:
                if (speedValue == 2.0f){
                    showToast("已经是最快播放速度了");
                    return;
                }
                // Adding a tenth and rounding to one decimal keeps the value exact in tenths: 1.0
                // gives round(11.0) / 10 = 1.1, and 1.9 gives 2.0, which the equality check above
                // then recognises as the upper limit.
                speedValue = Math.round((speedValue + 0.1f) * 10) / 10f;
                break;
            case SPEED_REDUCE:
                if (speedValue == 0.5f){
                    showToast("已经是最慢播放速度了");
                    return;
                }
                // The same rounding stepping down: 0.6 gives round(5.0) / 10 = 0.5, the lower
                // limit checked above.
                speedValue = Math.round((speedValue - 0.1f) * 10) / 10f;
                break;
        }
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speedValue));

        if (!isPlaying)
            startTimeObserverThread();

        // Only the three fixed-speed codes recolour the labels: the chosen one is filled and the
        // others outlined; the step buttons leave the highlight as it was.
        if(type <= 2) {
            for (int i = 0; i < speedViews.size(); i++) {
                TextView tv = speedViews.get(i);
                if (i == type) {
                    tv.setBackground(getResources().getDrawable(R.drawable.green_circle_box));
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.green_white_circle_box));
                    tv.setTextColor(getResources().getColor(R.color.base_color));
                }
            }
        }
        mReadingAction.setImageResource(R.drawable.reading_pause);
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds: 125000 ms gives 2 minutes
     * and 5 seconds, shown as 2:05; minutes are not capped at 59.
     */
    private String getTimeStr(long currentPosition){
        long minute = currentPosition / 1000 / 60;
        long second = currentPosition / 1000 % 60;
        return minute + ":" + (second < 10 ? "0" + second : second);
    }

    private void seekReadingPlayPos(){

    }

    @Override
    protected void onPause() {
        // Audio pauses whenever the activity leaves the foreground.
        readingPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Queued ticks are removed before the player is released, so no display update runs after
        // teardown.
        mCurrHandler.removeCallbacksAndMessages(null);
        mediaDestory();
        super.onDestroy();
    }

    /**
     * Opens a URL in an external viewer; a null or empty url means the current article's PDF, used
     * as is when it contains http and otherwise prefixed with the app host.
     */
    private void gotoBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            if (articleList == null || articleList.size() == 0) {
                showToast("未获取到资料资源");
                return;
            }
            TeachingArticle article = articleList.get(articleIndex);
            if (TextUtils.isEmpty(article.getPdf_url())) {
                showToast("暂时未配置资源下载地址");
                return;
            } else {
                if (article.getPdf_url().contains("http")) {
                    url = article.getPdf_url();
                } else {
                    url = "http://app-host.example" + article.getPdf_url();
                }
            }
        }
        // ACTION_VIEW lets the system pick an app for the URI; startActivity throws
        // ActivityNotFoundException when none can handle it.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Shows a centred dialog four fifths of the screen wide, e.g. 864 px when fullScreenWidth is
     * 1080, closed by its close image.
     */
    private void showFeedbackSuccess() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_success);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = com.galronor.spainlandict.MyApplication.fullScreenWidth * 4 / 5;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        ImageView mFeedbackClose = (ImageView) dialog.getWindow().findViewById(R.id.feedback_close);
        mFeedbackClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a full-width dialog at the bottom; submitting dismisses it and sends the typed text,
     * even when empty, through doFeedbackRequest.
     */
    private void showFeedbackDialog() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_edit);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = com.galronor.spainlandict.MyApplication.fullScreenWidth;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        final EditText input_content = (EditText) dialog.getWindow().findViewById(R.id.input_content);
        TextView mSubmit = (TextView) dialog.getWindow().findViewById(R.id.submit);
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String content = input_content.getText().toString();
                doFeedbackRequest(content);
            }
        });
    }

    /**
     * One listener serves all control views and dispatches on the clicked view's id.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_dl_article:
                    gotoBrowser(null);
                    break;
                case R.id.reading_action:
                    try {
                        // A null player, as for an article without audio, makes the button do
                        // nothing; if isPlaying throws, the player is rebuilt for the current
                        // article instead.
                        if (mediaPlayer != null) {
                            if (!mediaPlayer.isPlaying()) {
                                readingPlay();
                                // The tick loop starts even when readingPlay declined because
                                // preparation was unfinished.
                                startTimeObserverThread();
                            } else {
                                readingPause();
                            }
                        }
                    }catch (Exception e){
                        initMediaPlayer();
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
                case R.id.speed_slow:
                    setPlayerSpeed(SPEED_REDUCE);
                    break;
                case R.id.speed_quick:
                    setPlayerSpeed(SPEED_ADD);
                    break;
                case R.id.layout_pre:
                    // The index is moved first and refreshArticle checks it; stepping past either
                    // end resets it to 0 without redrawing.
                    articleIndex--;
                    refreshArticle();
                    break;
                case R.id.layout_next:
                    articleIndex++;
                    refreshArticle();
                    break;

            }
        }
    };

    /**
     * Asks for the document's articles keyed by learningid; the result comes back to onSuccess as
     * REQUEST_DOCUMENT_ARTICLE_LIST, or to onFailed.
     */
    private void requestDocumentArticle(){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("learningid", examDocument.getId());
        new DocumentDetailListRequestImpl(map, this).onStart();
        Log.e(TAG, "requestDocumentArticle: " + map);
    }

    /**
     * userid is sent as an int, so a non-numeric stored id throws NumberFormatException before the
     * request is made; the loading indicator shown here is dismissed in onSuccess or onFailed.
     */
    private void doFeedbackRequest(String content){
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("content", content);
        map.put("userid", Integer.parseInt(userBean.getUserId()));
        showLoading();
        new DoFeedbackRequestImpl(map, this).onStart();
    }

    /**
     * Sets up the web view and loads the document's detail page from the server by document id;
     * downloads started inside the page go to gotoBrowser with their URL.
     */
    private void loadWebPage(String html){

        mArticleWebview.getSettings().setAppCacheEnabled(true);
        mArticleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mArticleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                gotoBrowser(s);
            }
        });

        Log.e(TAG, "loadWebPage: " + html);
        mArticleWebview.loadUrl("http://app-host.example/api/index/learndetail?learningid=" + examDocument.getId());
        mArticleWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For an IMAGE_TYPE hit, getExtra returns the image URL, which the save item
                // passes on.
                final WebView.HitTestResult hitTestResult = mArticleWebview.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    boolean hasPermission = PermissionFun.hasAppPermissions(ExamDocumentArticleActivity.this,
                            908);
                    // Without the permission, it is requested and the long click is not consumed,
                    // so the user must long-press again after granting.
                    if(!hasPermission) {
                        PermissionFun.requestAppPermissions(ExamDocumentArticleActivity.this,
                                908);
                        return false;
                    }
                    new BottomSheetDialog(ExamDocumentArticleActivity.this)
                            .init()
                            .setTitle("请选择")
                            .addSheetItem("保存到本地", new BottomSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //保存图片
                                    HtmlSavaPic.saveHttpImg(hitTestResult.getExtra(), ExamDocumentArticleActivity.this);
                                }
                            })
                            .setCancelable(true)
                            .show();
                    // Returning true consumes the long click, so the web view does not also act on
                    // it.
                    return true;
                }

                return false;
            }
        });
    }


    /**
     * Shows the article at articleIndex: header, audio and download visibility, navigation
     * buttons, page and a fresh player.
     */
    private void refreshArticle(){
        if (articleList == null || articleList.size() == 0){
            showToast("数据错误");
            return;
        }
        // An index outside 0 to size - 1 is reset to 0 and nothing is redrawn, so the view keeps
        // showing the previous article.
        if (articleIndex == articleList.size() || articleIndex > articleList.size() || articleIndex < 0){
            showToast("当前文章仅有一篇");
            articleIndex = 0;
            return;
        }
        TeachingArticle article = articleList.get(articleIndex);
        mArticleTitle.setText(article.getTitle());
        // add_time is in seconds, so it is scaled to milliseconds before formatting as a date.
        String time = DateUtil.longToString(article.getAdd_time() * 1000L, "yyyy-MM-dd");
        mArticleTimeAuthor.setText(time + " " + article.getAuthor());
        if (TextUtils.isEmpty(article.getAudio_url())){
            mLayoutAudio.setVisibility(View.GONE);
        }else{
            mLayoutAudio.setVisibility(View.VISIBLE);
        }

        if (article.getPdf_url().equals("")){
            mLayoutDlArticle.setVisibility(View.GONE);
        }else{
            mLayoutDlArticle.setVisibility(View.VISIBLE);
        }

        // Previous is hidden on the first article and next on the last; with a single article both
        // are hidden.
        if (articleIndex == 0){
            mLayoutPre.setVisibility(View.GONE);
        }else{
            mLayoutPre.setVisibility(View.VISIBLE);
        }

        if (articleIndex == articleList.size() - 1){
            mLayoutNext.setVisibility(View.GONE);
        }else{
            mLayoutNext.setVisibility(View.VISIBLE);
        }

        // The page counter is one-based: index 0 shows 1, next to the /total text set in
        // onSuccess.
        mSubjectIndex.setText((articleIndex + 1)+"");

        String content = StringUtil.unicodeToString(article.getContent());
        content = content.replaceAll("\"","");
        loadWebPage(content);

        // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it;
        // either way the player is rebuilt after the article's views are set.
        runOnUiThread(new Runnable() {
            @Override
            public void run(){
                initMediaPlayerUI();
                initMediaPlayer();
            }
        });
    }

    /**
     * Routes results by request type: the article list resets to the first article, and a feedback
     * result shows the success dialog.
     */
    @Override
    public void onSuccess(Enum anEnum, Object obj) {
        dismissLoading();
        if (anEnum == RequestEnum.REQUEST_DOCUMENT_ARTICLE_LIST){
            // The cast is unchecked; a list of another element type would fail later, when
            // refreshArticle reads an item.
            articleList = (List<TeachingArticle>) obj;
            mSubjectTotal.setText("/"+articleList.size());
            articleIndex = 0;
            refreshArticle();
        }else if (anEnum == RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK){
            showFeedbackSuccess();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

    /**
     * Jumps 5000 ms ahead of the current position; the target is passed to seekTo without an upper
     * bound.
     */
    public void forWard() {
        if (mediaPlayer!=null){
            int currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(currentPosition + 5000);
        }
    }

    /**
     * Jumps 5000 ms back, clamped at 0: 12000 ms goes to 7000, and 3000 ms goes to 0.
     */
    public void backWard() {
        if (mediaPlayer!=null){
            int currentPosition = mediaPlayer.getCurrentPosition();
            currentPosition = currentPosition > 5000 ? (currentPosition - 5000) : 0;
            mediaPlayer.seekTo( currentPosition);
        }
    }
}
