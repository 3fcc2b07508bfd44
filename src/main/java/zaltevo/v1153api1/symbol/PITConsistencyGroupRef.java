/*
 * Typed reference to a consistency group; both constructors defer wholly to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class PITConsistencyGroupRef extends SYMbolRef
{
	// Zero arg constructor
	public PITConsistencyGroupRef()
	{
		super();
	}

	// Copy constructor
	public PITConsistencyGroupRef(PITConsistencyGroupRef val)
	{
		super(val);
	}

	private static final long serialVersionUID = 1L;
}
