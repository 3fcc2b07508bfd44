/*
 * A HighLevelVolRef subclass with no fields of its own.
 */
package zaltevo.v1142api8.symbol;

/**
 * Unique pitGroup reference.
 */
public class PITGroupRef extends HighLevelVolRef
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroupRef()
	{ }
	
	public PITGroupRef(PITGroupRef other)
	{
		// Copying relies entirely on the superclass copy constructor.
		super(other);

	}
}
