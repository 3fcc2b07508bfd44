/*
 * Carries a drive reference list and an all-blocks flag as one length-prefixed XDR record.
 * xdrEncode writes the list and then the flag between prepareLength and setLength. xdrDecode reads
 * the prefix, decodes each field only while the position is before the record end, then skips
 * whatever is left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StartSSDBlockAllocationScanDescriptor implements XDRType,
                                                              SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StartSSDBlockAllocationScanDescriptor()
    {
    }

    /**
     * Assigns the same DriveRefList reference, so the copy and the original share one list object.
     */
    public StartSSDBlockAllocationScanDescriptor(StartSSDBlockAllocationScanDescriptor original)
    {
        driveRefs = original.driveRefs;
        allBlocks = original.allBlocks;
    }

    private DriveRefList driveRefs = new DriveRefList();
    private boolean allBlocks;

    public DriveRefList getDriveRefs()
    {
        return driveRefs;
    }

    public void setDriveRefs(DriveRefList _x)
    {
        driveRefs = _x;
    }

    public boolean getAllBlocks()
    {
        return allBlocks;
    }

    public void setAllBlocks(boolean _x)
    {
        allBlocks = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        driveRefs.xdrEncode(xdrs);
        xdrs.putBoolean(allBlocks);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        // _last is the record's end position: the length read here plus the position just after
        // that length.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            driveRefs.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            allBlocks = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
