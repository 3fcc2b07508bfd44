/*
 * Holds one int code naming a SCSI transport protocol and writes or reads it as a bare XDR int,
 * without a length frame. SCSICommandProtocolProperties decodes it first and switches on getValue
 * to pick its union arm.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIProtocolType
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero is also the default of value, so a freshly constructed instance reports
	 * SCSI_PROTOCOL_UNKNOWN.
	 */
	public static final int SCSI_PROTOCOL_UNKNOWN = 0; // unknown SCSI protocol
	public static final int SCSI_PROTOCOL_SAS = 1; // Serial Attached SCSI
	public static final int SCSI_PROTOCOL_FCP = 2; // Fibre Channel
	public static final int SCSI_PROTOCOL_ISCSI = 3; // Internet SCSI (iSCSI)
	public static final int SCSI_PROTOCOL_SRP = 4; // SCSI extensions for RDMA over Infiniband
	public static final int SCSI_PROTOCOL_ISER = 5; // iSCSI extensions over RDMA

	public SCSIProtocolType() {}


	public SCSIProtocolType(SCSIProtocolType other) {
        value = other.value;
	}

	public SCSIProtocolType(int value) {
		setValue(value);
	}

	private int value;
	public  int getValue() {
		return value;
	}
	/**
	 * No range check is made, so codes outside the six constants are stored and encoded unchanged.
	 */
	public SCSIProtocolType setValue(int newValue) {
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

		// Reads exactly one int and keeps any code, listed or not.
		value = stream.getInt ();
	}
}
