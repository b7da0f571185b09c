/*
 * Writes Bitmaps to disk as image files and reports success as a boolean instead of throwing for
 * bad input or I/O errors. saveImage targets Constants.IMAGE_DIR under the given id. Every write
 * goes through the four-argument saveBitmap, which holds a class-wide lock so concurrent saves run
 * one at a time.
 */
package com.lanveria.utils;

import android.graphics.Bitmap;

import com.lanveria.entity.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * Zero-length array used only as the monitor for the synchronized block in saveBitmap.
     */
    private static final byte[] sync = new byte[0];

    public static String saveImage(Bitmap img, String id) {
        String path = Constants.IMAGE_DIR;
        return saveBitmap(path, id, img) ? path + id + ".png" : null;
    }

    public static boolean saveBitmap(String path, String name, Bitmap bitmap) {
        return saveBitmap(path, name, bitmap, "PNG");
    }

    public static boolean saveBitmap(String path, String name, Bitmap bitmap, String format) {
        FileOutputStream fileOutputStream;
        synchronized (sync) {
            // A null or empty path or name, a null bitmap or a recycled bitmap each returns false
            // before anything touches the file system.
            if (path == null || path.length() == 0) {
                return false;
            } else if (name == null || name.length() == 0) {
                return false;
            } else if (bitmap == null) {
                return false;
            } else if (bitmap.isRecycled()) {
                return false;
            } else {
                String fileName = path + "/" + name + ".png";
                // Any existing file with the target name is removed first, so createNewFile starts
                // from an empty file.
                deleteFile(fileName);
                File file = new File(fileName);
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    return false;
                }
                try {
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    return false;
                }
                // Only the exact string "PNG" selects lossless PNG at quality 100; any other
                // value, including null, writes JPEG at quality 60.
                if ("PNG".equals(format)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                }
                // A successful flush and close returns true. An IOException falls through to the
                // best-effort close below and yields false.
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    return true;
                } catch (IOException e) {
                } catch (Throwable th) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        return false;
                    }
                    throw th;
                }
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
                return false;
            }
        }
    }

    /**
     * Returns false both when the file does not exist and when deletion fails.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        return file.exists() && file.delete();
    }
}
