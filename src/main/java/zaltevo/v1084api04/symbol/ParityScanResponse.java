/*
 * Reports the result of a parity scan: a return code, a parity status and an ending LBA, moved as
 * one length-framed XDR record. Decoding reads the three fields in the order encoding writes them,
 * each only while the position is before the frame end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ParityScanResponse
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public ParityScanResponse () {}
    public ParityScanResponse (
        ParityScanResponse orig
    ) {
        // Shares the return code and status objects with orig.
        this.returnCode = orig.returnCode;
        this.parityStatus = orig.parityStatus;
        this.endingLBA = orig.endingLBA;
    }

    public ReturnCode getReturnCode ()
    {
        return returnCode;
    }
    public void setReturnCode (
        ReturnCode value)
    {
        returnCode = value;
    }

    // Return code
    private ReturnCode returnCode = new ReturnCode ();

    public ParityStatus getParityStatus ()
    {
        return parityStatus;
    }
    public void setParityStatus (
        ParityStatus value)
    {
        parityStatus = value;
    }

    private ParityStatus parityStatus = new ParityStatus ();

    public long getEndingLBA ()
    {
        return endingLBA;
    }
    public void setEndingLBA (
        long value)
    {
        endingLBA = value;
    }

    /**
     * Written with putLong and read back with getLong.
     */
    private long endingLBA;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        returnCode.xdrEncode (xdrs);
        parityStatus.xdrEncode (xdrs);
        xdrs.putLong (endingLBA);
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Frame end as an absolute position. A frame too short to reach endingLBA leaves that
        // field at its previous value, and the skip below discards any bytes past it.
        int len_end = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < len_end) {
            returnCode.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            parityStatus.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            endingLBA = xdrs.getLong ();
        }
        xdrs.skip (len_end - xdrs.getPosition());
    }

}
