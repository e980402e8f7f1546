/*
 * Adapts accessibility delegate calls to the platform View.AccessibilityDelegate, for API levels
 * that have node providers and custom actions. newDelegateBridge builds the platform-side object.
 * The two query methods take that same kind of object as a plain Object and cast it back to
 * View.AccessibilityDelegate before calling it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;

final class AccessibilityDelegateIcs extends AccessibilityDelegateCompat2 {
    @Override
    public final Object newDelegateBridge(al paramAccessibilityDelegateCompat) {
        // The inner wrapper is given both this implementation and the compat delegate, and the
        // outer wrapper is the object that callers get back as the bridge.
        AccessibilityDelegateWrapper localAccessibilityDelegateWrapper = new AccessibilityDelegateWrapper(this, paramAccessibilityDelegateCompat);
        return new AccessibilityDelegateWrapper2(localAccessibilityDelegateWrapper);
    }

    @Override
    public final cp getAccessibilityNodeProvider2(Object paramObject, View paramView) {
        AccessibilityNodeProvider localAccessibilityNodeProvider = ((View.AccessibilityDelegate) paramObject).getAccessibilityNodeProvider(paramView);
        // A null platform provider gives a null result rather than an empty wrapper, so callers
        // must check for null.
        cp localProviderCompat = null;
        if (localAccessibilityNodeProvider != null)
            localProviderCompat = new cp(localAccessibilityNodeProvider);
        return localProviderCompat;
    }

    @Override
    public final boolean performAccessibilityAction2(Object paramObject, View paramView, int paramInt, Bundle paramBundle) {
        return ((View.AccessibilityDelegate) paramObject).performAccessibilityAction(paramView, paramInt, paramBundle);
    }
}
