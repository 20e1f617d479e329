/*
 * Immutable result of one picture pick: the path of the cut file (null when no cut was made), the
 * picked content Uri, and whether a cut was made. The bean travels as a Parcelable extra, so the
 * Parcel constructor and writeToParcel must keep the same field order: a string, then the Uri,
 * then one byte.
 */
package com.elvomex.baipuwang.widget.pictureselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选图结果：裁剪后的文件路径、原图 Uri、是否裁剪
 */
public class PictureBean implements Parcelable {
    private final String path;
    private final Uri uri;
    private final boolean cut;

    public PictureBean(String path, Uri uri, boolean cut) {
        this.path = path;
        this.uri = uri;
        this.cut = cut;
    }

    protected PictureBean(Parcel in) {
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        cut = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCut() {
        return cut;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (cut ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the bean from a Parcel, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
