/*
 * One city: a name, an id and a coordinate pair that starts at zero.
 */
package unnamed;

public final class CityEntry
{

    String id;
    public String name;
    public double latitude;
    public double longitude;

    public CityEntry()
    {
        id = "";
        name = "";
        latitude = 0.0D;
        longitude = 0.0D;
    }
}
