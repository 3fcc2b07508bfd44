/*
 * Typed reference to a consistency-group view; construction and copying are left entirely to
 * SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class PITConsistencyGroupViewRef extends SYMbolRef
{
	// Zero arg constructor
	public PITConsistencyGroupViewRef()
	{
		super();
	}

	// Copy constructor
	public PITConsistencyGroupViewRef(PITConsistencyGroupViewRef val)
	{
		super(val);
	}

	private static final long serialVersionUID = 1L;
}
