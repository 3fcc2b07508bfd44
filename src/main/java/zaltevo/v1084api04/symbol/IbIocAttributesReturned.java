/*
 * Carries the reply to an IB-IO attributes query: a return code and, only when that code's value
 * is 1, an array of IbIocAttributes. Both directions use a length-prefixed struct whose body
 * starts with the return code, and that code's value decides whether the array follows. Decoding
 * skips whatever bytes of the struct remain after the chosen branch.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbIocAttributesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IbIocAttributesReturned()
    {
    }

    /**
     * Copies references, so the return code object and the attributes array are shared with v.
     */
    public IbIocAttributesReturned(IbIocAttributesReturned v)
    {
        returnCode = v.returnCode;
        iocAttributes = v.iocAttributes;
    }
    private ReturnCode returnCode = new ReturnCode();
    /**
     * Get:
     * Return code

     */
    @Override
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    /**
     * Set:
     * Return code

     */
    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }
    private IbIocAttributes[] iocAttributes;
    /**
     * Get:
     * IB-IO attributes.

     */
    public IbIocAttributes[] getIocAttributes()
    {
        return iocAttributes;
    }
    /**
     * Set:
     * IB-IO attributes.

     */
    public void setIocAttributes(IbIocAttributes[] iocAttributes)
    {
        this.iocAttributes = iocAttributes;
    }
    @Override
    public void xdrEncode(XDROutputStream _os)
        throws RPCError
    {
        int _sizeMark = _os.prepareLength();

        // returnCode
        returnCode.xdrEncode(_os);
        // Only value 1 writes the array; for any other value the body holds just the return code.
        switch (returnCode.getValue()) {
        case 1:
            {
                // A null array is sent as count 0 and comes back as an empty array.
                int _c = iocAttributes == null ? 0 : iocAttributes.length;

                _os.putInt(_c);
                for (int _i = 0; _i < _c; _i++) {
                    iocAttributes[_i].xdrEncode(_os);
                }
            }
            break;
        default:
            // For unknown cases!
        }

        _os.setLength(_sizeMark);
    }

    @Override
    public void xdrDecode(XDRInputStream _is)
        throws RPCError
    {
        // End offset of the struct, found by adding the body length to the position after the
        // prefix.
        int _size = _is.getInt() + _is.getPosition();

        // returnCode
        returnCode.xdrDecode(_is);
        // The return code is decoded without checking the end offset; its value then selects
        // whether an array is read.
        switch (returnCode.getValue()) {
        case 1:
            {
                int _c = _is.getInt();
                // Guards against a negative count or one that exceeds the remaining struct bytes
                // before the array is allocated.
                if (_c < 0 || _c > _size - _is.getPosition())
                    throw new IllegalStateException("Invalid array count: " + _c);
                iocAttributes = new IbIocAttributes[_c];
                for (int _i = 0; _i < _c; _i++) {
                    iocAttributes[_i] = new IbIocAttributes();
                    iocAttributes[_i].xdrDecode(_is);
                }
            }
            break;
        // For other values iocAttributes is left unchanged, and the skip below discards any body
        // bytes.
        default:
            // For unknown cases!
        }
        // Skip unknown remainder of struct
        _is.skip(_size - _is.getPosition());

    }
}
