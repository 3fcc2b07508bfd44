package zaltevo.v1084api04.symbol;

/**
 * Identifying number that is used by SYMbol to refer to an
 * interface.
 */
public class InterfaceRef
    extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InterfaceRef()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InterfaceRef(InterfaceRef original)
    {
        super(original);
    }
}
