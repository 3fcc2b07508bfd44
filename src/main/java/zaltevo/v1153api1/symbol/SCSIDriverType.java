/*
 * Wraps one int code for the SCSI bus driver type and writes or reads it as a single XDR int, with
 * no length frame around it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIDriverType
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public static final int SCSI_SE = 1; // single ended SCSI
	public static final int SCSI_HVD = 2; // high-voltage differential SCSI
	public static final int SCSI_LVD = 3; // low-voltage differential SCSI

	public SCSIDriverType() {}


	public SCSIDriverType(SCSIDriverType other) {
        value = other.value;
	}

	public SCSIDriverType(int value) {
		setValue(value);
	}

	private int value;
	public  int getValue() {
		return value;
	}
	/**
	 * No range check is made, so codes other than the three constants are stored and encoded
	 * unchanged.
	 */
	public SCSIDriverType setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
			throws RPCError {

		stream.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
			throws RPCError {

		// Reads exactly one int; an unlisted code such as 7 is kept as is, so callers comparing
		// against the constants must allow for it.
		value = stream.getInt ();
	}
}
