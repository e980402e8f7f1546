/*
 * Routes each call to one static delegate b, chosen once by platform version: SDK 16 and up, 14 to
 * 15, or older. c is created by b once and passed as the first argument on every call. Each
 * instance also keeps its own object a, from b.a(this).
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class al {
  private static ao b;
  private static final Object c;
  /**
   * The static block runs before any instance is created, so b is always set when this initializer
   * runs.
   */
  final Object a = al.b.a(this);
  
  // pick the implementation matching the platform version
  static {
    if (Build.VERSION.SDK_INT >= 16) {
      b = new ap();
    } else if (Build.VERSION.SDK_INT >= 14) {
      b = new am();
    } else {
      b = new ar();
    }
    c = b.a();
  }

  final Object a() {
    return a;
  }

  public static void a(View view, int i) {
    b.a(c, view, i);
  }

  public static void a(View view, AccessibilityEvent event) {
    b.d(c, view, event);
  }

  public static boolean b(View view, AccessibilityEvent event) {
    return b.a(c, view, event);
  }

  public static void c(View view, AccessibilityEvent event) {
    b.c(c, view, event);
  }

  public void d(View view, AccessibilityEvent event) {
    b.b(c, view, event);
  }

  public void a(View view, ck ck) {
    b.a(c, view, ck);
  }

  public static boolean a(ViewGroup group, View view, AccessibilityEvent event) {
    return b.a(c, group, view, event);
  }

  public static cp a(View view) {
    return b.a(c, view);
  }

  public boolean a(View view, int i, Bundle bundle) {
    return b.a(c, view, i, bundle);
  }
}
