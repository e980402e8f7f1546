/*
 * Reset hook; both manager implementations clear their static instance and counter.
 */
package unnamed;

public interface Resettable {
    void reset();
}
