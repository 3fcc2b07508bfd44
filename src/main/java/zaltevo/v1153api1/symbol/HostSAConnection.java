/*
 * Records a connection as a connection reference, a source host id, two port references and an
 * online flag, and serializes them as one length-prefixed XDR record. Encoding writes the five
 * values in declaration order, and decoding reads them in that same order. If the field order
 * changes in one method, it must change in the other.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostSAConnection implements XDRType, SYMbolAPIConstants
{
	public HostSAConnection()
	{
	}

	/**
	 * Shallow copy: the three reference objects are shared with the original, while srcHostId and
	 * online are copied by value.
	 */
	public HostSAConnection( HostSAConnection original )
	{
		hostSAConnectionRef = original.hostSAConnectionRef;
		srcHostId = original.srcHostId;
		hostPortRef = original.hostPortRef;
		saPortRef = original.saPortRef;
		online = original.online;
	}

	private HostSAConnectionRef hostSAConnectionRef = new HostSAConnectionRef();

	public HostSAConnectionRef getHostSAConnectionRef()
	{
		return hostSAConnectionRef;
	}

	public HostSAConnection setHostSAConnectionRef(
		HostSAConnectionRef _x
	)
	{
		hostSAConnectionRef = _x;
		return this;
	}

	private int srcHostId;

	public int getSrcHostId()
	{
		return srcHostId;
	}

	public HostSAConnection setSrcHostId(
		int _x
	)
	{
		srcHostId = _x;
		return this;
	}

	private HostPortRef hostPortRef = new HostPortRef();

	public HostPortRef getHostPortRef()
	{
		return hostPortRef;
	}

	public HostSAConnection setHostPortRef(
		HostPortRef _x
	)
	{
		hostPortRef = _x;
		return this;
	}

	private SAPortRef saPortRef = new SAPortRef();

	public SAPortRef getSaPortRef()
	{
		return saPortRef;
	}

	public HostSAConnection setSaPortRef(
		SAPortRef _x
	)
	{
		saPortRef = _x;
		return this;
	}

	private boolean online;

	public boolean getOnline()
	{
		return online;
	}

	public HostSAConnection setOnline(
		boolean _x
	)
	{
		online = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		// The value from prepareLength is handed back to setLength after every field is written,
		// so the length prefix covers everything in between.
		int _base = xdrs.prepareLength();
		hostSAConnectionRef.xdrEncode( xdrs );
		xdrs.putInt( srcHostId );
		hostPortRef.xdrEncode( xdrs );
		saPortRef.xdrEncode( xdrs );
		xdrs.putBoolean( online );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		// Gives the record's end as an absolute position. A record that ends early leaves the
		// remaining fields unchanged.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			hostSAConnectionRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			srcHostId = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			hostPortRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			saPortRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			online = xdrs.getBoolean();
		}
		// Skips any bytes the record holds beyond the fields read here, so the stream is left at
		// whatever follows the record.
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
