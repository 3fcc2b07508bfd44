package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Describes a HostPort rename request.
 */
public class HostPortRenameDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long			serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.HostPortRef			hostPortRef = new zaltevo.v1084api04.symbol.HostPortRef();
	private zaltevo.v1084api04.symbol.HostPortName			hostPortName = new zaltevo.v1084api04.symbol.HostPortName();
	private zaltevo.v1084api04.symbol.UserAssignedLabel	label = new zaltevo.v1084api04.symbol.UserAssignedLabel();

	public HostPortRenameDescriptor() {}

	public HostPortRenameDescriptor( HostPortRenameDescriptor source ) {
		this.hostPortRef = source.hostPortRef;
		this.hostPortName = source.hostPortName;
		this.label = source.label;
	}

	/**
	 * The host port to be renamed.
	 *
	 * @return the host port to be renamed
	 */
	public zaltevo.v1084api04.symbol.HostPortRef getHostPortRef() {
		return hostPortRef;
	}

	/**
	 * The host port to be renamed.
	 *
	 * @param hostPortRef
	 *            the host port to be renamed
	 */
	public void setHostPortRef( zaltevo.v1084api04.symbol.HostPortRef hostPortRef ) {
		this.hostPortRef = hostPortRef;
	}

	/**
	 * The known port name (WWN) of the HostPort.
	 *
	 * @return the known port name (WWN) of the HostPort
	 */
	public zaltevo.v1084api04.symbol.HostPortName getHostPortName() {
		return hostPortName;
	}

	/**
	 * The known port name (WWN) of the HostPort.
	 *
	 * @param hostPortName
	 *            the known port name (WWN) of the HostPort
	 */
	public void setHostPortName( zaltevo.v1084api04.symbol.HostPortName hostPortName ) {
		this.hostPortName = hostPortName;
	}

	/**
	 * The label to be applied to this host port.
	 *
	 * @return the label to be applied to this host port
	 */
	public zaltevo.v1084api04.symbol.UserAssignedLabel getLabel() {
		return label;
	}

	/**
	 * The label to be applied to this host port.
	 *
	 * @param label
	 *            the label to be applied to this host port
	 */
	public void setLabel( zaltevo.v1084api04.symbol.UserAssignedLabel label ) {
		this.label = label;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		int _xdrLastLength = _xdrOut.prepareLength();
		hostPortRef.xdrEncode( _xdrOut );
		hostPortName.xdrEncode( _xdrOut );
		label.xdrEncode( _xdrOut );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortRef.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostPortName.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			label.xdrDecode( _xdrIn );
		}

		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
