/*
 * Holds the reply to a raw-data retrieve start call: a return code, followed by a transfer type
 * that is present only when the code's value is 1. xdrEncode writes both inside a length-prefixed
 * block. xdrDecode reads that length, the code, the type if the code calls for it, and then moves
 * to the block's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRetrieveStartResult implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public RawDataRetrieveStartResult()
	{
	}
	
	/**
	 * The copy shares the source's ReturnCode and RawDataTransferType objects, so a change made to
	 * either one through a getter is seen by both instances.
	 */
	public RawDataRetrieveStartResult(
		RawDataRetrieveStartResult that
	) {
		this.returnCode = that.returnCode;
		this.type = that.type;
	}

	private ReturnCode returnCode = new ReturnCode();
	
	public ReturnCode getReturnCode() { return this.returnCode; }
	
	public void setReturnCode(ReturnCode newReturnCode) { this.returnCode = newReturnCode; }
	
	// only sent when the return code value is 1
	private RawDataTransferType type = new RawDataTransferType();
	
	public RawDataTransferType getType() { return this.type; }
	
	public void setType(RawDataTransferType newType) { this.type = newType; }

    public void xdrEncode(
        XDROutputStream xdrs
    )
        throws RPCError
    {
        // The body is written between prepareLength and setLength(_base), which frame it as the
        // length-prefixed block that xdrDecode reads back.
        int _base = xdrs.prepareLength();
        
        this.returnCode.xdrEncode(xdrs);
        
        switch (this.returnCode.getValue()) {
		case 1:
			this.type.xdrEncode(xdrs);
			break;
		default:
			break;
        }
        
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    )
        throws RPCError
    {
        // getInt runs before getPosition, so _last is the block length added to the position just
        // past the length word.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        this.returnCode.xdrDecode(xdrs);
        
        // For any return code other than 1 nothing more is read, and type keeps the value it
        // already held.
        switch (this.returnCode.getValue()) {
		case 1:
			this.type.xdrDecode(xdrs);
			break;
		default:
			break;
        }
        
        xdrs.skip(_last - xdrs.getPosition()); // skip any unread data in the block
    }
}
