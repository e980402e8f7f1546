/*
 * Parcelable.Creator that rebuilds VideoInfo objects from a Parcel through a two-argument
 * constructor and makes VideoInfo arrays of the requested size for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.model.VideoInfo;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new VideoInfo(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
