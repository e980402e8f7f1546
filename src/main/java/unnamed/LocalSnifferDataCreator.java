/*
 * Rebuilds LocalSnifferData from a parcel through its two-argument constructor and allocates typed
 * arrays for it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.sniffer.LocalSnifferData;

public final class LocalSnifferDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocalSnifferData(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocalSnifferData[i];
    }
}
