// Stand-in for the Baidu OCR UI's camera screen (com.baidu.ocr.ui.camera.CameraActivity), which no
// registry serves: there is no camera here. The image is the file at the output path the caller
// passes; when the intent carries an image (a content Uri as its data) it is copied there first.
// Finishes RESULT_OK with the content type, or RESULT_CANCELED when there is no image.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String outputPath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);
        boolean hasImage = false;
        if (outputPath != null) {
            File output = new File(outputPath);
            Uri source = intent.getData();
            if (source != null) {
                copy(source, output);
            }
            hasImage = output.isFile();
        }
        if (hasImage) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void copy(Uri source, File output) {
        File dir = output.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            output.delete();
        }
    }
}
