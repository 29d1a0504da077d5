// Stand-in for Microsoft Speech SDK's SpeechRecognizer (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import standin.StandInAudio;

/**
 * Recognizes one utterance from the stand-in microphone (see {@link StandInAudio}). The words
 * said come back as a sentence, ending in a full stop unless they end in punctuation already;
 * nothing said gives NoMatch, and a configuration without a microphone is canceled.
 */
public class SpeechRecognizer {

    private final AudioConfig audioConfig;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    public Future<SpeechRecognitionResult> recognizeOnceAsync() {
        return CompletableFuture.supplyAsync(() -> {
            if (audioConfig == null || !audioConfig.hasMicrophoneInput()) {
                return new SpeechRecognitionResult(ResultReason.Canceled, "", "no audio input to recognize");
            }
            String said = StandInAudio.utterance();
            if (said.isEmpty()) {
                return new SpeechRecognitionResult(ResultReason.NoMatch, "", null);
            }
            boolean punctuated = !Character.isLetterOrDigit(said.charAt(said.length() - 1));
            return new SpeechRecognitionResult(ResultReason.RecognizedSpeech, punctuated ? said : said + ".", null);
        });
    }

    public void close() {
    }
}
