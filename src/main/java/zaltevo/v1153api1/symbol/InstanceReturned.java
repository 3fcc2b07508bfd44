/*
 * Carries a return code and, only when the code value is 1, a reference, encoded as a
 * length-framed XDR union tagged by the return code. Decode reads the frame length, the code and
 * then the branch, and finally skips to the frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InstanceReturned
 */

public class InstanceReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public InstanceReturned(){}

	/**
	 * Copies references, so the return code and ref objects are shared with the original.
	 */
	public InstanceReturned( InstanceReturned original )
	{
		returnCode = original.returnCode;
		ref = original.ref;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public InstanceReturned setReturnCode(ReturnCode _x){
		this.returnCode = _x; return this; }

	private SYMbolRef ref = new SYMbolRef();

	public SYMbolRef getRef() {
		return ref;
	}

	public InstanceReturned setRef(SYMbolRef _x){
		this.ref = _x; return this; }

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode( xdrs );
		// For any code other than 1 nothing follows the code on the wire. On decode, ref then
		// keeps whatever it held before the call.
		switch ( returnCode.getValue() )
		{
		case 1 :
			ref.xdrEncode( xdrs );
			break;
			default :
				break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode( xdrs );
		switch ( returnCode.getValue() )
		{
		case 1 :
			ref.xdrDecode( xdrs );
			break;
			default :
				break;
		}
		// Skips unread bytes, including any body sent with an unrecognised code.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
