/*
 * Typed reference to a mirror group member that adds no fields to HighLevelVolRef, so its
 * construction, copying and any encoding come from that parent.
 */
package zaltevo.v1153api1.symbol;

/**
 * Opaque reference to an AsyncMirrorGroupMember object.
 */
public class AsyncMirrorGroupMemberRef extends HighLevelVolRef
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberRef()
    {
        super();
    }

    public AsyncMirrorGroupMemberRef(AsyncMirrorGroupMemberRef original)
    {
        super(original);
    }
}
