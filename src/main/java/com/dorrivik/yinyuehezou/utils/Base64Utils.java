/*
 * Converts between Bitmaps and Base64 text, encoding as a low-quality JPEG and decoding back with
 * BitmapFactory.
 */
package com.dorrivik.yinyuehezou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {
    /**
     * 把bitmap转换成base64String
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG quality 30 keeps the string short at the cost of image detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                baos.flush();
                baos.close();
                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // here.
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT flags insert line breaks into the output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the bitmap is null or compression threw.
        return result;
    }

    /**
     * base转成bitmap
     */
    public static Bitmap base64ToBitmap(String result){
        byte[] b = Base64.decode(result,Base64.DEFAULT);
        // BitmapFactory returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(b,0, b.length);
    }
}
