/*
 * Represents an initiator port identifier as an XDR union whose arm is chosen by the value of an
 * IOInterfaceType. Encoding writes the interface type inside a length frame, then only the arm for
 * its value: an 8-byte fixed opaque port name, or a nested SAS, iSCSI, InfiniBand or NVMe
 * identifier. Decoding mirrors the same switch, so the two switches must list the same values in
 * step, and it finishes by skipping to the frame end so unread arms are passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIInitiatorPortId
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SCSIInitiatorPortId() {}


	/**
	 * Shallow copy: the discriminant object, the portName array and every arm object are shared
	 * with other, not duplicated.
	 */
	public SCSIInitiatorPortId(SCSIInitiatorPortId other) {
        ioInterfaceType = other.ioInterfaceType;
        portName = other.portName;
        ibPortName = other.ibPortName;
        iscsiPortName = other.iscsiPortName;
        sasPortName = other.sasPortName;
        nvmeInitiatorPortId = other.nvmeInitiatorPortId;
	}

	// this datatype is a discriminated union
	private IOInterfaceType ioInterfaceType = new IOInterfaceType();
	/**
	 * Used only when the interface type value is 2; it stays null until set or decoded and is
	 * written as exactly 8 bytes.
	 */
	private byte[] portName;
	public IOInterfaceType getIoInterfaceType() {
		return ioInterfaceType;
	}
	public SCSIInitiatorPortId setIoInterfaceType(IOInterfaceType newValue) {
		ioInterfaceType = newValue;
		return this;
	}
	public byte[] getPortName() {
		return portName;
	}
	public SCSIInitiatorPortId setPortName(byte[] newValue) {
		portName = newValue;
		return this;
	}

	// this is the union arm
	private IbGlobalId ibPortName = new IbGlobalId();
	public IbGlobalId getIbPortName() {
		return ibPortName;
	}
	public SCSIInitiatorPortId setIbPortName(IbGlobalId newValue) {
		ibPortName = newValue;
		return this;
	}

	// this is the union arm
	private IscsiInitiatorPortId iscsiPortName = new IscsiInitiatorPortId();
	public IscsiInitiatorPortId getIscsiPortName() {
		return iscsiPortName;
	}
	public SCSIInitiatorPortId setIscsiPortName(IscsiInitiatorPortId newValue) {
		iscsiPortName = newValue;
		return this;
	}

	// this is the union arm
	private SasAddress sasPortName = new SasAddress();
	public SasAddress getSasPortName() {
		return sasPortName;
	}
	public SCSIInitiatorPortId setSasPortName(SasAddress newValue) {
		sasPortName = newValue;
		return this;
	}

	// this is the union arm
	private NVMeInitiatorPortId nvmeInitiatorPortId = new NVMeInitiatorPortId();
	public NVMeInitiatorPortId getNvmeInitiatorPortId() {
		return nvmeInitiatorPortId;
	}
	public SCSIInitiatorPortId setNvmeInitiatorPortId(NVMeInitiatorPortId newValue) {
		nvmeInitiatorPortId = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
		throws RPCError {
		int _base = stream.prepareLength(); // start of union

		ioInterfaceType.xdrEncode(stream);
		// Values other than 2, 4, 5, 6 and 8 write no arm, so the frame then holds only the
		// interface type.
		switch(ioInterfaceType.getValue()) {
		case 2:
			stream.putFixedOpaque(portName,8);
			break;
		case 4:
			sasPortName.xdrEncode(stream);
			break;
		case 5:
			iscsiPortName.xdrEncode(stream);
			break;
		case 6:
			ibPortName.xdrEncode(stream);
			break;
		case 8:
			nvmeInitiatorPortId.xdrEncode(stream);
			break;
		default:
			break; // void
		}
		stream.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
		throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of union

		// Arms not picked by the decoded value are not cleared, so after decoding a value of 4 the
		// other arm fields still hold their earlier contents.
		ioInterfaceType.xdrDecode(stream);
		switch(ioInterfaceType.getValue()) {
		case 2:
			// Replaces portName with a freshly read 8-byte array; for other values portName keeps
			// its earlier array.
			portName = stream.getFixedOpaque(8);
			break;
		case 4:
			sasPortName.xdrDecode(stream);
			break;
		case 5:
			iscsiPortName.xdrDecode(stream);
			break;
		case 6:
			ibPortName.xdrDecode(stream);
			break;
		case 8:
			nvmeInitiatorPortId.xdrDecode(stream);
			break;
		default:
			break; // void
		}
		stream.skip(_last - stream.getPosition());
	}
}
