package zaltevo.v1084api04.symbol;

/**
 * A reference to an abstract volume.
 */
public class AbstractVolRef extends SYMbolRef {

	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor
	 */
	public AbstractVolRef() {
	}

	/**
	 * Copy constructor
	 * @param original
	 */
	public AbstractVolRef( AbstractVolRef original )
	{
		super( original );
	}

}
