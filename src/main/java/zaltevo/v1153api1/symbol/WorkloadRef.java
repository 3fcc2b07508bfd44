/*
 * Typed SYMbolRef subclass with no state of its own; encoding is inherited and copying delegates
 * to the superclass.
 */
package zaltevo.v1153api1.symbol;

public class WorkloadRef extends SYMbolRef 
{
	private static final long serialVersionUID = 1L;

	public WorkloadRef() {}
	
	public WorkloadRef(WorkloadRef original)
	{		super(original);
	}
}
