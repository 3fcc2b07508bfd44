package zaltevo.v1084api04.symbol;

/**
 * A reference to a host definition.
 */
public class HostRef extends SYMbolRef {
	private static final long	serialVersionUID	= 1L;

	public HostRef() {}

	public HostRef( HostRef source ) {
		super( source );
	}
}
