/*
 * Rebuilds CirclePageIndicator saved state from a Parcel and makes arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.ui.widget.CirclePageIndicator;

public final class SavedStateCreator implements Parcelable.Creator{

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CirclePageIndicator.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CirclePageIndicator.SavedState[i];
    }
}
