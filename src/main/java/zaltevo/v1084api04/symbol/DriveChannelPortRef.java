package zaltevo.v1084api04.symbol;

public class DriveChannelPortRef extends SYMbolRef {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Default constructor.
	 */
	public DriveChannelPortRef() {
	}
	/** Copy Constructor. 
	 * @param src <code>DriveChannelPortRef</code>
	 */
	public DriveChannelPortRef( DriveChannelPortRef src ) {
		super(src);
	}
}
