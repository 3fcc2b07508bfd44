/*
 * Carries a call's return code and, when that code is 1, the checked pending host list, inside one
 * length-prefixed XDR body. The return code is handled first on both sides and decides whether the
 * list is written or read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CheckedPendingHostListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CheckedPendingHostListReturned() {
    }

    
    /**
     * Shallow copy: returnCode and the list object are shared with the original.
     */
    public CheckedPendingHostListReturned(CheckedPendingHostListReturned original) {
        this.returnCode = original.returnCode;
        this.checkedPendingHostList = original.checkedPendingHostList;
        
    }
    
    private ReturnCode returnCode = new ReturnCode();
    
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    
    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }
    
    private CheckedPendingHostList checkedPendingHostList = new CheckedPendingHostList();
    
    public CheckedPendingHostList getCheckedPendingHostList() {
        return this.checkedPendingHostList;
    }
    
    public void setCheckedPendingHostList(CheckedPendingHostList _x) {
        this.checkedPendingHostList = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        // Only a return code value of 1 puts the list on the wire; for any other value the list is
        // left out, even if it holds entries.
        switch (this.returnCode.getValue()) {
        case 1:
            this.checkedPendingHostList.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.returnCode.xdrDecode(xdrs);
        // For codes other than 1 the list object is not touched and keeps whatever it held before;
        // skip then moves to the body's end.
        switch (this.returnCode.getValue()) {
        case 1:
            this.checkedPendingHostList.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
