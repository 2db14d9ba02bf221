/*
 * Each intent is handled on the IntentService worker thread. The service reads the "url" extra,
 * runs a blocking OkHttp call, and streams the body into the app-specific external files
 * directory, naming the file after the URL's last path segment. An I/O error or a non-success
 * status is logged and the partly written file is deleted.
 */
package com.zaltalio.shop.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.zaltalio.shop.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update from the "url" extra, with OkHttp, into the app's storage.
 */
public class DownLoadService extends IntentService {

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or a missing or empty extra, returns without touching the network or
        // disk.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || url.length() == 0) {
            return;
        }
        File file = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            // The output file is already open here, so a failed status is raised as IOException to
            // reach the catch that deletes it.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.e("DownLoadService", "download failed: " + e.getMessage());
            file.delete();
        }
    }
}
