/*
 * Carries one chunk of drive performance history as an opaque byte array and converts it to and
 * from a length-framed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrivePerformanceHistoryRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
    public DrivePerformanceHistoryRetrieveChunkDetails()
    {
    }
    public DrivePerformanceHistoryRetrieveChunkDetails(DrivePerformanceHistoryRetrieveChunkDetails original)
    {
       // The copy shares the same byte array as original; neither this constructor nor the setter
       // copies it.
       drivePerformanceHistoryData = original.drivePerformanceHistoryData;
    }
    private static final long serialVersionUID = 1L;

    private byte[] drivePerformanceHistoryData;
    public byte[] getDrivePerformanceHistoryData()
    {
        return this.drivePerformanceHistoryData;
    }
    public DrivePerformanceHistoryRetrieveChunkDetails setDrivePerformanceHistoryData(byte[] _x)
    {
        this.drivePerformanceHistoryData = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       xdrs.putVariableOpaque(this.drivePerformanceHistoryData);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       // End offset of the frame: the length read here plus the position after it. A zero length
       // leaves the field untouched, and skip consumes any bytes beyond the array.
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           this.drivePerformanceHistoryData = xdrs.getVariableOpaque();
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
