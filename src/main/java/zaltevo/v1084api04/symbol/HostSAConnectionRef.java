package zaltevo.v1084api04.symbol;

/**
 * A persistent reference to a connection between a HostPort and an SAPort.
 */
public class HostSAConnectionRef extends SYMbolRef {
	private static final long	serialVersionUID	= 1L;

	public HostSAConnectionRef() {}

	public HostSAConnectionRef( HostSAConnectionRef source ) {
		super( source );
	}
}
