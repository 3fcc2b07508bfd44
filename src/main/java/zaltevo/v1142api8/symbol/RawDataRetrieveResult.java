/*
 * Holds the reply to a raw data retrieval call as a union keyed by a ReturnCode. On return code 1
 * the body is a full RawDataRetrieveInfo; otherwise it is just a sequence number. The encoder and
 * decoder apply that same rule inside one length-prefixed record, so the two switches must change
 * together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRetrieveResult implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRetrieveResult()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRetrieveResult(RawDataRetrieveResult original)
    {
        super();
        // Shallow copy: returnCode and info are shared with the original, while thisSequenceNumber
        // is copied by value.
        this.returnCode = original.returnCode;
        this.info = original.info;
        this.thisSequenceNumber = original.thisSequenceNumber;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
    }

    // union
    private RawDataRetrieveInfo info = new RawDataRetrieveInfo();

    public RawDataRetrieveInfo getInfo()
    {
        return info;
    }

    public void setInfo(RawDataRetrieveInfo _x)
    {
        this.info = _x;
    }

    /**
     * Only written or read when the return code is not 1. For return code 1, a sequence number
     * travels in info's own thisSequenceNumber field instead.
     */
    private int thisSequenceNumber;

    public int getThisSequenceNumber()
    {
        return thisSequenceNumber;
    }

    public void setThisSequenceNumber(int _x)
    {
        this.thisSequenceNumber = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        this.returnCode.xdrEncode(xdrs);
        // return code 1 carries the info, any other only the sequence number
        switch(this.returnCode.getValue())
        {
        case 1:
            this.info.xdrEncode(xdrs);
            break;
        default:
            xdrs.putInt(this.thisSequenceNumber);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length word is consumed first, so _last marks the end of this reply. A length of 12
        // read with the stream then at 4 gives 16.
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.returnCode.xdrDecode(xdrs);
        switch(this.returnCode.getValue())
        {
        // A decoded return code of 1 leaves thisSequenceNumber untouched, and any other value
        // leaves info untouched. Values from an earlier use of the object can therefore remain in
        // the arm that was not chosen.
        case 1:
            this.info.xdrDecode(xdrs);
            break;
        default:
            this.thisSequenceNumber = xdrs.getInt();
            break;
        }
        // Steps over any bytes the chosen arm did not consume, so a longer info record still
        // leaves the stream at the reply's end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
