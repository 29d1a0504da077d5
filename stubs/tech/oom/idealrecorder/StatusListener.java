// Stand-in for IdealRecorder's StatusListener (tech.oom.idealrecorder), which no registry serves.
package tech.oom.idealrecorder;

/**
 * Recording callbacks, on the main thread: onStartRecording; onRecordData and onVoiceVolume for
 * each slice of sound; onStopRecording; then onFileSaveSuccess or onFileSaveFailed. onRecordError
 * ends a recording that could not hear the microphone.
 */
public interface StatusListener {

    void onStartRecording();

    void onRecordData(short[] data, int length);

    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onFileSaveSuccess(String fileUri);

    void onFileSaveFailed(String error);

    void onStopRecording();
}
