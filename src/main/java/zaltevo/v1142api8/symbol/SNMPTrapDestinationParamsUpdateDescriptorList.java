/*
 * Carries an array of SNMPTrapDestinationParamsUpdateDescriptor entries as a counted XDR list in a
 * length-framed body, and each element frames itself in turn.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPTrapDestinationParamsUpdateDescriptorList implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPTrapDestinationParamsUpdateDescriptorList() {}
	public SNMPTrapDestinationParamsUpdateDescriptorList(SNMPTrapDestinationParamsUpdateDescriptorList value){
		this.trapDestinationUpdateDescriptor = value.trapDestinationUpdateDescriptor;
	}

	private SNMPTrapDestinationParamsUpdateDescriptor[] trapDestinationUpdateDescriptor;
	public SNMPTrapDestinationParamsUpdateDescriptor[] getTrapDestinationUpdateDescriptor(){
		return trapDestinationUpdateDescriptor;
	}

	public void setTrapDestinationUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor[] aValue){
		trapDestinationUpdateDescriptor=aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		// Null is sent as count 0 and comes back as an empty array; a null element throws
		// NullPointerException during encoding.
		int _c = (this.trapDestinationUpdateDescriptor==null ? 0 : this.trapDestinationUpdateDescriptor.length);
		_xdr.putInt(_c);
		for (int _i = 0; _i < _c; _i++) {
			this.trapDestinationUpdateDescriptor[_i].xdrEncode(_xdr);
		}
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		int _e = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _e) {
			int _i, _c = _xdr.getInt();
			// Rejects negative counts, and counts above the remaining body bytes, with
			// IllegalArgumentException rather than RPCError; with _e minus the position at 24, a
			// count of 25 fails before allocation.
			if (_c < 0 || _c > _e - _xdr.getPosition())
				throw new IllegalArgumentException("Invalid element count: " + _c);
			this.trapDestinationUpdateDescriptor = new SNMPTrapDestinationParamsUpdateDescriptor[_c];
			for (_i = 0; _i < _c; _i++) {
				this.trapDestinationUpdateDescriptor[_i] = new SNMPTrapDestinationParamsUpdateDescriptor();
				this.trapDestinationUpdateDescriptor[_i].xdrDecode(_xdr);
			}
		}
		// Skipping to _e drops trailing bytes after the last element, which keeps the stream
		// aligned for whatever follows this record.
		_xdr.skip(_e - _xdr.getPosition());
	}

}
