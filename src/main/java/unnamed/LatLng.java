package unnamed;

/**
 * A coordinate pair as the cinema pages keep it: the city list and the location fix put the
 * longitude in {@code latitude} and the latitude in {@code longitude}, and the cinema requests
 * send them back under their real names.
 */
public final class LatLng
{

    public double latitude;
    public double longitude;

    /**
     * The no-argument form leaves both coordinates at 0.0.
     */
    public LatLng()
    {
    }

    public LatLng(double d, double d1)
    {
        latitude = d;
        longitude = d1;
    }
}
