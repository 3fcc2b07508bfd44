/*
 * Holds a list of drive physical security identifiers and encodes it as a length-framed XDR
 * record: an element count, then each DrivePhysicalSecurityId record in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrivePhysicalSecurityIdDescriptor implements XDRType, SYMbolAPIConstants
{
    public DrivePhysicalSecurityIdDescriptor()
    {
    }
    public DrivePhysicalSecurityIdDescriptor(DrivePhysicalSecurityIdDescriptor original)
    {
       // The copy shares the same array, so changes to its elements are seen through both objects.
       drivePhysicalSecurityIdList = original.drivePhysicalSecurityIdList;
    }
    private static final long serialVersionUID = 1L;

    private DrivePhysicalSecurityId drivePhysicalSecurityIdList[];
    public DrivePhysicalSecurityId[] getDrivePhysicalSecurityIdList()
    {
        return this.drivePhysicalSecurityIdList;
    }
    public DrivePhysicalSecurityIdDescriptor setDrivePhysicalSecurityIdList(DrivePhysicalSecurityId[] _x)
    {
        this.drivePhysicalSecurityIdList = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       // A null list is written as count 0, so it decodes back as an empty array rather than null.
       // Every element must be non-null, since each one is encoded in turn.
       int _cnt = this.drivePhysicalSecurityIdList==null?0:this.drivePhysicalSecurityIdList.length;
       xdrs.putInt(_cnt);
       for (int _i=0;_i<_cnt;_i++)
       {
           this.drivePhysicalSecurityIdList[_i].xdrEncode(xdrs);
       }
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           int _cnt = xdrs.getInt();
           // A fresh element is created for each entry because each decode fills an existing
           // object. With a count of 0 the array is still allocated, just empty.
           this.drivePhysicalSecurityIdList = new DrivePhysicalSecurityId[_cnt];
           for (int _i=0;_i<_cnt;_i++)
           {
               this.drivePhysicalSecurityIdList[_i] = new DrivePhysicalSecurityId();
               this.drivePhysicalSecurityIdList[_i].xdrDecode(xdrs);
           }
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
