/*
 * Names one application-awareness mapping to delete and serializes that reference inside a
 * length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadVolumeDeleteMappingDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public WorkloadVolumeDeleteMappingDescriptor()
	{		
	}

	/**
	 * The copy holds the same mapping reference object as the original.
	 */
	public WorkloadVolumeDeleteMappingDescriptor(WorkloadVolumeDeleteMappingDescriptor original) {
		this.mappingRef = original.mappingRef;
	}

	private ApplicationAwarenessMappingRef mappingRef = new ApplicationAwarenessMappingRef();
	
	public ApplicationAwarenessMappingRef getMappingRef() {
		return this.mappingRef;
	}
	
	public void setMappingRef(ApplicationAwarenessMappingRef _x) {
		this.mappingRef = _x;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _base = _xdr.prepareLength();
		this.mappingRef.xdrEncode(_xdr); 
		_xdr.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		// The mapping is decoded only if the record has a body, so with length 0 the default
		// reference stays. The skip consumes whatever bytes the record holds beyond what the
		// mapping read.
		int _last = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _last)
			this.mappingRef.xdrDecode(_xdr); 
		_xdr.skip(_last - _xdr.getPosition());
	}
}
