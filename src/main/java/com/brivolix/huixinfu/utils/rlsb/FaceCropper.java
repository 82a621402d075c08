package com.brivolix.huixinfu.utils.rlsb;

import android.graphics.Rect;

/**
 * Cuts the face rectangle out of an ARGB frame.
 */
public class FaceCropper {

    /** The pixels of rect (clipped to the frame), row by row, rect.width() per row. */
    public static int[] crop(int[] argb, int imageWidth, Rect rect) {
        int imageHeight = argb.length / imageWidth;
        int[] out = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++) {
            int sy = rect.top + y;
            if (sy < 0 || sy >= imageHeight) {
                continue;
            }
            for (int x = 0; x < rect.width(); x++) {
                int sx = rect.left + x;
                if (sx >= 0 && sx < imageWidth) {
                    out[y * rect.width() + x] = argb[sy * imageWidth + sx];
                }
            }
        }
        return out;
    }
}
