/*
 * Wraps an array of SNMPTrapDestinationAddDescriptor entries as a counted XDR list inside a
 * length-framed body. Each element frames itself, so the outer length covers the count word plus
 * all element bodies.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPTrapDestinationAddDescriptorList implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPTrapDestinationAddDescriptorList() {}
	public SNMPTrapDestinationAddDescriptorList(SNMPTrapDestinationAddDescriptorList value){
		this.trapDestinationAddDescriptor = value.trapDestinationAddDescriptor;
	}

	private SNMPTrapDestinationAddDescriptor[] trapDestinationAddDescriptor;
	public SNMPTrapDestinationAddDescriptor[] getTrapDestinationAddDescriptor(){
		return trapDestinationAddDescriptor;
	}

	public void setTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor[] aValue){
		trapDestinationAddDescriptor=aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		// A null array encodes as count 0, and decoding that yields an empty array, not null; each
		// element must be non-null.
		int _c = (this.trapDestinationAddDescriptor==null ? 0 : this.trapDestinationAddDescriptor.length);
		_xdr.putInt(_c);
		for (int _i = 0; _i < _c; _i++) {
			this.trapDestinationAddDescriptor[_i].xdrEncode(_xdr);
		}
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		int _e = _xdr.getInt() + _xdr.getPosition();
		// A body of length 0 skips the list entirely and keeps the current array. Otherwise the
		// count check limits the array size to the bytes left, so 3 elements need at least 3 bytes
		// remaining to pass.
		if (_xdr.getPosition() < _e) {
			int _i, _c = _xdr.getInt();
			if (_c < 0 || _c > _e - _xdr.getPosition())
				throw new IllegalArgumentException("Invalid element count: " + _c);
			this.trapDestinationAddDescriptor = new SNMPTrapDestinationAddDescriptor[_c];
			for (_i = 0; _i < _c; _i++) {
				this.trapDestinationAddDescriptor[_i] = new SNMPTrapDestinationAddDescriptor();
				this.trapDestinationAddDescriptor[_i].xdrDecode(_xdr);
			}
		}
		_xdr.skip(_e - _xdr.getPosition());
	}

}
