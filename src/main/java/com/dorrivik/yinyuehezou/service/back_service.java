/*
 * Plays a repeating two-sound beat on a background thread, with all playback state held in static
 * fields so callers can change tempo, pattern, volume and the isplay flag while it runs. Each
 * start command releases any previous SoundPool and thread, loads the two sounds and starts a new
 * loop. The loop runs only while isplay is true, so that flag must be set before the service is
 * started, and stopplay clears it to end playback.
 */
package com.dorrivik.yinyuehezou.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;

import java.util.List;

public class back_service extends Service {
    public static SoundPool pool;
    /**
     * 当前节奏
     */
    public static int BPM = 120;
    /**
     * jp1 is the length of the accent cycle in ticks; jp2 multiplies BPM to shorten the interval
     * between ticks.
     */
    public static int jp1 = 1;
    public static int jp2 = 4;

    /**
     * Left and right volume passed to every play call, in SoundPool's 0 to 1 range.
     */
    public static float Volume = 0.5f;
    private static int beat1SoundId;
    private static int beat2SoundId;
    /**
     * 播放状态，是否结束
     */
    public static boolean isplay;

    /**
     * Only requests a start; sound is heard only if isplay is already true, since the loop exits
     * at once otherwise.
     */
    public static void seartService(Context context) {
        Intent intent = new Intent(context,
                back_service.class);
        context.startService(intent);
    }

    /**
     * Compares the full class name of each running service with className; returns false when the
     * list is empty or when any exception is thrown.
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList
                    = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (!(serviceList.size()>0)) {
                return false;
            }
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        }catch (Exception e){
        }
        return isRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
        if (pool != null) {
            pool.release();
        }
        // At most two sounds can play at once; the previous pool is released first so that each
        // start command does not leave an old pool holding its sounds.
        pool = new SoundPool.Builder().setMaxStreams(2).build();
        beat1SoundId = pool.load(this, R.raw.b1, 1);
        beat2SoundId = pool.load(this, R.raw.b2, 1);

        startplay();
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so a null redelivery does no harm.
        return START_STICKY;
    }

    /**
     * Shared so that stopplay and a new start can reach the running loop; a loop stops once this
     * field no longer points at it.
     */
    private static Thread playThread;

    private static void startplay() {
        playThread = new Thread() {
            @Override
            public void run() {
                int beatnum = 0;
                // The identity check lets a replaced thread end on its next pass even while isplay
                // stays true.
                while (isplay && playThread == this) {
                    long play_now = System.currentTimeMillis();
                    // Interval in milliseconds, rounded: BPM 120 and jp2 4 give 240000 / 480
                    // = 500 ms; BPM 130 gives 461.5, rounded to 462.
                    int millis = Math.round(240000 / (Float.valueOf(BPM) * jp2));
                    beatnum = beatnum + 1;
                    // Ticks cycle through jp1 steps with the last one accented: with jp1 at 4,
                    // ticks 1 to 3 play the first sound, and tick 4 plays the second sound and
                    // resets the count; with jp1 at 1, every tick plays the second sound.
                    if (beatnum < jp1) {
                        pool.play(beat1SoundId, Volume, Volume, 1, 0, 1f);
                    } else {
                        pool.play(beat2SoundId, Volume, Volume, 1, 0, 1f);
                        if (beatnum+1 >=jp1) {
                            beatnum = 0;
                        }
                    }
                    // Measures only the time spent issuing the play call, not the sleep.
                    long play_end = System.currentTimeMillis();
                    Log.e("测试", "播放时长：" + (play_end - play_now));
                    try {
                        // A result that rounds to 0 falls back to 100 ms instead of
                        // looping without a pause.
                        if (millis == 0) {
                            sleep(100);
                        } else {

                            sleep(millis);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt from stopplay or a restart wakes the sleep early; the loop
                        // then rechecks its condition and exits.
                        e.printStackTrace();
                    }
                }
            }
        };
        playThread.start();
    }

    /**
     * Clearing isplay alone would stop the loop only after its current sleep; the interrupt ends
     * that sleep sooner.
     */
    public static void stopplay() {
        isplay = false;
        if (playThread != null && !playThread.isInterrupted()) {
            playThread.interrupt();
            playThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playThread != null && !playThread.isInterrupted()) {
            playThread.interrupt();
            playThread = null;
        }
        if (pool != null) {
            pool.release();
        }
    }

    /**
     * Builds an ongoing notification that opens MainActivity when tapped; on Android O and later
     * it first registers a high-importance channel, and the notification is removed after 30000
     * ms.
     */
    private Notification nitify(Context ccontext) {
        Notification notification;
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "com.dorrivik.yinyuehezou";
            String channelName = "1";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(ccontext, NOTIFICATION_CHANNEL_ID);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            builder.setTimeoutAfter(30000);
        } else {
            builder = new Notification.Builder(ccontext);
        }
        Intent intent = new Intent(ccontext, MainActivity.class);
        //定义一个PendingIntent，当用户点击通知时，跳转到某个Activity(也可以发送广播等)
        PendingIntent pendingIntent = PendingIntent.getActivity(back_service.this, 0, intent,
                0);
        builder.setTicker("节拍器运行中").setWhen(System.currentTimeMillis()).setContentTitle

                (getString(R.string.app_name)) .setContentText("节拍器运行中")  .setSmallIcon (R.mipmap.face_icon) .setContentIntent(pendingIntent) .setAutoCancel (false);
        notification = builder .build ();
        // FLAG_NO_CLEAR keeps the notification from being removed when the user clears all
        // notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification ;
    }
}
