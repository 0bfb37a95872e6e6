/*
 * Renders text as a black-on-white QR code bitmap through ZXing. Encoding failures are logged and
 * come back as null rather than being thrown to the caller.
 */
package com.zenvirex.remotefetcher.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images, drawn with ZXing core.
 */
public class UtilsQRCode {

    private static final int DEF_SIZE = 400;

    private UtilsQRCode() {
    }

    /**
     * A DEF_SIZE square bitmap of content's QR code, black on white, or null when it cannot be
     * encoded (null or empty content included).
     */
    public static Bitmap getQRCode(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text, such as Chinese, be encoded so that scanners read it back
        // unchanged.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of one module keeps a thin white quiet zone around the pattern.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, DEF_SIZE, DEF_SIZE, hints);
            // The pixel buffer takes its size from the matrix itself rather than from DEF_SIZE.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The layout is row-major: pixel (x, y) is at y * width + x, which is what
                    // setPixels expects with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // The class is static and has no TAG, so this logs under a fixed tag.
            SmartLog.e("UtilsQRCode", SmartLog.getStackTraceString(e));
            return null;
        }
    }
}
