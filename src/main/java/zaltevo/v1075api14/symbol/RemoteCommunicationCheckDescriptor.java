package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains information used to verify communications between two storage arrays.
 */
public class RemoteCommunicationCheckDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// An object reference to an object of the Mirror class, representing a mirror pair established between the primary volume on the local storage array
	// and the secondary volume on the remote storage array.
	private RemoteVolRef		remoteVolume;

	// The number of samples or iterations to execute in the communications check.
	private int					numSamples;

	/**
	 * Constructs a new instance of the <code>RemoteCommunicationCheckDescriptor</code> object with the default values.
	 */
	public RemoteCommunicationCheckDescriptor() {
		remoteVolume = new RemoteVolRef();
	}

	/**
	 * Constructs a new instance of the <code>RemoteCommunicationCheckDescriptor</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteCommunicationCheckDescriptor</code> object from which the values are copied.
	 */
	public RemoteCommunicationCheckDescriptor(RemoteCommunicationCheckDescriptor newInstance) {
		remoteVolume = newInstance.remoteVolume;
		numSamples = newInstance.numSamples;
	}

	/**
	 * Retrieves an object reference to an object of the Mirror class, representing a mirror pair established between the primary volume on the local storage
	 * array and the secondary volume on the remote storage array.
	 * 
	 * @return the remote volume reference.
	 */
	public RemoteVolRef getRemoteVolume() {
		return remoteVolume;
	}

	/**
	 * Sets an object reference to an object of the Mirror class, representing a mirror pair established between the primary volume on the local storage
	 * array and the secondary volume on the remote storage array.
	 * 
	 * @param remoteVolume the new value to use for the remote volume reference.
	 */
	public void setRemoteVolume(RemoteVolRef remoteVolume) {
		this.remoteVolume = remoteVolume;
	}

	/**
	 * Retrieves the number of samples or iterations to execute in the communications check.
	 * 
	 * @return the number of samples.
	 */
	public int getNumSamples() {
		return numSamples;
	}

	/**
	 * Sets the number of samples or iterations to execute in the communications check.
	 * 
	 * @param numSamples the new number of samples.
	 */
	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		remoteVolume.xdrEncode(stream);
		stream.putInt(numSamples);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		remoteVolume.xdrDecode(stream);
		numSamples = stream.getInt();
	}
}
