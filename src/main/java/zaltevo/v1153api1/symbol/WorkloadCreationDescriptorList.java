/*
 * Holds an array of workload creation descriptors and moves it over XDR as a length-prefixed
 * record: an element count, then each element's own record. Encode and decode share the same
 * count-then-elements order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadCreationDescriptorList implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadCreationDescriptorList() {}
	
	public WorkloadCreationDescriptorList(WorkloadCreationDescriptorList original)
	{
		descriptor = original.descriptor;
	}
	
	private WorkloadCreationDescriptor[] descriptor;
	
	public WorkloadCreationDescriptor[] getDescriptor() { return descriptor; }
	
	public WorkloadCreationDescriptorList setDescriptor(WorkloadCreationDescriptor[] _x) { descriptor = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// A null array is written as count zero, so after a round trip it comes back as an empty
		// array rather than null.
		int _cnt = descriptor == null ? 0 : descriptor.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; _i++)
		{
			descriptor[_i].xdrEncode(xdrs);
		}		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			// Rejects a negative count or one larger than the bytes left before _last; e.g. _last
			// 20 and position 8 leave 12, so a count of 13 throws before any allocation.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
			{
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			descriptor = new WorkloadCreationDescriptor[_cnt];
			for (int _i=0; _i<_cnt; _i++)
			{
				descriptor[_i] = new WorkloadCreationDescriptor();
				descriptor[_i].xdrDecode(xdrs);
			}
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
