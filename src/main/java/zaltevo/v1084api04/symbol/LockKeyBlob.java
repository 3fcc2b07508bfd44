package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Contains a wrapped lock key and the pass phrase used to
// wrap it.
public class LockKeyBlob
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LockKeyBlob() {
    }

    // Copy Constructor
    public LockKeyBlob(LockKeyBlob o) {
        passPhrase = o.passPhrase;
        lockKey = o.lockKey;
    }

    // Pass phrase used to wrap key
    private byte[] passPhrase;

    public byte[]
        getPassPhrase()
    {
        return passPhrase;
    }

    public void
        setPassPhrase(byte[] passPhrase)
    {
        this.passPhrase = passPhrase;
    }

    // Lock key wrapped by pass phrase
    private WrappedLockKey lockKey = new WrappedLockKey();

    public WrappedLockKey
        getLockKey()
    {
        return lockKey;
    }

    public void
        setLockKey(WrappedLockKey lockKey)
    {
        this.lockKey = lockKey;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int outLength = xdrOut.prepareLength();
        xdrOut.putFixedOpaque(passPhrase, 40);
        lockKey.xdrEncode(xdrOut);
        xdrOut.setLength(outLength);
    }

    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // passPhrase
        if (xdrIn.getPosition() < objEnd)
            passPhrase = xdrIn.getFixedOpaque(40);
        // lockKey
        if (xdrIn.getPosition() < objEnd)
            lockKey.xdrDecode(xdrIn);
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
