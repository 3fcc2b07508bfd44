package zaltevo.v1153api1.symbol;

/**
 * A unique handle for a host interface port.
 *
 *
 */
public class HostPortRef
	extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortRef(
		final HostPortRef o
	) {
		super(o);
	}

	/**
	 * Constructor.
	 */
	public HostPortRef(
	) {
	}
}

// End of HostPortRef.java
