/*
 * Carries the per-chunk state of a raw data retrieval: the transfer type, a last-chunk flag, this
 * chunk's sequence number, the type-specific chunk details and a completion percentage. Encoding
 * writes them in that order inside a length prefix. Decoding guards each field with a
 * bytes-remaining check, so a shorter record fills only a leading run of the fields and leaves the
 * rest as they were.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRetrieveInfo implements XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRetrieveInfo()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRetrieveInfo(RawDataRetrieveInfo original)
    {
        super();
        // Shallow copy: type and details are shared with the original; lastChunk,
        // thisSequenceNumber and percentComplete are copied by value.
        this.type = original.type;
        this.lastChunk = original.lastChunk;
        this.thisSequenceNumber = original.thisSequenceNumber;
        this.details = original.details;
        this.percentComplete = original.percentComplete;
    }

    private RawDataTransferType type = new RawDataTransferType();

    public RawDataTransferType getType()
    {
        return type;
    }

    public void setType(RawDataTransferType _x)
    {
        this.type = _x;
    }

    private boolean lastChunk;

    public boolean getLastChunk()
    {
        return lastChunk;
    }

    public void setLastChunk(boolean _x)
    {
        this.lastChunk = _x;
    }

    private int thisSequenceNumber;

    public int getThisSequenceNumber()
    {
        return thisSequenceNumber;
    }

    public void setThisSequenceNumber(int _x)
    {
        this.thisSequenceNumber = _x;
    }

    private RawDataRetrieveChunkDetails details = new RawDataRetrieveChunkDetails();

    public RawDataRetrieveChunkDetails getDetails()
    {
        return details;
    }

    public void setDetails(RawDataRetrieveChunkDetails _x)
    {
        this.details = _x;
    }

    private int percentComplete;

    public int getPercentComplete()
    {
        return percentComplete;
    }

    public void setPercentComplete(int _x)
    {
        this.percentComplete = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.type.xdrEncode(xdrs);
        xdrs.putBoolean(this.lastChunk);
        xdrs.putInt(this.thisSequenceNumber);
        // details writes its own length-prefixed record, so percentComplete follows directly after
        // that nested record's end.
        this.details.xdrEncode(xdrs);
        xdrs.putInt(this.percentComplete);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.type.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.lastChunk = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            this.thisSequenceNumber = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            // The nested decoder skips to its own record end, so percentComplete is read from the
            // right place even when details held bytes after its selected arm.
            this.details.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.percentComplete = xdrs.getInt();
        }
        // Skips anything after percentComplete. When every field has been read and the record
        // holds nothing more, the argument is zero and the position does not move.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
