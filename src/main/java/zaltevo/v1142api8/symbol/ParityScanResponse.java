/*
 * Holds a parity scan reply: a ReturnCode, a ParityStatus and an ending LBA. Through
 * ReturnCodeType, a caller can read the outcome without knowing the rest of the layout. Both XDR
 * methods walk the fields in one fixed order, returnCode, parityStatus, endingLBA, inside a length
 * frame. Decoding stops once the framed end is reached and skips any bytes past the last field it
 * knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ParityScanResponse
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  ParityScanResponse()
    {
    }

    /**
     * The ReturnCode and ParityStatus objects are shared with the original, not duplicated; only
     * endingLBA is copied by value.
     */
    public  ParityScanResponse(ParityScanResponse _o)
    {
        returnCode = _o.returnCode;
        parityStatus = _o.parityStatus;
        endingLBA = _o.endingLBA;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
    }

    private ParityStatus parityStatus = new ParityStatus();
    private long endingLBA;

    public ParityStatus getParityStatus()
    {
        return parityStatus;
    }

    public void setParityStatus(ParityStatus _x)
    {
        parityStatus = _x;
    }

    public long getEndingLBA()
    {
        return endingLBA;
    }

    public void setEndingLBA(long _x)
    {
        endingLBA = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        returnCode.xdrEncode(_xdrs);
        parityStatus.xdrEncode(_xdrs);
        // endingLBA is written last, so a decoded record that ends before it leaves the field at
        // its prior value, 0 for a new object.
        _xdrs.putLong(endingLBA);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // The end is the position after the count plus the count, for example position 104 after
        // reading 20 gives an end of 124.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            returnCode.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            parityStatus.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            endingLBA = _xdrs.getLong();
        }
        // Moves past any bytes beyond the three known fields so the caller's next read starts at
        // the following record.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
