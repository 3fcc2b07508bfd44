/*
 * Holds a tagged union for starting a restore: a RawDataTransferType tag and two candidate detail
 * objects, of which at most one is put on the wire. Encoding writes the tag and then the arm the
 * tag picks, inside a length-prefixed record. Decoding reads the tag back and fills the matching
 * arm, leaving the other arm untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRestoreStartDetails implements XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRestoreStartDetails()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRestoreStartDetails(RawDataRestoreStartDetails original)
    {
        super();
        // Shallow copy: all three nested objects are shared with the original rather than
        // duplicated.
        this.rawDataTransferType = original.rawDataTransferType;
        this.dbmBlk = original.dbmBlk;
        this.dbmRec = original.dbmRec;
    }

    // union
    private RawDataTransferType rawDataTransferType = new RawDataTransferType();

    public RawDataTransferType getRawDataTransferType()
    {
        return rawDataTransferType;
    }

    public void setRawDataTransferType(RawDataTransferType _x)
    {
        this.rawDataTransferType = _x;
    }

    private DbmBlkRestoreStartDetails dbmBlk = new DbmBlkRestoreStartDetails();

    public DbmBlkRestoreStartDetails getDbmBlk()
    {
        return dbmBlk;
    }

    public void setDbmBlk(DbmBlkRestoreStartDetails _x)
    {
        this.dbmBlk = _x;
    }

    private DbmRecRestoreStartDetails dbmRec = new DbmRecRestoreStartDetails();

    public DbmRecRestoreStartDetails getDbmRec()
    {
        return dbmRec;
    }

    public void setDbmRec(DbmRecRestoreStartDetails _x)
    {
        this.dbmRec = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        this.rawDataTransferType.xdrEncode(xdrs);
        // the transfer type selects which detail arm is written
        switch(this.rawDataTransferType.getValue())
        {
        case 2:
            this.dbmBlk.xdrEncode(xdrs);
            break;
        case 3:
            this.dbmRec.xdrEncode(xdrs);
            break;
        default:
            // Any tag other than 2 or 3 writes nothing after the tag, so the record body is just
            // the encoded type.
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // getInt runs before getPosition, so _last is measured from just past the length word. For
        // a length of 16 read with the stream then at 40, _last is 56.
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.rawDataTransferType.xdrDecode(xdrs);
        switch(this.rawDataTransferType.getValue())
        {
        case 2:
            this.dbmBlk.xdrDecode(xdrs);
            break;
        case 3:
            this.dbmRec.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Moves past unread bytes, such as a body that follows an unrecognised tag, so the
        // caller's next read starts at the following record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
