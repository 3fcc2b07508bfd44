/*
 * Describes a request to continue a raw data retrieval: the transfer type, a sequence number and a
 * ControllerRef, packed as one length-prefixed record. Encoding writes the three fields in that
 * order. Decoding reads each field only while the record still has bytes. A shorter record
 * therefore leaves the later fields at their prior values, which is 0 for sequenceNumber on a
 * fresh object.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRetrieveContinueDesc implements XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRetrieveContinueDesc()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRetrieveContinueDesc(RawDataRetrieveContinueDesc original)
    {
        super();
        // Shallow copy: type and controllerRef are shared with the original, while the int
        // sequence number is copied by value.
        this.type = original.type;
        this.sequenceNumber = original.sequenceNumber;
        this.controllerRef = original.controllerRef;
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

    private int sequenceNumber;

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int _x)
    {
        this.sequenceNumber = _x;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x)
    {
        this.controllerRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.type.xdrEncode(xdrs);
        xdrs.putInt(this.sequenceNumber);
        this.controllerRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // getInt is evaluated before getPosition, so _last points just past the end of this record
        // and excludes the length word itself.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.type.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.sequenceNumber = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.controllerRef.xdrDecode(xdrs);
        }
        // Skips trailing bytes past the known fields so the stream lines up with the next record.
        // With _last at 120 and the position at 112, it skips 8.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
