/*
 * Identifies a failed object by its type code and number and carries the pair as a length-framed
 * XDR record. The type is encoded by LockdownFaultObjectType, which writes a bare int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Specifies a failed object
public class LockdownFaultLocator
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // Constructor
    public LockdownFaultLocator() {
    }

    // Copy Constructor
    public LockdownFaultLocator(LockdownFaultLocator o) {
        // objectType is shared with o, so calling setValue on it affects both copies.
        objectType = o.objectType;
        objectNumber = o.objectNumber;
    }

    // Object type of the failed object
    private LockdownFaultObjectType objectType = new LockdownFaultObjectType();

    public LockdownFaultObjectType
        getObjectType()
    {
        return objectType;
    }

    public void
        setObjectType(LockdownFaultObjectType objectType)
    {
        this.objectType = objectType;
    }

    // Object number of the failed object
    private int objectNumber;

    public int
        getObjectNumber()
    {
        return objectNumber;
    }

    public void
        setObjectNumber(int objectNumber)
    {
        this.objectNumber = objectNumber;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        objectType.xdrEncode(xdrOut);
        xdrOut.putInt(objectNumber);
        xdrOut.setLength(outLength);
    }

    /**
     * Worked case: a length of 12 read at position 0 leaves the position at 4 and objEnd at 16.
     * The type int fills bytes 4 to 8, objectNumber fills 8 to 12, and skip(4) passes the extra
     * word. A length of 4 would stop after the type and leave objectNumber unchanged.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // objectType
        if (xdrIn.getPosition() < objEnd)
            objectType.xdrDecode(xdrIn);
        // objectNumber
        if (xdrIn.getPosition() < objEnd)
            objectNumber = xdrIn.getInt();
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
