/*
 * Drives the recording, publishing and sheet-reading screens end to end under Robolectric, with
 * taps on laid-out views and calls to the test server inherited from AppTest. Each test signs in,
 * opens screens through MainActivity or the inherited open helper, and moves the main looper on
 * with pass, settle and waitFor. It then checks views, toasts, started activities and services,
 * and what the server returns. The tap and usable helpers assert that a control shows with a size
 * before clicking it, so a hidden control fails the test with its resource name in the message.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.VideoMessageClickEvent;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.main.VocalFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushYuepuFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.RecordedFra;
import com.google.gson.JsonObject;
import com.meicam.sdk.NvsStreamingContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 12, 26, 27: record and publish a duet, with the metronome; the readers. */
public class RecordJobsTest extends AppTest {

    /**
     * Moves the paused main looper's clock on by whole seconds, running the tasks due in that
     * span, then calls the inherited settle. For example, pass(5) lets five seconds of timers
     * fire, such as a count-down.
     */
    private static void pass(long seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        settle();
    }

    /**
     * Taps a control of the recording screen as a finger would: after a layout pass, only if it
     * shows and has a size.
     */
    private static void tap(View root, int id) {
        // Goes through usable, so the short idle and the visibility and size check come before
        // every click.
        usable(root, id).performClick();
    }

