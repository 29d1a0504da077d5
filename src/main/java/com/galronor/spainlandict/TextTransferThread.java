/*
 * Runs a worker thread that turns queued text into spoken Spanish with the Azure Speech SDK and
 * plays the audio through a MediaPlayer. Callers enqueue start, voice, text and stop messages
 * through the public methods, and run handles them one at a time, in order, on this thread. A
 * voice message builds the SpeechConfig and SpeechSynthesizer that speakText needs. Each
 * synthesized clip is written to one fixed file on external storage and then played. Progress,
 * playback and errors are reported through the ISpeechTextResult listener.
 */
package com.galronor.spainlandict;

import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextTransferThread extends Thread {
    //MALE, FEMALE 2种音色
    public static final String MALE = "MALE";
    /**
     * onSetVoice treats any value other than MALE as the female voice, so FEMALE is only a
     * convention for callers.
     */
    public static final String FEMALE = "FEMALE";
    private final String TAG = TextTransferThread.class.getSimpleName();

    /**
     * Codes stored in WsMessage.what; run passes each code to one handler and drops any message
     * whose code matches none.
     */
    private static final int MSG_INIT = 100;
    private static final int MSG_SEND = 101;
    private static final int MSG_FINISH = 102;
    private static final int MSG_VOICE = 103;

    /**
     * 线程结束监听器
     */
    public interface IWsThreadStatus {
        /**
         * run always passes true here, after onDestroy has released the speech and player objects.
         */
        void onThreadOver(boolean isInterrupt);
    }

    /**
     * Shared by all instances and threads; each WsMessage takes the next value, so the first
     * message created gets 2.
     */
    private static AtomicInteger mPkgIndex = new AtomicInteger(1);

    private class WsMessage {
        public int what;
        public int index;
        public String data;

        public WsMessage() {
            index = mPkgIndex.incrementAndGet();
        }
    }

    TextSpeechUtil.ISpeechTextResult listener;
    /**
     * Written by caller threads in startRun and stopRun and by the worker in onCloseSocket; run
     * checks it only between messages.
     */
    private boolean isInterrupt = false;
    private LinkedBlockingDeque<WsMessage> mQueueMsg;
    private IWsThreadStatus iWsThreadStatus;

    /**
     * Only builds the queue; the thread starts in startRun.
     */
    public TextTransferThread(TextSpeechUtil.ISpeechTextResult listener) {
        isInterrupt = false;
        mQueueMsg = new LinkedBlockingDeque<>();
        this.listener = listener;

    }

    /**
     * 线程任务执行
     */
    @Override
    public void run() {
        setName(TAG);
        Log.i(TAG, "thread run start.");
        // Each pass blocks until a message arrives, so the flag is seen only after the next
        // message is taken.
        while (!isInterrupt) {
            WsMessage msg = null;
            try {
                // If the thread is interrupted, msg stays null and the loop checks the flag again.
                msg = mQueueMsg.take();
            } catch (InterruptedException e) {
                Log.e(TAG, "InterruptedException");
            }
            if (msg != null) {
                if (msg.what == MSG_INIT) {
                    onInitSocket();
                } else if (msg.what == MSG_SEND) {
                    onSendData(msg);
                } else if (msg.what == MSG_FINISH) {
                    onCloseSocket();
                } else if (msg.what == MSG_VOICE) {
                    onSetVoice(msg);
                }

            }
        }
        onDestroy();
        if (iWsThreadStatus != null) {
            Log.e(TAG, "    内网线程结束");
            iWsThreadStatus.onThreadOver(true);
        }
    }

    /**
     * 切换发音人，重新构建语音配置和合成器
     *
     * @param msg 音色消息
     */
    private void onSetVoice(WsMessage msg) {

        if (msg == null) {
            return;
        }

        if (TextUtils.equals(MALE, msg.data)) {
            // Releases the previous synthesizer, config and player before they are replaced, so a
            // voice switch also stops any clip that is playing.
            onDestroy();
            speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
            speechConfig.setSpeechRecognitionLanguage("es-ES");
            speechConfig.setSpeechSynthesisVoiceName("es-ES-Pablo");
            // A null audio config keeps the audio in the result instead of sending it to a
            // speaker; playText plays it instead.
            synthesizer = new SpeechSynthesizer(speechConfig, null);
        } else {
            onDestroy();
            speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
            speechConfig.setSpeechRecognitionLanguage("es-ES");
            speechConfig.setSpeechSynthesisVoiceName("es-ES-HelenaRUS");
            synthesizer = new SpeechSynthesizer(speechConfig, null);
        }

    }

    /**
     * 结束线程并释放资源
     */
    private void onCloseSocket() {
        // The flag is set before the release, so the loop ends after this message.
        isInterrupt = true;
        onDestroy();
    }

    /**
     * 开启线程
     */
    public void startRun() {
        isInterrupt = false;
        // Thread.start throws IllegalThreadStateException on a second call, so each instance can
        // be started only once.
        start();
        WsMessage message = new WsMessage();
        message.what = MSG_INIT;
        mQueueMsg.add(message);
    }

    /**
     * 发送结束消息，结束线程
     */
    public void stopRun() {
        // Sets the flag and drops pending text and voice requests, so FINISH is the only message
        // left; a worker blocked in take wakes on it and runs onCloseSocket.
        isInterrupt = true;
        if (mQueueMsg != null) {
            mQueueMsg.clear();
        }
        WsMessage message = new WsMessage();
        message.what = MSG_FINISH;
        mQueueMsg.add(message);
    }

    public void setVoice(String voice) {
        // Null or empty voices are ignored; the switch happens on the worker in queue order, so
        // text queued earlier keeps the old voice.
        if (TextUtils.isEmpty(voice)) {
            return;
        }
        WsMessage message = new WsMessage();
        message.what = MSG_VOICE;
        message.data = voice;
        mQueueMsg.add(message);
    }

    /**
     * 入队
     *
     * @param body 入队信息
     */
    public void sendRequest(String body) {
        // Null is rejected here, but an empty body is queued and then rejected by speakText.
        if (body == null) {
            Log.i(TAG, "sendRequest NULL body");
            return;
        }
        WsMessage message = new WsMessage();
        message.what = MSG_SEND;
        message.data = body;
        mQueueMsg.add(message);
    }

    /**
     * 合成并播放文本
     *
     * @param msg 文本消息
     */
    private void onSendData(WsMessage msg) {
        if (msg == null) {
            Log.e(TAG, "  mHearWebSocketClient == null");
            return;
        }
        speakText(msg.data);
    }

    // 语音配置的实例，切换音色时重新构建
    private SpeechConfig speechConfig;
    private static String speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static String serviceRegion = "chinaeast2";
    private SpeechSynthesizer synthesizer;
    private FileInputStream fis;
    private MediaPlayer mediaPlayer;

    /**
     * 合成语音并播放，成功返回true
     */
    public boolean speakText(String content) {
        // synthesizer is set only in onSetVoice, so until a voice message has been handled this
        // returns false without telling the listener.
        if (synthesizer == null) {
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        if (listener != null) {
            // Shown before the blocking synthesis call and dismissed on both the success and the
            // failure path.
            listener.onLoading("当前网络不稳定，语音转写缓慢,请等待...");
        }
        SpeechSynthesisResult result = null;
        try {
            // SpeakText blocks the worker until synthesis ends; markup is stripped first so tags
            // are not read aloud.
            result = synthesizer.SpeakText(deRegularExpression(content));
            // Only a completed synthesis counts as success; a canceled result is closed and falls
            // through to the failure path.
            if (result != null && result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                if (listener != null) {
                    listener.onDismissLoading("");
                }
                if (listener != null) {
                    // The audio is played only when a listener exists; without one the method
                    // still returns true.
                    playText(true, result.getAudioData(), listener);
                }
                result.close();
                return true;
            }
            if (result != null) {
                result.close();
            }
        } catch (Exception e) {
            // The exception is swallowed and handled by the failure reporting below.
            if (result != null)
                result.close();
        }

        // Reached on a null or unsuccessful result and on any exception; the listener gets a
        // failure notice and then onError with empty codes.
        if (listener != null) {
            listener.onDismissLoading("转写失败,继续下面段落转写");
        }
        if (listener != null) {
            listener.onError("", "");
        }
        return false;
    }

    /**
     * 去除字符串中的HTML标签
     *
     * @param strValue 待过滤的字符串
     * @return 去除标签后的字符串
     */
    public static String deRegularExpression(String strValue) {

        // Null and empty input is returned unchanged.
        if (TextUtils.isEmpty(strValue)) {
            return strValue;
        }
        String newHtmlStr = strValue;
        // Style blocks are removed with their contents before generic tags; the lazy match keeps
        // text between two style blocks.
        String regEx_script = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(newHtmlStr);
        newHtmlStr = m_script.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(newHtmlStr);
        // Tags become spaces so words on either side do not merge. "<p>Hola&nbsp;<b>mundo</b></p>"
        // ends as "Hola  mundo".
        newHtmlStr = m_html.replaceAll(" "); //过滤html标签

        // Only &nbsp; is decoded; other entities such as &amp; stay in the text.
        Pattern p_html1 = Pattern.compile("&nbsp;");
        Matcher m_html1 = p_html1.matcher(newHtmlStr);
        newHtmlStr = m_html1.replaceAll(" ");

        // Trimming removes the spaces that tags leave at the ends; inner runs of spaces stay.
        newHtmlStr = newHtmlStr.trim(); // 返回文本字符串
        return newHtmlStr;
    }

    private long sumDuration;

    /**
     * 播放pcm音频
     *
     * @param args byte[]格式
     */
    private void playText(boolean saveAudio, byte[] args, TextSpeechUtil.ISpeechTextResult listener) {
        final String fileName = "jieteng_daily_read";
        // One fixed path is used for every clip, so each call overwrites the previous audio file.
        final String pcmPath = Environment.getExternalStorageDirectory() + "/msc/temp/" + fileName + ".pcm";

        File pcmFile = new File(pcmPath);
        FileOutputStream os;

        try {

            // The old file is deleted and the folders are created before the new file; a write
            // failure is only logged, and playback is still tried on whatever file exists.
            if (pcmFile.exists())
                pcmFile.delete();

            if (!pcmFile.exists()) {
                pcmFile.getParentFile().mkdirs(); // 创建上一级文件夹
            }
            pcmFile.createNewFile(); // 创建文件
            os = new FileOutputStream(pcmFile);
            try {
                os.write(args);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            Log.e("save", Log.getStackTraceString(e) + "  " + e.getMessage());
        }
        // mPlayer is kept across clips and set to null by onDestroy, so it is rebuilt here when
        // needed.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }


        boolean playing = false;
        // isPlaying throws IllegalStateException when the player is in its error state, so that
        // player is replaced.
        try {
            playing = mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            mPlayer.release();
            mPlayer = new MediaPlayer();
        }
        if (playing) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = new MediaPlayer();
        }
        // reset returns the player to the idle state, the only state in which setDataSource may be
        // called.
        mPlayer.reset();

        try {
            FileInputStream inputStream = new FileInputStream(pcmFile);
            try {
                // MediaPlayer duplicates the descriptor, so the stream can be closed once
                // setDataSource returns.
                mPlayer.setDataSource(inputStream.getFD());
            } finally {
                inputStream.close();
            }
            // prepare is synchronous and blocks the worker until the file is ready to play.
            mPlayer.prepare();
            mPlayer.start();
            if (listener != null) {
                listener.onStartPlayer(mPlayer);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            if (listener != null) {
                listener.onError("", "");
            }
        }

        // The listeners are attached after start and stay on this player until it is released.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "播放完");
                if (listener != null) {
                    listener.onOneComplete();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "出错");
                if (listener != null) {
                    listener.onError(String.valueOf(what), String.valueOf(extra));
                }
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion afterwards.
                return true;
            }

        });
    }

    /**
     * Any exception is swallowed and skips the steps after it; only the mediaPlayer step has its
     * own catch.
     */
    public void onDestroy() {
        try {
            Log.e(TAG, "释放");
            if (synthesizer != null) {
                synthesizer.close();
            }
            if (speechConfig != null) {
                speechConfig.close();
            }
            if (recognizer != null) {
                recognizer.close();
            }
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {

            }

            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }

        } catch (Exception e) {

        }
    }

    //播放器开始
    public void startPlayer() {
        // Resumes a player that is paused or finished; a call in an invalid state throws, and the
        // exception is ignored.
        try {
            if (mPlayer != null && !mPlayer.isPlaying())
                mPlayer.start();
        } catch (Exception e) {

        }
    }

    //播放器暂停
    public void pausePlayer() {
        // Pauses only while playing; a player that is not playing is left as it is.
        try {
            if (mPlayer != null && mPlayer.isPlaying())
                mPlayer.pause();
        } catch (Exception e) {

        }
    }

    private SpeechRecognizer recognizer;
    private MediaPlayer mPlayer;
    private File tempMp3;

    /**
     * Handles MSG_INIT without doing any work, so the speech objects are built only when a voice
     * message arrives.
     */
    private void onInitSocket() {
    }

}
