/*
 * Pairs a return code with an EnvCardLogData that is encoded and decoded only when the code's
 * value is 1. For other values the length-prefixed record carries just the code.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnvCardLogDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EnvCardLogDataReturned() { }
    public EnvCardLogDataReturned(EnvCardLogDataReturned original) {
        this.returnCode = original.returnCode;
        this.envCardLog = original.envCardLog;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return this.returnCode; }
    public EnvCardLogDataReturned setReturnCode(ReturnCode _x) { this.returnCode = _x; return this; }
    /**
     * Created up front because decoding fills this instance in place instead of replacing it.
     */
    private EnvCardLogData envCardLog = new EnvCardLogData();
    public EnvCardLogData getEnvCardLog() { return this.envCardLog; }
    public EnvCardLogDataReturned setEnvCardLog(EnvCardLogData _x) { this.envCardLog = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch(returnCode.getValue()) {
        case 1: {
            this.envCardLog.xdrEncode(xdrs);
        } break;
        default: break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue()) {
        case 1: {
            this.envCardLog.xdrDecode(xdrs);
        } break;
        // For any other return-code value the log object is left untouched, so a reused instance
        // keeps its earlier contents.
        default: break;
        }
        // Bytes after the payload, up to the outer length, are skipped so the caller's stream
        // stays aligned.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
