/*
 * Wraps a host board type tag together with one of two payloads, and carries them over XDR inside
 * a length-prefixed frame. Encode writes the tag and then, only for tag values 8 and 18, the
 * matching payload. Decode mirrors this, so the tag must be read before the switch can choose what
 * follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostBoardTypeData implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostBoardTypeData() {
	}
	
	/**
	 * Copies references only, so the copy and the original share the same tag and payload objects.
	 */
	public HostBoardTypeData(HostBoardTypeData orig) {
		this.type = orig.type;
		this.dualPortIbTypeData = orig.dualPortIbTypeData;
		this.dualPortDenaliIbTypeData = orig.dualPortDenaliIbTypeData;
	}
	
	private HostBoardType type = new HostBoardType();
	public HostBoardType getType() {
		return type;
	}
	public HostBoardTypeData setType(HostBoardType type) {
		this.type = type;
		return this;
	}
	
	private HostBoard2PortIbTypeData dualPortIbTypeData = new HostBoard2PortIbTypeData();
	public HostBoard2PortIbTypeData getDualPortIbTypeData() {
		return dualPortIbTypeData;
	}
	public HostBoardTypeData setDualPortIbTypeData(HostBoard2PortIbTypeData dualPortIbTypeData) {
		this.dualPortIbTypeData = dualPortIbTypeData;
		return this;
	}
	
	private HostBoard2PortIbTypeData dualPortDenaliIbTypeData = new HostBoard2PortIbTypeData();
	public HostBoard2PortIbTypeData getDualPortDenaliIbTypeData() {
		return dualPortDenaliIbTypeData;
	}
	public HostBoardTypeData setDualPortDenaliIbTypeData(HostBoard2PortIbTypeData dualPortDenaliIbTypeData) {
		this.dualPortDenaliIbTypeData = dualPortDenaliIbTypeData;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Reserves the frame's length slot, and setLength at the end fills it once everything in
		// between is written.
		int lengthOffset = xdrs.prepareLength();
		type.xdrEncode(xdrs);
		
		// Any other tag value writes no payload, so the frame then holds only the tag.
		switch (type.getValue()) {
			case 8:
				dualPortIbTypeData.xdrEncode(xdrs);				
			break;
			case 18:
				dualPortDenaliIbTypeData.xdrEncode(xdrs);				
			break;
		}
		
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Turns the length prefix into an absolute end offset: a length of 12, read when the
		// position has reached 40, gives an end of 52.
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// Unlike the other fields, the tag and the payload are read with no check against the
		// frame end.
		type.xdrDecode(xdrs);
		
		switch (type.getValue()) {
			case 8:
				dualPortIbTypeData.xdrDecode(xdrs);
			break;
			case 18:
				dualPortDenaliIbTypeData.xdrDecode(xdrs);
			break;
		}
		
		// Skips whatever the frame still holds past the decoded parts, so the stream lands on the
		// next item even when the tag selected no payload.
		xdrs.skip(len - xdrs.getPosition());
	}
}
