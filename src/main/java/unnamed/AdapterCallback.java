/*
 * Receives the three Integer-carrying events that BaseSuggestAdapter posts through AdapterHandler.
 */
package unnamed;

public interface AdapterCallback {
    void onFirstEvent(Integer value);

    void onSecondEvent(Integer value);

    void onThirdEvent(Integer value);
}
