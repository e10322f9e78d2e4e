/*
 * Reads a bundled asset whole as one string, for the caller to parse.
 */
package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class GetJsonDataUtil {

    /**
     * The whole text of an asset file, e.g. "province.json"; "" if it can't be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so the text comes out as a
                // single line.
                sb.append(line);
            }
        } catch (IOException e) {
            // On failure the text read so far is returned, which is empty when the file couldn't
            // be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
