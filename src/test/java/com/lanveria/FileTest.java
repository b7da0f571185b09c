/*
 * Checks what starting the Activity sets in Constants and how FileUtil saves and deletes images in
 * Constants.IMAGE_DIR.
 */
package com.lanveria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.entity.Constants;
import com.lanveria.utils.FileUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileTest extends AppTestBase {
    @Test
    public void startSetsConstants() {
        assertEquals("com.lanveria", Constants.PACKAGE_NAME);
        assertEquals(activity.getCacheDir().getAbsolutePath() + File.separator, Constants.IMAGE_DIR);
        // Each getRequestCode call returns one more than the last.
        int code = Constants.getRequestCode();
        assertEquals(code + 1, Constants.getRequestCode());
    }

    @Test
    public void savesImagesAndRefusesBadInput() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        // saveImage writes the name plus .png into IMAGE_DIR and returns that path.
        String png = FileUtil.saveImage(bitmap, "shot");
        assertEquals(Constants.IMAGE_DIR + "shot.png", png);
        assertEquals(12, BitmapFactory.decodeFile(png).getWidth());

        // With format JPEG the file is still named .png, but its first two bytes are the JPEG
        // start-of-image marker FF D8.
        assertTrue(FileUtil.saveBitmap(Constants.IMAGE_DIR, "photo", bitmap, "JPEG"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(Constants.IMAGE_DIR + "photo.png")) {
            assertEquals(2, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        // An empty name fails.
        assertFalse(FileUtil.saveBitmap(Constants.IMAGE_DIR, "", bitmap));
        assertTrue(FileUtil.deleteFile(png));
        // Deleting a file already gone returns false.
        assertFalse(FileUtil.deleteFile(png));
        bitmap.recycle();
        // A recycled bitmap fails and leaves no file.
        assertFalse(FileUtil.saveBitmap(Constants.IMAGE_DIR, "shot", bitmap));
        assertFalse(new File(png).exists());
    }
}
