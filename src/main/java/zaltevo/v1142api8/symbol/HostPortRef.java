package zaltevo.v1142api8.symbol;

/*
 * Unique persistent identifier for the host port.
 */
public class HostPortRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

    public HostPortRef()
    {
    }

    public HostPortRef(HostPortRef original)
    {
        super(original);
        
    }
}
