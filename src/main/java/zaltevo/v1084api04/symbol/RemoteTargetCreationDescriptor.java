/*
 * Holds one InitiatorTargetInitialProperties value and converts it to and from a length-prefixed
 * XDR body. xdrEncode brackets the nested encoding with prepareLength and setLength, and xdrDecode
 * reads the leading byte count to find where the body ends.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RemoteTargetCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RemoteTargetCreationDescriptor() {}
	
	public RemoteTargetCreationDescriptor(RemoteTargetCreationDescriptor source) {
		// The copy keeps the source's settings object itself, so a change made through either
		// instance is seen by both.
		remoteTargetSettings = source.remoteTargetSettings;
	}
	
	private InitiatorTargetInitialProperties remoteTargetSettings = new InitiatorTargetInitialProperties();
	
	public InitiatorTargetInitialProperties getRemoteTargetSettings() {
		return remoteTargetSettings;
	}

	public void setRemoteTargetSettings(
			InitiatorTargetInitialProperties remoteTargetSettings) {
		this.remoteTargetSettings = remoteTargetSettings;
	}

	public void xdrEncode(XDROutputStream output) throws RPCError {
		int position = output.prepareLength();
		remoteTargetSettings.xdrEncode(output);
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		// Converts the byte count into the absolute end of the body; a count of 20 read with the
		// stream then at 8 gives 28.
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			remoteTargetSettings.xdrDecode(input);
		}
		// Moves past whatever the body holds beyond the known field, so the next value is read
		// from the right place.
		input.skip(bytesLeft - input.getPosition());
	}
}
