package com.galronor.spainlandict.common.funs;

import android.os.Handler;
import android.os.Looper;

import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.listener.OnRequestDataListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file (an avatar picture or a recorded answer) to the app server.
 */
public class UploadFileManager {

    /**
     * Takes a multipart POST with the file in the part "file" and answers with the server's
     * envelope, whose data is the URL of the stored file: {"code":1,"message":"","data":"http://…"}.
     */
    public static final String UPLOAD_URL = "http://api.example/android/upload/file";

    private static volatile UploadFileManager instance;

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadFileManager() {
    }

    public static UploadFileManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the file at filePath in the background. On success the listener gets the file's URL
     * on that background thread; on any failure it is not called and a toast says so.
     */
    public void start(String filePath, final OnRequestDataListener listener) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure("上传失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                try {
                    JSONObject json = new JSONObject(text);
                    if (json.getInt("code") == 1) {
                        listener.callback(json.getString("data"));
                    } else {
                        showFailure(json.optString("message", "上传失败"));
                    }
                } catch (Exception e) {
                    showFailure("上传失败");
                }
            }
        });
    }

    private void showFailure(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMsg(msg);
            }
        });
    }
}
