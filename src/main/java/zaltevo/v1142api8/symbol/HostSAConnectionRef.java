package zaltevo.v1142api8.symbol;

/*
 * Unique persistent identifier for the specified host storage connection.
 */
public class HostSAConnectionRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

    public HostSAConnectionRef()
    {
    }

    public HostSAConnectionRef(HostSAConnectionRef original)
    {
        super(original);
        
    }
}
