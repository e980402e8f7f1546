/*
 * Notified with a page once that page reports it is ready.
 */
package unnamed;

public interface PageActionListener
{
    void onReady(BaseFragment sourcePage);
}
