/*
 * Describes a SAS port as a tagged union in which the port type decides whether the SAS address or
 * the routing type travels with it. Both directions use a length-prefixed record of the port type
 * plus the selected field. Decoding skips any leftover bytes up to the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPortTypeData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Pre-fills all three fields so decoding can write into them.
	 */
	public SasPortTypeData() {
		super();
		this.portType = new SasPortType();
		this.portIdentifier = new SasAddress();
		this.routingType = new SasRoutingType();
	}

	/**
	 * Copies references, not objects, so both instances share the same sub-objects.
	 */
	public SasPortTypeData(SasPortTypeData copy) {
		super();
		this.portType = copy.portType;
		this.portIdentifier = copy.portIdentifier;
		this.routingType = copy.routingType;
	}

	private SasPortType portType;

	public SasPortType getPortType() {
		return this.portType;
	}

	public SasPortTypeData setPortType(SasPortType _x) {
		this.portType = _x;
		return this;
	}

	private SasAddress portIdentifier;

	public SasAddress getPortIdentifier() {
		return this.portIdentifier;
	}

	public SasPortTypeData setPortIdentifier(SasAddress _x) {
		this.portIdentifier = _x;
		return this;
	}

	private SasRoutingType routingType;

	public SasRoutingType getRoutingType() {
		return this.routingType;
	}

	public SasPortTypeData setRoutingType(SasRoutingType _x) {
		this.routingType = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		this.portType.xdrEncode(xdrs);
		
		// End devices carry only the address and expanders only the routing type. Any other port
		// type writes no payload.
		switch (this.portType.getValue()) {
		default:
			break;
		case SasPortType.SAS_PORT_TYPE_END_DEVICE:
			this.portIdentifier.xdrEncode(xdrs);
			break;
		case SasPortType.SAS_PORT_TYPE_EXPANDER:
			this.routingType.xdrEncode(xdrs);
			break;
		}

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		this.portType.xdrDecode(xdrs);

		// These branches must match the encoder's, or the fields read the wrong bytes. The final
		// skip to _last then drops any unread tail.
		switch (this.portType.getValue()) {
		default:
			break;
		case SasPortType.SAS_PORT_TYPE_END_DEVICE:
			this.portIdentifier.xdrDecode(xdrs);
			break;
		case SasPortType.SAS_PORT_TYPE_EXPANDER:
			this.routingType.xdrDecode(xdrs);
			break;
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
