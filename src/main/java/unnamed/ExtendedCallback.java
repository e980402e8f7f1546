/*
 * Subtype of BaseCallback that adds no methods of its own.
 */
package unnamed;

public abstract interface ExtendedCallback
    extends BaseCallback
{
}
