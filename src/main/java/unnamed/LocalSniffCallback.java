/*
 * Handles the local sniffer's answer for one url. It acts only if that url is still the handler's
 * current one. A non-empty result is then stored as a type 2 source, but only when sniffing with
 * the default type. The listener is stopped whether or not a result came back.
 */
package unnamed;

final class LocalSniffCallback
    implements SniffResultListener2
{
    LocalSniffCallback(SnifferHandler var1, int var2)
    {
        this.owner = var1;
        this.type = var2;
    }

    @Override
    public final void onResult(String var1, String var2)
    {
        // Results for a url other than the current one are ignored
        if (var1.equals(owner.videoUrl))
        {
            if (!StringUtils.isEmpty(var2) && type == SnifferHandler.typeDefault)
            {
                owner.saveResult(var2, 2);
            }

            if (owner.listener != null)
            {
                StringUtils2.reportCallbackUse();
                owner.listener.onStop();
            }
        }
    }

    private final int type;
    final SnifferHandler owner;
}
