/*
 * Carries the outcome of a power supply firmware update: a return code and, only when that code's
 * value is 1, an array of per-supply PSUUpdateStatus entries. Both directions use one length
 * frame. The return code decides whether the array is present on the wire, so encoder and decoder
 * must agree on that value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
 * Returns the status of a PSU firmware update
 * operation, as well as the reference identifier
 * of the PSU, if the operation was initiated.
 */
public class PSUFirmwareUpdateStatus
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PSUFirmwareUpdateStatus () {}
    public PSUFirmwareUpdateStatus (
        PSUFirmwareUpdateStatus orig
    ) {
        this.returnCode = orig.returnCode;
        this.psuUpdateStatus = orig.psuUpdateStatus;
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

    /** Indicating whether a PSU firmware update was initiated or not, with reason. */
    private ReturnCode returnCode = new ReturnCode ();

    public PSUUpdateStatus[] getPsuUpdateStatus ()
    {
        return psuUpdateStatus;
    }
    public void setPsuUpdateStatus (
        PSUUpdateStatus[] value)
    {
        psuUpdateStatus = value;
    }

    /** Update results for all PSUs being updated; only present for return code 1. */
    private PSUUpdateStatus[] psuUpdateStatus;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        returnCode.xdrEncode (xdrs);
        // For any return code value other than 1, nothing follows the code, and psuUpdateStatus is
        // neither written nor required.
        switch (returnCode.getValue())
        {
        case 1:
            int k;
            k = psuUpdateStatus == null ? 0 : psuUpdateStatus.length;
            xdrs.putInt (k);
            for (int i=0; i<k; i++) {
                psuUpdateStatus[i].xdrEncode (xdrs);
            }
            break;
        }
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int len_end = xdrs.getInt() + xdrs.getPosition();
        int k;
        // Read without a position check because the switch below needs its value to know whether
        // an array follows.
        returnCode.xdrDecode (xdrs);
        switch (returnCode.getValue())
        {
        case 1:
            k = xdrs.getInt();
            // The count is bounded by the bytes remaining in the frame; with 16 bytes left, a
            // count of 17 throws IllegalArgumentException.
            k = checkCount (k, len_end - xdrs.getPosition());
            List<PSUUpdateStatus> items = new ArrayList<PSUUpdateStatus>();
            for (int i=0; i<k; i++) {
                PSUUpdateStatus item = new PSUUpdateStatus();
                item.xdrDecode (xdrs);
                items.add (item);
            }
            psuUpdateStatus = items.toArray (new PSUUpdateStatus[items.size()]);
            break;
        }
        // For a code other than 1, the array field keeps its earlier value, and this skip moves to
        // the frame end.
        xdrs.skip (len_end - xdrs.getPosition());
    }

    private static int checkCount (int count, int remaining)
    {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException ("invalid array length: " + count);
        }
        return count;
    }

}
