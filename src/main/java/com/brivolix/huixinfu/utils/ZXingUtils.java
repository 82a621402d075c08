package com.brivolix.huixinfu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing.
 */
public class ZXingUtils {

    /**
     * The QR code of content as a widthPx x heightPx bitmap, with logo (if any) drawn in its
     * middle; null when content is empty or cannot be encoded.
     */
    public Bitmap createQRImage(String content, int widthPx, int heightPx, Bitmap logo) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPx, heightPx, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[widthPx * heightPx];
        for (int y = 0; y < heightPx; y++) {
            for (int x = 0; x < widthPx; x++) {
                pixels[y * widthPx + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx);
        if (logo != null) {
            // The logo covers a fifth of the code's width, which error correction H still reads.
            float scale = widthPx / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale, widthPx / 2f, heightPx / 2f);
            canvas.drawBitmap(logo, (widthPx - logo.getWidth()) / 2f, (heightPx - logo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
