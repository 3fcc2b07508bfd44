/*
 * Pairs a drive reference with a fixed 32-byte physical security identifier and encodes both, in
 * that order, inside one length-prefixed XDR record. xdrDecode fills the fields it finds before
 * the record's end and skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrivePhysicalSecurityId implements XDRType, SYMbolAPIConstants
{
    public DrivePhysicalSecurityId()
    {
    }
    public DrivePhysicalSecurityId(DrivePhysicalSecurityId original)
    {
       // Both fields are shared with original, so decoding into the copy also rewrites the
       // original's driveRef object.
       driveRef = original.driveRef;
       physicalSecurityID = original.physicalSecurityID;
    }
    private static final long serialVersionUID = 1L;

    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef()
    {
        return this.driveRef;
    }
    public DrivePhysicalSecurityId setDriveRef(DriveRef _x)
    {
        this.driveRef = _x;
        return this;
    }

    private byte[] physicalSecurityID;
    public byte[] getPhysicalSecurityID()
    {
        return this.physicalSecurityID;
    }
    public DrivePhysicalSecurityId setPhysicalSecurityID(byte[] _x)
    {
        this.physicalSecurityID = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       this.driveRef.xdrEncode(xdrs);
       // Writes exactly 32 bytes with no count prefix, and the decoder relies on that same fixed
       // size.
       xdrs.putFixedOpaque(this.physicalSecurityID, 32);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           // Decodes into the existing DriveRef instead of creating a new one, which is why the
           // field starts non-null.
           this.driveRef.xdrDecode(xdrs);
       }
       if (xdrs.getPosition()<_last)
       {
           this.physicalSecurityID = xdrs.getFixedOpaque(32);
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
