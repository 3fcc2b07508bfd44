package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Descriptor for changing the host port type.
 */
public class HostPortTypeUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long					serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.HostPortRef		hostPortRef = new zaltevo.v1084api04.symbol.HostPortRef();
	private int									hostPortTypeIndex;

	public HostPortTypeUpdateDescriptor() {}

	public HostPortTypeUpdateDescriptor( HostPortTypeUpdateDescriptor source ) {
		this.hostPortRef = source.hostPortRef;
		this.hostPortTypeIndex = source.hostPortTypeIndex;
	}

	/**
	 * Host port to be modified.
	 *
	 * @return host port to be modified
	 */
	public zaltevo.v1084api04.symbol.HostPortRef getHostPortRef() {
		return hostPortRef;
	}

	/**
	 * Host port to be modified.
	 *
	 * @param hostPortRef
	 *            host port to be modified
	 */
	public void setHostPortRef( zaltevo.v1084api04.symbol.HostPortRef hostPortRef ) {
		this.hostPortRef = hostPortRef;
	}

	/**
	 * New host port type index.
	 *
	 * @return new host port type index
	 */
	public int getHostPortTypeIndex() {
		return hostPortTypeIndex;
	}

	/**
	 * New host port type index.
	 *
	 * @param hostPortTypeIndex
	 *            new host port type index
	 */
	public void setHostPortTypeIndex( int hostPortTypeIndex ) {
		this.hostPortTypeIndex = hostPortTypeIndex;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		int _xdrLastLength = _xdrOut.prepareLength();
		hostPortRef.xdrEncode( _xdrOut );
		_xdrOut.putInt( hostPortTypeIndex );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortTypeIndex = _xdrIn.getInt();
		}

		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
