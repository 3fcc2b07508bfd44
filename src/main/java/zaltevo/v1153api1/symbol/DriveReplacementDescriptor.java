/*
 * Describes a drive swap as two drive references, the drive to replace and its replacement, framed
 * together in one length-prefixed XDR record. Encoding and decoding use the same order, so
 * swapping the two lines on only one side would exchange the roles of the drives.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveReplacementDescriptor implements XDRType, SYMbolAPIConstants
{
    public DriveReplacementDescriptor()
    {
    }
    public DriveReplacementDescriptor(DriveReplacementDescriptor original)
    {
       driveToReplace = original.driveToReplace;
       replacementDrive = original.replacementDrive;
    }
    private static final long serialVersionUID = 1L;

    /**
     * Starts non-null because xdrDecode decodes into this object in place; setting it to null
     * would make encoding fail.
     */
    private DriveRef driveToReplace = new DriveRef();
    public DriveRef getDriveToReplace()
    {
        return this.driveToReplace;
    }
    public DriveReplacementDescriptor setDriveToReplace(DriveRef _x)
    {
        this.driveToReplace = _x;
        return this;
    }

    private DriveRef replacementDrive = new DriveRef();
    public DriveRef getReplacementDrive()
    {
        return this.replacementDrive;
    }
    public DriveReplacementDescriptor setReplacementDrive(DriveRef _x)
    {
        this.replacementDrive = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       int _base = xdrs.prepareLength();
       this.driveToReplace.xdrEncode(xdrs);
       this.replacementDrive.xdrEncode(xdrs);
       xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       int _last = xdrs.getInt()+xdrs.getPosition();
       if (xdrs.getPosition()<_last)
       {
           this.driveToReplace.xdrDecode(xdrs);
       }
       // Checked again after the first field, so a record that holds only driveToReplace leaves
       // replacementDrive at its prior value.
       if (xdrs.getPosition()<_last)
       {
           this.replacementDrive.xdrDecode(xdrs);
       }
       xdrs.skip(_last-xdrs.getPosition());
    }
}
