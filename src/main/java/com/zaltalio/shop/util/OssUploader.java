/*
 * This singleton uploads local files to ApiConfig.baseUrl + "upload" as the multipart field "file"
 * through asynchronous OkHttp calls. It stores the reply's "commonStringDate" field in the public
 * imageUrl. Every upload, whether it succeeds or fails, posts a dismissal of the shared progress
 * dialog to the main thread.
 */
package com.zaltalio.shop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.myview.DialogManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the shop server ("upload"); the last uploaded picture's URL is kept in
 * imageUrl. The progress dialog shown for the upload is dismissed when it ends.
 */
public class OssUploader {

    private static OssUploader instance;

    public String imageUrl = "";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The single instance is created lazily. The method is synchronized, so simultaneous first
     * calls still share one object.
     */
    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    public void uploadImage(String localPath) {
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // enqueue returns at once; both callbacks later run on an OkHttp background thread, not
        // the caller's.
        client.newCall(new Request.Builder().url(ApiConfig.baseUrl + "upload").post(body).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // optString gives "" when the field is absent. A body that is not JSON throws
                    // here and leaves imageUrl at its previous value.
                    imageUrl = new JSONObject(response.body().string()).optString("commonStringDate");
                } catch (Exception e) {
                    Logger.e("OssUploader", "bad reply: " + e.getMessage());
                }
                finished();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("OssUploader", "upload failed: " + e.getMessage());
                finished();
            }
        });
    }

    /**
     * Each path starts its own upload without waiting for the previous one. Replies can arrive in
     * any order, so imageUrl ends up as whichever reply came last.
     */
    public void uploadRefundImages(List<String> paths) {
        for (String path : paths) {
            uploadImage(path);
        }
    }

    /**
     * The callbacks are on a background thread, so the dialog is dismissed through the main looper
     * instead.
     */
    private void finished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissProgressDialog();
            }
        });
    }
}
