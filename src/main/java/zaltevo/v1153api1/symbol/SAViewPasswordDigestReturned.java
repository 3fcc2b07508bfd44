/*
 * Carries a return code and an optional view password digest as one length-framed XDR union.
 * Encoding writes the return code first, then the digest only for the arm the code selects.
 * Decoding reads the frame length before anything else, so bytes of any arm it does not decode are
 * skipped and the stream ends at the next item.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Union keyed by the return code; the view password digest is present
 * only when the return code is 1, otherwise the arm is void.
 */


@SuppressWarnings("unused")
public class SAViewPasswordDigestReturned
  implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SAViewPasswordDigestReturned() {}


	/**
	 * Copies references only, so the new object shares its ReturnCode and digest objects with
	 * other, and a change made inside either shared object shows in both.
	 */
	public SAViewPasswordDigestReturned(SAViewPasswordDigestReturned other) {
        returnCode = other.returnCode;
        viewPasswordDigest = other.viewPasswordDigest;
	}

	private ReturnCode returnCode = new ReturnCode();
	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}
	public SAViewPasswordDigestReturned setReturnCode(ReturnCode newValue) {
		returnCode = newValue;
		return this;
	}

	private SAViewPasswordDigest viewPasswordDigest = new SAViewPasswordDigest();
	public SAViewPasswordDigest getViewPasswordDigest() {
		return viewPasswordDigest;
	}
	public SAViewPasswordDigestReturned setViewPasswordDigest(SAViewPasswordDigest newValue) {
		viewPasswordDigest = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
			throws RPCError {
		// The base returned here is passed to setLength after the body; the decoder reads the
		// leading int as the body length.
		int _base = stream.prepareLength(); // start of union

		returnCode.xdrEncode(stream);
		switch(returnCode.getValue())
		{
		case 1:
			viewPasswordDigest.xdrEncode(stream);
			break;
		default:
			break; // void
		}
		stream.setLength(_base); // end of union
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
			throws RPCError {
		// Adds the body length to the position just after it, giving the absolute end; a length of
		// 20 read leaving the position at 100 gives _last 120.
		int _last = stream.getInt() + stream.getPosition(); // end of union

		returnCode.xdrDecode(stream);
		// The return code must be decoded before this switch, because its value decides whether
		// the digest bytes follow.
		switch(returnCode.getValue())
		{
		case 1:
			viewPasswordDigest.xdrDecode(stream);
			break;
		default:
			break; // void
		}
		// Moves past any bytes the arm did not consume, such as a digest sent under a code this
		// switch treats as void.
		stream.skip(_last - stream.getPosition());
	}
}
