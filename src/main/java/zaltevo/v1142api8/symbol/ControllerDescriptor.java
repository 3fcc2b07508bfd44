/*
 * Couples a controller reference with an SAIdentifier and writes them to XDR back to back with no
 * length prefix. The reader must therefore decode exactly these two in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ControllerDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerDescriptor()
    {
    };

    /**
     * Both fields are shared with the original, and xdrDecode decodes into them in place, so
     * decoding into the copy also changes the original.
     */
    public ControllerDescriptor(ControllerDescriptor original)
    {
        this.controllerRef = original.controllerRef;
        this.saId = original.saId;
    };

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef()
    {
        return this.controllerRef;
    }

    public void setControllerRef(ControllerRef value)
    {
        this.controllerRef = value;
    }

    private SAIdentifier saId = new SAIdentifier();

    public SAIdentifier getSaId()
    {
        return this.saId;
    }

    public void setSaId(SAIdentifier value)
    {
        this.saId = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Nothing here marks where the structure ends; the decoder relies only on the two nested
        // types to consume the right amount of input.
        this.controllerRef.xdrEncode(xdrs);
        this.saId.xdrEncode(xdrs);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        this.controllerRef.xdrDecode(xdrs);
        this.saId.xdrDecode(xdrs);
    }
}
