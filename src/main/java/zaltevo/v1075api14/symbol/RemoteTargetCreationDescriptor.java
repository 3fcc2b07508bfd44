package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains information about the remote target being created.
 */
public class RemoteTargetCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long				serialVersionUID	= 1L;

	// Changeable initiator-target properties for the remote target.
	private InitiatorTargetChangeableProperties	remoteTargetSettings;

	// Changeable initiator-target properties for the remote initiator.
	private InitiatorTargetChangeableProperties	remoteInitiatorSettings;

	/**
	 * Constructs a new instance of the <code>RemoteTargetCreationDescriptor</code> object with the default values.
	 */
	public RemoteTargetCreationDescriptor() {
		remoteTargetSettings = new InitiatorTargetChangeableProperties();
		remoteInitiatorSettings = new InitiatorTargetChangeableProperties();
	}

	/**
	 * Constructs a new instance of the <code>RemoteTargetCreationDescriptor</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteTargetCreationDescriptor</code> object from which the values are copied.
	 */
	public RemoteTargetCreationDescriptor(RemoteTargetCreationDescriptor newInstance) {
		remoteTargetSettings = newInstance.remoteTargetSettings;
		remoteInitiatorSettings = newInstance.remoteInitiatorSettings;
	}

	/**
	 * Retrieves the changeable initiator-target properties for the remote target.
	 * 
	 * @return the changeable initiator-target properties.
	 */
	public InitiatorTargetChangeableProperties getRemoteTargetSettings() {
		return remoteTargetSettings;
	}

	/**
	 * Sets the changeable initiator-target properties for the remote target.
	 * 
	 * @param remoteTargetSettings the new changeable initiator-target properties.
	 */
	public void setRemoteTargetSettings(InitiatorTargetChangeableProperties remoteTargetSettings) {
		this.remoteTargetSettings = remoteTargetSettings;
	}

	/**
	 * Retrieves the changeable initiator-target properties for the remote initiator.
	 * 
	 * @return the changeable initiator-target properties.
	 */
	public InitiatorTargetChangeableProperties getRemoteInitiatorSettings() {
		return remoteInitiatorSettings;
	}

	/**
	 * Sets the changeable initiator-target properties for the remote initiator.
	 * 
	 * @param remoteInitiatorSettings the new changeable initiator-target properties.
	 */
	public void setRemoteInitiatorSettings(InitiatorTargetChangeableProperties remoteInitiatorSettings) {
		this.remoteInitiatorSettings = remoteInitiatorSettings;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		remoteTargetSettings.xdrEncode(stream);
		remoteInitiatorSettings.xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length)
			remoteTargetSettings.xdrDecode(stream);
		if (stream.getPosition() < length)
			remoteInitiatorSettings.xdrDecode(stream);
		stream.skip(length - stream.getPosition());
	}
}
