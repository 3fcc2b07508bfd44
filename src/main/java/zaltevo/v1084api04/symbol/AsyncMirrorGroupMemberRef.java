/*
 * Async mirror group member reference with no fields of its own; all its state and XDR methods
 * come from HighLevelVolRef.
 */
package zaltevo.v1084api04.symbol;

public class AsyncMirrorGroupMemberRef
    extends HighLevelVolRef
{
    public AsyncMirrorGroupMemberRef()
    {}

    public AsyncMirrorGroupMemberRef(AsyncMirrorGroupMemberRef t)
    {
        super(t);
    }

    private static final long serialVersionUID = 1L;

}
