/*
 * Wraps an array of workload creation descriptors and moves it over XDR as a length-prefixed
 * record holding a count followed by each element's own record. Decoding rebuilds the array from
 * the count, creating a fresh descriptor per slot and letting each one consume its own bytes. The
 * outer length then skips any leftover bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadCreationDescriptorList implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public WorkloadCreationDescriptorList()
	{		
	}

	public WorkloadCreationDescriptorList(WorkloadCreationDescriptorList original) {
		this.descriptor = original.descriptor;
	}

	private WorkloadCreationDescriptor[] descriptor;
	
	public WorkloadCreationDescriptor[] getDescriptor() {
		return this.descriptor;
	}
	
	public void setDescriptor(WorkloadCreationDescriptor[] _x) {
		this.descriptor = _x;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _base = _xdr.prepareLength();
		// A null array is written as count 0, so it decodes back as an empty array, not null.
		int _cnt = descriptor == null ? 0 : descriptor.length;
		_xdr.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i)
			this.descriptor[_i].xdrEncode(_xdr); 
		_xdr.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		int _last = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _last) {
			int _cnt = _xdr.getInt();
			this.descriptor = new WorkloadCreationDescriptor[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				this.descriptor[_i] = new WorkloadCreationDescriptor();
				this.descriptor[_i].xdrDecode(_xdr); 
			}
		}
		_xdr.skip(_last - _xdr.getPosition());
	}
}
