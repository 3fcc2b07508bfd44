/*
 * Carries a SYMbolRef behind an OptionalParameter flag in length-prefixed XDR, with the reference
 * written and read only when the flag's value is 1.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class OptionalTargetObject implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public OptionalTargetObject() {}
	/**
	 * Shares o's option and object references instead of copying them.
	 */
	public OptionalTargetObject( OptionalTargetObject o) {
		this.option = o.option;
		this.object = o.object;
	}

	private OptionalParameter	option = new OptionalParameter();
	public OptionalParameter getOption() { return option; }
	public void setOption( OptionalParameter _x) { this.option = _x; }

	private SYMbolRef	object = new SYMbolRef();
	public SYMbolRef getObject() { return object; }
	public void setObject( SYMbolRef _x) { this.object = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		option.xdrEncode( xdrs);

		// A flag of 0 or any value besides 1 puts no reference bytes after the flag, so the
		// receiver keeps its current object.
		switch ( option.getValue()) {
		case 1:
			object.xdrEncode( xdrs);
			break;
		default:
			break;
		}

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		option.xdrDecode( xdrs);

		switch ( option.getValue()) {
		case 1:
			object.xdrDecode( xdrs);
			break;
		default:
			break;
		}

		// Skips whatever remains up to the length-prefixed end, for example bytes from fields
		// newer than this class.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
