// Stand-in for com.iceteck.silicompressorr.SiliCompressor (an image compressor library): writes a
// smaller JPEG copy of an image (longer side at most 1280 px, quality 80) into a given directory.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SiliCompressor {

    private static final String TAG = "SiliCompressor";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Compresses the image at imagePath into a new file in destination and returns the new file's
     * path, or null when the image can't be read or the copy can't be written.
     */
    public String compress(String imagePath, File destination) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            Log.e(TAG, "Not an image: " + imagePath);
            return null;
        }
        // Sample down by powers of two while the result stays at least MAX_SIDE, then scale the rest.
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            Log.e(TAG, "Not an image: " + imagePath);
            return null;
        }
        int sampledLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (sampledLonger > MAX_SIDE) {
            float scale = (float) MAX_SIDE / sampledLonger;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        OutputStream out = null;
        try {
            if (!destination.exists() && !destination.mkdirs()) {
                throw new IOException("Can't make " + destination);
            }
            File file = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", destination);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Can't write the compressed image", e);
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
