package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Describes a connection between a HostPort and an SAPort.
 */
public class HostSAConnection implements XDRType, SYMbolAPIConstants {
	private static final long							serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.HostSAConnectionRef				hostSAConnectionRef = new zaltevo.v1084api04.symbol.HostSAConnectionRef();
	private int											srcHostId;
	private zaltevo.v1084api04.symbol.HostPortRef						hostPortRef = new zaltevo.v1084api04.symbol.HostPortRef();
	private zaltevo.v1084api04.symbol.SAPortRef										saPortRef = new zaltevo.v1084api04.symbol.SAPortRef();
	private boolean										online;

	public HostSAConnection() {}

	public HostSAConnection( HostSAConnection source ) {
		this.hostSAConnectionRef = source.hostSAConnectionRef;
		this.srcHostId = source.srcHostId;
		this.hostPortRef = source.hostPortRef;
		this.saPortRef = source.saPortRef;
		this.online = source.online;
	}

	/**
	 * The pseudo ref for the HostSAConnection built by the SYMBOL layer.
	 *
	 * @return The pseudo ref for the HostSAConnection built by the SYMBOL layer.
	 */
	public zaltevo.v1084api04.symbol.HostSAConnectionRef getHostSAConnectionRef() {
		return hostSAConnectionRef;
	}

	/**
	 * The pseudo ref for the HostSAConnection built by the SYMBOL layer.
	 *
	 * @param hostSAConnectionRef
	 *            The pseudo ref for the HostSAConnection built by the SYMBOL layer.
	 */
	public void setHostSAConnectionRef( zaltevo.v1084api04.symbol.HostSAConnectionRef hostSAConnectionRef ) {
		this.hostSAConnectionRef = hostSAConnectionRef;
	}

	/**
	 * The srcHostId for this connection. Only meaningful in incremental
	 * updates. Ignored in full updates.
	 *
	 * @return The srcHostId for this connection. Only meaningful in incremental
	 * updates. Ignored in full updates.
	 */
	public int getSrcHostId() {
		return srcHostId;
	}

	/**
	 * The srcHostId for this connection. Only meaningful in incremental
	 * updates. Ignored in full updates.
	 *
	 * @param srcHostId
	 *            The srcHostId for this connection. Only meaningful in incremental
	 * updates. Ignored in full updates.
	 */
	public void setSrcHostId( int srcHostId ) {
		this.srcHostId = srcHostId;
	}

	/**
	 * The reference to the host port.
	 *
	 * @return The reference to the host port.
	 */
	public zaltevo.v1084api04.symbol.HostPortRef getHostPortRef() {
		return hostPortRef;
	}

	/**
	 * The reference to the host port.
	 *
	 * @param hostPortRef
	 *            The reference to the host port.
	 */
	public void setHostPortRef( zaltevo.v1084api04.symbol.HostPortRef hostPortRef ) {
		this.hostPortRef = hostPortRef;
	}

	/**
	 * The reference to the SA port.
	 *
	 * @return The reference to the SA port.
	 */
	public zaltevo.v1084api04.symbol.SAPortRef getSaPortRef() {
		return saPortRef;
	}

	/**
	 * The reference to the SA port.
	 *
	 * @param saPortRef
	 *            The reference to the SA port.
	 */
	public void setSaPortRef( zaltevo.v1084api04.symbol.SAPortRef saPortRef ) {
		this.saPortRef = saPortRef;
	}

	/**
	 * Whether connection is currently online.
	 *
	 * @return whether connection is currently online
	 */
	public boolean getOnline() {
		return online;
	}

	/**
	 * Whether connection is currently online.
	 *
	 * @param online
	 *            whether connection is currently online
	 */
	public void setOnline( boolean online ) {
		this.online = online;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		int _xdrLastLength = _xdrOut.prepareLength();
		hostSAConnectionRef.xdrEncode( _xdrOut );
		_xdrOut.putInt( srcHostId );
		hostPortRef.xdrEncode( _xdrOut );
		saPortRef.xdrEncode( _xdrOut );
		_xdrOut.putBoolean( online );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostSAConnectionRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			srcHostId = _xdrIn.getInt();
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			saPortRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			online = _xdrIn.getBoolean();
		}

		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
