/*
 * Holds a resolved request template and leaves initialisation to the base class, which stores the
 * listener and context.
 */
package unnamed;

import android.content.Context;

final class DefaultSnifferConfig extends SnifferConfigBase {
    private String urlTemplate = UrlConfig.resolve("http://gate.portal.example/tc?m=8&video_app=1&ajax=1&src=%s");

    public DefaultSnifferConfig() {
    }

    @Override
    public final void init(SnifferConfigListener snifferConfigListener, Context context) {
        super.init(snifferConfigListener, context);
    }
}
