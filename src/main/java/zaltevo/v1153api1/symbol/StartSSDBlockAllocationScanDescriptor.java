/*
 * Pairs a DriveRefList with an allBlocks flag and encodes them as a length-prefixed XDR record,
 * drive list first and then the flag. xdrDecode reads them in the same order, each only if the
 * record still has bytes, and then skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StartSSDBlockAllocationScanDescriptor  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StartSSDBlockAllocationScanDescriptor ()
    {
    }

    /**
     * Shares the source's DriveRefList object rather than copying it, so changes to the list
     * through either descriptor affect both.
     */
    public StartSSDBlockAllocationScanDescriptor (StartSSDBlockAllocationScanDescriptor source)
    {
        driveRefs = source.driveRefs;
        allBlocks = source.allBlocks;
    }

    public DriveRefList getDriveRefs () 
    {
        return this.driveRefs;
    }

    public StartSSDBlockAllocationScanDescriptor setDriveRefs (DriveRefList field) 
    {
        this.driveRefs = field;
        return this;
    }
    /**
     * Starts non-null because xdrEncode and xdrDecode call into it directly. xdrDecode fills this
     * existing list in place, and setting it to null would make both methods throw
     * NullPointerException.
     */
    private DriveRefList driveRefs = new DriveRefList ();

    public boolean getAllBlocks () 
    {
        return this.allBlocks;
    }

    public StartSSDBlockAllocationScanDescriptor setAllBlocks (boolean field) 
    {
        this.allBlocks = field;
        return this;
    }
    private boolean allBlocks;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        this.driveRefs.xdrEncode (_xdrs_);
        _xdrs_.putBoolean (this.allBlocks);

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        if (_xdrs_.getPosition() < endPosition) {
            this.driveRefs.xdrDecode (_xdrs_);
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.allBlocks = _xdrs_.getBoolean();
        }

        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

}
