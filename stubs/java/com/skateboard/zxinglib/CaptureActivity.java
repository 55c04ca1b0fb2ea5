/*
 * Stand-in for the QR scanner screen of com.skateboard.zxinglib (not on Maven Central). A camera is a
 * device, so this screen does not open one: it reads the picture at frameFile (default
 * <files dir>/camera_frame.png), the frame the camera would show, decodes the QR code in it with
 * ZXing (com.google.zxing:core), and returns the code's text as the scanner does: RESULT_OK with the
 * text in the extra "key_data". No code in the picture: RESULT_CANCELED.
 */
package com.skateboard.zxinglib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CaptureActivity extends Activity {
    /** The picture standing in for the camera frame; null means <files dir>/camera_frame.png. */
    public static File frameFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File frame = frameFile != null ? frameFile : new File(getFilesDir(), "camera_frame.png");
        // From a stream of its own: BitmapFactory.decodeFile closes the file through libcore, which
        // throws on the private FileDescriptor.fd under JDK 17 and Robolectric's native graphics.
        Bitmap picture = null;
        try (InputStream in = new FileInputStream(frame)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no picture, no code
        }
        String text = decode(picture);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("key_data", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The text of the QR code in the picture, or null. */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
