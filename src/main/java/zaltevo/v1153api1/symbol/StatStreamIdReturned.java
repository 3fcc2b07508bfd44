/*
 * Carries a ReturnCode and, depending on its value, a StatStreamId, as a length-prefixed XDR
 * record. The stream id is written and read only when the return code value is 1. For any other
 * value the record holds the return code alone, and streamId keeps whatever it held.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatStreamIdReturned  implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatStreamIdReturned ()
    {
    }

    public StatStreamIdReturned (StatStreamIdReturned source)
    {
        returnCode = source.returnCode;
        streamId = source.streamId;
    }

    public ReturnCode getReturnCode () 
    {
        return this.returnCode;
    }

    public StatStreamIdReturned setReturnCode (ReturnCode field) 
    {
        this.returnCode = field;
        return this;
    }
    /**
     * Both fields start non-null because xdrEncode and xdrDecode call into them directly.
     */
    private ReturnCode returnCode = new ReturnCode ();

    public StatStreamId getStreamId () 
    {
        return this.streamId;
    }

    public StatStreamIdReturned setStreamId (StatStreamId field) 
    {
        this.streamId = field;
        return this;
    }
    private StatStreamId streamId = new StatStreamId ();

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        this.returnCode.xdrEncode (_xdrs_);
        // Only return code value 1 carries a payload. A value of 1 writes the return code and then
        // the stream id; any other value writes just the return code.
        switch (this.returnCode.getValue()) {
        case 1:
            this.streamId.xdrEncode (_xdrs_);
            break;
        default:
            break;
        }

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        // Unlike the optional fields in the other records, the return code is read without
        // checking the remaining bytes, so a record is expected to hold at least this value.
        this.returnCode.xdrDecode (_xdrs_);
        switch (this.returnCode.getValue()) {
        case 1:
            this.streamId.xdrDecode (_xdrs_);
            break;
        default:
            break;
        }

        // Consumes any bytes left after the fields that were read, including bytes that follow
        // return codes whose payload is not decoded here.
        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

}
