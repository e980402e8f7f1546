package unnamed;

import android.os.Bundle;

/**
 * An event a page and its host's title bar send each other: a type code and its extras.
 */
public final class ActionEvent {
    public final int type;
    public final Bundle extras = new Bundle();

    public ActionEvent(int type) {
        this.type = type;
    }

    public final void putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
    }

    public final void putString(String key, String value) {
        extras.putString(key, value);
    }
}
