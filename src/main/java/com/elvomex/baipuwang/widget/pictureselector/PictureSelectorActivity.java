/*
 * A screen with no layout of its own that forwards to the system content picker and relays its
 * answer. onCreate starts the pick at once. onActivityResult either wraps the returned Uri as it
 * is, or first runs cut, which centre-crops the decoded bitmap to the requested aspect ratio,
 * scales it to the output size and writes a JPEG into the picture cache. The activity finishes on
 * every path, with RESULT_OK and a PictureBean only when a Uri came back.
 */
package com.elvomex.baipuwang.widget.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打开系统选图（ACTION_GET_CONTENT），需要裁剪时按比例居中裁剪并缩放后存入缓存目录，
 * 以 "picture_result" 返回 PictureBean；取消时不带结果关闭
 */
public class PictureSelectorActivity extends Activity {
    static final String CUT = "cut";
    static final String OUTPUT_X = "outputX";
    static final String OUTPUT_Y = "outputY";
    static final String ASPECT_X = "aspectX";
    static final String ASPECT_Y = "aspectY";
    private static final String PICTURE_RESULT = "picture_result";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome (a cancel, no data, or no Uri) skips setResult, so the caller receives
        // Activity's default canceled result.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            PictureBean bean;
            if (getIntent().getBooleanExtra(CUT, false)) {
                bean = new PictureBean(cut(uri).getPath(), uri, true);
            } else {
                bean = new PictureBean(null, uri, false);
            }
            setResult(RESULT_OK, new Intent().putExtra(PICTURE_RESULT, bean));
        }
        finish();
    }

    private File cut(Uri uri) {
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra(ASPECT_X, 1);
        int aspectY = intent.getIntExtra(ASPECT_Y, 1);
        // The timestamp in the name keeps successive cuts apart in the shared cache folder.
        File file = new File(FileUtils.imageCacheDir(this), "cut_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            Bitmap src = BitmapFactory.decodeStream(in);
            int w = src.getWidth();
            int h = src.getHeight();
            int cw = w;
            // The crop starts from the full width and derives the height. For example, a 40x20
            // image with aspect 1:1 gives ch 40, which exceeds 20. The branch then switches to ch
            // 20 and cw 20, and the crop starts at x 10, y 0.
            int ch = w * aspectY / aspectX;
            if (ch > h) {
                ch = h;
                cw = h * aspectX / aspectY;
            }
            Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
            // When the OUTPUT_X or OUTPUT_Y extras are missing, they fall back to the crop size,
            // so the cropped pixels are kept unscaled; the JPEG is written at quality 90.
            Bitmap.createScaledBitmap(cut, intent.getIntExtra(OUTPUT_X, cw), intent.getIntExtra(OUTPUT_Y, ch), true)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so this method either returns a written file
            // or throws; it never returns a partial result.
            throw new IllegalStateException(e);
        }
        return file;
    }
}
