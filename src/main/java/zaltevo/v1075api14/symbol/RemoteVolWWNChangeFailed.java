package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Indicates that the specified remote volume's WWN could not be changed.
 */
public class RemoteVolWWNChangeFailed implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// Specifies a remote volume.
	private RemoteVolRef		remoteVolume;

	/**
	 * Constructs a new instance of the <code>RemoteVolWWNChangeFailed</code> object with the default values.
	 */
	public RemoteVolWWNChangeFailed() {
		remoteVolume = new RemoteVolRef();
	}

	/**
	 * Constructs a new instance of the <code>RemoteVolWWNChangeFailed</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteVolWWNChangeFailed</code> object from which the values are copied.
	 */
	public RemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed newInstance) {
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
