/*
 * Separate SYMbolRef subtype for ports; copying delegates to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class SAPortRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	public SAPortRef()
	{
	}

	public SAPortRef(SAPortRef val)
	{
		super(val);
	}
}
