/*
 * Carries a call's return code and, for one return code value, the maximum reserved drive count,
 * in a length-prefixed XDR body. The return code is always written and read first, and its value
 * decides whether the count follows it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * disk pool max reserved drive count return structure.
 */

public class DiskPoolMaxReservedDriveCountReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    public DiskPoolMaxReservedDriveCountReturn() {
    }

    private static final long serialVersionUID = 1;

    /**
     * Shares the ReturnCode object with the original.
     */
    public DiskPoolMaxReservedDriveCountReturn(DiskPoolMaxReservedDriveCountReturn original) {
        this.returnCode = original.returnCode;
        this.count = original.count;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }

    //
    // Maximum reserved drive count.
    //
    private int count;

    public int getCount() {
        return this.count;
    }

    public void setCount(int _x) {
        this.count = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        // The count is only carried for return code 1.
        switch (this.returnCode.getValue()) {
            case 1:
                xdrs.putInt(this.count);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the other structures here, the return code is read without any remaining-length
        // check.
        this.returnCode.xdrDecode(xdrs);
        switch (this.returnCode.getValue()) {
            // For any other return code, the count is neither read nor changed, so it keeps
            // whatever value this object held before decoding.
            case 1:
                this.count = xdrs.getInt();
                break;
            default:
                break;
        }
        // Skipping to _last discards any bytes that the sender placed after the count, or after a
        // return code with no case here.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
