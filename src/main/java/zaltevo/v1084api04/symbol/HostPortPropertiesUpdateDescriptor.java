package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Descriptor for changing the host port properties.
 */
public class HostPortPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long							serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.HostPortRef					hostPortRef = new zaltevo.v1084api04.symbol.HostPortRef();
	private zaltevo.v1084api04.symbol.HostPortMutableProperties	settings = new zaltevo.v1084api04.symbol.HostPortMutableProperties();

	public HostPortPropertiesUpdateDescriptor() {}

	public HostPortPropertiesUpdateDescriptor( HostPortPropertiesUpdateDescriptor source ) {
		this.hostPortRef = source.hostPortRef;
		this.settings = source.settings;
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
	 * New host port settings.
	 *
	 * @return new host port settings
	 */
	public zaltevo.v1084api04.symbol.HostPortMutableProperties getSettings() {
		return settings;
	}

	/**
	 * New host port settings.
	 *
	 * @param settings
	 *            new host port settings
	 */
	public void setSettings( zaltevo.v1084api04.symbol.HostPortMutableProperties settings ) {
		this.settings = settings;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		int _xdrLastLength = _xdrOut.prepareLength();
		hostPortRef.xdrEncode( _xdrOut );
		settings.xdrEncode( _xdrOut );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			settings.xdrDecode( _xdrIn );
		}

		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
