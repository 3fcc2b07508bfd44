/*
 * Pairs a drive reference with that drive's temperature readings, encoding the DriveRef and then
 * the DriveTemperature inside one outer length-prefixed XDR record. The DriveTemperature's own
 * length frame therefore nests inside the outer one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveTemperatureData implements XDRType, SYMbolAPIConstants
{
    public DriveTemperatureData()
    {
    }
    public DriveTemperatureData(DriveTemperatureData original)
    {
       // Shares both nested objects with original, so decoding into either instance updates the
       // objects they hold in common.
       driveRef = original.driveRef;
       driveTemperature = original.driveTemperature;
    }
    private static final long serialVersionUID = 1L;

    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef()
    {
        return this.driveRef;
    }
    public DriveTemperatureData setDriveRef(DriveRef _x)
    {
        this.driveRef = _x;
        return this;
    }

    /**
     * Starts non-null because xdrDecode fills it in place; a null here would make encoding or
     * decoding fail.
     */
    private DriveTemperature driveTemperature = new DriveTemperature();
    public DriveTemperature getDriveTemperature()
    {
        return this.driveTemperature;
    }
    public DriveTemperatureData setDriveTemperature(DriveTemperature _x)
    {
        this.driveTemperature = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       this.driveRef.xdrEncode(xdrs);
       this.driveTemperature.xdrEncode(xdrs);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           this.driveRef.xdrDecode(xdrs);
       }
       if (xdrs.getPosition()<_last)
       {
           this.driveTemperature.xdrDecode(xdrs);
       }
       // Any bytes after the two nested records, up to the outer frame's end, are skipped so that
       // the next value in the stream starts aligned.
       xdrs.skip(_last-xdrs.getPosition());
    }
}
