/*
 * Subclass of SYMbolRef that adds no fields; its copy constructor delegates entirely to the
 * superclass.
 */
package zaltevo.v1153api1.symbol;

public class HostSAConnectionRef extends SYMbolRef
{
	public HostSAConnectionRef()
	{
	}

	public HostSAConnectionRef( HostSAConnectionRef original )
	{
		super( original );
	}

	private static final long serialVersionUID = 1L;
}
