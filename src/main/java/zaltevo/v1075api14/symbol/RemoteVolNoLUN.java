package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * This error is returned when the specified remote volume does not have an assigned LUN.
 */
public class RemoteVolNoLUN implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// The remote volume for which the LUN has not been assigned.
	private RemoteVolRef		remoteVolume;

	/**
	 * Constructs a new instance of the <code>RemoteVolNoLUN</code> object with the default values.
	 */
	public RemoteVolNoLUN() {
		remoteVolume = new RemoteVolRef();
	}

	/**
	 * Constructs a new instance of the <code>RemoteVolNoLUN</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteVolNoLUN</code> object from which the values are copied.
	 */
	public RemoteVolNoLUN(RemoteVolNoLUN newInstance) {
		remoteVolume = newInstance.remoteVolume;
	}

	/**
	 * Retrieves the remote volume that has no assigned LUN.
	 * 
	 * @return the remote volume.
	 */
	public RemoteVolRef getRemoteVolume() {
		return remoteVolume;
	}

	/**
	 * Sets the remote volume that has no assigned LUN.
	 * 
	 * @param remoteVolume the new remote volume.
	 */
	public void setRemoteVolume(RemoteVolRef remoteVolume) {
		this.remoteVolume = remoteVolume;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		remoteVolume.xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length)
			remoteVolume.xdrDecode(stream);
		stream.skip(length - stream.getPosition());
	}
}
