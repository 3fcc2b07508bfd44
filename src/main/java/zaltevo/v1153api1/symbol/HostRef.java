/*
 * Adds no fields to SYMbolRef; copying defers to the superclass.
 */
package zaltevo.v1153api1.symbol;

public class HostRef extends SYMbolRef
{
	public HostRef()
	{
	}

	public HostRef( HostRef original )
	{
		super( original );
	}

	private static final long serialVersionUID = 1L;
}
