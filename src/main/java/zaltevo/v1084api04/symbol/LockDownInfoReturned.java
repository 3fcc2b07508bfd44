/*
 * Pairs a ReturnCode with a LockDownInfo result in XDR reply form. The result body appears only
 * when the return code's value is 1. Encoding and decoding use the same switch, so both sides
 * agree on whether the LockDownInfo record follows the code.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class LockDownInfoReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockDownInfoReturned() {
    }

    // Copy Constructor
    public LockDownInfoReturned(LockDownInfoReturned o) {
        // Both nested objects are shared with o rather than duplicated.
        returnCode = o.returnCode;
        lockDownInfo = o.lockDownInfo;
    }

    // Result of the operation
    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode
        getReturnCode()
    {
        return returnCode;
    }

    public void
        setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    // Result structure
    private LockDownInfo lockDownInfo = new LockDownInfo();

    public LockDownInfo
        getLockDownInfo()
    {
        return lockDownInfo;
    }

    public void
        setLockDownInfo(LockDownInfo lockDownInfo)
    {
        this.lockDownInfo = lockDownInfo;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        returnCode.xdrEncode(xdrOut);
        // result structure is only present on success
        switch (returnCode.getValue())
        {
            case 1:
                lockDownInfo.xdrEncode(xdrOut);
                break;
            default:
                break;
        }
        xdrOut.setLength(outLength);
    }

    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // Unlike the field-by-field readers elsewhere, the return code is read without checking
        // objEnd. For any value other than 1, lockDownInfo is not touched and keeps its previous
        // contents. The closing skip then jumps over whatever body the record carries.
        returnCode.xdrDecode(xdrIn);
        switch (returnCode.getValue())
        {
            case 1:
                lockDownInfo.xdrDecode(xdrIn);
                break;
            default:
                break;
        }
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
