/*
 * ClusterRef adds nothing to SYMbolRef; it gives cluster references their own type.
 */
package zaltevo.v1084api04.symbol;

//
//					Type definition for ClusterRef
//

public class ClusterRef extends SYMbolRef
{

	private static final long serialVersionUID = 1L;

	public ClusterRef()
	{
	}

	public ClusterRef(ClusterRef that)
	{
		super(that);
	}

}
