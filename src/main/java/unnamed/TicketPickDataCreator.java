/*
 * Parcelable creator for TicketPickData: it rebuilds one object from a Parcel through that Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.model.movie.TicketPickData;

public final class TicketPickDataCreator
  implements Parcelable.Creator<TicketPickData>
{
  @Override
  public final TicketPickData createFromParcel(Parcel parcel)
  {
    return new TicketPickData(parcel);
  }
  
  @Override
  public final TicketPickData[] newArray(int size)
  {
    return new TicketPickData[size];
  }
}
