/*
 * Callback contract for a day table reporting either a chosen position or a chosen text.
 */
package unnamed;

public abstract interface DayTableItemListener
{

    public abstract void onPositionSelected(int i);

    public abstract void onTextSelected(String s);
}
