package zaltevo.v1084api04.symbol;

/**
 * 
 * Opaque object reference to a point-in-time consistency group.
 *
 */
public class PITConsistencyGroupRef
    extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Construct and initialize a new <code>PITConsistencyGroupRef</code>.
     *
     */
    public PITConsistencyGroupRef() {
        super();
    }

    /**
     * Construct and initialize a new <code>PITConsistencyGroupRef</code>.
     *
     * @param ref
     *            The instance to be copied.
     */
    public PITConsistencyGroupRef(PITConsistencyGroupRef ref) {
        super(ref);
    }
}
