/*
 * Encodes a return code followed by an array of per-supply PSUUpdateStatus records, all inside one
 * length-prefixed XDR record. Encoding and decoding branch on the same return code value, so the
 * reader learns from the code whether a list follows. The return code is read unconditionally,
 * since it decides what comes after it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PSU firmware update status.
 * The per-supply statuses are only present when the return code is 1.
 */
public class PSUFirmwareUpdateStatus implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PSUFirmwareUpdateStatus()
    {
    }

    public PSUFirmwareUpdateStatus(PSUFirmwareUpdateStatus original)
    {
        returnCode = original.returnCode;
        psuUpdateStatus = original.psuUpdateStatus;
    }

    //
    // getters / setters
    //


    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }


    private PSUUpdateStatus[] psuUpdateStatus;

    public PSUUpdateStatus[] getPsuUpdateStatus() {
        return psuUpdateStatus;
    }

    public void setPsuUpdateStatus(PSUUpdateStatus[] _x) {
        psuUpdateStatus = _x;
    }

    //
    // serialization routines
    //

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        returnCode.xdrEncode(xdrs);

        // For any other value the array is not written at all, even if psuUpdateStatus holds
        // elements.
        switch(returnCode.getValue()) {
            case 1: {
                int _cnt;

                // With value 1, a null array is sent as count 0.
                _cnt = psuUpdateStatus == null ? 0 : psuUpdateStatus.length;
                xdrs.putInt(_cnt);

                for (int _i = 0 ; _i < _cnt ; _i++) {
                    psuUpdateStatus[_i].xdrEncode(xdrs);
                }

                break;
            }

        default:
        }

        xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is the end of this record, taken from the leading length.
        int _last = xdrs.getInt() + xdrs.getPosition();

        returnCode.xdrDecode(xdrs);

        // Any value other than 1 reads nothing more, leaving psuUpdateStatus as it was before the
        // call.
        switch(returnCode.getValue()) {
            case 1: {
                int _cnt;

                // The count is read directly, with no check that the record still has bytes, and
                // is then bounded by the remaining bytes.
                _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
                psuUpdateStatus = new PSUUpdateStatus[_cnt];
                for (int _i = 0 ; _i < _cnt ; _i++)
                {
                    psuUpdateStatus[_i] = new PSUUpdateStatus();
                    psuUpdateStatus[_i].xdrDecode(xdrs);
                }

                break;
            }

        default:
        }

        // Whichever branch ran, the stream is moved to the record end so trailing data is passed
        // over.
        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Throws for a count below 0 or above the remaining bytes, for example 4 with 2 left, and
     * otherwise returns the count.
     */
    private static int checkCount(int cnt, int remaining) {
        if (cnt < 0 || cnt > remaining) {
            throw new IllegalArgumentException("Invalid array count: " + cnt);
        }
        return cnt;
    }

   
}
