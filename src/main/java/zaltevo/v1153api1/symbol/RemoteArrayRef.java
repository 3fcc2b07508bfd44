/*
 * Gives remote array references their own type, while all state and encoding come from SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

/**
 * typedef
 * API 1153
 */
public class RemoteArrayRef extends SYMbolRef {
	private static final long serialVersionUID = 1L;

	public RemoteArrayRef() {
		super();
	}
	
	public RemoteArrayRef(final RemoteArrayRef _fm) {
		super(_fm);
	}
	
}
