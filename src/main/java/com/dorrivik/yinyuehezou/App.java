package com.dorrivik.yinyuehezou;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application. self is the running instance, usable as a Context anywhere.
 */
public class App extends Application {

    public static App self;

    private VideoProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        // The pdf and image readers download through FileDownloader, which needs the context first.
        FileDownloader.setup(this);
    }

    /**
     * The address players are given for a video.
     */
    public static VideoProxy getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new VideoProxy();
        }
        return app.proxy;
    }

    /**
     * Stands in for a local caching proxy of videos, which no served library gives: players get
     * the video's own address.
     */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
