/*
 * Carries an array of workload-volume create descriptors across XDR as one length-prefixed record:
 * an element count, then each descriptor's own length-prefixed record. The decoder checks the
 * count against the record's remaining bytes before allocating, and builds a fresh descriptor for
 * every slot.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadVolumeCreateMappingDescriptorList implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadVolumeCreateMappingDescriptorList() {}
	
	public WorkloadVolumeCreateMappingDescriptorList(WorkloadVolumeCreateMappingDescriptorList original)
	{
		createDescriptor = original.createDescriptor;
	}
	
	private WorkloadVolumeCreateMappingDescriptor[] createDescriptor;
	
	public WorkloadVolumeCreateMappingDescriptor[] getCreateDescriptor() { return createDescriptor; }
	
	public WorkloadVolumeCreateMappingDescriptorList setCreateDescriptor(WorkloadVolumeCreateMappingDescriptor[] _x) { createDescriptor = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		int _cnt = createDescriptor == null ? 0 : createDescriptor.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; _i++)
		{
			// Every element must be non-null here, since each element's xdrEncode is called
			// directly.
			createDescriptor[_i].xdrEncode(xdrs);
		}		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
			{
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			createDescriptor = new WorkloadVolumeCreateMappingDescriptor[_cnt];
			for (int _i=0; _i<_cnt; _i++)
			{
				// Each slot gets a new descriptor before decoding because a newly created array
				// holds only nulls; each nested decode moves the stream past its own record.
				createDescriptor[_i] = new WorkloadVolumeCreateMappingDescriptor();
				createDescriptor[_i].xdrDecode(xdrs);
			}
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
