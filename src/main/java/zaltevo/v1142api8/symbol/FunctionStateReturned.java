/*
 * Reply that holds a return code and, only when that code's value is 1, a FunctionState, inside a
 * length-prefixed XDR body. Both methods branch on the same value. Decoding always ends with a
 * skip to the declared end of the body, whatever was read before it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FunctionStateReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public FunctionStateReturned() {
    }
    /**
     * Only references are copied, so the copy shares the ReturnCode and FunctionState objects with
     * the original.
     */
    public FunctionStateReturned(final FunctionStateReturned original) {
        this.returnCode = original.returnCode;
        this.functionState = original.functionState;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    public void setReturnCode(final ReturnCode _x) {
        this.returnCode = _x;
    }
    private FunctionState functionState = new FunctionState();
    public FunctionState getFunctionState() {
        return this.functionState;
    }
    public void setFunctionState(final FunctionState _x) {
        this.functionState = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        // For any other code the body holds only the return code, and decoding then leaves
        // functionState untouched.
        switch (this.returnCode.getValue()) {
        case 1:
            this.functionState.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // The length word is read before getPosition() is called, so _last is the position just
        // past the length plus the body length.
        int _last = xdrs.getInt()+xdrs.getPosition();
        this.returnCode.xdrDecode(xdrs);
        switch (this.returnCode.getValue()) {
        case 1:
            this.functionState.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Consumes any body bytes beyond what was decoded, so the stream stays aligned for the
        // next item.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
