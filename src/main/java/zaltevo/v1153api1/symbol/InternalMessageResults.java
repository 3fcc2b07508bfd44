/*
 * Wraps a single ReturnCode in a length-prefixed XDR record. Encoding writes the code inside a
 * reserved length slot. Decoding reads the length, then the code, then skips any bytes the record
 * holds beyond it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InternalMessageResults implements ReturnCodeType,XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public InternalMessageResults() {}
    /**
     * Shares the same ReturnCode object with the original rather than copying it.
     */
    public InternalMessageResults(InternalMessageResults original) {
        returnCode = original.returnCode;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {return returnCode;}
    public InternalMessageResults setReturnCode(ReturnCode _x) {returnCode = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // No case is listed, so every code value has an empty body and the record is just the
        // code.
        switch(returnCode.getValue()) {
        }
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // getInt runs before getPosition, so this is the length plus the position just past the
        // length word, which marks the record end.
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue()) {
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
