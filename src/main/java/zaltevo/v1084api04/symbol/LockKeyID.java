/*
 * Associates a LockKeyIDRef with a raw key identifier byte array. Both are serialized as a
 * length-framed XDR record, with the bytes written as variable-length opaque data.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// A object containing the ID of a key value
public class LockKeyID
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockKeyID() {
    }

    // Copy Constructor
    public LockKeyID(LockKeyID o) {
        // The byte array is shared with o, so writing into it through either instance changes
        // both.
        lockKeyIDRef = o.lockKeyIDRef;
        lockKeyID = o.lockKeyID;
    }

    // Reference used to identify a LockKeyID object
    private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();

    public LockKeyIDRef
        getLockKeyIDRef()
    {
        return lockKeyIDRef;
    }

    public void
        setLockKeyIDRef(LockKeyIDRef lockKeyIDRef)
    {
        this.lockKeyIDRef = lockKeyIDRef;
    }

    // Lock key ID
    private byte[] lockKeyID;

    /**
     * Returns the stored array itself, so a caller that modifies it changes this object's state.
     */
    public byte[]
        getLockKeyID()
    {
        return lockKeyID;
    }

    public void
        setLockKeyID(byte[] lockKeyID)
    {
        this.lockKeyID = lockKeyID;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        lockKeyIDRef.xdrEncode(xdrOut);
        xdrOut.putVariableOpaque(lockKeyID);
        xdrOut.setLength(outLength);
    }

    /**
     * If the record ends after the reference, lockKeyID keeps its prior value, which is null on a
     * fresh instance. In that case the next xdrEncode passes null to putVariableOpaque.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // lockKeyIDRef
        if (xdrIn.getPosition() < objEnd)
            lockKeyIDRef.xdrDecode(xdrIn);
        // lockKeyID
        if (xdrIn.getPosition() < objEnd)
            lockKeyID = xdrIn.getVariableOpaque();
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
