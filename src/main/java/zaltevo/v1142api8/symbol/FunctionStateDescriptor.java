/*
 * Pairs a FunctionAction with a FunctionID in a length-prefixed XDR body, action first. Decoding
 * reads each part only while bytes remain within the declared length, then skips whatever is left.
 * A part the body omits keeps the value the object already held.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FunctionStateDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public FunctionStateDescriptor() {
    }
    /**
     * Only references are copied, so the copy shares the same FunctionAction and FunctionID
     * objects.
     */
    public FunctionStateDescriptor(final FunctionStateDescriptor original) {
        this.functionAction = original.functionAction;
        this.functionID = original.functionID;
    }
    private FunctionAction functionAction = new FunctionAction();
    public FunctionAction getFunctionAction() {
        return this.functionAction;
    }
    public void setFunctionAction(final FunctionAction _x) {
        this.functionAction = _x;
    }
    private FunctionID functionID = new FunctionID();
    public FunctionID getFunctionID() {
        return this.functionID;
    }
    public void setFunctionID(final FunctionID _x) {
        this.functionID = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        this.functionAction.xdrEncode(xdrs);
        this.functionID.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // getInt() runs before getPosition(), so a length of 8 read with the position then at 40
        // gives _last 48.
        int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition()<_last) {
            this.functionAction.xdrDecode(xdrs);
        }
        // If the body held only the action, functionID is not reset and keeps its previous value,
        // which is 0 on a fresh object.
        if (xdrs.getPosition()<_last) {
            this.functionID.xdrDecode(xdrs);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
