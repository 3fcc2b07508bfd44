/*
 * Wraps a return code and, only when that code's value is 1, a FruDiagReturnData payload, all
 * inside a length-prefixed XDR body. xdrEncode reserves the length, writes the code and possibly
 * the payload, then fills in the length. xdrDecode reads the length, takes the same branch, and
 * finishes at the declared end of the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FruDiagReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public FruDiagReturn() {
    }
    /**
     * Only references are copied, so the copy and the original share the same ReturnCode and
     * FruDiagReturnData objects.
     */
    public FruDiagReturn(final FruDiagReturn original) {
        this.returnCode = original.returnCode;
        this.fruDiagReturnData = original.fruDiagReturnData;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    /**
     * Must not be null, because both xdrEncode and xdrDecode call straight through this field.
     */
    public void setReturnCode(final ReturnCode _x) {
        this.returnCode = _x;
    }
    private FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
    public FruDiagReturnData getFruDiagReturnData() {
        return this.fruDiagReturnData;
    }
    public void setFruDiagReturnData(final FruDiagReturnData _x) {
        this.fruDiagReturnData = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        // Any value other than 1 writes the code alone, and xdrDecode must branch on the same
        // value or the two sides fall out of step.
        switch (this.returnCode.getValue()) {
        case 1:
            this.fruDiagReturnData.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // Java evaluates getInt() first, so getPosition() is taken after the length word: a length
        // of 20 read when the position is then 100 gives 120.
        int _last = xdrs.getInt()+xdrs.getPosition();
        this.returnCode.xdrDecode(xdrs);
        switch (this.returnCode.getValue()) {
        case 1:
            this.fruDiagReturnData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Moves past any body bytes that were not read; ending at 108 with _last at 120 skips 12.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
