/*
 * Callback receiving a pair of indices in one call.
 */
package unnamed;

public abstract interface PairSelectListener
{

    public abstract void onPairSelected(int i, int j);
}
