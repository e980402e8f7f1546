/*
 * Task callback that passes task results to the manager: status code 0 plays the given url locally
 * and any other code is posted as a message. It also fills in a missing request name and returns
 * the current options.
 */
package unnamed;

final class PlayerCallback4 implements TaskCallback {

    final PlayerManager owner;

    PlayerCallback4(final PlayerManager controller) {
        super();
        owner = controller;
    }

    @Override
    public final void showStatus(final String url, final int code) {
        if (code == 0) {
            owner.playLocal(url);
        } else {
            owner.postMessage(code);
        }
    }

    @Override
    public final void showVideoName(final String name) {
        String currentName = owner.currentRequest.getName();
        // Only an empty name is replaced, and only then is the sniff callback stopped, so a later
        // name is ignored.
        if ("".equals(currentName)) {
            owner.currentRequest.name = name;
            if (owner.sniffCallback != null) {
                owner.sniffCallback.onStop();
            }
        }
    }

    @Override
    public final Album getPlayInfo() {
        return owner.currentOptions;
    }
}
