/*
 * Parcelable creator that rebuilds FilmTimes objects from a Parcel and allocates FilmTimes arrays
 * of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.model.movie.FilmTimes;

public final class FilmTimesCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new FilmTimes(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new FilmTimes[i];
    }
}
