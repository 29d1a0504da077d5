/*
 * Wraps the Speech SDK to turn Spanish text into audio, play it through a MediaPlayer, and
 * recognize one spoken utterance from the microphone in Spanish or Mandarin. init or resetMale
 * builds the shared speechConfig and synthesizer that speakText and handleParagraphList need, and
 * initRecorder or initRecorderOutput builds the recognizer that startRecognizeRecorder uses.
 * handleParagraphList synthesizes each text paragraph on a worker thread and appends the audio to
 * one file, giving each paragraph its start time in that file. speakText writes its audio to the
 * same path before playing it, and onDestroy releases the SDK objects and both players.
 */
package com.galronor.spainlandict;

import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.galronor.spainlandict.entity.read.Paragraph;
import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微软 TTS
 */

public class TextSpeechUtil {

    private static String TAG = "TextSpeechUtil";

    /**
     * Shared by the synthesizer and recognizer. init, resetMale, initRecorder and
     * initRecorderOutput each replace it, and onDestroy and initRecorder close it.
     */
    private SpeechConfig speechConfig;
    /**
     * Built with a null audio config, so synthesized audio comes back in the result's data instead
     * of going to a speaker, and this class then plays it or writes it to a file.
     */
    private SpeechSynthesizer synthesizer;
    /**
     * Plays the single utterance from speakText, and startPlayer and pausePlayer control it.
     */
    private MediaPlayer mPlayer;
    /**
     * Only used by saveStream to measure the growing paragraph file's duration. This class never
     * starts it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Every SpeechConfig in this class is built from this key and the region below.
     */
    private static String speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static String serviceRegion = "chinaeast2";

    private SpeechRecognizer recognizer;

