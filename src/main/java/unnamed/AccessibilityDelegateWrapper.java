/*
 * Adapts the AccessibilityBridge callbacks to the al class. Each of the eight callbacks passes its
 * host view and event arguments straight on to a matching al method. It wraps two values on the
 * way: the raw node info goes out inside a NodeInfoCompat, and the NodeProviderCompat that comes
 * back is unwrapped to the platform object.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

final class AccessibilityDelegateWrapper implements AccessibilityBridge {
	final AccessibilityDelegateIcs owner;
	/**
	 * Every callback is forwarded to this object, or to al's methods of the same name.
	 */
	final al delegate;
	
	AccessibilityDelegateWrapper(AccessibilityDelegateIcs owner, al delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		al delegate = this.delegate;
		return al.b(host, event);
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		this.delegate.d(host, event);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, Object info) {
		// The untyped node info object is wrapped in a NodeInfoCompat before al sees it.
		this.delegate.a(host, new NodeInfoCompat(info));
	}

	@Override
	public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		al delegate = this.delegate;
		al.c(host, event);
	}

	@Override
	public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
		al delegate = this.delegate;
		return al.a(host, child, event);
	}

	@Override
	public final void sendAccessibilityEvent(View host, int eventType) {
		al delegate = this.delegate;
		al.a(host, eventType);
	}

	@Override
	public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
		al delegate = this.delegate;
		al.a(host, event);
	}

	@Override
	public final Object getAccessibilityNodeProvider(View host) {
		al delegate = this.delegate;
		NodeProviderCompat provider = al.a(host);
		// The compat wrapper is reduced to its platform provider object; a null from al.a gives
		// null, not a wrapper.
		return provider != null ? provider.getProvider() : null;
	}

	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args) {
		return this.delegate.a(host, action, args);
	}
}
