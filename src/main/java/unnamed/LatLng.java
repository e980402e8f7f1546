package unnamed;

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
