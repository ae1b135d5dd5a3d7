/*
 * Application class that starts the analytics SDK and installs one OkHttp client for OkHttpUtils
 * requests, with 60-second connect, read and write timeouts and Proxy.NO_PROXY. It also holds the
 * static MediaPlayer the activities share.
 */
package com.example.musicdownloader.activity;

import android.media.MediaPlayer;

import androidx.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class MusicApp extends MultiDexApplication {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, "YOUR_APP_KEY", "GoogleDev", 1, "");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        OkHttpUtils.initClient(builder.build());
    }
}
