/*
 * Callback receiving the index a control reports as selected.
 */
package unnamed;

public abstract interface IndexSelectListener
{

    public abstract void onIndexSelected(int i);
}
