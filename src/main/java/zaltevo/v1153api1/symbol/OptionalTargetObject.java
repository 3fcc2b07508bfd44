/*
 * Pairs a SYMbolRef with a presence flag and reads and writes them as a length-prefixed XDR body,
 * writing or reading the reference only when the flag's value is 1.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OptionalTargetObject implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public OptionalTargetObject() {}
	public OptionalTargetObject(OptionalTargetObject original) {
		option = original.option;
		object = original.object;
;
	}
	
	private OptionalParameter option = new OptionalParameter();
	
	/**
	 * @return non-null OptionalParameter
	 */
	public OptionalParameter getOption() {
		return option;
	}
	
	public OptionalTargetObject setOption(OptionalParameter _x) {
		this.option = _x;
		return this;
	}
	
	private SYMbolRef object = new SYMbolRef();
	
	/**
	 * @return non-null SYMbolRef
	 */
	public SYMbolRef getObject() {
		return object;
	}
	
	public OptionalTargetObject setObject(SYMbolRef _x) {
		this.object = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		option.xdrEncode(xdrs);
		switch (this.option.getValue()) {
		case 1: 
			object.xdrEncode(xdrs);
			break;
		default: break;
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The leading int is the body's byte count, so _last marks where the body ends. The final
		// skip moves past anything left unread, for example 4 bytes when the body is 12 bytes and
		// only 8 were decoded.
		int _last = xdrs.getInt() + xdrs.getPosition();
		option.xdrDecode(xdrs);
		switch (this.option.getValue()) {
		case 1: 
			object.xdrDecode(xdrs);
			break;
		default: break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
