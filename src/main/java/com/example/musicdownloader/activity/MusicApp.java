package com.example.musicdownloader.activity;

import android.media.MediaPlayer;

import b.r.b_2;

import c.e.c.a_2;

import d.v;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class MusicApp extends b_2 {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.b(this, "YOUR_APP_KEY", "GoogleDev", 1, "");
        v.b_2 builder = new v.b_2();
        // All three timeouts are 60 seconds; Proxy.NO_PROXY asks for direct connections whatever
        // the system proxy setting.
        builder.b(60, TimeUnit.SECONDS);
        builder.d(60, TimeUnit.SECONDS);
        builder.e(60, TimeUnit.SECONDS);
        builder.c(Proxy.NO_PROXY);
        c.f.a.a.b_2.b(builder.a());
    }
}
