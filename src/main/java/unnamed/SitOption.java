/*
 * An id and name pair; MovieDetail matches the id against its own to take the name.
 */
package unnamed;

public final class SitOption
{

    public SitOption()
    {
    }

    String id;
    String name;
}
