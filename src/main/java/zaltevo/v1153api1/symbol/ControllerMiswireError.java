/*
 * Holds a miswiring report made of two drive channel port references and a list of channel port
 * references, and moves it to and from an XDR stream as one length-prefixed record. Encoding wraps
 * the fields between prepareLength and setLength. Decoding reads a leading length, decodes each
 * field only while the position is before the record's end, then skips whatever is left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Miswiring error details
 *
 */

public class ControllerMiswireError implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerMiswireError() {
	}
	
	//Copy constructor
	public ControllerMiswireError(ControllerMiswireError init) {
		// These are plain reference copies, so the new object shares the port reference objects
		// and the array with init, and changes made through either object show in both.
		portRefA = init.portRefA;
		portRefB = init.portRefB;
		portRefs = init.portRefs;
	}
	
	//XDR field portRefA
	private DriveChannelPortRef portRefA = new DriveChannelPortRef();
	
	//Field accessor for portRefA 
	public DriveChannelPortRef getPortRefA() {
		return portRefA;
	}
	
	//Field mutator for portRefA 
	public ControllerMiswireError setPortRefA(DriveChannelPortRef portRefA) {
		this.portRefA = portRefA;
		return this;
	}
	
	//XDR field portRefB
	private DriveChannelPortRef portRefB = new DriveChannelPortRef();
	
	//Field accessor for portRefB 
	public DriveChannelPortRef getPortRefB() {
		return portRefB;
	}
	
	//Field mutator for portRefB 
	public ControllerMiswireError setPortRefB(DriveChannelPortRef portRefB) {
		this.portRefB = portRefB;
		return this;
	}
	
	//XDR field portRefs[]
	private ChannelPortRef[]  portRefs;	
	
	//Field accessor for portRefs 
	public ChannelPortRef[]  getPortRefs () {
		return portRefs;
	}
	
	//Field mutator for portRefs 
	public ControllerMiswireError setPortRefs(ChannelPortRef[]  portRefs) {
		this.portRefs = portRefs;
		return this;
	}
	
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		portRefA.xdrEncode(xdrs);
		portRefB.xdrEncode(xdrs);
		// A null array is written as a count of zero, so it decodes back as an empty array rather
		// than null.
		int _cnt = portRefs == null ? 0 : portRefs.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; ++_i) {
			portRefs[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		// _last is the absolute end of the record: if the length word says 40 and the stream is
		// then at 104, _last is 144.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		        portRefA.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        portRefB.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        int _cnt = xdrs.getInt();
			// Negative counts and counts larger than the bytes left in the record are rejected
			// before the array is allocated.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			portRefs = new ChannelPortRef[_cnt];
			for (int _i=0; _i<_cnt; ++_i) {
				portRefs[_i] = new ChannelPortRef();
				portRefs[_i].xdrDecode(xdrs);
			}
		} 
		// Skipping to _last leaves the stream at the record's end even when the record holds
		// trailing fields this class does not read.
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
