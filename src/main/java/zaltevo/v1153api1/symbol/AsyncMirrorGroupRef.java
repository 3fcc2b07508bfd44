package zaltevo.v1153api1.symbol;

/**
 * Object reference uniquely identifying an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupRef extends SYMbolRef {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupRef() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupRef(AsyncMirrorGroupRef original) {
        super(original);
    }

}
