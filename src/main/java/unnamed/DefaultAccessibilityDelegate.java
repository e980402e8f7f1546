/*
 * No-op implementation of AccessibilityDelegateBridge. It creates no delegate objects, handles no
 * events or actions, and lets every request to send an event through by returning true.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class DefaultAccessibilityDelegate implements AccessibilityDelegateBridge {
    @Override
    public Object createDelegate() {
        // Returns null, so callers get no delegate object from this bridge; the bridge variant
        // below does the same.
        return null;
    }

    @Override
    public Object createBridgeDelegate(AccessibilityDelegateCompat delegateCompat) {
        return null;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(Object paramObject, View paramView, AccessibilityEvent paramAccessibilityEvent) {
        // Always reports that the event was not handled.
        return false;
    }

    @Override
    public void onInitializeAccessibilityEvent(Object paramObject, View paramView, AccessibilityEvent paramAccessibilityEvent) {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(Object paramObject, View paramView, NodeInfoCompat paramNodeInfoCompat) {
    }

    @Override
    public void onPopulateAccessibilityEvent(Object paramObject, View paramView, AccessibilityEvent paramAccessibilityEvent) {
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(Object paramObject, ViewGroup paramViewGroup, View paramView, AccessibilityEvent paramAccessibilityEvent) {
        // The only method here that returns true, so a child's request to send an event is never
        // blocked.
        return true;
    }

    @Override
    public void sendAccessibilityEventWithType(Object host, View view, int eventType) {
    }

    @Override
    public void sendAccessibilityEventUnchecked(Object host, View view, AccessibilityEvent event) {
    }

    @Override
    public NodeProviderCompat getAccessibilityNodeProvider(Object paramObject, View paramView) {
        // Returns null: this bridge offers no custom node provider.
        return null;
    }

    @Override
    public boolean performAccessibilityAction(Object paramObject, View paramView, int paramInt, Bundle paramBundle) {
        // Every action is reported as not performed.
        return false;
    }
}
