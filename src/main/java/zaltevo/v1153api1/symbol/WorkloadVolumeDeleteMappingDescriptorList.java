/*
 * Carries an array of mapping delete descriptors over XDR as a length-prefixed record: an element
 * count, then one nested record per descriptor. Encoding accepts a null array by writing zero
 * elements, and decoding checks the count and always produces a non-null array when the record has
 * a body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadVolumeDeleteMappingDescriptorList implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadVolumeDeleteMappingDescriptorList() {}
	
	public WorkloadVolumeDeleteMappingDescriptorList(WorkloadVolumeDeleteMappingDescriptorList original)
	{
		// Assigns the same array, so the copy is not independent of the original.
		deleteDescriptor = original.deleteDescriptor;
	}
	
	private WorkloadVolumeDeleteMappingDescriptor[] deleteDescriptor;
	
	public WorkloadVolumeDeleteMappingDescriptor[] getDeleteDescriptor() { return deleteDescriptor; }
	
	public WorkloadVolumeDeleteMappingDescriptorList setDeleteDescriptor(WorkloadVolumeDeleteMappingDescriptor[] _x) { deleteDescriptor = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		int _cnt = deleteDescriptor == null ? 0 : deleteDescriptor.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; _i++)
		{
			deleteDescriptor[_i].xdrEncode(xdrs);
		}		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			// The count is bounded by the bytes left in the record; a count outside that bound
			// raises IllegalArgumentException, which callers that handle only RPCError will not
			// catch.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
			{
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			deleteDescriptor = new WorkloadVolumeDeleteMappingDescriptor[_cnt];
			for (int _i=0; _i<_cnt; _i++)
			{
				deleteDescriptor[_i] = new WorkloadVolumeDeleteMappingDescriptor();
				deleteDescriptor[_i].xdrDecode(xdrs);
			}
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
