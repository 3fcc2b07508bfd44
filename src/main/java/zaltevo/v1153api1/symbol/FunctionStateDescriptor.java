/*
 * Names a function and the action to take on it, and sends the pair as one length-prefixed XDR
 * record. The action is written first and the function ID second, and decode must read them in
 * that same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FunctionStateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public FunctionStateDescriptor() {}
    /**
     * Shares the action and ID objects with the original rather than copying them.
     */
    public FunctionStateDescriptor(FunctionStateDescriptor original) {
        functionAction = original.functionAction;
        functionID = original.functionID;
    }
    private FunctionAction functionAction = new FunctionAction();
    public FunctionAction getFunctionAction(){ return functionAction;}
    public FunctionStateDescriptor setFunctionAction(FunctionAction _x){functionAction = _x; return this;}
    private FunctionID functionID = new FunctionID();
    public FunctionID getFunctionID(){ return functionID;}
    public FunctionStateDescriptor setFunctionID(FunctionID _x){functionID = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        functionAction.xdrEncode(xdrs);
        functionID.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Example: with a length of 8 and position 100 after reading it, _last is 108, so both
        // 4-byte ints are read and skip(0) does nothing. With a length of 4, only the action is
        // read and the ID keeps its prior value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) functionAction.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) functionID.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
