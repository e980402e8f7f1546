/*
 * Abstract fragment transaction contract with custom animations and short-named operations that
 * take a container id, a tag and/or a Fragment. Two methods return an int, and the rest return the
 * transaction so calls can chain.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction {
    public abstract int a();

    public abstract FragmentTransaction setCustomAnimations(int i, int j);

    public abstract FragmentTransaction a(int i, Fragment fragment);

    public abstract FragmentTransaction a(int i, Fragment fragment, String s);

    public abstract FragmentTransaction a(Fragment fragment);

    public abstract int b();

    public abstract FragmentTransaction b(int i, Fragment fragment);

    public abstract FragmentTransaction b(Fragment fragment);

    public abstract FragmentTransaction c(Fragment fragment);
}
