package zaltevo.v1084api04.symbol;

/**
 * A reference for a host port definition.
 */
public class HostPortRef extends SYMbolRef {
	private static final long	serialVersionUID	= 1L;

	public HostPortRef() {}

	public HostPortRef( HostPortRef source ) {
		super( source );
	}
}
