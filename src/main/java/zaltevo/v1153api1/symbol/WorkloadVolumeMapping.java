/*
 * Combines a mapping reference with a workload reference and a volume reference, encoded as a
 * length-prefixed XDR record in the order mapping, workload, volume. Decoding follows the same
 * order and stops reading fields once the record's end offset is reached, which leaves any unread
 * field at its prior value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadVolumeMapping implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadVolumeMapping() {}
	
	/**
	 * All three references are shared with the original rather than duplicated.
	 */
	public WorkloadVolumeMapping(WorkloadVolumeMapping original)
	{
		mappingRef = original.mappingRef;
		workloadRef = original.workloadRef;
		volumeRef = original.volumeRef;
	}
	
	private ApplicationAwarenessMappingRef mappingRef = new ApplicationAwarenessMappingRef();
	
	public ApplicationAwarenessMappingRef getMappingRef() { return mappingRef; }
	
	public WorkloadVolumeMapping setMappingRef(ApplicationAwarenessMappingRef _x) { mappingRef = _x; return this; }
	
	private WorkloadRef workloadRef = new WorkloadRef();
	
	public WorkloadRef getWorkloadRef() { return workloadRef; }
	
	public WorkloadVolumeMapping setWorkloadRef(WorkloadRef _x) { workloadRef = _x; return this; }
	
	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	public AbstractVolRef getVolumeRef() { return volumeRef; }
	
	public WorkloadVolumeMapping setVolumeRef(AbstractVolRef _x) { volumeRef = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// These three calls must stay in the same order as the reads in xdrDecode, since the
		// fields are positional within the record body.
		int _base = xdrs.prepareLength();
		mappingRef.xdrEncode(xdrs);
		workloadRef.xdrEncode(xdrs);
		volumeRef.xdrEncode(xdrs);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			mappingRef.xdrDecode(xdrs);
		}	
		if (xdrs.getPosition() < _last)
		{
			workloadRef.xdrDecode(xdrs);
		}	
		if (xdrs.getPosition() < _last)
		{
			volumeRef.xdrDecode(xdrs);
		}	
		// Discards any trailing bytes past the last field read.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
