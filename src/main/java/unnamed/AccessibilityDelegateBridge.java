/*
 * Declares accessibility delegate callbacks in which the delegate travels as an untyped Object, so
 * each implementation can back it with its own delegate type. The Object returned by
 * createDelegate, or by createBridgeDelegate for a wrapped AccessibilityDelegateCompat, is what
 * every other method takes as its first argument, together with the host view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

interface AccessibilityDelegateBridge {
    Object createDelegate();

    Object createBridgeDelegate(AccessibilityDelegateCompat delegate);

    boolean dispatchPopulateAccessibilityEvent(Object delegate, View host,
            AccessibilityEvent event);

    void onInitializeAccessibilityEvent(Object delegate, View host,
            AccessibilityEvent event);

    void onInitializeAccessibilityNodeInfo(Object delegate, View host,
            NodeInfoCompat info);

    void onPopulateAccessibilityEvent(Object delegate, View host,
            AccessibilityEvent event);

    /**
     * Follows the platform callback, where the returned boolean decides whether the child's event
     * may be sent on.
     */
    boolean onRequestSendAccessibilityEvent(Object delegate,
            ViewGroup viewGroup, View host, AccessibilityEvent event);

    void sendAccessibilityEvent(Object delegate, View host, int eventType);

    void sendAccessibilityEventUnchecked(Object delegate, View host,
            AccessibilityEvent event);
    
    NodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host);
    
    boolean performAccessibilityAction(Object delegate, View host, int actoin, Bundle args);
}
