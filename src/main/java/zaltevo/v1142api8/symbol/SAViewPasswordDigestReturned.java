/*
 * Carries a return code and, only when that code's value is 1, a view-password digest, sent as one
 * length-prefixed XDR record. Encoding writes the code first and lets its value decide whether the
 * digest follows. Decoding reads the code first in the same way, so with any other value the
 * digest field keeps what it held before.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SAViewPasswordDigestReturned
implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SAViewPasswordDigestReturned() { }

	public SAViewPasswordDigestReturned( SAViewPasswordDigestReturned original )
	{
		// Copies references only, so the copy and the original share the same ReturnCode and
		// digest objects.
		this.returnCode = original.returnCode;
		this.viewPasswordDigest = original.viewPasswordDigest;
	}

	/*
	 * returnCode
	 */
	private ReturnCode returnCode = new ReturnCode();
	@Override
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}
	public void setReturnCode( ReturnCode _x )
	{
		returnCode = _x;
	}

	/*
	 * viewPasswordDigest
	 */
	private SAViewPasswordDigest viewPasswordDigest = new SAViewPasswordDigest();
	public SAViewPasswordDigest getViewPasswordDigest()
	{
		return viewPasswordDigest;
	}
	public void setViewPasswordDigest( SAViewPasswordDigest _x )
	{
		viewPasswordDigest = _x;
	}

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int $base = xdrs.prepareLength();

		returnCode.xdrEncode( xdrs );
		switch( returnCode.getValue() )
		{
		case 1:
			viewPasswordDigest.xdrEncode( xdrs );
			break;
		}

		xdrs.setLength( $base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// The length word is read before getPosition runs, so $last is the offset just past the
		// record body.
		int $last = xdrs.getInt() + xdrs.getPosition();

		returnCode.xdrDecode( xdrs );
		switch( returnCode.getValue() )
		{
		case 1:
			viewPasswordDigest.xdrDecode( xdrs );
			break;
		}

		// Skips any bytes the chosen arm left unread, so the stream ends at $last.
		xdrs.skip( $last - xdrs.getPosition() );
	}
}
