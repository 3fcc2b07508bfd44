package zaltevo.v1142api8.symbol;

/*
 * Unique persistent identifier for the specified host.
 */
public class HostRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

    public HostRef()
    {
    }

    public HostRef(HostRef original)
    {
        super(original);
        
    }
}
