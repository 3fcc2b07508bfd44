/*
 * Holds a single mapping reference, encoded as a length-prefixed XDR record whose body is that
 * reference's own encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadVolumeDeleteMappingDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadVolumeDeleteMappingDescriptor() {}
	
	public WorkloadVolumeDeleteMappingDescriptor(WorkloadVolumeDeleteMappingDescriptor original)
	{
		mappingRef = original.mappingRef;
	}
	
	private ApplicationAwarenessMappingRef mappingRef = new ApplicationAwarenessMappingRef();
	
	public ApplicationAwarenessMappingRef getMappingRef() { return mappingRef; }
	
	public WorkloadVolumeDeleteMappingDescriptor setMappingRef(ApplicationAwarenessMappingRef _x) { mappingRef = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		mappingRef.xdrEncode(xdrs);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// _last marks the record's end; a zero-length record leaves mappingRef untouched, and the
		// final skip consumes any bytes the reference did not read, e.g. a length of 12 with 8
		// read skips 4.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			mappingRef.xdrDecode(xdrs);
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
