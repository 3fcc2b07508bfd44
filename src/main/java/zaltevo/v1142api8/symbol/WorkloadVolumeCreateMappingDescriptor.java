/*
 * Pairs a workload reference with a volume reference for a create-mapping request and serializes
 * both, workload first, inside one length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadVolumeCreateMappingDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public WorkloadVolumeCreateMappingDescriptor()
	{		
	}

	/**
	 * Both references are shared with the original, not duplicated.
	 */
	public WorkloadVolumeCreateMappingDescriptor(WorkloadVolumeCreateMappingDescriptor original) {
		this.workloadRef = original.workloadRef;
		this.volumeRef = original.volumeRef;
	}

	private WorkloadRef workloadRef = new WorkloadRef();
	
	public WorkloadRef getWorkloadRef() {
		return this.workloadRef;
	}
	
	public void setWorkloadRef(WorkloadRef _x) {
		this.workloadRef = _x;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	public AbstractVolRef getVolumeRef() {
		return this.volumeRef;
	}
	
	public void setVolumeRef(AbstractVolRef _x) {
		this.volumeRef = _x;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _base = _xdr.prepareLength();
		this.workloadRef.xdrEncode(_xdr);
		this.volumeRef.xdrEncode(_xdr); 
		_xdr.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		// Each field is decoded only while bytes remain before the end offset, so a shorter record
		// leaves later fields at their defaults. The final skip drops any trailing bytes that a
		// longer record carries.
		int _last = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _last)
			this.workloadRef.xdrDecode(_xdr);
		if (_xdr.getPosition() < _last)
			this.volumeRef.xdrDecode(_xdr);
		_xdr.skip(_last - _xdr.getPosition());
	}
}
