/*
 * Pairs a workload reference with a volume reference, encoded as a length-prefixed XDR record with
 * the workload reference first. Decoding reads them back in that order, and each read is guarded
 * by the record's end offset.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadVolumeCreateMappingDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadVolumeCreateMappingDescriptor() {}
	
	public WorkloadVolumeCreateMappingDescriptor(WorkloadVolumeCreateMappingDescriptor original)
	{
		workloadRef = original.workloadRef;
		volumeRef = original.volumeRef;
	}
	
	private WorkloadRef workloadRef = new WorkloadRef();
	
	public WorkloadRef getWorkloadRef() { return workloadRef; }
	
	public WorkloadVolumeCreateMappingDescriptor setWorkloadRef(WorkloadRef _x) { workloadRef = _x; return this; }
	
	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	public AbstractVolRef getVolumeRef() { return volumeRef; }
	
	public WorkloadVolumeCreateMappingDescriptor setVolumeRef(AbstractVolRef _x) { volumeRef = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// Order matters: xdrDecode reads workloadRef before volumeRef, so swapping these lines
		// would misalign both decoded fields.
		workloadRef.xdrEncode(xdrs);
		volumeRef.xdrEncode(xdrs);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			workloadRef.xdrDecode(xdrs);
		}	
		// This is checked again after the first field, so a record holding only the workload
		// reference leaves volumeRef at its current value.
		if (xdrs.getPosition() < _last)
		{
			volumeRef.xdrDecode(xdrs);
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