    /**
     * 播放文本
     */
    public boolean playText(String word) {
        // The one-argument constructor uses the default audio output, so this overload plays
        // through the SDK rather than mPlayer. It reads speechConfig, so init or resetMale must
        // have run.
        SpeechSynthesizer synthesizer = new SpeechSynthesizer(speechConfig);
        SpeechSynthesisResult speechSynthesisResult = null;
        try {
            // SpeakText blocks until synthesis ends. Markup is stripped first, so only the visible
            // text is spoken.
            speechSynthesisResult = synthesizer.SpeakText(deRegularExpression(word));
            if (speechSynthesisResult != null) {
                if (speechSynthesisResult.getReason() == ResultReason.SynthesizingAudioCompleted) {
                    speechSynthesisResult.close();
                    synthesizer.close();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached for any reason other than a completed synthesis, or after an exception, and it
        // always returns false.
        if (speechSynthesisResult != null) {
            speechSynthesisResult.close();
        }
        synthesizer.close();
        return false;
    }

    /**
     * 初始化
     */
    public void init() {
        // Closes the previous synthesizer, config and recognizer and releases both players, so a
        // recognizer must be rebuilt with initRecorder after this.
        onDestroy();
        speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
        speechConfig.setSpeechRecognitionLanguage("es-ES");
        speechConfig.setSpeechSynthesisVoiceName("es-ES-HelenaRUS");
        // resetMale builds the same objects and differs only in the voice name.
        synthesizer = new SpeechSynthesizer(speechConfig, null);
    }

    /**
     * 切换男声
     */
    public void resetMale() {
        onDestroy();
        speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
        speechConfig.setSpeechRecognitionLanguage("es-ES");
        speechConfig.setSpeechSynthesisVoiceName("es-ES-Pablo");
        synthesizer = new SpeechSynthesizer(speechConfig, null);
    }


    /**
     * 播放 文本
     */
    public boolean speakText(String word, ISpeechTextResult iSpeechTextResult) {
        // A null synthesizer or empty word returns false without calling the listener. onError
        // only follows a synthesis attempt that did not complete.
        if (synthesizer != null) {
            if (!TextUtils.isEmpty(word)) {
                SpeechSynthesisResult speechSynthesisResult = null;
                try {
                    speechSynthesisResult = synthesizer.SpeakText(deRegularExpression(word));
                    if (speechSynthesisResult != null) {
                        // Checks result.
                        if (speechSynthesisResult.getReason() == ResultReason.SynthesizingAudioCompleted) {
                            if (iSpeechTextResult != null) {
                                // With a null listener the text is still synthesized, but nothing
                                // plays and true is still returned.
                                playText(true, speechSynthesisResult.getAudioData(), iSpeechTextResult);
                            }
                            speechSynthesisResult.close();
                            return true;
                        }
                        speechSynthesisResult.close();
                    }
                } catch (Exception e) {
                    if (speechSynthesisResult != null) {
                        speechSynthesisResult.close();
                    }
                }
                if (iSpeechTextResult != null) {
                    iSpeechTextResult.onError("", "");
                }
            }
        }
        return false;
    }

    /**
     * Records the recognizer's audio to a wav file under external storage. Unlike initRecorder, it
     * sets no recognition language.
     */
    public void initRecorderOutput() {
        speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
        AudioConfig audioOutput = AudioConfig.fromWavFileOutput(Environment.getExternalStorageDirectory() + "/msc/answer.wav");
        recognizer = new SpeechRecognizer(speechConfig, audioOutput);
    }

    /**
     * 初始化 录音
     */
    public void initRecorder(final String tag, final ISpeechRecognizeTransfer iSpeechRecognizeTransfer) {
        // Runs on a new thread and replaces the recognizer there, so a caller must wait for
        // transferEnd before calling startRecognizeRecorder.
        new Thread() {
            @Override
            public void run() {
                if (iSpeechRecognizeTransfer != null) {
                    iSpeechRecognizeTransfer.transferStart();
                }
                // Closes the old recognizer and config before building new ones.
                if (recognizer != null) {
                    recognizer.close();
                }
                if (speechConfig != null) {
                    speechConfig.close();
                }
                // Tag "1" selects Spanish, and any other value, including null, selects Mandarin.
                if (TextUtils.equals(tag, "1")) {
                    speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
                    speechConfig.setSpeechRecognitionLanguage("es-ES");
                    AudioConfig audioOutput = AudioConfig.fromDefaultMicrophoneInput();
                    recognizer = new SpeechRecognizer(speechConfig, audioOutput);
                } else {
                    speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
                    speechConfig.setSpeechRecognitionLanguage("zh-CN");
                    AudioConfig audioOutput = AudioConfig.fromDefaultMicrophoneInput();
                    recognizer = new SpeechRecognizer(speechConfig, audioOutput);
                }
                if (iSpeechRecognizeTransfer != null) {
                    iSpeechRecognizeTransfer.transferEnd();
                }
            }
        }.start();
    }

    /**
     * 开始录音
     */
    public void startRecognizeRecorder(final ISpeechRecorderResult listener) {
        // onBeginOfSpeech runs on the caller's thread, and every other callback runs on the worker
        // thread below.
        if (listener != null) {
            listener.onBeginOfSpeech();
        }
        // Starts recognition. It returns when the recognition is complete.
        new Thread() {
            @Override
            public void run() {
                // recognizeOnceAsync returns a single utterance. It reads the recognizer field,
                // which initRecorder or initRecorderOutput must have set.
                Future<SpeechRecognitionResult> task = recognizer.recognizeOnceAsync();
                try {
                    // get blocks this worker thread until the service answers.
                    SpeechRecognitionResult result = task.get();
                    if (result.getReason() == ResultReason.RecognizedSpeech) {
                        String text = result.getText();
                        System.out.println("We recognized: " + result.getText());
                        if (listener != null) {
                            // onEndOfSpeech is only sent when speech was recognized, not on
                            // NoMatch or cancellation.
                            listener.onEndOfSpeech();
                            if (!TextUtils.isEmpty(text)) {
                                // Drops the last character, so "Hola." gives "Hola". Empty text
                                // gets onEndOfSpeech but no onResult.
                                listener.onResult(text.substring(0, text.length() - 1));
                            }
                        }
                    } else if (result.getReason() == ResultReason.NoMatch) {
                        System.out.println("NOMATCH: Speech could not be recognized.");
                        if (listener != null) {
                            listener.onError("NOMATCH: Speech could not be recognized.");
                        }
                    } else if (result.getReason() == ResultReason.Canceled) {
                        CancellationDetails cancellation = CancellationDetails.fromResult(result);
                        System.out.println("CANCELED: Reason=" + cancellation.getReason());

                        if (cancellation.getReason() == CancellationReason.Error) {
                            System.out.println("CANCELED: ErrorCode=" + cancellation.getErrorCode());
                            System.out.println("CANCELED: ErrorDetails=" + cancellation.getErrorDetails());
                            System.out.println("CANCELED: Did you update the subscription info?");
                        }
                        if (listener != null) {
                            listener.onError("CANCELED: Reason=" + cancellation.getReason());
                        }
                    }
                    // Closed after the listener calls. The exception paths below have no result to
                    // close.
                    result.close();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                } catch (InterruptedException e) {
                    // An interrupt reaches the listener with no end or error call.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 释放
     */
    public void onDestroy() {
        // synthesizer, speechConfig and recognizer are closed but keep their references, while
        // both players are nulled so the next playback creates fresh ones.
        try {
            if (null != synthesizer) {
                synthesizer.close();
            }
            if (null != speechConfig) {
                speechConfig.close();
            }
            if (recognizer != null) {
                recognizer.close();
            }
            // The inner catch keeps a failure in stop or release from skipping the release of
            // mPlayer below.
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

    /**
     * Of these callbacks, this class calls onStart, onStartPlayer, onError, onOneComplete and
     * onComplete.
     */
    public interface ISpeechTextResult {
        void onPausePlayer();

        void onStart();

        void onStartPlayer(MediaPlayer mPlayer);

        void onError(String errCode, String errName);

        void onOneComplete();

        void onComplete(File file);

        void onLoading(String str);

        void onDismissLoading(String str);
    }

    /**
     * initRecorder sends both calls from its worker thread, around the rebuild of the recognizer.
     */
    public interface ISpeechRecognizeTransfer {
        void transferStart();

        void transferEnd();
    }

    public interface ISpeechRecorderResult {
        void onBeginOfSpeech();

        void onEndOfSpeech();

        void onResult(String text);

        void onError(String error);
    }

    /**
     * Kept as a field so saveStream's error path can close the stream it opened.
     */
    private FileInputStream fis;
    /**
     * Holds the concatenated audio of every text paragraph from the current handleParagraphList
     * run, and onComplete passes it to the listener.
     */
    private File tempMp3;
    /**
     * The file's duration in milliseconds after the last append, used as the next paragraph's
     * start time.
     */
    private long sumDuration;

    /**
     * 处理段落
     */
    public void handleParagraphList(final List<Paragraph> mList, final ISpeechTextResult iSpeechListener) {
        // onStart is sent before the checks, so a listener may get onStart followed by onError.
        if (iSpeechListener != null) {
            iSpeechListener.onStart();
        }
        // An empty list or missing synthesizer reports onError with empty strings and never calls
        // onComplete.
        if (mList == null || mList.size() == 0) {
            setError(iSpeechListener, "", "");
            return;
        }
        if (synthesizer == null) {
            setError(iSpeechListener, "", "");
            return;
        }
        try {
            // This is the same path playText writes, so speakText and a paragraph run overwrite
            // each other's file.
            String fileName = Environment.getExternalStorageDirectory() + "/msc/temp/jieteng_daily_read.pcm";
            tempMp3 = new File(fileName);
            // Deleting and then recreating the file means each run appends to an empty file. mkdirs
            // creates any missing parent directories.
            if (tempMp3.exists()) {
                tempMp3.delete();
            }
            if (!tempMp3.exists()) {
                tempMp3.getParentFile().mkdirs();
            }
            // A failure here is only logged. The thread still starts, and appending in "rw" mode
            // creates the file if its folder exists.
            tempMp3.createNewFile();
        } catch (Exception e) {
            Log.e("==", e.getMessage());
        }
        // Reset before the thread starts, so the first saved paragraph starts at 0.
        sumDuration = 0;
        new Thread() {
            @Override
            public void run() {
                // Paragraphs are handled one after another in list order, which lets each start
                // time build on the one before.
                int len = mList.size();
                SpeechSynthesisResult speechSynthesisResult = null;
                for (int i = 0; i < len; i++) {
                    Paragraph paragraph = mList.get(i);
                    // Picture paragraphs add no audio and get no start time.
                    if (paragraph.getIs_pic() != 0) { //图
                        continue;
                    } else {//文
                        if (!TextUtils.isEmpty(paragraph.getContent())) {
                            try {
                                // Unlike speakText, the content goes to the service without
                                // deRegularExpression.
                                speechSynthesisResult = synthesizer.SpeakText(paragraph.getContent());
                                if (speechSynthesisResult != null) {
                                    // Checks result.
                                    if (speechSynthesisResult.getReason() == ResultReason.SynthesizingAudioCompleted) {
                                        // Only completed results are appended. A paragraph that
                                        // fails adds no audio and keeps whatever start time it
                                        // had.
                                        saveStream(speechSynthesisResult.getAudioData(), paragraph);
                                    }
                                    speechSynthesisResult.close();
                                }
                            } catch (Exception e) {
                                Log.e("save11", "" + Log.getStackTraceString(e));
                                if (speechSynthesisResult != null) {
                                    speechSynthesisResult.close();
                                }
                            }
                        }
                    }
                }
                if (iSpeechListener != null) {
                    // Sent on the worker thread after the loop, even if every paragraph failed.
                    iSpeechListener.onComplete(tempMp3);
                }
            }
        }.start();
    }

    /**
     * Synchronized so appends and duration reads on tempMp3 don't interleave. For paragraphs of
     * 2000 ms and 3500 ms, the first gets start 0 and sumDuration becomes 2000, and the second
     * gets start 2000 and sumDuration becomes 5500.
     */
    private synchronized void saveStream(byte[] data, Paragraph paragraph) {
        try {
            // Append errors are only printed inside randomAccessFileAppend, so the file is
            // prepared below either way.
            randomAccessFileAppend(tempMp3.getAbsolutePath(), data);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the reused player to idle, which setDataSource requires.
            mediaPlayer.reset();
            fis = new FileInputStream(tempMp3);
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();

            // Each text paragraph's start time is whatever sumDuration holds before this call sets
            // it to the whole file's duration. The value is in milliseconds, as MediaPlayer.getDuration returns.
            paragraph.setMicroStartTime(sumDuration);
            sumDuration = mediaPlayer.getDuration();

            if (fis != null) {
                fis.close();
            }
        } catch (Exception e) {
            Log.e("save", Log.getStackTraceString(e) + "  " + e.getMessage());
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Replaces tempMp3's contents with data and returns the file, or null if the write throws.
     */
    private synchronized File saveStream(byte[] data) {
        try {
            FileOutputStream stream = new FileOutputStream(tempMp3);
            stream.write(data);
            stream.close();
            return tempMp3;
        } catch (Exception e) {
            Log.e("save", Log.getStackTraceString(e) + "  " + e.getMessage());
        }
        return null;
    }

    /**
     * Appends text with the platform default charset. Errors are printed, and the caller is not
     * told.
     */
    public static void appendFile(String fileName, String content) {
        FileWriter writer = null;
        try {

            writer = new FileWriter(fileName, true);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * "rw" opens the file and creates it if missing, and seeking to its length makes the write an
     * append. Errors are printed, and the caller is not told.
     */
    public static void randomAccessFileAppend(String fileName, byte[] bytes) {
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(fileName, "rw");
            rf.seek(rf.length());

            rf.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (rf != null) {
                    rf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void setError(ISpeechTextResult iSpeechResult, String errCode, String errName) {
        if (iSpeechResult != null) {
            iSpeechResult.onError(errCode, errName);
        }
    }

    /**
     * Replaces the temp file's contents with one utterance's bytes and plays them through mPlayer,
     * stopping any utterance still playing.
     */
    private void playText(boolean isM, byte[] bytes, final ISpeechTextResult iSpeechTextResult) {
        String fileName = Environment.getExternalStorageDirectory() + "/msc/temp/jieteng_daily_read.pcm";
        final File tempFile = new File(fileName);
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if (!tempFile.exists()) {
                tempFile.getParentFile().mkdirs();
            }
            tempFile.createNewFile();
            FileOutputStream stream = new FileOutputStream(tempFile);
            stream.write(bytes);
            stream.close();
        } catch (Exception e) {
            Log.e("save", Log.getStackTraceString(e) + "  " + e.getMessage());
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        boolean isPlaying = false;
        try {
            // isPlaying throws IllegalStateException when the player is in its error state, so
            // that player is replaced with a new one.
            isPlaying = mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            mPlayer.release();
            mPlayer = new MediaPlayer();
        }
        // A playing player is stopped and replaced, so a new utterance cuts off the previous one.
        if (isPlaying) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = new MediaPlayer();
        }
        mPlayer.reset();
        try {
            FileInputStream fis = new FileInputStream(tempFile);
            mPlayer.setDataSource(fis.getFD());
            // MediaPlayer lets the caller close the descriptor once setDataSource returns.
            fis.close();
            // prepare is synchronous, so start follows on a ready player.
            mPlayer.prepare();
            mPlayer.start(); // 播放音频
            if (iSpeechTextResult != null) {
                iSpeechTextResult.onStartPlayer(mPlayer);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            setError(iSpeechTextResult, "", "");
        }
        // onOneComplete fires when this utterance finishes playing.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                Log.e(TAG, "播放完");
                if (iSpeechTextResult != null) {
                    iSpeechTextResult.onOneComplete();
                }
            }

        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                Log.e(TAG, "出错");
                setError(iSpeechTextResult, String.valueOf(arg1), String.valueOf(arg2));
                // Returning true marks the error handled, so the completion listener is not called
                // afterwards.
                return true;
            }
        });
    }

    /**
     * Resumes the utterance player. Exceptions, such as from a player in the wrong state, are
     * ignored.
     */
    public void startPlayer() {
        try {
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses only while playing, so calling it on a paused or stopped player does nothing.
     */
    public void pausePlayer() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null or empty input is returned unchanged. Example: "<p>Hola&nbsp;<b>mundo</b></p>" gives
     * "Hola  mundo", and the inner double space is kept.
     */
    public static String deRegularExpression(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Removes whole style blocks, including their content. The lazy match stops at the first
        // closing tag, and case is ignored.
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(input);
        input = m_style.replaceAll("");

        // Every other tag becomes a space, so words on either side of a tag do not run together.
        String regEx_html = "<[^>]+>";
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(input);
        input = m_html.replaceAll(" ");

        // Only &nbsp; is converted, and other entities stay as written.
        String nbsp = "&nbsp;";
        Pattern p_nbsp = Pattern.compile(nbsp);
        Matcher m_nbsp = p_nbsp.matcher(input);
        input = m_nbsp.replaceAll(" ");

        return input.trim();
    }

}
