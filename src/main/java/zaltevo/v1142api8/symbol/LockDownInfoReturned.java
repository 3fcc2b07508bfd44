/*
 * Carries a return code and, only when that code's value is 1, a LockDownInfo payload. Both
 * directions handle the return code first, because its value decides whether the payload follows.
 * The whole reply is wrapped in a length mark. Decoding reads that length and skips whatever
 * remains after the chosen fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * LockDownInfoReturned - return status code + LockDownInfo
 */
public class LockDownInfoReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockDownInfoReturned() {}

    /**
     * References are copied, so both objects share the same ReturnCode and LockDownInfo instances,
     * and changes through one show in the other.
     */
    public LockDownInfoReturned( LockDownInfoReturned _x ) {
        this.returnCode = _x.returnCode;
        this.lockDownInfo = _x.lockDownInfo;
    }    

    /**
     * Starts non-null so xdrEncode and xdrDecode can call into it without a null check.
     */
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { 
        return returnCode; 
    }
    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }

    /**
     * Also non-null by default, so a decoded code of 1 can fill it in place.
     */
    private LockDownInfo lockDownInfo = new LockDownInfo();
    public LockDownInfo getLockDownInfo() { 
        return lockDownInfo; 
    }
    public void setLockDownInfo(LockDownInfo _x) {
        this.lockDownInfo = _x;
    }

    // encode LockDownInfoReturned
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();
        
        // Unlike the other fields in this package's records, the return code is decoded with no
        // position check, so it must always be present.
        returnCode.xdrEncode(xdrs);

        // payload is only present for return code 1
        switch( returnCode.getValue() ) {
            // For any other value nothing more is written, and the record holds just the return
            // code.
            case 1:
                lockDownInfo.xdrEncode(xdrs);
                break;
        }

        xdrs.setLength(_base);
    }

    // decode LockDownInfoReturned
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        returnCode.xdrDecode(xdrs);

        // For example, a value of 1 decodes a nested LockDownInfo with its own length prefix. A
        // value such as 0 leaves lockDownInfo untouched and falls through to the skip.
        switch( returnCode.getValue() ) {
            case 1:
                lockDownInfo.xdrDecode(xdrs);
                break;
        }

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }
}
