/*
 * Carries a reply that holds a return code and, only when that code's value is 1, the function
 * state, all in one length-prefixed XDR record. The return code is written or read first because
 * it decides whether the state follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FunctionStateReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public FunctionStateReturned() {}
    /**
     * Shares the nested return code and state objects with the original.
     */
    public FunctionStateReturned(FunctionStateReturned original) {
        returnCode = original.returnCode;
        functionState = original.functionState;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode(){ return returnCode;}
    public FunctionStateReturned setReturnCode(ReturnCode _x){returnCode = _x; return this;}
    private FunctionState functionState = new FunctionState();
    public FunctionState getFunctionState(){ return functionState;}
    public FunctionStateReturned setFunctionState(FunctionState _x){functionState = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // For any return code value other than 1, only the code is written and the record holds no
        // state.
        switch (returnCode.getValue()) {
            case 1:
                functionState.xdrEncode(xdrs);
            default:
                break ;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The return code is read without checking the end position first. The final skip consumes
        // whatever the sender put after the fields read here. When the code is not 1,
        // functionState keeps whatever it held before.
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                functionState.xdrDecode(xdrs);
            default:
                break ;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
