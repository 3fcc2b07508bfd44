/*
 * Wraps a user-assigned label in a length-prefixed XDR record whose body is the label's own
 * encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadCreationDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadCreationDescriptor() {}
	
	public WorkloadCreationDescriptor(WorkloadCreationDescriptor original)
	{
		description = original.description;
	}
	
	private UserAssignedLabel description = new UserAssignedLabel();
	
	public UserAssignedLabel getDescription() { return description; }
	
	public WorkloadCreationDescriptor setDescription(UserAssignedLabel _x) { description = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		description.xdrEncode(xdrs);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// If the record length is zero, the label keeps its current value; the skip below drops
		// any bytes the label does not consume, so records with extra trailing bytes still decode.
		if (xdrs.getPosition() < _last)
		{
			description.xdrDecode(xdrs);
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
