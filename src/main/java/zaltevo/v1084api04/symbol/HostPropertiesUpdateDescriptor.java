/*
 * Pairs a host reference with the settings to apply and carries them as one length-prefixed XDR
 * structure. Encoding reserves a length slot, writes both parts, then fills the slot. Decoding
 * reads that length, decodes each part only while the body has bytes left, and skips whatever
 * remains.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Describes the updates to make to a host definition.
 */
public class HostPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long							serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.HostRef						hostRef = new zaltevo.v1084api04.symbol.HostRef();
	private zaltevo.v1084api04.symbol.HostChangeableProperties		settings = new zaltevo.v1084api04.symbol.HostChangeableProperties();

	public HostPropertiesUpdateDescriptor() {}

	/**
	 * Both references are shared with the source, so edits to either part show in both
	 * descriptors.
	 */
	public HostPropertiesUpdateDescriptor( HostPropertiesUpdateDescriptor source ) {
		this.hostRef = source.hostRef;
		this.settings = source.settings;
	}

	/**
	 * Host reference.
	 *
	 * @return host reference
	 */
	public zaltevo.v1084api04.symbol.HostRef getHostRef() {
		return hostRef;
	}

	/**
	 * Host reference.
	 *
	 * @param hostRef
	 *            host reference
	 */
	public void setHostRef( zaltevo.v1084api04.symbol.HostRef hostRef ) {
		this.hostRef = hostRef;
	}

	/**
	 * Updated settings.
	 *
	 * @return updated settings
	 */
	public zaltevo.v1084api04.symbol.HostChangeableProperties getSettings() {
		return settings;
	}

	/**
	 * Updated settings.
	 *
	 * @param settings
	 *            updated settings
	 */
	public void setSettings( zaltevo.v1084api04.symbol.HostChangeableProperties settings ) {
		this.settings = settings;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		// The value returned here goes to setLength after both parts are written, so the length
		// covers them.
		int _xdrLastLength = _xdrOut.prepareLength();
		hostRef.xdrEncode( _xdrOut );
		settings.xdrEncode( _xdrOut );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		// getInt runs before getPosition, so the end is counted from just past the length word: a
		// word at position 0 holding 24 gives an end of 28.
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		// If the body ends early, the part keeps the default object set at its declaration.
		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			settings.xdrDecode( _xdrIn );
		}

		// Skips trailing bytes this class does not decode, so the next read starts after the
		// structure.
		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
