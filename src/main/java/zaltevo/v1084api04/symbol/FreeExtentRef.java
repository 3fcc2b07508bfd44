package zaltevo.v1084api04.symbol;

public class FreeExtentRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FreeExtentRef() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FreeExtentRef(FreeExtentRef that)
    {
        super(that);
    }
}
