/*
 * Gives cluster references their own type, adding nothing to SYMbolRef but a copy constructor that
 * delegates to it.
 */
package zaltevo.v1142api8.symbol;

public class ClusterRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	public ClusterRef()
	{
	}
	
	public ClusterRef(ClusterRef original)
    {
		super(original);
    }
}
