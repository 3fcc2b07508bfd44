/*
 * Carries only a tray reference as a length-prefixed XDR record, using the same encode and decode
 * steps as the chunk details type.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnclosureStateCaptureRetrieveStartDetails implements XDRType,
		SYMbolAPIConstants {

	public EnclosureStateCaptureRetrieveStartDetails() {
	}

	public EnclosureStateCaptureRetrieveStartDetails(
			final EnclosureStateCaptureRetrieveStartDetails original) {
		this.trayRef = original.trayRef;
	}

	private TrayRef trayRef = new TrayRef();

	public TrayRef getTrayRef() {
		return trayRef;
	}

	public EnclosureStateCaptureRetrieveStartDetails setTrayRef(TrayRef __x) {
		trayRef = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		final int __base = __xdrs.prepareLength();
		trayRef.xdrEncode(__xdrs);
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		// The length is added to the position just after it, so __last marks the record's end; a
		// zero length leaves trayRef untouched, and any extra trailing bytes are skipped at the
		// end.
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		if (__xdrs.getPosition() < __last) {
			trayRef.xdrDecode(__xdrs);
		}

		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
