/*
 * Wraps a ReturnCode and, only when its value is 1, one EnvCardLogData, as a length-prefixed XDR
 * record. The code is written and read first and decides whether the log data follows. The closing
 * skip drops any bytes of the record left unread.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnvCardLogDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EnvCardLogDataReturned()
    {
    }

    public EnvCardLogDataReturned(EnvCardLogDataReturned original)
    {
        returnCode = original.returnCode;
        envCardLog = original.envCardLog;
    }


    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode _x) { returnCode = _x; }

    /**
     * Preallocated so the value-1 branch of xdrDecode can decode into it in place. Setting it to
     * null makes that branch, and the matching encode branch, throw.
     */
    private EnvCardLogData envCardLog = new EnvCardLogData();
    public EnvCardLogData getEnvCardLog() { return envCardLog; }
    public void setEnvCardLog(EnvCardLogData _x) { envCardLog = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            envCardLog.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // For any other value envCardLog is left untouched, so a reused instance still reports
        // data from an earlier decode.
        switch(returnCode.getValue())
        {
        case 1:
            envCardLog.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
