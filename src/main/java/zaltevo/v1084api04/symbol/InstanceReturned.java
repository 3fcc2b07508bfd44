package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains a SYMbolRef and a return code; the reference is only
 * present when the return code is 1.
 */
public class InstanceReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InstanceReturned()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InstanceReturned(InstanceReturned original)
    {
        returnCode = original.returnCode;
        ref = original.ref;
    }


    // -------------------------------------------------------------
    // Field name: returnCode
    // Field type: ReturnCode
    // -------------------------------------------------------------
    private ReturnCode returnCode = new ReturnCode();
    /**
     * Get the value of returnCode.
     * @return value of returnCode
     */
    @Override
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    /**
     * Public setter for property 'returnCode'.
     */
    public void setReturnCode(ReturnCode value)
    {
        returnCode = value;
    }

    // -------------------------------------------------------------
    // Field name: ref
    // Field type: SYMbolRef
    // -------------------------------------------------------------
    private SYMbolRef ref = new SYMbolRef();
    /**
     * Get the value of ref.
     * @return value of ref
     */
    public SYMbolRef getRef()
    {
        return ref;
    }

    /**
     * Public setter for property 'ref'.
     */
    public void setRef(SYMbolRef value)
    {
        ref = value;
    }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int length = xdrOut.prepareLength();
        returnCode.xdrEncode(xdrOut);
        switch (returnCode.getValue())
        {
        case 1:
            ref.xdrEncode(xdrOut);
            break;

        default:
            break;
        }
        xdrOut.setLength(length);
    }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        int end = xdrIn.getInt() + xdrIn.getPosition();
        // Discriminant
        returnCode.xdrDecode(xdrIn);
        // Member
        switch (returnCode.getValue())
        {
        case 1:
            ref.xdrDecode(xdrIn);
            break;

        default:
            break;
        }
        xdrIn.skip(end - xdrIn.getPosition());
    }
}
