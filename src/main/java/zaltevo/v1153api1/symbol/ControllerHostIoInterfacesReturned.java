/*
 * Carries a controller reply made of a return code and, only when that code is 1, a counted list
 * of host I/O interfaces, and converts it to and from XDR. Both directions frame the record with a
 * length. xdrEncode brackets the body with prepareLength and setLength. xdrDecode reads that
 * length first to find where the record ends, then skips whatever it did not consume so the stream
 * is left at the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Return code and, for return code 1, the controller's host I/O interfaces.
 *
 */

public class ControllerHostIoInterfacesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerHostIoInterfacesReturned() {
	}
	
	//Copy constructor
	public ControllerHostIoInterfacesReturned(ControllerHostIoInterfacesReturned init) {
		returnCode = init.returnCode;
		controllerHostIoInterfaces = init.controllerHostIoInterfaces;
	}
	
	//XDR field returnCode
	private ReturnCode returnCode = new ReturnCode();
	
	//Field accessor for returnCode
	public ReturnCode getReturnCode() {
		return returnCode;
	}
	
	//Field mutator for returnCode
	public ControllerHostIoInterfacesReturned setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
		return this;
	}
	
	//XDR field controllerHostIoInterfaces[]
	private IoInterface[]  controllerHostIoInterfaces;	
	
	//Field accessor for controllerHostIoInterfaces 
	public IoInterface[]  getControllerHostIoInterfaces () {
		return controllerHostIoInterfaces;
	}
	
	//Field mutator for controllerHostIoInterfaces 
	public ControllerHostIoInterfacesReturned setControllerHostIoInterfaces(IoInterface[]  controllerHostIoInterfaces) {
		this.controllerHostIoInterfaces = controllerHostIoInterfaces;
		return this;
	}
	
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			// A null array is written as count 0, so it decodes back as an empty array rather than
			// null.
			int _cnt = controllerHostIoInterfaces == null ? 0 : controllerHostIoInterfaces.length;
			xdrs.putInt(_cnt);
			for (int _i=0; _i<_cnt; ++_i) {
				controllerHostIoInterfaces[_i].xdrEncode(xdrs);
			}
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		// Any return code other than 1 reads no list and leaves controllerHostIoInterfaces as it
		// was.
		switch (returnCode.getValue()) {
		case 1:
			int _cnt = xdrs.getInt();
			// Before allocating, rejects a count larger than the bytes left in the record. For
			// example, length 40 read at position 100 gives _last 140; after the return code, at
			// position 104, a count of 50 exceeds 36 and throws.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			controllerHostIoInterfaces = new IoInterface[_cnt];
			for (int _i=0; _i<_cnt; ++_i) {
				controllerHostIoInterfaces[_i] = new IoInterface();
				controllerHostIoInterfaces[_i].xdrDecode(xdrs);
			}
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
