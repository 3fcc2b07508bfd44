package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * This error is returned when the designated remote volume does not have a reference to an array.
 */
public class RemoteVolNoArray implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// This specifies the remote volume.
	private RemoteVolRef		remoteVolume;

	/**
	 * Constructs a new instance of the <code>RemoteVolNoArray</code> object with the default values.
	 */
	public RemoteVolNoArray() {
		remoteVolume = new RemoteVolRef();
	}

	/**
	 * Constructs a new instance of the <code>RemoteVolNoArray</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteVolNoArray</code> object from which the values are copied.
	 */
	public RemoteVolNoArray(RemoteVolNoArray newInstance) {
		remoteVolume = newInstance.remoteVolume;
	}

	/**
	 * Retrieves the remote volume.
	 * 
	 * @return the remote volume.
	 */
	public RemoteVolRef getRemoteVolume() {
		return remoteVolume;
	}

	/**
	 * Sets the remote volume.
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
