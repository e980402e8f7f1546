/*
 * Values above 1000 are divided by 1000 and formatted with distance_km, e.g. 1500 gives 1.5; 1000
 * and below use distance_m.
 */
package unnamed;

import android.content.Context;

import com.baidu.movie.R;

public final class DistanceFormatter {

    public static String format(Context context, double distance) {
        return distance > 1000.0 ? String.format(context.getString(R.string.distance_km),
                distance / 1000.0)
                : String.format(context.getString(R.string.distance_m), distance);
    }
}