    /** The view, once it shows with a size that a finger can reach. */
    private static View usable(View root, int id) {
        // A 20 ms idle lets posted layout and visibility work run first; without it, a view that
        // was just made visible could still report a width of 0.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        View v = root.findViewById(id);
        // getResourceEntryName turns the id into its XML name, so R.id.imEdit gives "imEdit" in
        // the failure message. isShown is also false when any ancestor is hidden.
        assertTrue(root.getResources().getResourceEntryName(id) + " does not show with a size",
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /**
     * Records a one-part take with the metronome on, attaches a picked PDF as the sheet and
     * publishes. It then checks through the server that the title, the sheet and the recorded
     * bytes arrived.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone-sized screen
    public void recordADuetWithTheMetronomeAndPublishIt() throws Exception {
        // The returned uid is needed later to query this user's published duets.
        String uid = signIn("13900001201", "Singer");
        // Granted before the screens are built, so the permission checks pass without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.imVocal).performClick();
        settle();
        // Only the VocalFra among the attached fragments gets the tile tap.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof VocalFra) f.getView().findViewById(R.id.llVideo1).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NaviActivity vocal = next(main);
        settle();
        View root = vocal.getWindow().getDecorView();
        // The compile panel shows only while a recording is compiled.
        assertFalse(root.findViewById(R.id.mCompilePage).isShown());
        // The edit panel (trim) and the volume bar show only once 编辑 is tapped.
        assertFalse(root.findViewById(R.id.talkVolume).isShown());
        assertFalse(root.findViewById(R.id.imCaijian).isShown());

        // The metronome on, then the camera: count down, record, stop, confirm (upload). The first
        // tap on the screen only checks the permissions.
        tap(root, R.id.imJiepai);
        // The second tap, after the permission check, opens the metronome dialog taken on the next
        // line.
        tap(root, R.id.imJiepai);
        Dialog metronome = ShadowDialog.getLatestDialog();
        click(metronome.getWindow().getDecorView(), "试听");
        metronome.dismiss();
        settle();
        // After the preview and the dismissal, the static flag must be false, so the true checked
        // after recording can only come from the camera run.
        assertFalse(back_service.isplay);
        // Cleared so that getNextStartedService below returns the service started during
        // recording, not one left from the preview.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        tap(root, R.id.imAddOne);
        tap(root, R.id.ivTakePhoto);
        // Five seconds covers the count-down before the take starts recording.
        pass(5);
        // The metronome plays its beats while the camera records.
        assertTrue(back_service.isplay);
        Intent beat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(back_service.class.getName(), beat.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is built
        // into the service here and its onStartCommand is run by hand.
        Robolectric.buildService(back_service.class, beat).create().startCommand(0, 1);
        // Reads the shadow of the service's static sound pool to see that the R.raw.b2 beat was
        // played.
        waitFor(() -> shadowOf(back_service.pool).wasResourcePlayed(R.raw.b2));
        pass(3);
        // The second tap on the capture button stops the take after about three seconds.
        tap(root, R.id.ivTakePhoto);
        pass(1);
        tap(root, R.id.ivConfirm);
        // Both conditions are needed: the confirm button going away alone does not show that the
        // bottom bar has been restored.
        waitFor(() -> root.findViewById(R.id.ivConfirm).getVisibility() != View.VISIBLE
                && root.findViewById(R.id.rlButtonBottom).getVisibility() == View.VISIBLE);
        // The capture controls go with the camera.
        assertFalse(root.findViewById(R.id.ivTakePhoto).isShown());
        assertFalse(root.findViewById(R.id.talkVolume).isShown());
        assertFalse(root.findViewById(R.id.imCaijian).isShown());
        tap(root, R.id.imEdit);
        // usable asserts that the volume bar and trim button now show with a size.
        usable(root, R.id.talkVolume);
        usable(root, R.id.imCaijian);
        // A tap on the take's frame closes the panel.
        tap(root, R.id.rlOne);
        assertFalse(root.findViewById(R.id.talkVolume).isShown());
        assertFalse(root.findViewById(R.id.imCaijian).isShown());
        // Moves on to the publish screen, started as a new NaviActivity.
        tap(root, R.id.tvRight);
        waitFor(() -> shadowOf(vocal).peekNextStartedActivity() != null);
        NaviActivity push = next(vocal);
        settle();
        // Resets the static playback state that the recording started.
        back_service.stopplay();

        // Sheet music: a PDF picked from the files, uploaded, then agreed to.
        push.findViewById(R.id.tvUp).performClick();
        // The sheet screen is started for a result, so it is built from the captured intent, and
        // its result is fed back to push by hand further down.
        ShadowActivity.IntentForResult toYuepu = shadowOf(push).getNextStartedActivityForResult();
        NaviActivity yuepu = Robolectric.buildActivity(NaviActivity.class, toYuepu.intent).setup().get();
        yuepu.findViewById(R.id.llAll).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's option starts the file picker, whose request is taken on the next line.
        choose.getContentView().findViewById(R.id.tvLuzhi).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(yuepu).getNextStartedActivityForResult();
        File pdf = new File(yuepu.getFilesDir(), "moon_river.pdf");
        // The file only needs to start with the PDF header bytes for the upload path.
        Files.write(pdf.toPath(), "%PDF-1.4 score".getBytes());
        // Delivers the picker's answer by hand as a file Uri, as the system would.
        shadowOf(yuepu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The pick tile turns GONE once the chosen sheet is in place.
        waitFor(() -> yuepu.findViewById(R.id.llAll).getVisibility() == View.GONE);
        // Back before agreeing keeps the screen; its add tile still opens the gallery.
        yuepu.findViewById(R.id.navi_back).performClick();
        assertEquals("请阅读并同意《乐谱上传服务协议》", ShadowToast.getTextOfLatestToast());
        settle();
        RecyclerView sheets = yuepu.findViewById(R.id.recyclerView);
        // Two children: the uploaded sheet and the add tile after it.
        assertEquals(2, sheets.getChildCount());
        sheets.getChildAt(1).performClick();
        // Reading the request also consumes it, so later checks do not see it.
        assertEquals(188, shadowOf(yuepu).getNextStartedActivityForResult().requestCode);
        ((CheckBox) yuepu.findViewById(R.id.cbAgree)).setChecked(true);
        yuepu.findViewById(R.id.navi_back).performClick();
        // Hands the sheet screen's result code and intent to the publish screen, as the system
        // would when the sheet screen finishes.
        shadowOf(push).receiveResult(toYuepu.intent, shadowOf(yuepu).getResultCode(), shadowOf(yuepu).getResultIntent());
        assertEquals("已上传", ((TextView) push.findViewById(R.id.tvUp)).getText().toString());

        push.findViewById(R.id.navi_right_text).performClick();
        // An empty title stops publishing with a toast; the second tap, after the title is set,
        // publishes.
        assertEquals("请填写作品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) push.findViewById(R.id.etTitle)).setText("Moon River");
        push.findViewById(R.id.navi_right_text).performClick();
        settle();
        // The first page of ten; this newly signed-in user has only the duet just published, at
        // index 0.
        JsonObject mine = call(Url.getMyHepaiPage, Map.of("uid", uid, "pageNo", "1", "pageSize", "10"));
        String duet = mine.getAsJsonArray("dataList").get(0).toString();
        // The published video address serves the recording (the first file in Record; the compiled
        // video follows it).
        String video = mine.getAsJsonArray("dataList").get(0).getAsJsonObject().get("video").getAsString();
        // listFiles gives no fixed order, so the files are sorted by path and recorded[0] is the
        // file with the first name.
        File[] recorded = new File(main.getFilesDir(), "Record").listFiles();
        Arrays.sort(recorded);
        // Downloads the published address and compares it byte for byte with the local recording.
        assertArrayEquals(Files.readAllBytes(recorded[0].toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(video).build()).execute().body().bytes());
        assertTrue(duet.contains("Moon River"));
        assertTrue(duet.contains(".pdf"));
        // The recorded and compiled videos landed in the OSS bucket (the backend).
        assertTrue(duet.contains(server.address()));
    }

    /** Each number of parts has its recording screen, opened from the record tab. */
    @Test
    public void everyRecordingScreenOpensFromTheRecordTab() throws Exception {
        signIn("13900001231", "Player");
        // tiles and screens are parallel arrays: tapping tiles[i] must show screens[i]. For
        // example, index 2 maps llVideo22 to VocalTwoTwoFra.
        int[] tiles = {R.id.llVideo1, R.id.llVideo2, R.id.llVideo22, R.id.llVideo3, R.id.llVideo32, R.id.llVideo33,
                R.id.llVideo4, R.id.llVideo5, R.id.llVideo6, R.id.llVideo7, R.id.llVideo8, R.id.llVideo9};
        String[] screens = {"VocalOneFra", "VocalTwoFra", "VocalTwoTwoFra", "VocalThreeFra", "VocalThreeTwoFra",
                "VocalThreeThreeFra", "VocalFourFra", "VocalFiveFra", "VocalSixFra", "VocalSevenFra", "VocalEightFra", "VocalNineFra"};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.imVocal).performClick();
        settle();
        Fragment vocal = shown(main);
        for (int i = 0; i < tiles.length; i++) {
            // Called before each tile, so each of the twelve taps starts from the same tap-guard
            // state.
            freshTapGuards();
            vocal.getView().findViewById(tiles[i]).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            NaviActivity screen = next(main);
            settle();
            assertEquals(screens[i], shown(screen).getClass().getSimpleName());
            // Finished before the next tile, whose screen is read from main's next started
            // activity.
            screen.finish();
        }
    }

    /** Leaving a recording screen while its count-down runs ends the count-down and the camera with it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone-sized screen
    public void leavingARecordingScreenDuringTheCountdown() throws Exception {
        signIn("13900001241", "Leaver");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.imVocal).performClick();
        settle();
        Fragment vocal = shown(main);
        // Five of the recording screens, each run through the same leave-during-count-down steps.
        for (int tile : new int[]{R.id.llVideo2, R.id.llVideo32, R.id.llVideo5, R.id.llVideo7, R.id.llVideo8}) {
            freshTapGuards();
            vocal.getView().findViewById(tile).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            // Built through an ActivityController so that the test can drive pause, stop and
            // destroy itself.
            ActivityController<NaviActivity> screen = Robolectric.buildActivity(NaviActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            settle();
            View root = screen.get().getWindow().getDecorView();
            // The first tap only checks the permissions; then a part, the camera, and back.
            tap(root, R.id.imAddOne);
            pass(1);
            tap(root, R.id.imAddOne);
            pass(1);
            tap(root, R.id.ivTakePhoto);
            pass(1);
            // The count label showing proves the count-down is still running when back is pressed.
            assertTrue(root.findViewById(R.id.tvCount).isShown());
            screen.get().onBackPressed();
            // A back press does not run the lifecycle in Robolectric, so the controller takes the
            // activity through to destroyed.
            screen.pause().stop().destroy();
            // Lets any count-down timers still queued fire after destroy; the engine check below
            // must still see it stopped.
            pass(5);
            assertTrue(screen.get().isDestroyed());
            assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED,
                    NvsStreamingContext.getInstance().getStreamingEngineState());
        }
    }

    /** On the camera screen a segment stopped at once, before its recorder is ready, is left out. */
    @Test
    public void aSegmentStoppedAtOnceOnTheCameraScreen() throws Exception {
        signIn("13900001251", "Quick");
        // Opens RecordedFra directly in a NaviActivity with an empty bundle.
        NaviActivity camera = open(RecordedFra.class, new Bundle());
        View take = camera.findViewById(R.id.iv_camera_start_take);
        // The first segment after the count-down; the second is stopped while its recorder is set up.
        take.performClick();
        pass(5);
        // Stops the first segment; the next tap starts the second.
        take.performClick();
        settle();
        take.performClick();
        // Sleeps in real time, which the paused looper clock does not count, before the stopping
        // tap.
        Thread.sleep(300);
        take.performClick();
        settle();
        camera.findViewById(R.id.iv_next).performClick();
        // Waits for the screen to set result code 222, then checks that the filePath extra names a
        // file that exists.
        waitFor(() -> shadowOf(camera).getResultCode() == 222);
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("filePath")).exists());
    }

    /**
     * The author publishes a one-part duet through the API; the joiner then records the second
     * part from the app, and the server's detail shows both parts.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone-sized screen
    public void joinADuetOverAnothersTrack() throws Exception {
        String author = signIn("13900001211", "Author");
        String track = server.address() + "/oss/yinyuehezou/author_part.mp4";
        // Seeds 2048 zero bytes as the author's part, so the joiner's screen has a file to fetch.
        put(track, new byte[2048]);
        // infos holds the author's part at sort "0"; the returned hepaiId is used by the chat
        // event and the detail query.
        String hepaiId = call(Url.releaseHePai, Map.of("uid", author, "type", "2", "geziNow", "0", "title", "Two Voices",
                "video", track, "videoImg", track, "saveType", "1", "hepaiIfAudit", "0",
                "infos", List.of(Map.of("sort", "0", "video", track, "videoImg", track, "memberId", author)))).get("hepaiId").getAsString();

        String joiner = signIn("13900001212", "Joiner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A duet shared in a chat, tapped: the player opens; its record button joins.
        EventBus.getDefault().post(new VideoMessageClickEvent(hepaiId, "1"));
        PlayActivity play = next(main);
        waitFor(() -> texts(play.getWindow().getDecorView()).contains("Two Voices"));
        play.findViewById(R.id.rtRecord).performClick();
        NaviActivity vocal = next(play);
        View root = vocal.getWindow().getDecorView();
        assertFalse(root.findViewById(R.id.mCompilePage).isShown());
        // Asked for the camera and storage, the user agrees; then the author's part is fetched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Agrees in the permission dialog; the grant above makes the following checks pass.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // The first slot's add button turns GONE once the author's part fills it.
        waitFor(() -> root.findViewById(R.id.imAddOne).getVisibility() == View.GONE);

        // The screen drops taps less than half a second apart.
        tap(root, R.id.imAddTwo);
        pass(1);
        tap(root, R.id.imAddTwo);
        pass(1);
        tap(root, R.id.ivTakePhoto);
        // Eight seconds covers the count-down and the recording of the second part.
        pass(8);
        tap(root, R.id.ivTakePhoto);
        pass(1);
        tap(root, R.id.ivConfirm);
        waitFor(() -> root.findViewById(R.id.ivConfirm).getVisibility() != View.VISIBLE);
        pass(1);
        tap(root, R.id.tvRight);
        waitFor(() -> shadowOf(vocal).peekNextStartedActivity() != null);
        NaviActivity push = next(vocal);
        settle();
        // The publish screen carries the existing duet's title.
        assertTrue(texts(push.getWindow().getDecorView()).contains("Two Voices"));
        push.findViewById(R.id.navi_right_text).performClick();
        settle();
        JsonObject duet = call(Url.getHePaiDetails, Map.of("uid", author, "hepaiId", hepaiId));
        // The author's part stays in the first place, the joiner's recording fills the second.
        String items = duet.getAsJsonArray("items").toString();
        assertEquals(2, duet.getAsJsonArray("items").size());
        // A plain string match, so it depends on the response listing sort before videoImg in each
        // item.
        assertTrue(items.contains("\"sort\":\"0\",\"videoImg\":\"" + track));
        assertTrue(items.contains("\"sort\":\"1\"") && items.contains("\"memberId\":\"" + joiner + "\""));
    }

    @Test
    public void readersShowASheetAsPdfOrImagesAndAWebPage() throws Exception {
        signIn("13900002601", "Reader");
        String pdf = server.address() + "/oss/yinyuehezou/score.pdf";
        String png = server.address() + "/oss/yinyuehezou/score.png";
        put(pdf, "%PDF-1.4 score".getBytes());
        // A real PNG from the assets, so that the image reader has a picture it can decode.
        put(png, Files.readAllBytes(new File("src/main/assets/shuiyin1.png").toPath()));

        // As the player's sheet button opens them: a PDF by its url, pictures as a list.
        Bundle b = new Bundle();
        b.putString("url", pdf);
        NaviActivity pdfReader = open(PdfReaderDownFra.class, b);
        // The reader puts a RemotePDFViewPager into the root only after the download, so this
        // waits for it to become the first child.
        waitFor(() -> ((ViewGroup) pdfReader.findViewById(R.id.remote_pdf_root)).getChildAt(0) instanceof RemotePDFViewPager);
        // The download is cached under the URL's file name.
        assertTrue(new File(pdfReader.getCacheDir(), "score.pdf").exists());

        Bundle l = new Bundle();
        // The same picture twice gives two rows in the list.
        l.putStringArrayList("list", new ArrayList<>(List.of(png, png)));
        NaviActivity imageReader = open(ImageReaderDownFra.class, l);
        assertEquals("乐谱", ((TextView) imageReader.findViewById(R.id.navi_title)).getText().toString());
        waitFor(() -> ((RecyclerView) imageReader.findViewById(R.id.recyclerView)).getChildCount() == 2);

        // The sheet upload screen's agreement link opens the web page.
        NaviActivity yuepu = open(PushYuepuFra.class, new Bundle());
        yuepu.findViewById(R.id.tvFuwu).performClick();
        NaviActivity web = next(yuepu);
        assertEquals("乐谱上传服务协议", ((TextView) web.findViewById(R.id.navi_title)).getText().toString());
        // The web view's last loaded URL must be Url.YPSH.
        assertEquals(Url.YPSH, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * PUTs the raw bytes with no media type to the given URL and closes the response; the tests
     * use it to place files on the test server before the screens download them.
     */
    private static void put(String url, byte[] body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(null, body)).build()).execute().close();
    }

}
