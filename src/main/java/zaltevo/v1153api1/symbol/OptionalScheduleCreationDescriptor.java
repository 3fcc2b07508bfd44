/*
 * Wraps a schedule creation descriptor with a presence flag and converts both to and from a
 * length-prefixed XDR body. Encoding writes the flag, then writes the descriptor only when the
 * flag's value is 1. Decoding reads the length, the flag and, under the same condition, the
 * descriptor, then skips any bytes left in the body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OptionalScheduleCreationDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public OptionalScheduleCreationDescriptor() {}
	/**
	 * Shares the original's option and descriptor objects rather than copying them, so later
	 * changes to either object show through both wrappers.
	 */
	public OptionalScheduleCreationDescriptor(OptionalScheduleCreationDescriptor original) {
		option = original.option;
		descriptor = original.descriptor;
;
	}
	
	private OptionalParameter option = new OptionalParameter();
	
	/**
	 * @return non-null OptionalParameter
	 */
	public OptionalParameter getOption() {
		return option;
	}
	
	public OptionalScheduleCreationDescriptor setOption(OptionalParameter _x) {
		this.option = _x;
		return this;
	}
	
	private ScheduleCreationDescriptor descriptor = new ScheduleCreationDescriptor();
	
	/**
	 * @return non-null ScheduleCreationDescriptor
	 */
	public ScheduleCreationDescriptor getDescriptor() {
		return descriptor;
	}
	
	public OptionalScheduleCreationDescriptor setDescriptor(ScheduleCreationDescriptor _x) {
		this.descriptor = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		option.xdrEncode(xdrs);
		switch (this.option.getValue()) {
		case 1: 
			descriptor.xdrEncode(xdrs);
			break;
		default: break;
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		option.xdrDecode(xdrs);
		// Any flag value other than 1 leaves the descriptor untouched, so it keeps whatever it
		// held before this decode.
		switch (this.option.getValue()) {
		case 1: 
			descriptor.xdrDecode(xdrs);
			break;
		default: break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
