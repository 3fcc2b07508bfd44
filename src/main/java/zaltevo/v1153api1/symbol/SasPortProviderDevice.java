/*
 * Models a tagged union in which a type value chooses which one of four device references is
 * written or read. Encoding emits a length-prefixed record of the type followed by the matching
 * reference. Decoding reads that layout back into the existing field objects and skips whatever
 * remains of the record. The other three references are ignored on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPortProviderDevice implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Fills every field with an object so xdrDecode can decode into them at once, whatever type
	 * value arrives.
	 */
	public SasPortProviderDevice() {
		super();
		this.type = new SasPortProviderDeviceType();
		this.controller = new ControllerRef();
		this.drive = new DriveRef();
		this.expander = new ComponentRef();
		this.hostBoardRef = new ComponentRef();
	}

	/**
	 * Shares the source's field objects instead of duplicating them, so changing or decoding into
	 * a sub-object of one instance shows in the other.
	 */
	public SasPortProviderDevice(SasPortProviderDevice copy) {
		super();
		this.type = copy.type;
		this.controller = copy.controller;
		this.drive = copy.drive;
		this.expander = copy.expander;
		this.hostBoardRef = copy.hostBoardRef;
	}

	private SasPortProviderDeviceType type;

	public SasPortProviderDeviceType getType() {
		return this.type;
	}

	public SasPortProviderDevice setType(SasPortProviderDeviceType _x) {
		this.type = _x;
		return this;
	}

	private ControllerRef controller;

	public ControllerRef getController() {
		return this.controller;
	}

	public SasPortProviderDevice setController(ControllerRef _x) {
		this.controller = _x;
		return this;
	}

	private DriveRef drive;

	public DriveRef getDrive() {
		return this.drive;
	}

	public SasPortProviderDevice setDrive(DriveRef _x) {
		this.drive = _x;
		return this;
	}

	private ComponentRef expander;

	public ComponentRef getExpander() {
		return this.expander;
	}

	public SasPortProviderDevice setExpander(ComponentRef _x) {
		this.expander = _x;
		return this;
	}

	private ComponentRef hostBoardRef;

	public ComponentRef getHostBoardRef() {
		return this.hostBoardRef;
	}

	public SasPortProviderDevice setHostBoardRef(ComponentRef _x) {
		this.hostBoardRef = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		this.type.xdrEncode(xdrs);
		
		// An unknown type value writes only the type, with no payload. The field for a matching
		// case must be non-null or encoding fails.
		switch (this.type.getValue()) {
		default:
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
			this.controller.xdrEncode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
			this.drive.xdrEncode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
			this.expander.xdrEncode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_HOSTBOARD:
			this.hostBoardRef.xdrEncode(xdrs);
			break;
		}

		// Kept last so the length covers everything written since prepareLength.
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		this.type.xdrDecode(xdrs);

		// For example, a count of 12 read with the position then at 8 gives _last 20. If the
		// payload ends at 16, four bytes are skipped. An unknown type reads no payload, so the
		// whole payload is skipped.
		switch (this.type.getValue()) {
		default:
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
			this.controller.xdrDecode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
			this.drive.xdrDecode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
			this.expander.xdrDecode(xdrs);
			break;
		case SasPortProviderDeviceType.SAS_PORT_PROVIDER_HOSTBOARD:
			this.hostBoardRef.xdrDecode(xdrs);
			break;
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
