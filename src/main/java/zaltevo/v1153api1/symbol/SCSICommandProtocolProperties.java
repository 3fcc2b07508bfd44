/*
 * Holds a SCSI protocol type and, only for the iSER protocol, its iSER properties, encoded as a
 * length-framed XDR union. The protocol type is written and read first because its value picks the
 * arm, and every other protocol type has an empty arm. Decoding ends by skipping to the framed
 * end, so any bytes left unread are passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSICommandProtocolProperties
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SCSICommandProtocolProperties() {}


	/**
	 * Shallow copy: the protocol type and iSER property objects are shared with other, not
	 * duplicated.
	 */
	public SCSICommandProtocolProperties(SCSICommandProtocolProperties other) {
        scsiProtocolType = other.scsiProtocolType;
        iserProperties = other.iserProperties;
	}

	private SCSIProtocolType scsiProtocolType = new SCSIProtocolType();
	public SCSIProtocolType getScsiProtocolType() {
		return scsiProtocolType;
	}
	public SCSICommandProtocolProperties setScsiProtocolType(SCSIProtocolType newValue) {
		scsiProtocolType = newValue;
		return this;
	}

	private SCSIIserProperties iserProperties = new SCSIIserProperties();
	public SCSIIserProperties getIserProperties() {
		return iserProperties;
	}
	public SCSICommandProtocolProperties setIserProperties(SCSIIserProperties newValue) {
		iserProperties = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
			throws RPCError {
		int _base = stream.prepareLength(); // start of union

		scsiProtocolType.xdrEncode(stream);
		switch(scsiProtocolType.getValue())
		{
		case SCSIProtocolType.SCSI_PROTOCOL_ISER:
			iserProperties.xdrEncode(stream);
			break;
		default:
			break; // void
		}
		stream.setLength(_base); // end of union
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
			throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of union

		// If the decoded type is not SCSI_PROTOCOL_ISER, iserProperties is not touched and keeps
		// whatever it held before.
		scsiProtocolType.xdrDecode(stream);
		switch(scsiProtocolType.getValue())
		{
		case SCSIProtocolType.SCSI_PROTOCOL_ISER:
			iserProperties.xdrDecode(stream);
			break;
		default:
			break; // void
		}
		// The difference is zero when an iSER arm fills the frame exactly, and equals the arm size
		// when a non-iSER type arrived with bytes this switch did not read.
		stream.skip(_last - stream.getPosition());
	}
}
