/*
 * Carries the reply to a cable diagnostics request: a ReturnCode that decides whether an
 * IscsiCableDiagResults follows, all inside one length-prefixed body. Decode mirrors encode, and
 * the final skip to the recorded end keeps the stream aligned whichever code arrived.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IscsiCableDiagnosticsReturn structure
 */
public class IscsiCableDiagnosticsReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiCableDiagnosticsReturn() {};
	
	/**
	 * The copy shares the same ReturnCode and results objects with the original rather than
	 * duplicating them.
	 */
	public IscsiCableDiagnosticsReturn( IscsiCableDiagnosticsReturn original )
	{
		returnCode = original.returnCode;
		iscsiCableDiagResults	= original.iscsiCableDiagResults;
	}
 
	private ReturnCode returnCode = new ReturnCode();
	public ReturnCode getReturnCode() { return returnCode; }
	public IscsiCableDiagnosticsReturn setReturnCode( ReturnCode _x ) { returnCode = _x; return this; }

	private IscsiCableDiagResults iscsiCableDiagResults = new IscsiCableDiagResults();
	public IscsiCableDiagResults getIscsiCableDiagResults() { return iscsiCableDiagResults; }
	public IscsiCableDiagnosticsReturn setIscsiCableDiagResults(IscsiCableDiagResults _x) { iscsiCableDiagResults = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		// results are only carried for return code 1
		switch(returnCode.getValue()) {
			case 1:
				iscsiCableDiagResults.xdrEncode(xdrs);
			break;
			default:
				break;
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt()+xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		// For any code other than 1 the results member is not touched, so it keeps whatever it
		// held before decoding, which by default is a freshly constructed IscsiCableDiagResults.
		switch(returnCode.getValue()) {
			case 1:
				iscsiCableDiagResults.xdrDecode(xdrs);
			break;
			default:
				break;
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
