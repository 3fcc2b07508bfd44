/*
 * Holds a tray reference plus a variable-length block of bytes, and converts them to and from a
 * length-prefixed XDR record. Encoding writes a placeholder length, then the tray reference, then
 * the opaque bytes, and fills in the length afterwards. Decoding reads the length, reads each
 * field only while bytes of this record remain, and finally skips whatever is left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnclosureStateCaptureRetrieveChunkDetails implements XDRType,
		SYMbolAPIConstants {

	public EnclosureStateCaptureRetrieveChunkDetails() {
	}

	/**
	 * Copies references, so the copy and the original share the same TrayRef object and the same
	 * byte array.
	 */
	public EnclosureStateCaptureRetrieveChunkDetails(
			final EnclosureStateCaptureRetrieveChunkDetails original) {
		this.trayRef = original.trayRef;
		this.blockData = original.blockData;
	}

	private TrayRef trayRef = new TrayRef();

	public TrayRef getTrayRef() {
		return trayRef;
	}

	public EnclosureStateCaptureRetrieveChunkDetails setTrayRef(TrayRef __x) {
		trayRef = __x;
		return this;
	}

	private byte[] blockData;

	public byte[] getBlockData() {
		return blockData;
	}

	public EnclosureStateCaptureRetrieveChunkDetails setBlockData(byte[] __x) {
		blockData = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		final int __base = __xdrs.prepareLength();
		trayRef.xdrEncode(__xdrs);
		__xdrs.putVariableOpaque(blockData);
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		if (__xdrs.getPosition() < __last) {
			trayRef.xdrDecode(__xdrs);
		}

		if (__xdrs.getPosition() < __last) {
			blockData = __xdrs.getVariableOpaque();
		}

		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
