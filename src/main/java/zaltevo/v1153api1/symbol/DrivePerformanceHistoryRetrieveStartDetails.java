/*
 * Frames a single opaque reserved field in the same length-prefixed XDR record that the other
 * structures in this package use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrivePerformanceHistoryRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    public DrivePerformanceHistoryRetrieveStartDetails()
    {
    }
    public DrivePerformanceHistoryRetrieveStartDetails(DrivePerformanceHistoryRetrieveStartDetails original)
    {
       reserved = original.reserved;
    }
    private static final long serialVersionUID = 1L;

    private byte[] reserved;
    public byte[] getReserved()
    {
        return this.reserved;
    }
    public DrivePerformanceHistoryRetrieveStartDetails setReserved(byte[] _x)
    {
        this.reserved = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       // prepareLength and setLength bracket the write so that the record carries the byte length
       // that xdrDecode reads first.
       int _base = xdrs.prepareLength();
       xdrs.putVariableOpaque(this.reserved);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           this.reserved = xdrs.getVariableOpaque();
       }
       // Skipping to the computed end lets a longer record from the peer be read without
       // misaligning whatever follows it in the stream.
       xdrs.skip(_last-xdrs.getPosition());
    }
}
