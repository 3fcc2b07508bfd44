package zaltevo.v1084api04.symbol;

public class AsyncMirrorGroupIncompleteMemberRef extends HighLevelVolRef {
    private static final long serialVersionUID = 1L;  
/**
 * Constructs a AsyncMirrorGroupIncompleteMemberRef
 */
public AsyncMirrorGroupIncompleteMemberRef(){}

    /**
     * Creates a new instance of AsyncMirrorGroupIncompleteMemberRef.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupIncompleteMemberRef(AsyncMirrorGroupIncompleteMemberRef copyFrom){
      super(copyFrom);
         
    }

}
