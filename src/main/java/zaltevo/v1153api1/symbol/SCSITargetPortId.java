/*
 * Encodes and decodes a target port identifier as a length-framed XDR union, choosing the arm from
 * the IOInterfaceType value written first. Four values carry data: 2 an 8-byte fixed opaque name,
 * 4 a SAS address, 5 an iSCSI target id and 6 an InfiniBand global id; all others are empty. The
 * encode and decode switches must stay in step, and the final skip lets the decoder pass over arms
 * it does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SCSI target port identifier, a union keyed by the I/O interface type.
 */

@SuppressWarnings("unused")
public class SCSITargetPortId
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1l;


	public SCSITargetPortId() {}


	/**
	 * Shallow copy: the discriminant, the portName array and each arm object are shared with
	 * other.
	 */
	public SCSITargetPortId(SCSITargetPortId other) {
        ioInterfaceType = other.ioInterfaceType;
        portName = other.portName;
        ibPortName = other.ibPortName;
        iscsiPortName = other.iscsiPortName;
        sasPortName = other.sasPortName;
	}

	// this datatype is a discriminated union
	private IOInterfaceType ioInterfaceType = new IOInterfaceType();
	/**
	 * Used only for interface type value 2; it stays null until set or decoded and is written as
	 * exactly 8 bytes.
	 */
	private byte[] portName;
	public IOInterfaceType getIoInterfaceType() {
		return ioInterfaceType;
	}
	public SCSITargetPortId setIoInterfaceType(IOInterfaceType newValue) {
		ioInterfaceType = newValue;
		return this;
	}
	public byte[] getPortName() {
		return portName;
	}
	public SCSITargetPortId setPortName(byte[] newValue) {
		portName = newValue;
		return this;
	}

	// this is the union arm
	private IbGlobalId ibPortName = new IbGlobalId();
	public IbGlobalId getIbPortName() {
		return ibPortName;
	}
	public SCSITargetPortId setIbPortName(IbGlobalId newValue) {
		ibPortName = newValue;
		return this;
	}

	// this is the union arm
	private IscsiTargetPortId iscsiPortName = new IscsiTargetPortId();
	public IscsiTargetPortId getIscsiPortName() {
		return iscsiPortName;
	}
	public SCSITargetPortId setIscsiPortName(IscsiTargetPortId newValue) {
		iscsiPortName = newValue;
		return this;
	}

	// this is the union arm
	private SasAddress sasPortName = new SasAddress();
	public SasAddress getSasPortName() {
		return sasPortName;
	}
	public SCSITargetPortId setSasPortName(SasAddress newValue) {
		sasPortName = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
		throws RPCError {
		int _base = stream.prepareLength(); // start of union

		ioInterfaceType.xdrEncode(stream);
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
		default:
			break; // void
		}
		stream.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
		throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of union

		ioInterfaceType.xdrDecode(stream);
		// Unselected arms keep earlier contents; decoding a value of 5 after an earlier decode of
		// 6 leaves the old ibPortName in place.
		switch(ioInterfaceType.getValue()) {
		case 2:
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
		default:
			break; // void
		}
		// If the peer sent arm bytes for a value not listed here, such as 8, they lie between the
		// position and _last and are skipped.
		stream.skip(_last - stream.getPosition());
	}
}
