/*
 * Callback receiving the index of the tab that was picked.
 */
package unnamed;

public abstract interface TabSelectListener
{

    public abstract void onTabSelected(int i);
}
