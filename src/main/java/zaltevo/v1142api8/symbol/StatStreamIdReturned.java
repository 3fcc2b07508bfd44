/*
 * Pairs a return code with a stream identifier in one length-prefixed record, where the identifier
 * is present only for one return code. Both directions handle the return code first and branch on
 * its value, so the return code must be set before encoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatStreamIdReturned implements ReturnCodeType,
                                             XDRType,
                                             SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatStreamIdReturned()
    {
    }

    public StatStreamIdReturned(StatStreamIdReturned original)
    {
        returnCode = original.returnCode;
        streamId = original.streamId;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
    }

    private StatStreamId streamId = new StatStreamId();

    public StatStreamId getStreamId()
    {
        return streamId;
    }

    public void setStreamId(StatStreamId _x)
    {
        streamId = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Only value 1 adds the stream id; for any other value the record holds just the return
        // code, and the streamId field is left as it is.
        switch (returnCode.getValue()) {
        case 1:
            streamId.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        // Unlike the field-by-field records, the return code is read without checking against
        // _last; the final skip drops any bytes past what was decoded.
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
        case 1:
            streamId.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
