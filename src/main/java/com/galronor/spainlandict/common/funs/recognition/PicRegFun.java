package com.galronor.spainlandict.common.funs.recognition;

import android.content.Context;
import android.util.Log;

import com.galronor.spainlandict.listener.OnRequestDataListener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text recognition of a photo.
 */
public class PicRegFun {

    private static final String TAG = "PicRegFun";

    /**
     * Takes a multipart POST with the JPEG in the part "image" and answers with the recognised text
     * as {"code":"0","data":{"document":{"blocks":[{"lines":[{"text":"…"}]}]}}}; any other code is a
     * failure.
     */
    public static final String RECOGNIZE_URL = "http://api.example/android/ocr/recognize";

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Blocks until the service answers, so it must run off the main thread. The listener gets the
     * service's JSON text, or null when the request failed.
     */
    public static void recognize(Context context, String imagePath, OnRequestDataListener listener) {
        File file = new File(imagePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(RECOGNIZE_URL).post(body).build();
        String result = null;
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                result = response.body().string();
            }
        } catch (Exception e) {
            Log.e(TAG, "recognize: " + e.getMessage());
        }
        listener.callback(result);
    }
}
