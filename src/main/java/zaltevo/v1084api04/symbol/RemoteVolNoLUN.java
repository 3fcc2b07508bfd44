/*
 * Holds one RemoteVolRef and reads and writes it as a length-prefixed XDR body. The decode side
 * uses the leading count to bound the read and skip unread trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RemoteVolNoLUN implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RemoteVolNoLUN() {}
	
	public RemoteVolNoLUN(RemoteVolNoLUN source) {
		// This shares the source's RemoteVolRef, so later edits to it show in both objects.
		remoteVolume = source.remoteVolume;
	}
	
	private RemoteVolRef remoteVolume = new RemoteVolRef();
	
	public RemoteVolRef getRemoteVolume() {
		return remoteVolume;
	}

	public void setRemoteVolume(RemoteVolRef remoteVolume) {
		this.remoteVolume = remoteVolume;
	}

	public void xdrEncode(XDROutputStream output) throws RPCError {
		int position = output.prepareLength();
		remoteVolume.xdrEncode(output);
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		// End position is count plus current position; reading a count of 12 when the stream is at
		// 4 gives an end of 16.
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			remoteVolume.xdrDecode(input);
		}
		// Consumes the remainder of the body so reading resumes after it.
		input.skip(bytesLeft - input.getPosition());
	}
}
