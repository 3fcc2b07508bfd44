/*
 * Holds the three SNMP system strings as one length-framed XDR record, written in the fixed order
 * name, contact, location, and read back in that same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPSystemVariables implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPSystemVariables() {}
	public SNMPSystemVariables(SNMPSystemVariables value){
		this.sysName = value.sysName;
		this.sysContact = value.sysContact;
		this.sysLocation = value.sysLocation;
	}

	private String sysName;
	public String getSysName(){
		return sysName;
	}

	public void setSysName(String aValue){
		sysName=aValue;
	}

	private String sysContact;
	public String getSysContact(){
		return sysContact;
	}

	public void setSysContact(String aValue){
		sysContact=aValue;
	}

	private String sysLocation;
	public String getSysLocation(){
		return sysLocation;
	}

	public void setSysLocation(String aValue){
		sysLocation=aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		_xdr.putString(this.sysName);
		_xdr.putString(this.sysContact);
		_xdr.putString(this.sysLocation);
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		// Each field is read only while the position is before _e, so a shorter body leaves later
		// fields unchanged (null on a new object); skip then drops bytes past the known fields,
		// and a body of length 0 reads nothing.
		int _e = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _e)
			this.sysName = _xdr.getString();
		if (_xdr.getPosition() < _e)
			this.sysContact = _xdr.getString();
		if (_xdr.getPosition() < _e)
			this.sysLocation = _xdr.getString();
		_xdr.skip(_e - _xdr.getPosition());
	}

}
