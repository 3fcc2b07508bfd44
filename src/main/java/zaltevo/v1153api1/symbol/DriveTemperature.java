/*
 * Holds a drive's current and reference temperature as two ints, framed in one length-prefixed XDR
 * record with currentTemp first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveTemperature implements XDRType, SYMbolAPIConstants
{
    public DriveTemperature()
    {
    }
    public DriveTemperature(DriveTemperature original)
    {
       // Both fields are ints, so the copy is independent of original.
       currentTemp = original.currentTemp;
       refTemp = original.refTemp;
    }
    private static final long serialVersionUID = 1L;

    private int currentTemp;
    public int getCurrentTemp()
    {
        return this.currentTemp;
    }
    public DriveTemperature setCurrentTemp(int _x)
    {
        this.currentTemp = _x;
        return this;
    }

    private int refTemp;
    public int getRefTemp()
    {
        return this.refTemp;
    }
    public DriveTemperature setRefTemp(int _x)
    {
        this.refTemp = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       xdrs.putInt(this.currentTemp);
       xdrs.putInt(this.refTemp);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       // With a frame length of 8, both ints are read and skip gets 0. A length of 4 reads only
       // currentTemp and leaves refTemp unchanged, and a length of 12 reads both and skips the
       // extra 4 bytes.
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           this.currentTemp = xdrs.getInt();
       }
       if (xdrs.getPosition()<_last)
       {
           this.refTemp = xdrs.getInt();
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
