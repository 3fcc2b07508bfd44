package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibreTrunkMiswire implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FibreTrunkMiswire() {
	}

	public FibreTrunkMiswire( FibreTrunkMiswire source) {
		connectedPorts = source.connectedPorts;
		requiredPorts = source.requiredPorts;
	}

	/**
	 * The ports that are connected in an alternate trunk.
	 */
	private ChannelPortPair [] connectedPorts;

	/**
	 * The ports that are connected in an alternate trunk.
	 */
	public ChannelPortPair [] getConnectedPorts() {
		return connectedPorts;
	}

	/**
	 * The ports that are connected in an alternate trunk.
	 * @param	source connectedPorts
	 */
	public FibreTrunkMiswire setConnectedPorts( ChannelPortPair [] source) {
		this.connectedPorts = source;
		return this;
	}

	/**
	 * The ports that are required as a minimum set for this trunk.
	 */
	private ChannelPortPair [] requiredPorts;

	/**
	 * The ports that are required as a minimum set for this trunk.
	 */
	public ChannelPortPair [] getRequiredPorts() {
		return requiredPorts;
	}

	/**
	 * The ports that are required as a minimum set for this trunk.
	 * @param	source requiredPorts
	 */
	public FibreTrunkMiswire setRequiredPorts( ChannelPortPair [] source) {
		this.requiredPorts = source;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		final int connectedPortsLength = ( connectedPorts == null ) ? 0: connectedPorts.length;
		os.putInt(connectedPortsLength);
		for ( int i = 0; i < connectedPortsLength; i++ )
			connectedPorts[i].xdrEncode(os);
		final int requiredPortsLength = ( requiredPorts == null ) ? 0: requiredPorts.length;
		os.putInt(requiredPortsLength);
		for ( int i = 0; i < requiredPortsLength; i++ )
			requiredPorts[i].xdrEncode(os);
		os.setLength(startPosition);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition ) {
			{
				final int arrayLength = is.getInt();
				connectedPorts = new ChannelPortPair [arrayLength];
				for ( int i = 0; i < arrayLength; i++ ) {
					connectedPorts[i] = new ChannelPortPair();
					connectedPorts[i].xdrDecode(is);
				}
			}
		}
		if ( is.getPosition() < endPosition ) {
			{
				final int arrayLength = is.getInt();
				requiredPorts = new ChannelPortPair [arrayLength];
				for ( int i = 0; i < arrayLength; i++ ) {
					requiredPorts[i] = new ChannelPortPair();
					requiredPorts[i].xdrDecode(is);
				}
			}
		}
		is.skip(endPosition-is.getPosition());
	}

}
