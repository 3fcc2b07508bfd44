package zaltevo.v1142api8.symbol;

/**
 * Reference to a AsyncMirrorGroupIncompleteMember
 */
public class AsyncMirrorGroupIncompleteMemberRef extends HighLevelVolRef {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupIncompleteMemberRef object.
     */
    public AsyncMirrorGroupIncompleteMemberRef() {
    }
    
    /**
     * Create a new AsyncMirrorGroupIncompleteMemberRef object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupIncompleteMemberRef(AsyncMirrorGroupIncompleteMemberRef source) {
        super(source);
    }
}
