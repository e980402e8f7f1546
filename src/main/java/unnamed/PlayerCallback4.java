package unnamed;

final class PlayerCallback4 implements ResultListener {

    final PlayerController2 owner;

    PlayerCallback4(final PlayerController2 controller) {
        super();
        owner = controller;
    }

    @Override
    public final void showStatus(final String url, final int code) {
        // Code 0 means the URL is ready to play. Any other code is shown as the error.
        if (code == 0) {
            owner.startPlay(url);
        } else {
            owner.showError(code);
        }
    }

    @Override
    public final void showVideoName(final String name) {
        String currentName = owner.mediaItem.getName();
        // The name is filled only while the current one is empty. Resolve then runs again, but
        // only if a callback is set.
        if ("".equals(currentName)) {
            owner.mediaItem.name = name;
            if (owner.callback != null) {
                owner.callback.resolve();
            }
        }
    }

    @Override
    public final DownloadTask getPlayInfo() {
        return owner.downloadTask;
    }
}
