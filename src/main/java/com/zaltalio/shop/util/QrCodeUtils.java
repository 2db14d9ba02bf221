/*
 * Uses zxing to encode text as a QR code and render it into an ARGB bitmap, and writes bitmaps out
 * as PNG files. createQrCode requests SIZE x SIZE output with UTF-8 text and a one-module quiet
 * zone, then turns each matrix cell into a black or white pixel.
 */
package com.zaltalio.shop.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    private static final int SIZE = 400;

    /** A SIZE x SIZE black-on-white QR code of the text (UTF-8); null when it cannot be encoded, e.g. empty. */
    public Bitmap createQrCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // zxing scales the code to at least the requested size, so the loop below uses the
            // matrix's own width and height rather than SIZE.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: in a 400-wide matrix, cell (3, 2) goes to index 2
                // * 400 + 3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Writes the bitmap to path as PNG, replacing any file there. */
    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        // Opening the stream truncates any existing file. The finally block closes it even if
        // compress throws.
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
