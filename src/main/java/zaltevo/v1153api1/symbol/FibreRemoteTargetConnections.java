package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibreRemoteTargetConnections implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FibreRemoteTargetConnections() {
	}

	public FibreRemoteTargetConnections( FibreRemoteTargetConnections source) {
		remoteNodeWWN = source.remoteNodeWWN;
		associatedSwitchPorts = source.associatedSwitchPorts;
		connectedRemoteTargetPorts = source.connectedRemoteTargetPorts;
	}

	/**
	 * Remote node associated with remote target.
	 */
	private FibreNodeName remoteNodeWWN = new FibreNodeName();

	/**
	 * Remote node associated with remote target.
	 */
	public FibreNodeName getRemoteNodeWWN() {
		return remoteNodeWWN;
	}

	/**
	 * Remote node associated with remote target.
	 * @param	source remoteNodeWWN
	 */
	public FibreRemoteTargetConnections setRemoteNodeWWN( FibreNodeName source) {
		this.remoteNodeWWN = source;
		return this;
	}

	/**
	 * List of switch ports the remote initiator is connected to.
	 */
	private FibrePortID [] associatedSwitchPorts;

	/**
	 * List of switch ports the remote initiator is connected to.
	 */
	public FibrePortID [] getAssociatedSwitchPorts() {
		return associatedSwitchPorts;
	}

	/**
	 * List of switch ports the remote initiator is connected to.
	 * @param	source associatedSwitchPorts
	 */
	public FibreRemoteTargetConnections setAssociatedSwitchPorts( FibrePortID [] source) {
		this.associatedSwitchPorts = source;
		return this;
	}

	/**
	 * List of remote target ports connected to each switch port connected to the
	 * remote initiator.
	 */
	private FibrePortLogin [] connectedRemoteTargetPorts;

	/**
	 * List of remote target ports connected to each switch port connected to the
	 * remote initiator.
	 */
	public FibrePortLogin [] getConnectedRemoteTargetPorts() {
		return connectedRemoteTargetPorts;
	}

	/**
	 * List of remote target ports connected to each switch port connected to the
	 * remote initiator.
	 * @param	source connectedRemoteTargetPorts
	 */
	public FibreRemoteTargetConnections setConnectedRemoteTargetPorts( FibrePortLogin [] source) {
		this.connectedRemoteTargetPorts = source;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		remoteNodeWWN.xdrEncode(os);
		final int associatedSwitchPortsLength = ( associatedSwitchPorts == null ) ? 0: associatedSwitchPorts.length;
		os.putInt(associatedSwitchPortsLength);
		for ( int i = 0; i < associatedSwitchPortsLength; i++ )
			associatedSwitchPorts[i].xdrEncode(os);
		final int connectedRemoteTargetPortsLength = ( connectedRemoteTargetPorts == null ) ? 0: connectedRemoteTargetPorts.length;
		os.putInt(connectedRemoteTargetPortsLength);
		for ( int i = 0; i < connectedRemoteTargetPortsLength; i++ )
			connectedRemoteTargetPorts[i].xdrEncode(os);
		os.setLength(startPosition);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition )
			remoteNodeWWN.xdrDecode(is);
		if ( is.getPosition() < endPosition ) {
			{
				final int arrayLength = is.getInt();
				associatedSwitchPorts = new FibrePortID [arrayLength];
				for ( int i = 0; i < arrayLength; i++ ) {
					associatedSwitchPorts[i] = new FibrePortID();
					associatedSwitchPorts[i].xdrDecode(is);
				}
			}
		}
		if ( is.getPosition() < endPosition ) {
			{
				final int arrayLength = is.getInt();
				connectedRemoteTargetPorts = new FibrePortLogin [arrayLength];
				for ( int i = 0; i < arrayLength; i++ ) {
					connectedRemoteTargetPorts[i] = new FibrePortLogin();
					connectedRemoteTargetPorts[i].xdrDecode(is);
				}
			}
		}
		is.skip(endPosition-is.getPosition());
	}

}
