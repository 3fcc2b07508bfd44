/*
 * Carries an array of SNMPSystemVariableValue entries as a counted list inside a length-framed
 * body, and each entry frames itself in turn.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPSystemVariablesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPSystemVariablesUpdateDescriptor() {}
	public SNMPSystemVariablesUpdateDescriptor(SNMPSystemVariablesUpdateDescriptor value){
		this.newValues = value.newValues;
	}

	private SNMPSystemVariableValue[] newValues;
	public SNMPSystemVariableValue[] getNewValues(){
		return newValues;
	}

	public void setNewValues(SNMPSystemVariableValue[] aValue){
		newValues=aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		// A null array is sent as count 0, so it decodes as an empty array rather than null; every
		// element must be non-null or encoding throws NullPointerException.
		int _c = (this.newValues==null ? 0 : this.newValues.length);
		_xdr.putInt(_c);
		for (int _i = 0; _i < _c; _i++) {
			this.newValues[_i].xdrEncode(_xdr);
		}
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		int _e = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _e) {
			int _i, _c = _xdr.getInt();
			// The count may not exceed the bytes left in the body, so a corrupt count such as 500
			// with 40 bytes left throws before any array is allocated.
			if (_c < 0 || _c > _e - _xdr.getPosition())
				throw new IllegalArgumentException("Invalid element count: " + _c);
			this.newValues = new SNMPSystemVariableValue[_c];
			for (_i = 0; _i < _c; _i++) {
				this.newValues[_i] = new SNMPSystemVariableValue();
				this.newValues[_i].xdrDecode(_xdr);
			}
		}
		_xdr.skip(_e - _xdr.getPosition());
	}

}
