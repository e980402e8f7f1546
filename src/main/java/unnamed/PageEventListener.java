/*
 * Receives an action event along with the observable page raising it.
 */
package unnamed;

public interface PageEventListener
{
    public void onEvent(ObservablePage sourcePage, ActionEvent event);
}
