/*
 * Describes one configured SNMP trap destination: its reference, the receiver IP address, the
 * community reference and the authentication-failure flag. xdrEncode writes these four in that
 * order inside a length-framed body, and xdrDecode reads them back in the same order, stopping
 * early when the body ends. The nested fields start as new objects so xdrDecode can decode into
 * them in place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPTrapDestination implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPTrapDestination() {}
	/**
	 * Copies references, so the nested ref and address objects are shared with the source, and a
	 * later in-place xdrDecode on one changes the other.
	 */
	public SNMPTrapDestination(SNMPTrapDestination value){
		this.trapDestinationRef = value.trapDestinationRef;
		this.trapReceiverIpAddress = value.trapReceiverIpAddress;
		this.communityRef = value.communityRef;
		this.sendAuthenticationFailureTraps = value.sendAuthenticationFailureTraps;
	}

	private SNMPTrapDestinationRef trapDestinationRef = new SNMPTrapDestinationRef();
	public SNMPTrapDestinationRef getTrapDestinationRef(){
		return trapDestinationRef;
	}

	/**
	 * Setting any nested field to null makes xdrEncode throw NullPointerException.
	 */
	public void setTrapDestinationRef(SNMPTrapDestinationRef aValue){
		trapDestinationRef = aValue;
	}

	private IpVxAddress trapReceiverIpAddress = new IpVxAddress();
	public IpVxAddress getTrapReceiverIpAddress(){
		return trapReceiverIpAddress;
	}

	public void setTrapReceiverIpAddress(IpVxAddress aValue){
		trapReceiverIpAddress = aValue;
	}

	private SNMPCommunityRef communityRef = new SNMPCommunityRef();
	public SNMPCommunityRef getCommunityRef(){
		return communityRef;
	}

	public void setCommunityRef(SNMPCommunityRef aValue){
		communityRef = aValue;
	}

	private boolean sendAuthenticationFailureTraps;
	public boolean getSendAuthenticationFailureTraps(){
		return sendAuthenticationFailureTraps;
	}

	public void setSendAuthenticationFailureTraps(boolean aValue){
		sendAuthenticationFailureTraps = aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		this.trapDestinationRef.xdrEncode(_xdr);
		this.trapReceiverIpAddress.xdrEncode(_xdr);
		this.communityRef.xdrEncode(_xdr);
		_xdr.putBoolean(this.sendAuthenticationFailureTraps);
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		// A body that ends after the community reference leaves sendAuthenticationFailureTraps
		// unchanged, which is false on a new object.
		int _e = _xdr.getInt() + _xdr.getPosition();
		if (_xdr.getPosition() < _e)
			this.trapDestinationRef.xdrDecode(_xdr);
		if (_xdr.getPosition() < _e)
			this.trapReceiverIpAddress.xdrDecode(_xdr);
		if (_xdr.getPosition() < _e)
			this.communityRef.xdrDecode(_xdr);
		if (_xdr.getPosition() < _e)
			this.sendAuthenticationFailureTraps= _xdr.getBoolean();
		_xdr.skip(_e - _xdr.getPosition());
	}

}
