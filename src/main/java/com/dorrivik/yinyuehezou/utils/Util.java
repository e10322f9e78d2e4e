/*
 * Shows a metronome dialog whose settings live as static fields of back_service, and maps a
 * make-ratio code to an NvsVideoResolution for the editor timeline. jpq_pop builds its views in
 * code, writes every change straight to back_service, and on dismiss stops any running playback
 * before reporting through the listener kept by setOnDismissClickListener. Because that listener
 * is static, the last one set receives every dialog's result, whichever Util instance set it.
 */
package com.dorrivik.yinyuehezou.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.service.back_service;
import com.meicam.sdk.NvsVideoResolution;

import java.util.Arrays;

public class Util {

    /**
     * BPM stepping is clamped to [40, 240]. A stored BPM outside this range is shown as it is
     * until the first press, then snaps to the nearer bound; for example, 300 becomes 240 on
     * either button.
     */
    private static final int MIN_BPM = 40;
    private static final int MAX_BPM = 240;
    /**
     * Beat choices as "numerator/denominator" text. A back_service pair not in this list opens the
     * spinner on "1/4".
     */
    private static final String[] BEATS = {"1/4", "2/4", "3/4", "4/4", "3/8", "6/8"};

    /**
     * Kept statically: screens register it on a throwaway instance (new Util()) and jpq_pop, a
     * static call, reports to it.
     */
    private static OnDismissClickListener onDismissClickListener;

    /**
     * Overwrites the static listener, so it applies to every later jpq_pop call. Passing null
     * stops the report.
     */
    public void setOnDismissClickListener(OnDismissClickListener listener) {
        onDismissClickListener = listener;
    }

    public interface OnDismissClickListener {
        /**
         * isDismiss: the metronome was left on (playing) when the dialog closed, i.e. the user
         * wants it during the take.
         */
        void OnDismissClickListener(boolean isDismiss);
    }

    /**
     * 节拍器设置: tempo (BPM) and beat, written straight to back_service, and a button to try the
     * metronome. Closing the dialog stops the trial and tells the listener whether it was on.
     */
    public static void jpq_pop(Context context) {
        int pad = AppUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bpmRow = new LinearLayout(context);
        bpmRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView bpmLabel = new TextView(context);
        bpmLabel.setText("BPM");
        Button minus = new Button(context);
        minus.setText("-");
        final TextView bpmValue = new TextView(context);
        bpmValue.setGravity(Gravity.CENTER);
        bpmValue.setMinEms(3);
        bpmValue.setText(String.valueOf(back_service.BPM));
        Button plus = new Button(context);
        plus.setText("+");
        bpmRow.addView(bpmLabel);
        bpmRow.addView(minus);
        bpmRow.addView(bpmValue);
        bpmRow.addView(plus);
        // One handler serves both buttons: plus adds 1 and minus subtracts 1, then the result is
        // clamped. For example, 240 plus stays 240 and 40 minus stays 40. The label is refreshed
        // from the clamped value.
        View.OnClickListener step = v -> {
            int bpm = back_service.BPM + (v == plus ? 1 : -1);
            back_service.BPM = Math.max(MIN_BPM, Math.min(MAX_BPM, bpm));
            bpmValue.setText(String.valueOf(back_service.BPM));
        };
        minus.setOnClickListener(step);
        plus.setOnClickListener(step);

        LinearLayout beatRow = new LinearLayout(context);
        beatRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView beatLabel = new TextView(context);
        beatLabel.setText("节拍");
        Spinner beat = new Spinner(context);
        beat.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, BEATS));
        // Rebuilds the current pair as text; for example, jp1 3 and jp2 8 give "3/8" at index 4.
        // With no match, indexOf gives -1 and the max picks index 0.
        int current = Arrays.asList(BEATS).indexOf(back_service.jp1 + "/" + back_service.jp2);
        beat.setSelection(Math.max(current, 0));
        // A Spinner can also report its initial selection once laid out, so an unlisted pair may
        // be written back as 1/4 just by opening the dialog.
        beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Splits, for example, "6/8" into jp1 6 and jp2 8. Each BEATS entry has exactly
                // one slash and digits on both sides, so parsing cannot fail.
                String[] parts = BEATS[position].split("/");
                back_service.jp1 = Integer.parseInt(parts[0]);
                back_service.jp2 = Integer.parseInt(parts[1]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        beatRow.addView(beatLabel);
        beatRow.addView(beat);

        final Button play = new Button(context);
        // The label follows isplay when the dialog opens, so a metronome already running shows 停止.
        play.setText(back_service.isplay ? "停止" : "试听");
        play.setOnClickListener(v -> {
            if (back_service.isplay) {
                back_service.stopplay();
                play.setText("试听");
            } else {
                // Marks playback as on before calling seartService, so the next tap and the
                // dismiss handler both see it as running.
                back_service.isplay = true;
                back_service.seartService(context);
                play.setText("停止");
            }
        });

        root.addView(bpmRow);
        root.addView(beatRow);
        root.addView(play);

        // The positive button has no listener, so tapping it only closes the dialog, which runs
        // the dismiss handler like any other way of closing.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("节拍器设置")
                .setView(root)
                .setPositiveButton("确定", null)
                .create();
        // isplay is read before stopping, so the listener learns whether the metronome was on at
        // close even though playback is stopped here.
        dialog.setOnDismissListener(d -> {
            boolean on = back_service.isplay;
            if (on) {
                back_service.stopplay();
            }
            if (onDismissClickListener != null) {
                onDismissClickListener.OnDismissClickListener(on);
            }
        });
        dialog.show();
    }

    /**
     * Timeline size for a make ratio, on a 720 px short side: 1 is 16:9, 2 is 1:1, 4 is 9:16,
     * 8 is 3:4, 16 is 4:3; any other value gives 1:1.
     */
    public static NvsVideoResolution getVideoEditResolution(int ratio) {
        // The short side is fixed at 720. Integer math gives 720*16/9 = 1280 and 720*4/3 = 960, so
        // 16:9 is 1280x720, 9:16 is 720x1280, 3:4 is 720x960 and 4:3 is 960x720. Case 2 falls to
        // the default 720x720.
        int base = 720;
        NvsVideoResolution resolution = new NvsVideoResolution();
        switch (ratio) {
            case 1:
                resolution.imageWidth = base * 16 / 9;
                resolution.imageHeight = base;
                break;
            case 4:
                resolution.imageWidth = base;
                resolution.imageHeight = base * 16 / 9;
                break;
            case 8:
                resolution.imageWidth = base;
                resolution.imageHeight = base * 4 / 3;
                break;
            case 16:
                resolution.imageWidth = base * 4 / 3;
                resolution.imageHeight = base;
                break;
            default:
                resolution.imageWidth = base;
                resolution.imageHeight = base;
        }
        return resolution;
    }
}
