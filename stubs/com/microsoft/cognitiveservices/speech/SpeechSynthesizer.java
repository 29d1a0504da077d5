// Stand-in for Microsoft Speech SDK's SpeechSynthesizer (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.IOException;

import standin.StandInAudio;

/**
 * Speaks text with Debian's espeak-ng in the language of the configured voice. Made without an
 * audio configuration it also plays the audio; with a null one it only returns it.
 */
public class SpeechSynthesizer {

    private final SpeechConfig speechConfig;
    private final boolean speaker;

    public SpeechSynthesizer(SpeechConfig speechConfig) {
        this.speechConfig = speechConfig;
        this.speaker = true;
    }

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.speaker = false;
    }

    /** Blocks until the text is spoken (and, with the speaker, played). */
    public SpeechSynthesisResult SpeakText(String text) {
        try {
            byte[] wav = StandInAudio.speak(text, speechConfig.synthesisLanguage());
            if (speaker) {
                StandInAudio.play(StandInAudio.pcm(wav), StandInAudio.sampleRate(wav), () -> false, percent -> {
                });
            }
            return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, wav);
        } catch (IOException e) {
            return new SpeechSynthesisResult(ResultReason.Canceled, new byte[0]);
        }
    }

    public void close() {
    }
}
