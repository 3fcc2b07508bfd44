/*
 * Bundles a node reference with the changeable settings meant for that node, and writes both in
 * order as one length-framed XDR record. Each decode step runs only while the record has bytes
 * left, and the remainder is then skipped. A record that ends right after the reference leaves the
 * settings object unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InitiatorTargetPropertiesUpdateDescriptor
 */

public class InitiatorTargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public InitiatorTargetPropertiesUpdateDescriptor(){}

	/**
	 * Shares the reference and settings objects with the original, so mutating either one through
	 * the copy affects both.
	 */
	public InitiatorTargetPropertiesUpdateDescriptor( InitiatorTargetPropertiesUpdateDescriptor original )
	{
		remoteRef = original.remoteRef;
		remoteTargetSettings = original.remoteTargetSettings;
	}

	private ScsiNodeRef remoteRef = new ScsiNodeRef();

	public ScsiNodeRef getRemoteRef() {
		return remoteRef;
	}

	public InitiatorTargetPropertiesUpdateDescriptor setRemoteRef(ScsiNodeRef _x){
		this.remoteRef = _x; return this; }

	private InitiatorTargetChangeableProperties remoteTargetSettings = new InitiatorTargetChangeableProperties();

	public InitiatorTargetChangeableProperties getRemoteTargetSettings() {
		return remoteTargetSettings;
	}

	public InitiatorTargetPropertiesUpdateDescriptor setRemoteTargetSettings(
			InitiatorTargetChangeableProperties _x){
		this.remoteTargetSettings = _x; return this; }

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		remoteRef.xdrEncode( xdrs );
		remoteTargetSettings.xdrEncode( xdrs );
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		// The record end is the length plus the position after reading it; a length of 0 skips
		// both parts.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
		{ remoteRef.xdrDecode( xdrs );
		}
		if ( xdrs.getPosition() < _last )
		{ remoteTargetSettings.xdrDecode( xdrs );
		}
		// Drops any bytes past both parts so the next read starts after this record.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
