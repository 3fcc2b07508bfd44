/*
 * Separate SYMbolRef subtype for port groups; copying delegates to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class SAPortGroupRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	public SAPortGroupRef()
	{
	}

	public SAPortGroupRef(SAPortGroupRef val)
	{
		super(val);
	}
}
