/*
 * All behaviour is inherited from HighLevelVolRef. Both constructors only delegate to the parent's
 * matching constructor.
 */
package zaltevo.v1153api1.symbol;

/**
 *  High level Reference for referring to Volumes
 */
public class AsyncMirrorGroupIncompleteMemberRef
    extends HighLevelVolRef
{
      private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupIncompleteMemberRef()
    {
        super();
    }

    public AsyncMirrorGroupIncompleteMemberRef( AsyncMirrorGroupIncompleteMemberRef other)
    {
        super(other);
    }

}
