/*
 * Entry point that launches PictureSelectorActivity for a result. create stores the calling
 * activity and the request code. selectPicture then packs the crop options under the activity's
 * extra keys and starts it. The caller's onActivityResult receives the outcome under that same
 * request code.
 */
package com.elvomex.baipuwang.widget.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * 选图入口：打开 PictureSelectorActivity，结果以 "picture_result"（PictureBean）回到 requestCode
 */
public class PictureSelector {
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * @param cut     是否裁剪
     * @param outputX 裁剪后宽
     * @param outputY 裁剪后高
     * @param aspectX 裁剪宽比
     * @param aspectY 裁剪高比
     */
    public void selectPicture(boolean cut, int outputX, int outputY, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.CUT, cut);
        intent.putExtra(PictureSelectorActivity.OUTPUT_X, outputX);
        intent.putExtra(PictureSelectorActivity.OUTPUT_Y, outputY);
        intent.putExtra(PictureSelectorActivity.ASPECT_X, aspectX);
        intent.putExtra(PictureSelectorActivity.ASPECT_Y, aspectY);
        // This call returns at once. The result arrives later in the calling activity's
        // onActivityResult, and nothing is delivered if that activity has been destroyed in the
        // meantime.
        activity.startActivityForResult(intent, requestCode);
    }
}
