/*
 * Sends a ScheduleCreationDescriptor only when its flag says so. The length-prefixed body holds
 * the OptionalParameter and, when that equals PARAMETER_PRESENT, the descriptor after it. Decoding
 * reads the flag, decodes the descriptor in place only for PARAMETER_PRESENT, and skips to the
 * body's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class OptionalScheduleCreationDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public OptionalScheduleCreationDescriptor() {
	
	}

	public OptionalScheduleCreationDescriptor(OptionalScheduleCreationDescriptor optionalsd) {
		this.option = optionalsd.option;
		this.descriptor = optionalsd.descriptor;
	}


	private OptionalParameter option = new OptionalParameter();
	public OptionalParameter getOption() {
		return option;
	}
	public void setOption(OptionalParameter option) {
		this.option = option;
	}

	private ScheduleCreationDescriptor descriptor = new ScheduleCreationDescriptor();
	public ScheduleCreationDescriptor getDescriptor() {
		return descriptor;
	}
	public void setDescriptor(ScheduleCreationDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		int _offset_ = xdrOutputStream.prepareLength();

		{ option.xdrEncode( xdrOutputStream ); }

		// Only the value 1 writes the descriptor. Flag 0, or any other value, sends the flag
		// alone, whatever the descriptor holds.
		switch( option.getValue() ) {
			case OptionalParameter.PARAMETER_PRESENT: 
			{ descriptor.xdrEncode( xdrOutputStream ); }
			break;

		}

		xdrOutputStream.setLength(_offset_);
	}

	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		int _offset_ = xdrInputStream.getInt() + xdrInputStream.getPosition();

			option.xdrDecode( xdrInputStream );

		// When the flag is absent, descriptor keeps whatever it held before, so a reused instance
		// can still return an old descriptor from getDescriptor.
		switch( option.getValue() ) {
			case OptionalParameter.PARAMETER_PRESENT: 
			{ descriptor.xdrDecode( xdrInputStream ); }
			break;

		}

		xdrInputStream.skip(_offset_-xdrInputStream.getPosition());
	}
}
