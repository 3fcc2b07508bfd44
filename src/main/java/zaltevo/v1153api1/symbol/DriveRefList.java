/*
 * Carries a list of drive references, written as one length-framed XDR record that holds a count
 * and then each DriveRef's encoding in order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveRefList implements XDRType, SYMbolAPIConstants
{
    public DriveRefList()
    {
    }
    public DriveRefList(DriveRefList original)
    {
       driveRef = original.driveRef;
    }
    private static final long serialVersionUID = 1L;

    private DriveRef driveRef[];
    public DriveRef[] getDriveRef()
    {
        return this.driveRef;
    }
    public DriveRefList setDriveRef(DriveRef[] _x)
    {
        this.driveRef = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       // Null encodes as count 0, so xdrDecode returns it as a zero-length array. Each element
       // must be non-null.
       int _cnt = this.driveRef==null?0:this.driveRef.length;
       xdrs.putInt(_cnt);
       for (int _i=0;_i<_cnt;_i++)
       {
           this.driveRef[_i].xdrEncode(xdrs);
       }
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       // The list is read only if the frame holds bytes, so a zero-length frame leaves driveRef as
       // it was.
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           int _cnt = xdrs.getInt();
           this.driveRef = new DriveRef[_cnt];
           for (int _i=0;_i<_cnt;_i++)
           {
               // Each entry gets its own DriveRef because xdrDecode fills an existing instance.
               this.driveRef[_i] = new DriveRef();
               this.driveRef[_i].xdrDecode(xdrs);
           }
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
