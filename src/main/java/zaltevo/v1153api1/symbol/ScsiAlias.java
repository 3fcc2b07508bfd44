/*
 * Holds a union keyed by an IOInterfaceType. The type is always written, and the IscsiAlias body
 * follows only when the type's value is 5. Decoding makes the same choice and then skips to the
 * end of the length frame, so a type with no body still consumes its whole record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * one of the alias types associated with a SCSI port
 */
public class ScsiAlias
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiAlias()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiAlias(ScsiAlias original)
        {
        // Both references are shared with the original.
        ioInterfaceType = original.ioInterfaceType;
        iscsiAlias = original.iscsiAlias;
        }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private IscsiAlias iscsiAlias = new IscsiAlias();
    public IOInterfaceType getIoInterfaceType() { return this.ioInterfaceType; }
    public ScsiAlias setIoInterfaceType(IOInterfaceType _x) { this.ioInterfaceType = _x; return this; }
    public IscsiAlias getIscsiAlias() { return this.iscsiAlias; }
    public ScsiAlias setIscsiAlias(IscsiAlias _x) { this.iscsiAlias = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);

        // Only value 5 writes a body, and every other value writes the type alone. For example,
        // value 2 leaves a frame that holds just the encoded type.
        switch (ioInterfaceType.getValue())
            {
            case 5 :
                iscsiAlias.xdrEncode(xdrs);
                break;

            default :
                break;
            }

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the plain structures, the type is read without first checking that the frame has
        // bytes left.
        ioInterfaceType.xdrDecode(xdrs);

        switch (ioInterfaceType.getValue())
            {
            case 5 :
                // When any other type is read, iscsiAlias keeps whatever value it had before this
                // call.
                iscsiAlias.xdrDecode(xdrs);
                break;

            default :
                break;
            }

        // Consumes the rest of the frame whichever branch ran.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
