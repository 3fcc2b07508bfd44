/*
 * Typed reference to an async mirror group, adding nothing to SYMbolRef.
 */
package zaltevo.v1084api04.symbol;

public class AsyncMirrorGroupRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRef() {
    }

    public AsyncMirrorGroupRef(AsyncMirrorGroupRef arg)
    {
        super(arg);
    }

}
