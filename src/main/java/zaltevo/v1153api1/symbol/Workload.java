/*
 * Pairs a workload reference with a user-assigned label and moves them over XDR as one
 * length-prefixed record, with each member's own encoding nested in field order. Decode must read
 * the fields in the same order that encode writes them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Workload implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public Workload() {}
	
	/**
	 * Copies references only, so the copy and the original share the same WorkloadRef and label
	 * objects.
	 */
	public Workload(Workload original)
	{
		workloadRef = original.workloadRef;
		description = original.description;
	}
	
	private WorkloadRef workloadRef = new WorkloadRef();
	
	public WorkloadRef getWorkloadRef() { return workloadRef; }
	
	public Workload setWorkloadRef(WorkloadRef _x) { workloadRef = _x; return this; }
	
	private UserAssignedLabel description = new UserAssignedLabel();
	
	public UserAssignedLabel getDescription() { return description; }
	
	public Workload setDescription(UserAssignedLabel _x) { description = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		workloadRef.xdrEncode(xdrs);
		description.xdrEncode(xdrs);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A field is read only while bytes remain, so a shorter record leaves the later fields at
		// their current values, such as the freshly built defaults.
		if (xdrs.getPosition() < _last)
		{
			workloadRef.xdrDecode(xdrs);
		}	
		if (xdrs.getPosition() < _last)
		{
			description.xdrDecode(xdrs);
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
